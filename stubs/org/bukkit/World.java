// Stand-in for a Bukkit world: its blocks by position, and the items dropped in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();
	public final List<ItemStack> items = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(Location l) {
		// Every position starts as air, not as generated terrain as in a Bukkit world.
		return blocks.computeIfAbsent(l.x + "," + l.y + "," + l.z, k -> new Block(this, l.x, l.y, l.z));
	}

	public void dropItem(Location l, ItemStack item) {
		items.add(item);
		System.out.println("Dropped " + item.type + " x" + item.amount + " at " + name + "," + l.x + "," + l.y + "," + l.z);
	}
}

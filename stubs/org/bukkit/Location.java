// Stand-in for Bukkit's Location: a block position in a world.
package org.bukkit;

public class Location {
	final World world;
	final int x, y, z;

	public Location(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}
}

// Stand-in for Bukkit's CommandSender: the console or a player, op or not, with the permissions
// granted to it. What it is sent is kept and printed, a player's with its name in front.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.entity.Player;

public class CommandSender {
	protected final String name;
	private final boolean op;
	private final Collection<String> permissions;
	public final List<String> received = new ArrayList<>();

	public CommandSender(String name, boolean op, Collection<String> permissions) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
	}

	public void sendMessage(String message) {
		received.add(message);
		System.out.println(this instanceof Player ? name + ": " + message : message);
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}
}

// Stand-in for Bukkit's Player: a sender with a name.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name, boolean op, Collection<String> permissions) {
		super(name, op, permissions);
	}

	public String getName() {
		return name;
	}
}

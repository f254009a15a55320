/*
 * Handles the garbagecollector command by asking the JVM to run garbage collection for senders who
 * are both operators and hold ramalarm.gc.
 */
package de.telneren.ramalarm.commands;

import de.telneren.ramalarm.Main;
import de.telneren.ramalarm.util.Errors;
import de.telneren.ramalarm.util.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandGc implements CommandExecutor {
	Main m;

	public CommandGc(Main m) {
		this.m = m;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("garbagecollector")) {

			// Both checks must pass, so an operator without the permission is still refused.
			if (!sender.isOp() || !sender.hasPermission("ramalarm.gc")) {
				sender.sendMessage(Util.Prefix() + Util.Error(Errors.noPerms()));
			} else {
				// The JVM treats this only as a request, so collection is not guaranteed.
				System.gc();
				sender.sendMessage(Util.Prefix() + "Collected all the garbage!");
			}
			return true;
		}else{
			// Any other command name returns false.
			return false;
		}
	}

}

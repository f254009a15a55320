/*
 * Handles /checkram, showing a sender who holds ramalarm.check the maximum, used and free memory
 * in MB. Everyone else gets the no-permission error.
 */
package de.telneren.ramalarm.commands;

import de.telneren.ramalarm.Main;
import de.telneren.ramalarm.util.Errors;
import de.telneren.ramalarm.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandCheckram implements CommandExecutor{

	Main m;
	
	public CommandCheckram(Main m){
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// Returning true for every checkram call, including a denied one, stops Bukkit from also
		// printing the command's usage text.
		if(cmd.getName().equalsIgnoreCase("checkram")){
			if(!sender.hasPermission("ramalarm.check")){
				sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPerms()));
			} else {
				sender.sendMessage(ChatColor.GOLD + "- [" +ChatColor.AQUA+"RAMalarm Info" +ChatColor.GOLD +"] -");
				sender.sendMessage(ChatColor.YELLOW +"Max Ram: " +Util.getMaxram() +"MB");
				sender.sendMessage(ChatColor.YELLOW +"Used RAM: " +Util.getUsedram() +"MB");
				sender.sendMessage(ChatColor.YELLOW +"Free RAM: " +Util.getFreeram() +"MB");
				sender.sendMessage(ChatColor.GOLD + "- [" +ChatColor.AQUA + "RAMalarm by ExampleDev" +ChatColor.GOLD +"] -");
			}
			return true;
		}
		return false;
	}
	

}

/*
 * Handles /ramalarm and its subcommands. With no argument it prints the version. "help" and any
 * unknown word show the help, which only players can receive. "gc" or "garbagecollector" asks the
 * JVM to collect garbage. "toggle" switches the sender's own alerts on or off.
 */
package de.telneren.ramalarm.commands;

import de.telneren.ramalarm.Main;
import de.telneren.ramalarm.util.Errors;
import de.telneren.ramalarm.util.Util;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandRamalarm implements CommandExecutor{

	Main m;
	
	public CommandRamalarm(Main m){
		this.m = m;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(cmd.getName().equalsIgnoreCase("ramalarm")){
			if(args.length == 0){
				sender.sendMessage(Util.Prefix() +"RAMalarm V" +m.getDescription().getVersion() +" by ExampleDev");
				sender.sendMessage(Util.Prefix() +"Type " +ChatColor.ITALIC +"/ramalarm help " +ChatColor.GOLD +" to see all RAMalarm Commands.");
			//HELP
			} else if(args[0].equalsIgnoreCase("help")){
				if(!(sender instanceof Player)){
					sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPlayer()));
					// Returning false here makes Bukkit also send the usage text from plugin.yml.
					return false;
				}
				Util.writeHelp((Player)sender);
			
			//GC
			} else if(args[0].equalsIgnoreCase("gc") || args[0].equalsIgnoreCase("garbagecollector")){
				// This branch has no player check, so the console can trigger it if it holds the
				// permission.
				if(!sender.hasPermission("ramalarm.gc")){
					sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPerms()));
					return false;
				}
				System.gc();
				sender.sendMessage(Util.Prefix() +"Collected all the garbage!");
			
			//NOTIFYMESSAGE
			} else if(args[0].equalsIgnoreCase("toggle")){
				if(!(sender instanceof Player)){
					sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPlayer()));
					return false;
				}
				if(!sender.hasPermission("ramalarm.notify")){
					sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPerms()));
					return false;
				}
				Player player = (Player) sender;
				
				// A name in disable-notify is skipped by the alert loop in Task, so adding or
				// removing it turns the alert off or on for that player only.
				List<String> disabled = m.getConfig().getStringList("disable-notify");
				if(disabled.contains(player.getName())){
					disabled.remove(player.getName());
					m.getConfig().set("disable-notify", disabled);
					player.sendMessage(Util.Prefix() +"Turned the infomessage on (only for yourself!)");
				} else {
					disabled.add(player.getName());
					m.getConfig().set("disable-notify", disabled);
					player.sendMessage(Util.Prefix() +"Turned the infomessage off (only for yourself!)");
				}
				// Saving writes the changed list to disk, so the choice lasts after a restart.
				m.saveConfig();
				
			} else {
				// Any unrecognised subcommand falls back to the help output, under the same
				// players-only rule.
				if(!(sender instanceof Player)){
					sender.sendMessage(Util.Prefix() +Util.Error(Errors.noPlayer()));
					return false;
				}
				Util.writeHelp((Player)sender);
			}
			return true;
		}
		return false;
	}

}

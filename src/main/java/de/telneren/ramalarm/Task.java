/*
 * Runs two repeating jobs on the main server thread through the Bukkit scheduler. One checks
 * memory use and sends an alert to each eligible online player. The other rereads signs.yml on
 * every run and refreshes each listed block that is still a sign.
 */
package de.telneren.ramalarm;

import de.telneren.ramalarm.util.Util;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class Task extends Thread{
	
	Main m;
	
	public Task(Main m){
		this.m = m;
	}
	
	public void checkRam(){
		// The period is in ticks, and there are 20 ticks per second: an interval of 30 gives 600
		// ticks. The interval is read only once, when the task is scheduled.
		m.getServer().getScheduler().scheduleSyncRepeatingTask(m, new Runnable() {

			@Override
			public void run() {
				// The comparison is strict, so usage equal to the allowed maximum raises no alert.
				if(Util.getMaxusedram() < Util.getUsedram()){
					System.out.println("!!! THE RAM USAGE IS HIGHER THAN ALLOWED !!!");
					for(Player p : m.getServer().getOnlinePlayers()){
						if(!p.hasPermission("ramalarm.notify")) continue;
						// This list is the one CommandRamalarm toggles, and names are compared
						// exactly, including case.
						if(m.getConfig().getStringList("disable-notify").contains(p.getName())) continue;
						p.sendMessage("");
						p.sendMessage(ChatColor.RED +"-------- [RAMalarm] --------");
						p.sendMessage(ChatColor.RED +"RAM HIGHER THAN ALLOWED!");
						p.sendMessage(ChatColor.RED +"USED RAM: " +Util.getUsedram() +"MB");
						p.sendMessage(ChatColor.RED +"-------- [RAMalarm] --------");
					}
					return;
				}
			}
		}, 0L, 20L * Util.getInterval());
	}
	
	public void updateSign(){
		m.getServer().getScheduler().scheduleSyncRepeatingTask(m, new Runnable() {
			
			@Override
			public void run() {
				// The file is reloaded on every run so that signs added or removed by SignListener
				// are picked up without restarting the task.
				FileSaver sgn = new FileSaver(m, "signs.yml");
				List<String> signs = sgn.config.getStringList("signs");
				for(int i = 0; i < signs.size(); i++){
					// Each entry has the form world,x,y,z, for example "world,10,64,-5", as
					// written by SignListener.
					String[] cur = signs.get(i).split(",");
					int x = Integer.parseInt(cur[1]);
					int y = Integer.parseInt(cur[2]);
					int z = Integer.parseInt(cur[3]);
					World w = m.getServer().getWorld(cur[0]);
					// A sign in a world that is not loaded is skipped but stays in the list.
					if(w == null) continue;
					
					Block b = w.getBlockAt(new Location(w, x, y, z));
					// A position that no longer holds a sign is skipped, but its entry stays in
					// the file.
					if(b.getType() == Material.WALL_SIGN || b.getType() == Material.SIGN_POST){
						Util.updateSign((Sign) b.getState());
					}
				}
			}
		}, 0L, 20L * Util.getUpdateinterval());
	}
	
	
}

/*
 * Keeps signs.yml in step with RAMalarm signs placed and broken in the world. When a player writes
 * RAMalarm on the first line of a sign, a holder of ramalarm.sign gets it filled in by
 * Util.updateSign and its position saved as world,x,y,z, which is the format Task parses. Without
 * the permission the sign is broken. Breaking a sign whose first line contains gold-coloured
 * RAMalarm removes its entry, but only for an operator who also holds ramalarm.sign.
 */
package de.telneren.ramalarm.listener.sign;

import de.telneren.ramalarm.FileSaver;
import de.telneren.ramalarm.Main;
import de.telneren.ramalarm.util.Errors;
import de.telneren.ramalarm.util.Util;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.inventory.ItemStack;

public class SignListener implements Listener{

	Main m;
	
	public SignListener(Main m){
		this.m = m;
	}
	
	//Sign create
	@EventHandler
	public void onSignCreate(SignChangeEvent e){
		// The match ignores case, so "ramalarm" also creates a sign.
		if(e.getLine(0).equalsIgnoreCase("RAMalarm")){
			Player p = e.getPlayer();
			if(!p.hasPermission("ramalarm.sign")){
				p.sendMessage(Util.Prefix() +Util.Error(Errors.noPerms()));
				// breakNaturally removes the sign and drops it as an item.
				e.getBlock().breakNaturally();
				return;
			}
			try{
				
				// The sign is updated before it is saved, so if this throws, no entry is written.
				Util.updateSign((Sign)e.getBlock().getState());
				
				//SAVE
				FileSaver sgn = new FileSaver(m, "signs.yml");
				List<String> signs = sgn.config.getStringList("signs");
				// Example: a sign at 10, 64, -5 in "world" is stored as "world,10,64,-5".
				String pos = e.getBlock().getWorld().getName() + "," + e.getBlock().getX() +"," +e.getBlock().getY() +"," +e.getBlock().getZ();
				// A position that is already listed is not added again.
				if(!signs.contains(pos)) signs.add(pos);
				sgn.config.set("signs", signs);
				sgn.save();
				e.getPlayer().sendMessage(Util.Prefix() +"RAMalarm sign created!");
			} catch(Exception err){
				p.sendMessage(Util.Prefix() +Util.Error(Errors.General("SignChangeEvent")));
				p.sendMessage(Util.Prefix() +"You can find the error message in the log!");
				err.printStackTrace();
			}
		}
	}
	
	//Block break
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		Player p = e.getPlayer();
		
		if(e.getBlock().getType() == Material.WALL_SIGN || e.getBlock().getType() == Material.SIGN_POST){
			Sign s = (Sign)e.getBlock().getState();
			// This looks for the gold-coloured text, not the plain word a player types when
			// creating the sign.
			if(s.getLine(0).contains(ChatColor.GOLD +"RAMalarm")){
				
				// Both conditions must hold, so a non-operator is refused even with the
				// permission.
				if(p.isOp() && p.hasPermission("ramalarm.sign")){
					try{
						//REMOVE
						FileSaver sgn = new FileSaver(m, "signs.yml");
						List<String> signs = sgn.config.getStringList("signs");
						String pos = e.getBlock().getWorld().getName() + "," + e.getBlock().getX() +"," +e.getBlock().getY() +"," +e.getBlock().getZ();
						// Only the first matching entry is removed, and if there is none, nothing
						// is changed.
						for(int i = 0; i < signs.size(); i++){
							if(pos.equals(signs.get(i))){
								
								signs.remove(i);
								sgn.config.set("signs", signs);
								sgn.save();
								
								//REMOVE SHOWN SIGN
								World w = e.getBlock().getLocation().getWorld();
								
								// The block is set to air and one sign item is dropped by hand, so
								// the player still gets the sign back.
								w.getBlockAt(e.getBlock().getLocation()).setType(Material.AIR);
								w.dropItem(e.getBlock().getLocation(), new ItemStack(Material.SIGN, 1));
								
								e.getPlayer().sendMessage(Util.Prefix() +"RAMalarm sign removed!");
								return;
							}
						}
					} catch(Exception err){
						p.sendMessage(Util.Prefix() +Util.Error(Errors.General("BlockBreakEvent")));
						p.sendMessage(Util.Prefix() +"You can find the error message in the log!");
						err.printStackTrace();
					}
					
				} else {
					p.sendMessage(Util.Prefix() +Util.Error(Errors.noPerms()));
				}
			}
		}
	}
	
}

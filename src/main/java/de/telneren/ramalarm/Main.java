/*
 * Sets the plugin up on enable: it writes the default config, creates signs.yml if it is missing,
 * and prepares Util before logging the current memory figures. It then starts metrics and the two
 * repeating jobs in Task, binds the checkram and ramalarm commands, and registers the sign
 * listener. Any exception in these steps is caught and its stack trace printed, so the steps after
 * the one that failed do not run.
 */
package de.telneren.ramalarm;

import de.telneren.ramalarm.commands.CommandCheckram;
import de.telneren.ramalarm.commands.CommandRamalarm;
import de.telneren.ramalarm.listener.sign.SignListener;
import de.telneren.ramalarm.util.Util;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	public Runtime runtime;
	
	@Override
	public void onDisable() {
		System.out.println("[RAMalarm] disabled");
	}
	
	@Override
	public void onEnable() {
		
		
		try{
			this.runtime = Runtime.getRuntime();

			//Config
			getConfig().options().copyDefaults(true);
			getConfig().options().copyHeader(true);
			// Saving right after copyDefaults writes the default keys into config.yml on disk.
			saveConfig();
			
			//signs.yml
			FileSaver sgn = new FileSaver(this, "signs.yml");
			if(!sgn.file.exists()){
				// Passing false and checking for the file first keep an existing sign list from
				// being overwritten.
				saveResource("signs.yml", false);
			}
			
			//Info
			new Util(this);
			// Util is constructed with the plugin just above, before these static getters and the
			// scheduled tasks use it.
			System.out.println("[RAMalarm] Max RAM: " +Util.getMaxram() +"MB");
			System.out.println("[RAMalarm] Used RAM: " +Util.getUsedram() +"MB");
			System.out.println("[RAMalarm] Free RAM: " +Util.getFreeram() +"MB");
			
			//Stats
			// A metrics failure is only logged and does not stop enabling.
			try{
				new Metrics(this).start();
				System.out.println("[RAMalarm] Thanks for using!");
			} catch (IOException e){
				System.out.println("[RAMalarm] Ooops. The stats don't work correct...");
			}
			
			//Task - ONLY STARTET ONCE!
			Task t = new Task(this);
			// Each call adds a new repeating scheduler task, so these two calls must happen only
			// once per enable.
			t.checkRam();
			t.updateSign();
			
			//Command
			getCommand("checkram").setExecutor(new CommandCheckram(this));
			getCommand("ramalarm").setExecutor(new CommandRamalarm(this));
			
			//Listener
			getServer().getPluginManager().registerEvents(new SignListener(this), this);
			
			System.gc();
			System.out.println("[RAMalarm] enabled!");
		} catch (Exception e){
			//Error
			System.out.println("Ooops... Seems like an error occurred: ");
			e.printStackTrace();
		}
		
	}
	
}

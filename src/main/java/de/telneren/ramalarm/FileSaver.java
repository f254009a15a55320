package de.telneren.ramalarm;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * A YAML file in the plugin's data folder, such as signs.yml, with its loaded contents.
 */
public class FileSaver {

	public File file;
	public FileConfiguration config;
	
	public FileSaver(Main m, String name){
		this.file = new File(m.getDataFolder(), name);
		this.config = YamlConfiguration.loadConfiguration(file);
	}
	
	public void save() throws IOException{
		config.save(file);
	}
	
}

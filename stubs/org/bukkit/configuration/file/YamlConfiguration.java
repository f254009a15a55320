// Stand-in for Bukkit's YamlConfiguration: loads a FileConfiguration from YAML text, its leading
// comment lines as the header.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.Map;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	/** An empty configuration while the file is missing. */
	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration config = new YamlConfiguration();
		String text = new BufferedReader(reader).lines().collect(Collectors.joining("\n", "", "\n"));
		for (String line : text.split("\n")) {
			if (!line.startsWith("#")) {
				break;
			}
			config.header += line + "\n";
		}
		Map<String, Object> map = new Yaml().load(text);
		if (map != null) {
			config.values.putAll(map);
		}
		return config;
	}
}

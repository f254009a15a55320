// Stand-in for Bukkit's FileConfiguration: the top-level keys of a YAML file, with defaults and a
// header comment; SnakeYAML writes it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	String header = "";
	private FileConfiguration defaults;
	private boolean copyDefaults;
	private boolean copyHeader = true;

	public FileConfiguration options() {
		return this;
	}

	public FileConfiguration copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}

	public FileConfiguration copyHeader(boolean value) {
		copyHeader = value;
		return this;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	/**
	 * Keys are top-level only, so a dotted key is not read as a path as it is in Bukkit.
	 */
	private Object get(String key) {
		return values.containsKey(key) || defaults == null ? values.get(key) : defaults.get(key);
	}

	public List<?> getList(String key) {
		return get(key) instanceof List ? (List<?>) get(key) : null;
	}

	public List<String> getStringList(String key) {
		List<String> list = new ArrayList<>();
		if (getList(key) != null) {
			for (Object item : getList(key)) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public double getDouble(String key) {
		return get(key) instanceof Number ? ((Number) get(key)).doubleValue() : 0;
	}

	public int getInt(String key) {
		return get(key) instanceof Number ? ((Number) get(key)).intValue() : 0;
	}

	/**
	 * Setting null stores the key with a null value, which hides the default and is saved as null;
	 * Bukkit removes the key instead.
	 */
	public void set(String key, Object value) {
		values.put(key, value);
	}

	/** Writes the values, the defaults' too when copyDefaults is on, under the header when copyHeader is on. */
	public void save(File file) throws IOException {
		Map<String, Object> all = new LinkedHashMap<>();
		if (copyDefaults && defaults != null) {
			all.putAll(defaults.values);
		}
		all.putAll(values);
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String head = header.isEmpty() && defaults != null ? defaults.header : header;
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), ((copyHeader ? head : "") + new Yaml(options).dump(all)).getBytes(StandardCharsets.UTF_8));
	}
}

// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;

public class FileConfiguration extends LinkedHashMap<String, Object> {
	public double getDouble(String path) { return ((Number) getOrDefault(path, 0)).doubleValue(); }
	public String getString(String path) { return (String) get(path); }
	public List<String> getStringList(String path) { return (List<String>) getOrDefault(path, List.of()); }
	public void set(String path, Object value) { put(path, value); }
	public void addDefault(String path, Object value) { putIfAbsent(path, value); }
	public FileConfiguration options() { return this; }
	/**
	 * Ignored: addDefault already writes into the map, unlike Bukkit's separate defaults.
	 */
	public void copyDefaults(boolean value) {}
}

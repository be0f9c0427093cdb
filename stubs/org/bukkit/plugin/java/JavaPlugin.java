// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final FileConfiguration config = new FileConfiguration();
	private Server server;
	private Logger logger;
	private Path configFile;

	public void init(Server server, String name) throws IOException {
		this.server = server;
		logger = Logger.getLogger(name);
		configFile = Path.of("plugins", name, "config.yml");
		if (Files.exists(configFile)) {
			config.putAll(new Yaml().load(Files.readString(configFile)));
		}
	}

	public abstract void onEnable();

	public abstract void onDisable();

	public Logger getLogger() { return logger; }
	public Server getServer() { return server; }
	public FileConfiguration getConfig() { return config; }

	public void saveConfig() {
		try {
			Files.createDirectories(configFile.getParent());
			Files.writeString(configFile, new Yaml().dump(config));
		} catch (IOException e) {
			logger.severe(e.toString());
		}
	}

	/**
	 * Writes the in-memory config when no file exists, unlike Bukkit, which copies the jar's
	 * bundled config.yml.
	 */
	public void saveDefaultConfig() {
		if (!Files.exists(configFile)) {
			saveConfig();
		}
	}
}

// Stand-in for the Bukkit server.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Unlike Bukkit, whose Server has no main, this stub enables the plugin and replays players'
	 * moves and commands from standard input.
	 */
	public static void main(String[] args) throws Exception {
		Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		Server server = new Server();
		plugin.init(server, description.get("name"));
		plugin.onEnable();
		Map<String, Player> players = new HashMap<>();
		Scanner in = new Scanner(System.in);
		while (in.hasNext()) {
			Player player = players.computeIfAbsent(in.next(), name -> new Player(name, List.of(args).contains(name)));
			String typed = in.nextLine().trim();
			if (typed.equals("move")) {
				server.pluginManager.callEvent(new PlayerMoveEvent(player));
			} else if (typed.startsWith("/")) {
				PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, typed);
				server.pluginManager.callEvent(event);
				System.out.println(player.getName() + " issued server command: " + event.getMessage());
			}
		}
		plugin.onDisable();
	}
}

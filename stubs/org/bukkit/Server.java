// Stand-in for a Bukkit server, and the plugin's start here: it loads the plugin that plugin.yml
// names, with its data folder plugins/<name>/, runs the scheduler at 20 ticks a second and takes
// the console lines of the README from standard input until "stop" or the end of the input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	public final Map<String, PluginCommand> commands = new HashMap<>();
	public final Map<String, Player> players = new LinkedHashMap<>();
	public final CommandSender console = new CommandSender("CONSOLE", true, Collections.emptySet());
	public final World world = new World("world");
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final PluginManager pluginManager = new PluginManager();
	public JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File("plugins"));
		ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
		thread.scheduleAtFixedRate(server.scheduler::tick, 0, 50, TimeUnit.MILLISECONDS);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String command = line;
			if (!thread.submit(() -> server.run(command)).get()) {
				break;
			}
		}
		thread.submit(server.plugin::onDisable).get();
		thread.shutdown();
	}

	/** Creates the plugin's main class, hands it this server, and enables it. */
	public JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
		description.getCommands().forEach((name, command) -> commands.put(name, new PluginCommand(name, (String) command.get("usage"))));
		plugin = (JavaPlugin) Class.forName(description.getMain()).newInstance();
		plugin.server = this;
		plugin.description = description;
		plugin.dataFolder = new File(pluginsFolder, description.getName());
		plugin.onEnable();
		return plugin;
	}

	/** Runs one console line; false for "stop". */
	public boolean run(String line) {
		String[] word = line.trim().split(" +");
		try {
			switch (word[0]) {
			case "stop":
				return false;
			case "join":
				players.put(word[1], new Player(word[1], word.length > 2 && word[2].equals("op"), Arrays.asList(word).subList(2, word.length)));
				break;
			case "as":
				dispatch(players.get(word[1]), Arrays.copyOfRange(word, 2, word.length));
				break;
			case "sign":
				Block block = blockAt(word, 2);
				block.setType(Material.SIGN_POST);
				Sign sign = (Sign) block.getState();
				sign.setLine(0, String.join(" ", Arrays.copyOfRange(word, 5, word.length)));
				sign.update();
				// The text is written to the block before the event fires, and the event only
				// reports it; Bukkit fires SignChangeEvent first and then writes the event's
				// lines.
				pluginManager.callEvent(new SignChangeEvent(players.get(word[1]), block, new String[] {sign.getLine(0), "", "", ""}));
				break;
			case "break":
				block = blockAt(word, 2);
				pluginManager.callEvent(new BlockBreakEvent(players.get(word[1]), block));
				// Handlers cannot cancel the break here, so the block breaks unless a handler has
				// already made it air; Bukkit breaks it unless the event is cancelled.
				if (block.getType() != Material.AIR) {
					block.breakNaturally();
				}
				break;
			case "look":
				block = blockAt(word, 1);
				System.out.println(block.getType());
				for (int i = 0; block.getState() instanceof Sign && i < 4; i++) {
					System.out.println("| " + ((Sign) block.getState()).getLine(i));
				}
				break;
			default:
				dispatch(console, word);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		return true;
	}

	private void dispatch(CommandSender sender, String[] words) {
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private Block blockAt(String[] word, int i) {
		return world.getBlockAt(new Location(world, Integer.parseInt(word[i]), Integer.parseInt(word[i + 1]), Integer.parseInt(word[i + 2])));
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}
}

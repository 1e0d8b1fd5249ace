// Stand-in for the server that hosts Bukkit plugins.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer implements Server, CommandSender {
	public final List<String> messages = new ArrayList<>();
	private final List<World> worlds = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();

	public CraftServer(String... worldNames) {
		for (String name : worldNames) {
			worlds.add(new CraftWorld(name));
		}
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		CraftServer server = new CraftServer(args.length == 0 ? new String[] {"world"} : args);
		File folder = new File("plugins");
		folder.mkdirs();
		for (File jar : folder.listFiles((dir, name) -> name.endsWith(".jar"))) {
			server.loadPlugin(new URLClassLoader(new URL[] {jar.toURI().toURL()}, CraftServer.class.getClassLoader()), folder);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			server.handle(line);
		}
		server.disablePlugins();
	}

	@SuppressWarnings("unchecked")
	public void loadPlugin(ClassLoader loader, File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		for (Map.Entry<String, Map<String, String>> entry : ((Map<String, Map<String, String>>) description.get("commands")).entrySet()) {
			commands.put(entry.getKey(), new PluginCommand(entry.getKey(), entry.getValue().get("usage")));
		}
		JavaPlugin.prepare(new File(pluginsFolder, (String) description.get("name")), commands);
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
		plugins.add(plugin);
		plugin.onEnable();
	}

	/**
	 * Only calls onDisable; Bukkit also marks each plugin disabled and unregisters its listeners,
	 * which here keep receiving events.
	 */
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
	}

	public void handle(String line) {
		line = line.trim();
		String[] words = line.split(" +");
		try {
			if (words[0].startsWith("/")) {
				dispatchCommand(this, line.substring(1));
			} else if (words[0].equals("join")) {
				CraftPlayer player = new CraftPlayer(words[1], Integer.parseInt(words[2]), Arrays.asList(words).subList(3, words.length), worlds.get(0).getSpawnLocation());
				players.add(player);
				PlayerJoinEvent event = new PlayerJoinEvent(player, words[1] + " joined the game");
				pluginManager.callEvent(event);
				if (event.getJoinMessage() != null) {
					broadcastMessage(event.getJoinMessage());
				}
			} else if (words[0].equals("quit")) {
				PlayerQuitEvent event = new PlayerQuitEvent(online(words[1]), words[1] + " left the game");
				pluginManager.callEvent(event);
				if (event.getQuitMessage() != null) {
					broadcastMessage(event.getQuitMessage());
				}
				players.remove(event.getPlayer());
			} else if (words[1].startsWith("/")) {
				dispatchCommand(online(words[0]), line.substring(line.indexOf('/') + 1));
			} else if (words[1].equals("move")) {
				online(words[0]).teleport(new Location(Objects.requireNonNull(getWorld(words[2]), "No world " + words[2]),
						Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5])));
			} else {
				CraftPlayer player = online(words[0]);
				Event event = words[1].equals("damage") ? new EntityDamageEvent(player, EntityDamageEvent.DamageCause.valueOf(words[2]))
						: words[1].equals("hunger") ? new FoodLevelChangeEvent(player)
						: words[1].equals("drop") ? new PlayerDropItemEvent(player)
						: words[1].equals("break") ? new BlockBreakEvent(player)
						: words[1].equals("place") ? new BlockPlaceEvent(player) : null;
				pluginManager.callEvent(Objects.requireNonNull(event, "No action " + words[1]));
				sendMessage(line + (((Cancellable) event).isCancelled() ? ": cancelled" : ": happens"));
			}
		} catch (RuntimeException e) {
			sendMessage("Cannot do '" + line + "': " + e);
		}
	}

	private CraftPlayer online(String name) {
		return (CraftPlayer) Objects.requireNonNull(getPlayerExact(name), "No player " + name + " online");
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Returns the server itself; Bukkit's console sender is a separate object.
	 */
	public CommandSender getConsoleSender() {
		return this;
	}

	public World getWorld(String name) {
		return worlds.stream().filter(world -> world.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public Player getPlayer(UUID id) {
		return players.stream().filter(player -> player.getUniqueId().equals(id)).findFirst().orElse(null);
	}

	/**
	 * Falls back to the first prefix match in join order; Bukkit picks the match with the closest
	 * name length.
	 */
	public Player getPlayer(String name) {
		Player exact = getPlayerExact(name);
		return exact != null ? exact : players.stream().filter(player -> player.getName().toLowerCase().startsWith(name.toLowerCase())).findFirst().orElse(null);
	}

	public Player getPlayerExact(String name) {
		return players.stream().filter(player -> player.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	/**
	 * Sends to the console and every player but counts players only; Bukkit sends to
	 * bukkit.broadcast.user holders, console included, and counts them all.
	 */
	public int broadcastMessage(String message) {
		sendMessage(message);
		for (Player player : players) {
			player.sendMessage(message);
		}
		return players.size();
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(message);
	}

	public boolean hasPermission(String name) {
		return true;
	}

	public String getName() {
		return "CONSOLE";
	}
}

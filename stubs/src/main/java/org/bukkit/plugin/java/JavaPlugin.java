// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private static File nextDataFolder;
	private static Map<String, PluginCommand> nextCommands;
	private final File dataFolder = nextDataFolder;
	private final Map<String, PluginCommand> commands = nextCommands;
	private FileConfiguration config;

	// The server's loader calls this before it constructs the plugin's main class.
	public static void prepare(File dataFolder, Map<String, PluginCommand> commands) {
		nextDataFolder = dataFolder;
		nextCommands = commands;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Unlike Bukkit's PluginLogger, this plain logger adds no plugin-name prefix.
	 */
	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (!file.exists()) {
			dataFolder.mkdirs();
			try {
				Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Bukkit also applies the bundled config.yml as defaults; this stub does not.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}

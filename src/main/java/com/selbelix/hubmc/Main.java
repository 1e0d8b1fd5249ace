/*
 * Bootstraps a hub-server plugin. onEnable publishes the instance in the static plugin field,
 * registers the event listeners and command executors, writes default chat texts to messages.yml,
 * then reads the allowed world names from config.yml. Other classes read texts through getMessage
 * and persist them through saveMessage. getPing reads a player's latency by reflection into the
 * server implementation.
 */
package com.selbelix.hubmc;

import commands.BroadCastCommand;
import commands.FlyCommand;
import commands.HubCommand;
import commands.HubCommand2;
import commands.MainCommand;
import commands.PingCommand;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import listeners.BlockListener;
import listeners.FallListener;
import listeners.FoodLevelChangeListener;
import listeners.JoinQuitMessageListener;
import listeners.JoinTeleportListener;
import listeners.NoDropListener;
import listeners.WaterListener;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Set first in onEnable; the command classes reach the message texts through it, so it is null
	 * until the plugin is enabled.
	 */
	public static Main plugin;
	
	/**
	 * Holds only those names from Options.Worlds that resolved to a loaded world when onEnable
	 * ran.
	 */
	public static List<String> worlds = new ArrayList<String>();
	
	public File messaggioFile = new File(getDataFolder(), "messages.yml");
	/**
	 * Loaded when the plugin object is constructed, before onEnable; if the file does not exist
	 * yet this starts empty and createMessageDefault fills it.
	 */
	public FileConfiguration messaggio = YamlConfiguration.loadConfiguration(messaggioFile);
	
	@Override
	public void onEnable() {
		// Must come before any executor runs, since every command reads its texts via Main.plugin.
		plugin = this;
		Bukkit.getPluginManager().registerEvents(new FallListener(), this);
		Bukkit.getPluginManager().registerEvents(new WaterListener(), this);
		Bukkit.getPluginManager().registerEvents(new BlockListener(), this);
		Bukkit.getPluginManager().registerEvents(new NoDropListener(), this);
		Bukkit.getPluginManager().registerEvents(new JoinTeleportListener(), this);
		Bukkit.getPluginManager().registerEvents(new JoinQuitMessageListener(), this);
		Bukkit.getPluginManager().registerEvents(new FoodLevelChangeListener(), this);
		
		getCommand("ping").setExecutor(new PingCommand());
		getCommand("fly").setExecutor(new FlyCommand());
		getCommand("broadcast").setExecutor(new BroadCastCommand());
		getCommand("hubmc").setExecutor(new MainCommand());
		getCommand("sethub").setExecutor(new HubCommand());
		getCommand("hub").setExecutor(new HubCommand2());
		
		
		Bukkit.getConsoleSender().sendMessage("§9HubMC §2has been enabled!");
		
		// Runs before saveDefaultConfig because the two files are independent; this writes
		// messages.yml with any missing keys filled in.
		createMessageDefault();
		
		this.saveDefaultConfig();
		
		// Read after saveDefaultConfig so a fresh install already has config.yml; each name is
		// checked with Bukkit.getWorld, and unknown names are logged and skipped rather than
		// stored.
		for(String world : getConfig().getStringList("Options.Worlds")) {
			if(Bukkit.getWorld(world) == null) {
				getLogger().info("Invalid world in config: " + world);
				continue;
			}
			
			worlds.add(world);
		}
		
	}
	
	public void saveMessage() {
		this.saveConfig(messaggioFile, messaggio);
	}
	
	/**
	 * Shared save helper; an IOException is only printed, so callers get no signal that the write
	 * did not happen.
	 */
	public void saveConfig(File file, FileConfiguration configuration) {
		try {
			configuration.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public FileConfiguration getMessage() {
		return messaggio;
	}
	
	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§9HubMC §4has been disabled!");
	}
	
	//Ping
	public static int getPing(Player p) {
		// Takes the fourth dot-separated segment of the server class's package, e.g.
		// org.bukkit.craftbukkit.<rev>.CraftServer gives <rev>, which builds the versioned class
		// name below.
		String version = Bukkit.getServer().getClass().getPackage().getName().replace(".", ",").split(",")[3];
		
		// If the object is not the implementation's player class, it is swapped for the online
		// player with the same UUID so the cast below can succeed.
		if(!p.getClass().getName().equals("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer")) {
			p = Bukkit.getPlayer(p.getUniqueId());
		}

		try {
			Class<?> CraftPlayerClass = Class.forName("org.bukkit.craftbukkit." + version + ".entity.CraftPlayer");
			Object CraftPlayer = CraftPlayerClass.cast(p);
			// getHandle returns the internal player entity, whose declared ping field holds the
			// latency read here.
			Method getHandle = CraftPlayer.getClass().getMethod("getHandle");
			Object EntityPlayer = getHandle.invoke(CraftPlayer);
			Field ping = EntityPlayer.getClass().getDeclaredField("ping");
			return ping.getInt(EntityPlayer);
		}catch(Exception e) {
			e.printStackTrace();
		}
		// Reached only when a reflective step throws; callers then show a ping of 0.
		return 0;
	}
	//Messages
	public void createMessageDefault() {
		FileConfiguration messages = this.getMessage();
		// copyDefaults makes the save below write each addDefault key the file lacks while keeping
		// values already present, so edits in messages.yml survive restarts.
		messages.options().copyDefaults(true);
		messages.options().copyHeader(true);
		
		
		// Texts use & colour codes and placeholders; callers replace & with § and fill %player%,
		// %target% and %ping% themselves.
		messages.addDefault("Message.No Permission", "&cYou do not have permission to execute this command.");
		messages.addDefault("Message.No Player", "&cPlayer not found.");
		messages.addDefault("Message.Usage", "&cUsage &f/hubmc <cmd>&c.");
		
		messages.addDefault("Message.Broadcast Prefix", "&6[HubMC]&7");
		
		messages.addDefault("Message.Fly On", "&6Flight mode activated.");
		messages.addDefault("Message.Fly On Others", "&6Flight mode activated for the player &a%target%.");
		messages.addDefault("Message.Fly Off", "&6Flight mode deactivated.");
		messages.addDefault("Message.Fly Off Others", "&6Flight mode deactivated for the player &a%target%.");
		
		messages.addDefault("Message.Ping", "&7Your ping is: &a%ping%ms.");
		messages.addDefault("Message.Ping Others", "&7The ping of &a%target% &7is: &a%ping%ms.");
		
		messages.addDefault("Message.Join Message", "&e%player% joined in the game.");
		messages.addDefault("Message.Quit Message", "&e%player% left the game.");
		
		this.saveMessage();
	}
	

}

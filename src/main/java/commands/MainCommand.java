/*
 * Handles /hubmc. With no arguments it prints a credit line, help lists commands, reload reloads
 * both YAML files, and anything else prints the usage text. Every path returns true.
 */
package commands;

import com.selbelix.hubmc.Main;

import java.io.IOException;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor{
	

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(args.length == 0) {
			sender.sendMessage("§9HubMC §6plugin created by PluginAuthor");
			sender.sendMessage("§bhttps://resources.example/hubmc/");
		}else {
			if(args[0].equalsIgnoreCase("help")) {
				// Players need hubmc.help; other senders such as the console always see the list.
				if(sender instanceof Player) {
					if(sender.hasPermission("hubmc.help")) {
						sender.sendMessage("/broadcast <messages>");
					}else {
						sender.sendMessage(Main.plugin.getMessage()
								.getString("Message.No Permission").replace("&", "§"));
					}
				}else {
					sender.sendMessage("/broadcast <messages>");
				}
				
				return true;
				
			}else if(args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("hubmc.reload")) {
					reload(sender);
				}else {
					sender.sendMessage(Main.plugin.getMessage()
							.getString("Message.No Permission").replace("&", "§"));
				}
				return true;
			}else {
				// Replacing <cmd> turns the default usage text into a hint for /hubmc help.
				sender.sendMessage(Main.plugin.getMessage()
						.getString("Message.Usage").replace("&", "§").replace("<cmd>", "help"));
			}
		}
		return true;
	}
	
	public boolean reload(CommandSender sender) {
		try {
			// Loads messages.yml into the existing object, so later getMessage calls see the new
			// texts; the worlds list from onEnable is not rebuilt, so changed world names apply
			// only after the next enable.
			Main.plugin.messaggio.load(Main.plugin.messaggioFile);
			Main.plugin.reloadConfig();
			
			sender.sendMessage("§2Reload complete.");
		} catch (IOException | InvalidConfigurationException e) {
			sender.sendMessage("§cReload failed.");
		}
		return true;
	}
}

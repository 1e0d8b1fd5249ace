/*
 * Handles /broadcast for players holding hubmc.broadcast by joining all arguments into one line
 * and broadcasting it to the whole server after the configured prefix.
 */
package commands;

import com.selbelix.hubmc.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class BroadCastCommand implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(p.hasPermission("hubmc.broadcast")) {
				if(args.length == 0) {
					p.sendMessage("§c/broadcast <message>");
				}else {
					String nachricht = "";
					// Each word gets a trailing space, so arguments Hi and all give "Hi all "
					// directly after the prefix, which has no space of its own.
					for(int i = 0; i < args.length;i++) {
						nachricht = nachricht + args[i] + " ";
					}
					Bukkit.broadcastMessage(
							Main.plugin.getMessage()
							.getString("Message.Broadcast Prefix").replace("&", "§").replace("%player%", p.getName())+ ChatColor.translateAlternateColorCodes('&',nachricht));
				}
				
			}else {
				p.sendMessage(Main.plugin.getMessage()
						.getString("Message.No Permission").replace("&", "§").replace("%player%", p.getName()));
			}
			
			return true;
		}
		// Console senders get false, which makes Bukkit print the command's usage text.
		return false;
	}
}

/*
 * Toggles flight for the sender when given no argument. With one argument it toggles flight for a
 * named online player, which also requires hubmc.fly.others. Every branch reports through the
 * texts in messages.yml.
 */
package commands;

import com.selbelix.hubmc.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyCommand implements CommandExecutor{
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;

			if(p.hasPermission("hubmc.fly")) {
				if(args.length == 0) {
					// The current allow-flight flag decides the direction; setFlying follows it,
					// so enabling lifts the player into flight at once and disabling drops them.
					if(p.getAllowFlight()) {
						p.setAllowFlight(false);
						p.setFlying(false);
						p.sendMessage(Main.plugin.getMessage()
								.getString("Message.Fly Off").replace("&", "§"));
					}else {
						p.setAllowFlight(true);
						p.setFlying(true);
						p.sendMessage(Main.plugin.getMessage()
								.getString("Message.Fly On").replace("&", "§"));
					}
					return true;
				}else if(args.length == 1){
					if(p.hasPermission("hubmc.fly.others")){
						// Needs the full name, ignoring case; a partial name yields null and the
						// No Player text.
						Player t = Bukkit.getPlayerExact(args[0]);
						if(t != null) {
							if(t.getAllowFlight()) {
								t.setAllowFlight(false);
								t.setFlying(false);
								// Both sides are told: the sender gets the Others text with
								// %target% filled in, and the target gets the plain toggle text.
								p.sendMessage(Main.plugin.getMessage()
										.getString("Message.Fly Off Others").replace("&", "§").replace("%target%", t.getName()));
								t.sendMessage(Main.plugin.getMessage()
										.getString("Message.Fly Off").replace("&", "§"));
							}else {
								t.setAllowFlight(true);
								t.setFlying(true);
								p.sendMessage(Main.plugin.getMessage()
										.getString("Message.Fly On Others").replace("&", "§").replace("%target%", t.getName()));
								t.sendMessage(Main.plugin.getMessage()
										.getString("Message.Fly On").replace("&", "§"));
							}
						}else {
							p.sendMessage(Main.plugin.getMessage()
									.getString("Message.No Player").replace("&", "§"));
						}
					}else {
						p.sendMessage(Main.plugin.getMessage()
								.getString("Message.No Permission").replace("&", "§").replace("%player%", p.getName()));
					}
					
					return true;
					
				}else {
					// Two or more arguments only show this usage line; the method still returns
					// true below.
					sender.sendMessage("§c/fly <player>");
				}
				

			}else {
				p.sendMessage(Main.plugin.getMessage()
						.getString("Message.No Permission").replace("&", "§").replace("%player%", p.getName()));
			}
			return true;
		}
		return false;
	}

}

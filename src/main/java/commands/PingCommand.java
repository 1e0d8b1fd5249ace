/*
 * Shows the sender's own ping from Main.getPing. With an argument it instead shows another online
 * player's ping, which requires hubmc.ping.others.
 */
package commands;

import com.selbelix.hubmc.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class PingCommand implements CommandExecutor{
	
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command cmd ,String label, String[] args) {
		if(sender instanceof Player) {
			
			Player p = (Player) sender;
			
			if(args.length == 0) {
				if(p.hasPermission("hubmc.ping")) {
					// A reflection failure in getPing shows up here as 0 ms rather than as an
					// error.
					String ping = "" + Main.getPing(p);
					p.sendMessage(Main.plugin.getMessage()
							.getString("Message.Ping").replace("&", "§").replace("%ping%", ping));
				}else {
					p.sendMessage(Main.plugin.getMessage()
							.getString("Message.No Permission").replace("&", "§"));
				}
				
			}else {
				if(p.hasPermission("hubmc.ping.others")) {
					// This branch runs only with at least one argument, so the name is always
					// args[0] and any further arguments are ignored.
					String target = args.length > 0 ? args[0] : null;
					// This deprecated name lookup can match a partial name, unlike the exact
					// lookup in FlyCommand.
					Player targetP = Bukkit.getPlayer(target);
					if(targetP != null) {
						p.sendMessage(Main.plugin.getMessage()
								.getString("Message.Ping Others").replace("&", "§").replace("%ping%", Main.getPing(targetP)+"").replace("%target%", targetP.getName()));
					}else {
						p.sendMessage(Main.plugin.getMessage()
								.getString("Message.No Player").replace("&", "§"));
					}
				}else {
					p.sendMessage(Main.plugin.getMessage()
							.getString("Message.No Permission").replace("&", "§"));
				}
			}
			return true;
		}
		return false;
	}
	
}

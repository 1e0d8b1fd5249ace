/*
 * Sets the spawn point of the world a player holding hubmc.sethub stands in to the player's
 * location when the executed command is sethub; /hub and the join teleport lead there.
 */
package commands;

import com.selbelix.hubmc.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HubCommand implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("hubmc.sethub")) {
				
				if(cmd.getName().equalsIgnoreCase("sethub")) {
					
					p.getWorld().setSpawnLocation(p.getLocation());
					p.sendMessage("§2Hub set.");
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

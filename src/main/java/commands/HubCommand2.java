/*
 * Sends a player holding hubmc.hub to the spawn point of the server's first loaded world when the
 * executed command is hub.
 */
package commands;

import com.selbelix.hubmc.Main;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HubCommand2 implements CommandExecutor{

	public boolean onCommand(CommandSender sender, Command cmd, String Label, String[] args) {
		
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("hubmc.hub")) {
				
				if(cmd.getName().equalsIgnoreCase("hub")) {
					
					// Index 0 of Bukkit.getWorlds is the main world, so the Options.Worlds list
					// plays no part here.
					World w = Bukkit.getWorlds().get(0);
					p.teleport(w.getSpawnLocation());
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

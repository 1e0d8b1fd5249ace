/*
 * Swaps the default join and quit lines for custom ones: when Options.JoinQuitMessage.Enable is
 * true, a message-file template is broadcast with & turned into § colour codes and %player% into
 * the name.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class JoinQuitMessageListener implements Listener{
    @EventHandler
    public void OnJoin(PlayerJoinEvent e){
        Player p = e.getPlayer();

        if(Main.plugin.getConfig().getBoolean("Options.JoinQuitMessage.Enable")){
            // Colour codes are converted before the name is inserted, so a & in a name stays as
            // typed.
            Bukkit.broadcastMessage(Main.plugin.getMessage().getString("Message.Join Message").replace("&", "§").replace("%player%", p.getName()));
        }
        // Cleared even when the flag is off, so nothing is announced then.
        e.setJoinMessage(null);
    }
    @EventHandler
    public void OnQuit(PlayerQuitEvent e){
        Player p = e.getPlayer();

        if(Main.plugin.getConfig().getBoolean("Options.JoinQuitMessage.Enable")){
            Bukkit.broadcastMessage(Main.plugin.getMessage().getString("Message.Quit Message").replace("&", "§").replace("%player%", p.getName()));
        }
        e.setQuitMessage(null);
    }
}

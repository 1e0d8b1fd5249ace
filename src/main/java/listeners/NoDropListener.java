/*
 * Cancels item drops by any player in a world named in Main.worlds; no permission exempts anyone
 * here.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class NoDropListener implements Listener {

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if(Main.worlds.contains(e.getPlayer().getWorld().getName())) {
            e.setCancelled(true);
        }
    }

}

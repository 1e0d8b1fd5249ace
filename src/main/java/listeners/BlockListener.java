/*
 * Cancels block breaking and placing in any world named in Main.worlds unless the player has
 * hubmc.build; both handlers share one rule.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;

public class BlockListener implements Listener {

    @EventHandler
    public void onBreak(BlockBreakEvent e) {
        if(!mayBuild(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onPlace(BlockPlaceEvent e) {
        if(!mayBuild(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    private boolean mayBuild(Player p) {
        // Either test lets the action through: hubmc.build builds anywhere, and anyone builds
        // outside the listed worlds.
        return p.hasPermission("hubmc.build") || !Main.worlds.contains(p.getWorld().getName());
    }

}

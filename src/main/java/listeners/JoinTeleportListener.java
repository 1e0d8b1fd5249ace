/*
 * On join, if Options.JoinTeleporToHub.Enable is true, moves the player above the spawn of the
 * world they joined.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinTeleportListener implements Listener {

    @EventHandler
    public void onPlayerJoinTeleport(PlayerJoinEvent e) {
        Player p = e.getPlayer();

        if(Main.plugin.getConfig().getBoolean("Options.JoinTeleporToHub.Enable")) {

            World world = p.getWorld();

            // 0.5 on x and z centres the player on the block; y rises by 2.
            Location spawn = world.getSpawnLocation().add(0.5, 2, 0.5);

            p.teleport(spawn);

        }
    }

}

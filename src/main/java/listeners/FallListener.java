/*
 * Cancels fall damage to players standing in a world named in Main.worlds; other causes, entities
 * that are not players, and unlisted worlds are left alone.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class FallListener implements Listener {

    @EventHandler
    public void onFallDamage(EntityDamageEvent e) {
        if(e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.FALL
                && Main.worlds.contains(e.getEntity().getWorld().getName())) {
            e.setCancelled(true);
        }
    }

}

/*
 * Cancels drowning damage to players in worlds named in Main.worlds; it handles the same
 * EntityDamageEvent as the fall listener but checks its own cause, so each cancels independently.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class WaterListener implements Listener {

    @EventHandler
    public void onDrowningDamage(EntityDamageEvent e) {
        if(e.getEntity() instanceof Player && e.getCause() == EntityDamageEvent.DamageCause.DROWNING
                && Main.worlds.contains(e.getEntity().getWorld().getName())) {
            e.setCancelled(true);
        }
    }

}

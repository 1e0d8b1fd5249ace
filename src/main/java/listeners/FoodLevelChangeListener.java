/*
 * Cancels every food level change of a player in a world named in Main.worlds, so hunger stays
 * fixed there; other worlds are untouched.
 */
package listeners;

import com.selbelix.hubmc.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.FoodLevelChangeEvent;

public class FoodLevelChangeListener implements Listener {

    @EventHandler
    public void onFoodLevelChange(FoodLevelChangeEvent e) {
        if(e.getEntity() instanceof Player && Main.worlds.contains(e.getEntity().getWorld().getName())) {
            e.setCancelled(true);
        }
    }

}

// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {
	private final HumanEntity entity;
	private boolean cancel;

	/**
	 * Lacks the food level Bukkit's event carries.
	 */
	public FoodLevelChangeEvent(HumanEntity what) {
		entity = what;
	}

	public HumanEntity getEntity() {
		return entity;
	}

	public boolean isCancelled() {
		return cancel;
	}

	public void setCancelled(boolean cancel) {
		this.cancel = cancel;
	}
}

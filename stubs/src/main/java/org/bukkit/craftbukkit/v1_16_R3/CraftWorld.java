// Stand-in for the server that hosts Bukkit plugins.
package org.bukkit.craftbukkit.v1_16_R3;

import org.bukkit.Location;
import org.bukkit.World;

public class CraftWorld implements World {
	private final String name;
	/**
	 * Every world here starts with spawn 0, 64, 0.
	 */
	private Location spawn = new Location(this, 0, 64, 0);

	public CraftWorld(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn.clone();
	}

	public boolean setSpawnLocation(Location location) {
		spawn = location.clone();
		return true;
	}
}

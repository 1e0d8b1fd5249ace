// Stand-in for the Bukkit API.
package org.bukkit;

public interface World {
	String getName();
	Location getSpawnLocation();
	boolean setSpawnLocation(Location location);
}

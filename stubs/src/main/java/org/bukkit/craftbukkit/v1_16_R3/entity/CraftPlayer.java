// Stand-in for the server that hosts Bukkit plugins.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_16_R3.EntityPlayer;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class CraftPlayer implements Player {
	public final List<String> messages = new ArrayList<>();
	private final EntityPlayer handle = new EntityPlayer();
	private final UUID id = UUID.randomUUID();
	private final String name;
	private final List<String> permissions;
	private Location location;
	private boolean allowFlight, flying;

	public CraftPlayer(String name, int ping, List<String> permissions, Location location) {
		this.name = name;
		this.permissions = permissions;
		this.location = location;
		handle.ping = ping;
	}

	public EntityPlayer getHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return id;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/**
	 * Grants listed names and, for "*", everything; Bukkit has no such wildcard.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission) || permissions.contains("*");
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		System.out.println(name + " is now at " + location);
		return true;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
	}

	/**
	 * Bukkit refuses flying without allow-flight; this stub accepts it.
	 */
	public void setFlying(boolean value) {
		flying = value;
	}
}

// Stand-in for the server that hosts Bukkit plugins.
package net.minecraft.server.v1_16_R3;

public class EntityPlayer {
	public int ping;
}

/*
 * Runs the plugin end to end on the stub CraftServer: each test starts a server with worlds world
 * and survival, loads the plugin into a fresh temporary folder, feeds text lines through run, and
 * checks messages collected by the console and each CraftPlayer, usually only the newest ones via
 * tail.
 */
package com.selbelix.hubmc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HubMCTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private CraftServer server;

	@Before
	public void enable() throws Exception {
		// Main.worlds is static and shared by every plugin instance, so each load starts from an
		// empty list.
		Main.worlds.clear();
		server = new CraftServer("world", "survival");
		// The plugin's data folder lands under this root; file() expects it to be named HubMC.
		server.loadPlugin(getClass().getClassLoader(), folder.getRoot());
	}

	private File file(String name) {
		return new File(folder.getRoot(), "HubMC/" + name);
	}

	private void write(String name, String text) throws Exception {
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	private void run(String... lines) {
		for (String line : lines) {
			server.handle(line);
		}
	}

	private List<String> sent(String player) {
		return ((CraftPlayer) server.getPlayerExact(player)).messages;
	}

	/**
	 * A live view of the newest count messages; asking for more than exist throws
	 * IndexOutOfBoundsException.
	 */
	private static List<String> tail(List<String> messages, int count) {
		return messages.subList(messages.size() - count, messages.size());
	}

	@Test
	public void enableWritesDefaultsKeepsEditsAndSkipsUnknownWorlds() throws Exception {
		assertEquals(13, Files.readAllLines(file("messages.yml").toPath()).size());
		assertTrue(file("config.yml").exists());
		write("messages.yml", "Message:\n  Ping: '&7Pong %ping%'\n");
		write("config.yml", "Options:\n  Worlds: [world, nether]\n");
		enable();
		// Of world and nether, only world exists on this server, so nether is expected to be
		// dropped.
		assertEquals(Arrays.asList("world"), Main.worlds);
		// Ping 5 fills the edited template, giving §7Pong 5.
		run("join Alice 5 *", "Alice /ping");
		assertEquals(Arrays.asList("§7Pong 5"), sent("Alice"));
		server.disablePlugins();
		assertEquals(Arrays.asList("§9HubMC §4has been disabled!"), tail(server.messages, 1));
	}

	@Test
	public void pingShowsOwnAndOthersLatency() {
		run("join Alice 42 hubmc.ping hubmc.ping.others", "join Bob 7", "Alice /ping", "Alice /ping bo", "Alice /ping Carol");
		// Bob is reached through the short name bo; Carol never joined.
		assertEquals(Arrays.asList("§7Your ping is: §a42ms.", "§7The ping of §aBob §7is: §a7ms.", "§cPlayer not found."), tail(sent("Alice"), 3));
	}

	@Test
	public void flyTogglesOwnAndOthersFlight() {
		run("join Alice 1 hubmc.fly hubmc.fly.others", "join Bob 1", "Alice /fly", "Alice /fly", "Alice /fly bob", "/fly");
		assertEquals(Arrays.asList("§6Flight mode activated.", "§6Flight mode deactivated.", "§6Flight mode activated for the player §aBob."), tail(sent("Alice"), 3));
		assertEquals(Arrays.asList("§6Flight mode activated."), tail(sent("Bob"), 1));
		assertTrue(server.getPlayerExact("Bob").getAllowFlight());
		// The console's bare /fly ends in the usage line, which PluginCommand sends only when the
		// executor returns false.
		assertEquals(Arrays.asList("/fly [player]"), tail(server.messages, 1));
	}

	@Test
	public void broadcastReachesEveryPlayer() {
		run("join Alice 1 hubmc.broadcast", "join Bob 1", "Alice /broadcast Hi &aall", "Alice /broadcast");
		// Words are rejoined with a trailing space and &a becomes §a.
		assertEquals(Arrays.asList("§6[HubMC]§7Hi §aall "), tail(sent("Bob"), 1));
		assertEquals(Arrays.asList("§6[HubMC]§7Hi §aall ", "§c/broadcast <message>"), tail(sent("Alice"), 2));
	}

	@Test
	public void hubmcShowsCreditReloadsAndHints() throws Exception {
		run("/hubmc");
		assertTrue(server.messages.contains("§9HubMC §6plugin created by PluginAuthor"));
		write("messages.yml", "Message:\n  Usage: '&cTry &f/hubmc <cmd>'\n");
		run("/hubmc reload", "/hubmc what");
		write("messages.yml", "Message: [broken");
		run("/hubmc reload");
		// The edited Usage text appears for the unknown subcommand what, with <cmd> shown as help;
		// the broken YAML then makes reload fail.
		assertEquals(Arrays.asList("§2Reload complete.", "§cTry §f/hubmc help", "§cReload failed."), tail(server.messages, 3));
	}

	@Test
	public void hubLeadsToTheMainWorldSpawnThatSethubSets() {
		run("join Alice 1 hubmc.sethub", "join Bob 1 hubmc.hub", "Alice move world 10 70 -5", "Alice /sethub", "Bob move survival 3 64 3", "Bob /hub");
		assertEquals(Arrays.asList("§2Hub set."), tail(sent("Alice"), 1));
		// Bob moved to survival yet lands on the spawn Alice set in world.
		assertEquals("world 10.0 70.0 -5.0", server.getPlayerExact("Bob").getLocation().toString());
	}

	@Test
	public void joinAndQuitAreAnnouncedOnlyWhenEnabled() throws Exception {
		run("join Alice 1", "join Bob 1", "quit Bob");
		assertEquals(Arrays.asList("§eBob joined in the game.", "§eBob left the game."), tail(sent("Alice"), 2));
		write("config.yml", "Options:\n  JoinQuitMessage:\n    Enable: false\n");
		run("/hubmc reload", "join Carol 1", "quit Carol");
		// With announcements off, Carol adds no console lines, so the reload reply stays newest.
		assertEquals(Arrays.asList("§2Reload complete."), tail(server.messages, 1));
	}

	@Test
	public void joiningPlayerIsPutAboveTheSpawn() {
		run("join Alice 1");
		// Default spawn 0, 64, 0 becomes 0.5, 66.0, 0.5: block centre, two blocks up.
		assertEquals("world 0.5 66.0 0.5", server.getPlayerExact("Alice").getLocation().toString());
	}

	@Test
	public void missingPermissionIsRefused() {
		String refused = "§cYou do not have permission to execute this command.";
		run("join Alice 1 hubmc.fly", "join Bob 1", "Alice /fly Bob", "Bob /ping", "Bob /ping Alice", "Bob /fly", "Bob /broadcast hi",
				"Bob /hubmc help", "Bob /hubmc reload", "Bob /sethub", "Bob /hub");
		assertEquals(Arrays.asList(refused), tail(sent("Alice"), 1));
		// Alice lacks hubmc.fly.others; Bob has no permissions, so all eight of his commands are
		// refused.
		assertEquals(Collections.nCopies(8, refused), tail(sent("Bob"), 8));
	}

	@Test
	public void hubWorldsProtectPlayersOnly() {
		List<String> actions = Arrays.asList("damage FALL", "damage DROWNING", "hunger", "drop", "break", "place");
		List<String> expected = new ArrayList<>();
		run("join Alice 1", "join Builder 1 hubmc.build");
		for (String action : actions) {
			run("Alice " + action);
			expected.add("Alice " + action + ": cancelled");
		}
		// LAVA is not blocked, hubmc.build lets Builder build, and survival, not a hub world by
		// default, lets all six actions happen.
		run("Alice damage LAVA", "Builder break", "Builder place", "Alice move survival 0 64 0");
		expected.addAll(Arrays.asList("Alice damage LAVA: happens", "Builder break: happens", "Builder place: happens"));
		for (String action : actions) {
			run("Alice " + action);
			expected.add("Alice " + action + ": happens");
		}
		assertEquals(expected, tail(server.messages, expected.size()));
	}
}

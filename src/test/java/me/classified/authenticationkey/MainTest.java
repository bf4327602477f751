/*
 * Tests the authentication plugin against the Bukkit stubs. Before each test, config.yml maps one
 * UUID to the password secret, Main is enabled on that folder, and Steve and Alex join.
 * Server.play returns whether the event was cancelled, so assertTrue means the plugin blocked the
 * action.
 */
package me.classified.authenticationkey;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Its constructor makes this the server that Bukkit.getServer returns.
	 */
	private final Server server = new Server();

	private void enable(File dataFolder) {
		Main main = new Main();
		main.setDataFolder(dataFolder);
		main.onEnable();
	}

	@Before
	public void join() throws Exception {
		Files.write(folder.newFile("config.yml").toPath(), "00000000-0000-0000-0000-000000000001: secret".getBytes());
		enable(folder.getRoot());
		// UUID.fromString reads 0-0-0-0-1 as the UUID keyed in config.yml, so Steve is the listed
		// player and Alex is not.
		server.play("player.PlayerJoinEvent Steve 0-0-0-0-1");
		server.play("player.PlayerJoinEvent Alex 0-0-0-0-2");
	}

	@Test
	public void joinLocksListedPlayersActionsOnly() throws Exception {
		for (String action : "block.BlockBreakEvent block.BlockPlaceEvent inventory.InventoryClickEvent player.PlayerInteractEvent player.PlayerDropItemEvent player.PlayerPickupItemEvent player.PlayerCommandPreprocessEvent".split(" ")) {
			assertTrue(server.play(action + " Steve"));
			assertFalse(server.play(action + " Alex"));
		}
	}

	@Test
	public void chatLoginUnlocksOnlyOnRightPassword() throws Exception {
		assertTrue(server.play("player.AsyncPlayerChatEvent Steve wrong"));
		assertTrue(server.play("player.AsyncPlayerChatEvent Steve secret"));
		// Chat stops being cancelled only after the right password.
		assertFalse(server.play("player.AsyncPlayerChatEvent Steve hi"));
	}

	@Test
	public void configIsWrittenWhenMissingAndSavedBack() throws Exception {
		Main.configF.delete();
		Main.saveConfigF();
		// The key 00000000-0000-0000-0000-000000000001 ends in 1, so the saved line contains 1:
		// secret.
		assertTrue(new String(Files.readAllBytes(Main.configF.toPath())).contains("1: secret"));
		// This folder has no config.yml, yet after enabling, the config must hold a non-empty
		// NeedAuthMessage list.
		enable(new File(folder.getRoot(), "new"));
		assertFalse(Main.getConfigF().getStringList("NeedAuthMessage").isEmpty());
	}

}

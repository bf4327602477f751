/*
 * Bukkit plugin that locks players whose UUID string is a key in config.yml until they type that
 * key's value in chat. When such a player joins, they go into needAuth with their stored password,
 * and a login message follows 20 ticks later. While locked, their inventory clicks, interactions,
 * block breaks and places, item drops and pickups, commands and chat are cancelled with the
 * configured message and sound. onChat is the one path that removes a player from needAuth. Every
 * handler reads settings through getConfigF, so registerConfigs must have loaded config first.
 */
package me.classified.authenticationkey;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	

	/**
	 * fileF and file are working references; registerConfigs points them at configF and config
	 * before loading.
	 */
	public static File fileF;
	public static FileConfiguration file;
	public static File configF;
	public static FileConfiguration config;

	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		registerConfigs();
		}
	
	
	
	/**
	 * Translates '&' colour codes, so "&cStop" becomes "Stop" in red.
	 */
	public String Color(String msg) {
		return ChatColor.translateAlternateColorCodes('&', msg);
	}
	
	/**
	 * Both collections are synchronized, which matters because onChat may run off the main thread
	 * while the other handlers run on it.
	 */
	Hashtable<Player,String> passwords = new Hashtable<>();
	Vector<Player> needAuth = new Vector<>();
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		final Player p = e.getPlayer();
		String UUID = String.valueOf(p.getUniqueId());
		// Players without an entry are never added to needAuth, so none of the blocking handlers
		// affect them.
		if(getConfigF().contains(UUID)) {
			needAuth.add(p);
			String password = getConfigF().getString(UUID);
			passwords.put(p, password);
			// Runs on the main thread 20 ticks after the join event.
			Bukkit.getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
				public void run() {
					for(String s : getConfigF().getStringList("LoginMessage")) {
						p.sendMessage(Color(s));
					}
				}
			}, 20);
		}
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e) {
		// The cast assumes the clicking HumanEntity is a Player.
		Player p = (Player)e.getWhoClicked();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			// Volume 10 and pitch 2; each blocking handler uses the same sound.
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onInteract(PlayerInteractEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onItemPickup(PlayerPickupItemEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	/**
	 * Blocking every command leaves chat as the only way to submit the password.
	 */
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
				p.sendMessage(Color(msg));
			}
			p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
			e.setCancelled(true);
			return;
		}
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if(needAuth.contains(p)) {
			// Exact, case-sensitive match: a stored "abc" rejects "ABC". Both branches cancel the
			// event, so the typed text is not broadcast.
			if(e.getMessage().equals(passwords.get(p))) {
				for(String s : getConfigF().getStringList("PasswordAcceptedMessage")) {
					p.sendMessage(Color(s));
				}
				// Once removed, the other handlers stop cancelling this player's actions; the
				// passwords entry is kept.
				needAuth.remove(p);
				e.setCancelled(true);
				return;
			} else {
				for(String msg : getConfigF().getStringList("NeedAuthMessage")) {
					p.sendMessage(Color(msg));
				}
				p.playSound(p.getLocation(), Sound.BLAZE_DEATH, 10f, 2f);
				e.setCancelled(true);
				return;
			}
		}
	}
	
	// Loads config.yml into the static configuration, copying the bundled default if the file is missing.
private void registerConfigs() {
		
		saveDefaultConfig();
		configF = new File(getDataFolder(), "config.yml");
		config = new YamlConfiguration();
		boolean datab = false;

		// Both iterations load config.yml: fileF and file are assigned only when i is 1, so the
		// second pass reloads the same file into config.
		for (int i = 1; i <= 2; i++) {

			if (i == 1) {
				fileF = configF;
				file = config;
			} 

			if (datab == false) {

				// With false, saveResource will not overwrite an existing file; mkdirs creates the
				// plugin data folder first.
				if (!fileF.exists()) {
					fileF.getParentFile().mkdirs();
					saveResource(fileF.getName(), false);
				}

				try {
					file.load(fileF);
				} catch (IOException | InvalidConfigurationException e) {
					e.printStackTrace();
				}
			} else {
				if (!fileF.exists()) {
					fileF.getParentFile().mkdirs();
					saveResource(fileF.getName(), false);
				}

				try {
					file.load(fileF);
				} catch (IOException | InvalidConfigurationException e) {
					e.printStackTrace();
				}
			}
			datab = false;
		}
	}
	
	/**
	 * Returns the static config loaded by registerConfigs, separate from JavaPlugin's own
	 * getConfig instance.
	 */
	public static FileConfiguration getConfigF() {
		return config;
	}

	public static void saveConfigF() {
		try {
			// Writes the in-memory config back to config.yml; an IOException is printed and the
			// file is left as it was.
			config.save(configF);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}

// Stand-in for Bukkit's Player, printing what it gets.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;

public class Player {

	private final String name;
	private final UUID uniqueId;

	public Player(String name, UUID uniqueId) {
		this.name = name;
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Location getLocation() {
		return new Location();
	}

	public void sendMessage(String message) {
		// Printed to standard output here, while Bukkit sends it to the player.
		System.out.println(name + ": " + message);
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println(name + " hears " + sound);
	}

}

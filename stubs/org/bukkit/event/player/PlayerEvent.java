// Stand-in for Bukkit's PlayerEvent, base of the events here.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerEvent {

	public Player player;
	public String message;
	public boolean cancelled;

	public Player getPlayer() {
		return player;
	}

	public Player getWhoClicked() {
		return player;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Any event here can be cancelled; Bukkit's PlayerEvent cannot.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

}

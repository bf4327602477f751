// Stand-in for Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's is an inventory event, not a PlayerEvent.
 */
public class InventoryClickEvent extends PlayerEvent {
}

// Stand-in for Bukkit.
package org.bukkit.event.block;

import org.bukkit.event.player.PlayerEvent;

/**
 * Bukkit's is a block event, not a PlayerEvent.
 */
public class BlockPlaceEvent extends PlayerEvent {
}

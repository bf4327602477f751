// Stand-in for Bukkit.
package org.bukkit;

public enum Sound {
	BLAZE_DEATH
}

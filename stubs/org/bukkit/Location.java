// Stand-in for Bukkit.
package org.bukkit;

public class Location {
}

// Stand-in for Bukkit.
package org.bukkit;

public class ChatColor {

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		// Only lowercase codes are translated here, while Bukkit also accepts uppercase ones.
		return textToTranslate.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-or])", "\u00a7");
	}

}

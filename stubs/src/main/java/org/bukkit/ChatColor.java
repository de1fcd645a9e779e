// Stand-in for the Bukkit API: chat colours as section-sign codes.
package org.bukkit;

public enum ChatColor {
	RED;

	public String toString(){
		return "\u00a7c";
	}
	public static String translateAlternateColorCodes(char alt, String text){
		return text.replaceAll(java.util.regex.Pattern.quote("" + alt) + "(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
	}
}

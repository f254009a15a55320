// Stand-in for Bukkit's ChatColor: the colours the plugin uses, as text "§" and the colour's code.
package org.bukkit;

public enum ChatColor {
	GOLD('6'), AQUA('b'), YELLOW('e'), RED('c'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

// Stand-in for Bukkit's Material: the block and item types the plugin uses.
package org.bukkit;

public enum Material {
	AIR, SIGN, SIGN_POST, WALL_SIGN
}

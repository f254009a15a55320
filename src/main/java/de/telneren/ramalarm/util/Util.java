/*
 * Supplies static helpers that report JVM memory in whole megabytes from the runtime held by the
 * main plugin object, read usage limits and intervals from its config, and format chat text, signs
 * and help output. The constructor must run before any getter, because every config and memory
 * method reads the static field it sets.
 */
package de.telneren.ramalarm.util;

import de.telneren.ramalarm.Main;

import org.bukkit.ChatColor;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;

public class Util {

    //<editor-fold defaultstate="collapsed" desc="Variables">
    public static Main m;
    //</editor-fold>

    public Util(Main main) {
        // The field is static, so the most recently constructed instance decides which main object
        // all static methods use.
        m = main;
    }

    public static String replaceColors(String string) {
        // Matching ignores case, so both "&a" and "&A" become the section sign followed by that
        // same character; codes outside a-n and 0-9 stay unchanged.
        return string.replaceAll("(?i)&([a-n0-9])", "\u00A7$1");
    }

    public static int Mb() {
        return 1048576;
    }

    public static long getMaxram() {
        // Integer division truncates, so 1,500,000 bytes gives 1 MB.
        return m.runtime.maxMemory() / Mb();
    }

    public static long getFreeram() {
        return m.runtime.freeMemory() / Mb();
    }

    public static long getUsedram() {
        return getMaxram() - getFreeram();
    }

    public static double getLimit() {
        // Turns a configured percentage into a fraction, e.g. 80 becomes 0.8.
        return m.getConfig().getDouble("max-usage") / 100;
    }

    public static long getMaxusedram() {
        // With 2048 MB max and a limit of 0.8 the product is 1638.4, and the cast truncates it to
        // 1638.
        return (long) (getMaxram() * getLimit());
    }

    public static long getInterval() {
        return m.getConfig().getInt("check-interval");
    }

    public static long getUpdateinterval() {
        return m.getConfig().getInt("update-interval");
    }

    public static String Prefix() {
        return ChatColor.GOLD + "[" + ChatColor.AQUA + "RAMalarm" + ChatColor.GOLD + "] ";
    }

    public static boolean checkCommandState(String cmd) {
        if (m.getConfig().getList("enabled-commands").contains(cmd)) {
            return true;
        }

        return false;
    }

    public static String Error(String e) {
        return e;
    }

    public static void updateSign(Sign s) {
        s.setLine(0, ChatColor.GOLD + "RAMalarm");
        s.setLine(1, ChatColor.AQUA + "Max: " + getMaxram() + "MB");
        s.setLine(2, ChatColor.AQUA + "Used: " + getUsedram() + "MB");
        s.setLine(3, ChatColor.AQUA + "Free: " + getFreeram() + "MB");
        // Setting the lines alone does not show them in the world; this call applies them to the
        // block.
        s.update();
    }

    public static void writeHelp(Player p) {
        p.sendMessage(ChatColor.GOLD + "[RAMalarm Help]");
        p.sendMessage("&e/ramalarm &7- General information for RAMalarm".replace("&", "§"));
        p.sendMessage("&e/ramalarm gc &7- Collects all the garbage".replace("&", "§"));
        p.sendMessage("&e/ramalarm toggle &7- Turns the infomessage on or off".replace("&", "§"));
        p.sendMessage("&e/checkram &7- Shows you the current ramstats for your server".replace("&", "§"));
    }

}

/*
 * Handles two chat commands: one reports memory figures in megabytes, the other asks the JVM to
 * collect garbage. Each needs operator status plus its own permission node, otherwise a prefixed
 * refusal is sent.
 */
package de.telneren.ramalarm;

import de.telneren.ramalarm.util.Util;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {
    /**
     * Plugin instance whose runtime field supplies the free memory readings.
     */
    Main main;

    public Commands(Main main) {
        this.main = main;
    }

    private String noPerms = "Ooops... Looks like you don't have permission for this command.";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Names match ignoring case; returning true for either handled name, even after a refusal,
        // keeps Bukkit from printing the usage text, while any other name returns false.
        if (cmd.getName().equalsIgnoreCase("checkram")) {
            // Both checks must pass, so an operator without the node is refused, as is a
            // non-operator who holds it.
            if (sender.isOp() && sender.hasPermission("ramalarm.check")) {
                sender.sendMessage(ChatColor.GOLD + "- [" + ChatColor.AQUA
                        + "RAMalarm Info" + ChatColor.GOLD + "] -");
                sender.sendMessage(ChatColor.YELLOW + "Max Ram: " + Util.getMaxram()
                        + "MB");
                // Used is derived as max MB minus free MB, with integer division truncating, e.g.
                // 1536 − 1023 = 513.
                sender.sendMessage(ChatColor.YELLOW + "Used RAM: "
                        + (Util.getMaxram() - (main.runtime.freeMemory() / Util.Mb()))
                        + "MB");
                // Free memory is read again here, so it can differ slightly from the reading used
                // for the used figure.
                sender.sendMessage(ChatColor.YELLOW + "Free RAM: "
                        + (main.runtime.freeMemory() / Util.Mb()) + "MB");
                sender.sendMessage(ChatColor.GOLD + "- [" + ChatColor.AQUA
                        + "RAMalarm by ExampleDev" + ChatColor.GOLD + "] -");
            } else {
                sender.sendMessage(Util.Prefix() + noPerms);
            }
            return true;
        } else if (cmd.getName().equalsIgnoreCase("garbagecollector")) {
            if (sender.isOp() && sender.hasPermission("ramalarm.gc")) {
                // This only requests a collection, which the JVM may skip; the reply is sent
                // either way.
                System.gc();
                sender.sendMessage(Util.Prefix() + "Collected all the garbage!");
            } else {
                sender.sendMessage(Util.Prefix() + noPerms);
            }
            return true;
        }
        return false;
    }
}

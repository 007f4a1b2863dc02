/* Stand-in for the Minecraft server's Bukkit API. */
package org.bukkit;

import java.util.regex.Pattern;

public class ChatColor {
    /* Methods */
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // Bukkit lowercases the code letter after the swap; this stub keeps its case, so "&C"
        // becomes "§C".
        return text.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=(?i)[0-9a-fk-or])", "\u00A7");
    }

    public static String stripColor(String text) {
        return text.replaceAll("(?i)\u00A7[0-9a-fk-or]", "");
    }
}

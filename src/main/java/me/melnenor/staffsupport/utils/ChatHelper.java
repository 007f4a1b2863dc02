/*
 * Builds chat and console text from the Messages section of the plugin config. A message is looked
 * up by label, placeholders are filled from key/value pairs, the configured prefix is inserted and
 * '&' color codes are translated. A configured value of "null", in any case, disables that
 * message, while a missing key throws. PLUGIN is read once when the class loads, so the plugin
 * must already be enabled by then.
 */
package me.melnenor.staffsupport.utils;

import java.util.logging.Level;
import java.util.regex.Matcher;

import me.melnenor.staffsupport.StaffSupport;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class ChatHelper {
    private static final StaffSupport PLUGIN = StaffSupport.getInstance();

    /* Methods */
    public static String replacePlaceholders(String s, String... replaces) {
        if (s == null) {
            throw new NullPointerException("(DEBUG) The string entered is invalid.");
        }

        // An odd count would leave a pattern without a value, so it is rejected before any
        // replacement is made.
        if (replaces == null || replaces.length % 2 != 0) {
            throw new IllegalArgumentException("(DEBUG) The replaces entered are invalid or not even.");
        }

        for (int i = 0 ; i < replaces.length ; i += 2) {
            // Replacement values may be user text, so '$' and '\' must be taken literally
            s = s.replaceAll(replaces[i], Matcher.quoteReplacement(replaces[i + 1]));
        }

        return s;
    }

    public static String format(String s) {
        if (s == null) {
            throw new NullPointerException("(DEBUG) The string entered is invalid.");
        }

        return ChatColor.translateAlternateColorCodes('&', s);
    }

    /**
     * Replaces %PREFIX% with Messages.Prefix, or with nothing when the prefix is set to "null",
     * and then translates colors.
     */
    public static String formatPrefix(String s) {
        if (s == null) {
            throw new NullPointerException("(DEBUG) The string entered is invalid.");
        }

        String prefix = PLUGIN.getConfig().getString("Messages.Prefix");

        if (prefix.equalsIgnoreCase("null")) {
            return format(replacePlaceholders(s, "%PREFIX%", ""));
        }

        return format(replacePlaceholders(s, "%PREFIX%", prefix));
    }

    public static String strip(String s) {
        if (s == null) {
            throw new NullPointerException("(DEBUG) The string entered is invalid.");
        }

        return ChatColor.stripColor(s);
    }

    public static void logInfo(String msg) {
        if (msg == null) {
            throw new NullPointerException("(DEBUG) The string entered is invalid.");
        }

        PLUGIN.getLogger().log(Level.INFO, msg);
    }

    public static void sendMessagePlayer(Player p, String label) {
        if (p == null) {
            throw new NullPointerException("(DEBUG) The player entered is invalid.");
        }

        if (label == null || label.isEmpty()) {
            throw new NullPointerException("(DEBUG) The label entered is invalid or empty.");
        }

        // Labels map to config paths, so "SentSuccessfully" reads Messages.SentSuccessfully.
        String msg = PLUGIN.getConfig().getString("Messages." + label);

        if (msg == null) {
            throw new NullPointerException(String.format("(DEBUG) The config does not contain the message "
                                                   + "\"%s\".", label));
        } else if (msg.equalsIgnoreCase("null")) {
            // Returning without sending lets a message be switched off by setting its text to the
            // string "null".
            return;
        }

        p.sendMessage(formatPrefix(msg));
    }

    public static void sendMessagePlayerReplace(Player p, String label, String... replaces) {
        if (p == null) {
            throw new NullPointerException("(DEBUG) The player entered is invalid.");
        }

        if (label == null || label.isEmpty()) {
            throw new NullPointerException("(DEBUG) The label entered is invalid or empty.");
        }

        if (replaces == null || replaces.length % 2 != 0) {
            throw new IllegalArgumentException("(DEBUG) The replaces entered are invalid or not even.");
        }

        String msg = PLUGIN.getConfig().getString("Messages." + label);

        if (msg == null) {
            throw new NullPointerException(String.format("(DEBUG) The config does not contain the message "
                                                   + "\"%s\".", label));
        } else if (msg.equalsIgnoreCase("null")) {
            return;
        }

        // Placeholders are filled before formatPrefix, so text supplied in the values also gets
        // %PREFIX% substitution and '&' color translation.
        p.sendMessage(formatPrefix(replacePlaceholders(msg, replaces)));
    }

    public static void sendMessageConsoleReplace(String label, String... replaces) {
        if (label == null || label.isEmpty()) {
            throw new NullPointerException("(DEBUG) The label entered is invalid or empty.");
        }

        if (replaces == null || replaces.length % 2 != 0) {
            throw new IllegalArgumentException("(DEBUG) The replaces entered are invalid or not even.");
        }

        String msg = PLUGIN.getConfig().getString("Messages." + label);

        if (msg == null) {
            throw new NullPointerException(String.format("(DEBUG) The config does not contain the message "
                                                   + "\"%s\".", label));
        } else if (msg.equalsIgnoreCase("null")) {
            return;
        }

        // Colors are translated and then stripped, leaving plain text for the log. The text goes
        // to the "Minecraft" logger rather than the plugin's own logger.
        PLUGIN.getBareLogger().log(Level.INFO, strip(formatPrefix(replacePlaceholders(msg, replaces))));
    }
}

/*
 * Plays the sound named under Sounds.<label> in the config at a player's location. It uses the
 * same lookup rules as the message helpers: "null" disables the sound, and a missing key throws.
 */
package me.melnenor.staffsupport.utils;

import me.melnenor.staffsupport.StaffSupport;

import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class GeneralHelper {
    private static final StaffSupport PLUGIN = StaffSupport.getInstance();

    /* Methods */
    public static void sendSound(Player p, String label) {
        if (p == null) {
            throw new NullPointerException("(DEBUG) The player entered is invalid.");
        }

        if (label == null || label.isEmpty()) {
            throw new NullPointerException("(DEBUG) The label entered is invalid or empty.");
        }

        String soundString = PLUGIN.getConfig().getString("Sounds." + label);

        if (soundString == null) {
            throw new NullPointerException(String.format("(DEBUG) The config does not contain the sound "
                                                   + "\"%s\".", label));
        } else if (soundString.equalsIgnoreCase("null")) {
            return;
        }

        Sound sound;

        try {
            // valueOf needs the exact enum constant name, case included. An unknown name is
            // rethrown as a NullPointerException that names the label, not the value.
            sound = Sound.valueOf(soundString);
        } catch (IllegalArgumentException ex) {
            throw new NullPointerException(String.format("\"%s\" is not a valid type of sound.", label));
        }

        // The sound is played through the world, so players near the staff member can hear it too.
        p.getWorld().playSound(p.getLocation(), sound, 10f, 1f);
    }
}

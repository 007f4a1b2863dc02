/*
 * Turns chat lines that begin with '@' into staff requests. The line is kept out of public chat
 * and sent, with a sound, to every online player holding the staffsupport.receive permission. It
 * is also logged to the console, and the sender is told whether any staff member received it.
 */
package me.melnenor.staffsupport.listeners;

import me.melnenor.staffsupport.StaffSupport;
import me.melnenor.staffsupport.utils.ChatHelper;
import me.melnenor.staffsupport.utils.GeneralHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AsyncPlayerChatListener implements Listener {
    private final StaffSupport plugin;

    public AsyncPlayerChatListener() {
        this.plugin = StaffSupport.getInstance();
    }

    /* Listeners */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onAsyncPlayerChat(AsyncPlayerChatEvent e) {
        Player p = e.getPlayer();
        String msg = e.getMessage();

        if (!msg.startsWith("@")) {
            return;
        }

        int staffOnline = 0;

        e.setCancelled(true);
        // Drops the marker, so "@need help" is relayed as "need help".
        msg = msg.substring(1);

        for (Player staff : Bukkit.getOnlinePlayers()) {
            if (!staff.hasPermission("staffsupport.receive")) {
                continue;
            }

            staffOnline++;
            ChatHelper.sendMessagePlayerReplace(staff, "Template",
                                                "%PLAYER_NAME%", p.getName(),
                                                "%MESSAGE%", msg);
            GeneralHelper.sendSound(staff, "Staff");
        }

        ChatHelper.sendMessageConsoleReplace("Template",
                                             "%PLAYER_NAME%", p.getName(),
                                             "%MESSAGE%", msg);
        // The console copy is written even when no staff is online. With staffOnline at 0, the
        // sender gets the no-staff message instead of the success message.
        ChatHelper.sendMessagePlayer(p, staffOnline > 0 ? "SentSuccessfully" : "SendErrorNoStaffConnected");
    }

}

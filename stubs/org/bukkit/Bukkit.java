/* Stand-in for the Minecraft server's Bukkit API. */
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;

public class Bukkit {
    static Server server;

    /* Methods */
    public static Collection<Player> getOnlinePlayers() {
        // A live, clearable view here; Bukkit's is unmodifiable.
        return server.getOnlinePlayers();
    }
}

/* Stand-in for the Minecraft server's Bukkit API. */
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;

public class Player {
    private final String name;
    private final Set<String> permissions;

    public Player(String name, String... permissions) {
        this.name = name;
        this.permissions = Set.of(permissions);
    }

    /* Methods */
    public boolean hasPermission(String permission) {
        // Only the names given at join count; Bukkit also grants permissions by op status and
        // defaults.
        return permissions.contains(permission);
    }

    public void sendMessage(String message) {
        System.out.println(name + " sees: " + message);
    }

    /* Getters / Setters */
    public String getName() {
        return name;
    }

    public World getWorld() {
        return new World();
    }

    public Location getLocation() {
        return new Location(name);
    }
}

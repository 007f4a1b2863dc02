/* Stand-in for the Minecraft server's Bukkit API. */
package org.bukkit;

public record Location(String place) {
}

/* Stand-in for the Minecraft server's Bukkit API: the server, which also plays the host (see README). */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final File pluginsFolder;
    private JavaPlugin plugin;

    public Server(File pluginsFolder) {
        this.pluginsFolder = pluginsFolder;
        // Each new Server replaces the one that Bukkit's static methods use; Bukkit's own
        // setServer refuses to replace a server already set.
        Bukkit.server = this;
    }

    /* Host */
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%3$s] %5$s%n");
        Server server = new Server(new File("plugins"));
        server.load();

        for (String arg : args) {
            String[] parts = arg.split("=", 2);
            server.join(parts[0], parts.length > 1 ? parts[1].split(",") : new String[0]);
        }

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        for (String line = in.readLine() ; line != null ; line = in.readLine()) {
            String[] parts = line.split(": ", 2);
            server.chat(parts[0], parts.length > 1 ? parts[1] : "");
        }

        server.disable();
    }

    public void load() throws Exception {
        Map<String, String> description;

        try (InputStream in = Server.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }

        String name = description.get("name");
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name));
        plugin.onEnable();
    }

    public void join(String name, String... permissions) {
        players.put(name, new Player(name, permissions));
    }

    public void chat(String name, String message) {
        Player player = players.get(name);

        if (player == null) {
            System.out.println("No player " + name + " is online.");
            return;
        }

        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);

        if (!event.isCancelled()) {
            for (Player each : players.values()) {
                each.sendMessage("<" + name + "> " + message);
            }
        }
    }

    public void disable() {
        plugin.onDisable();
    }

    /* Getters / Setters */
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Collection<Player> getOnlinePlayers() {
        // Returns the live, modifiable values view of the player map, so the test can clear it;
        // Bukkit's online-player collection cannot be modified.
        return players.values();
    }
}

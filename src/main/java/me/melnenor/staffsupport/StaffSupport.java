/*
 * Plugin entry point: on enable it publishes itself as a static singleton, registers the chat
 * listener and copies the bundled default config into the data folder if none exists yet. The
 * helpers and the listener read settings and loggers through that singleton.
 */
package me.melnenor.staffsupport;

import java.io.File;
import java.util.logging.Logger;

import me.melnenor.staffsupport.listeners.AsyncPlayerChatListener;
import me.melnenor.staffsupport.utils.ChatHelper;

import org.bukkit.plugin.java.JavaPlugin;

public class StaffSupport extends JavaPlugin {
    private static StaffSupport instance;
    private Logger bareLogger;

    /* Overrides */
    @Override
    public void onEnable() {
        // This must run first, because the listener's constructor and the helpers' static PLUGIN
        // fields call getInstance when they are created or loaded.
        instance = this;
        bareLogger = Logger.getLogger("Minecraft");

        getServer().getPluginManager().registerEvents(new AsyncPlayerChatListener(), this);

        checkConfigFile();
        ChatHelper.logInfo("The plugin has been enabled successfully.");
    }

    @Override
    public void onDisable() {
        ChatHelper.logInfo("The plugin has been disabled successfully.");
    }

    /* Class methods */
    private void checkConfigFile() {
        File config = new File(getDataFolder(), "config.yml");

        if (!config.exists()) {
            saveResource("config.yml", false);
            ChatHelper.logInfo("Creating a new config file...");
        }
    }

    /* Getters / Setters */
    public static StaffSupport getInstance() {
        return instance;
    }

    public Logger getBareLogger() {
        return bareLogger;
    }
}

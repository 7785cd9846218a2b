package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** Stand-in for Bukkit's static entry point: the stand-in server's one plug-in manager, scheduler, console and players. */
public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final CommandSender console = new CommandSender();
    private static final List<Player> onlinePlayers = new ArrayList<>();

    /**
     * Ignores the owner and accepts any size, unlike Bukkit, which rejects a chest size that is
     * not a multiple of 9.
     */
    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(size, title);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static CommandSender getConsoleSender() {
        return console;
    }

    public static BukkitScheduler getScheduler() {
        return scheduler;
    }

    public static List<Player> getOnlinePlayers() {
        return onlinePlayers;
    }
}

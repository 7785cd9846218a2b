package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's Player: a player of the stand-in server, who prints what reaches him. */
public class Player extends CommandSender implements HumanEntity {

    private final String name;
    private final UUID uniqueId;
    private final List<String> permissions;
    private Inventory openInventory;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        super.sendMessage("[" + name + "] " + message);
    }

    /**
     * Ignores location, volume and pitch, and only prints the sound's name.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sendMessage("sound " + sound);
    }

    public Location getLocation() {
        return new Location();
    }

    /**
     * Gives null when nothing is open, unlike Bukkit, whose getOpenInventory always returns a
     * view.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        sendMessage("opens " + inventory.getTitle());
        ItemStack[] items = inventory.getContents();
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] != null) {
                System.out.println("  " + slot + " " + items[slot].getType() + " " + items[slot].getItemMeta().getDisplayName());
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        sendMessage("closes the inventory");
    }
}

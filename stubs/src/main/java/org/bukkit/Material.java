package org.bukkit;

/** Stand-in for Bukkit's Material: the kinds of item and block the plug-in names. */
public enum Material {
    STAINED_GLASS_PANE, CHEST, HOPPER, BLAZE_POWDER, GOLD_INGOT, GOLD_NUGGET, GLOWSTONE_DUST, GOLD_CHESTPLATE
}

/*
 * Makes a named item with lore in one call.
 */
package net.velverel.utils;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	public static ItemStack createItem(String displayName, Material material, int amount, List<String> lore) {
		ItemStack item = new ItemStack(material, amount);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(displayName);
		meta.setLore(lore);
		// In Bukkit, getItemMeta gives a copy, so the name and lore reach the item only once the
		// meta is set back.
		item.setItemMeta(meta);
		return item;
	}
}

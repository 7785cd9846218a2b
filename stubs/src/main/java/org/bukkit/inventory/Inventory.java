package org.bukkit.inventory;

/** Stand-in for Bukkit's Inventory: a title and its slots. */
public class Inventory {

    private final ItemStack[] contents;
    private final String title;

    /**
     * Unlike Bukkit's interface, this stub is constructed directly.
     */
    public Inventory(int size, String title) {
        contents = new ItemStack[size];
        this.title = title;
    }

    public void setItem(int slot, ItemStack item) {
        contents[slot] = item;
    }

    public ItemStack[] getContents() {
        return contents;
    }

    public String getTitle() {
        return title;
    }
}

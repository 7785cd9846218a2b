package org.bukkit.event;

/** Stand-in for Bukkit's Event, with the cancelled flag that both of the plug-in's events have. */
public class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}

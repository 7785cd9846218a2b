package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's scheduler: the stand-in server's thread runs each task on the tick it is due. */
public class BukkitScheduler {

    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long currentTick;
    private int lastId;

    /** May be called from any thread; a delay under one tick runs on the next tick. */
    public synchronized int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.computeIfAbsent(currentTick + Math.max(1, delay), tick -> new ArrayList<>()).add(task);
        return ++lastId;
    }

    /** Runs the next tick's tasks and returns that tick. */
    public long tick() {
        List<Runnable> due;
        synchronized (this) {
            due = tasks.remove(++currentTick);
        }
        if (due != null) {
            due.forEach(Runnable::run);
        }
        return currentTick;
    }
}

/*
 * Bukkit plugin entry point that sets up shared state, storage and commands on enable and stops
 * the shared thread pool on disable. onEnable publishes itself through two static fields, writes
 * the default config, connects MySQL and starts the interact listener. It then binds three
 * commands, registers listener events and reports whether CloudNetAPI is loaded.
 */
package net.velverel.main;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.velverel.cmd.AllCommands;
import net.velverel.listener.InteractListener;
import net.velverel.mysql.MySQL;
import net.velverel.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * Both this and instance point to the same object once onEnable has run, and are null before
	 * that.
	 */
	public static Main plugin;
	public static Main instance;
	/**
	 * Created at class load with one thread per available processor; onDisable interrupts it.
	 */
	public static ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
	
	public static Main getInstance() {
		return instance;
	}
	
	public static Main getPlugin() {
		return plugin;
	}
	
	public void onEnable() {
		// Touching Utils here runs its static initializers, so its items are built before this
		// cost line is added to the shared lore list.
		Utils.lore.add("§7Kosten§8: §c10000 §eCoins");
		instance = this;
		plugin = this;
		saveDefaultConfig();
		MySQL.connect();
		InteractListener.onStart();
		// Each command gets its own AllCommands instance rather than one shared executor.
		getCommand("addchests").setExecutor(new AllCommands());
		getCommand("addcoins").setExecutor(new AllCommands());
		getCommand("setcoins").setExecutor(new AllCommands());
		Bukkit.getPluginManager().registerEvents(new InteractListener(), this);
		Bukkit.getConsoleSender().sendMessage("  ");
		Bukkit.getConsoleSender().sendMessage("\033[31mMaker sure you have installed CloudNetAPI!");
		Bukkit.getConsoleSender().sendMessage("  ");
		
		// A missing CloudNetAPI prints nothing more and does not stop enabling.
		if(Bukkit.getPluginManager().getPlugin("CloudNetAPI") != null) {
			Bukkit.getConsoleSender().sendMessage("\033[32mHooking in CloudNetAPI was sucsessfull!");
		}
	}
	
	public void onDisable() {
		// shutdownNow interrupts running tasks and discards queued ones.
		executorService.shutdownNow();
	}
}

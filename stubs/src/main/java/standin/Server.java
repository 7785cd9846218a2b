package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.CloudPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for a Minecraft server, not a real one: loads one plug-in, runs 20 ticks a second and
 * turns console lines (join, cmd, interact, click, wait, stop) into what players do.
 */
public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public Server() {
        Bukkit.getPluginManager().plugins.put("CloudNetAPI", CloudAPI.getInstance());
    }

    /** Enables the plug-in whose plugin.yml the class loader holds. */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        for (Object label : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) label, new PluginCommand((String) label));
        }
        String name = (String) description.get("name");
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
        plugin.init(name, commands);
        Bukkit.getPluginManager().plugins.put(name, plugin);
        plugin.onEnable();
        return plugin;
    }

    /** Handles a console line other than wait and stop. */
    public void handle(String line) {
        String[] words = line.trim().split(" +");
        Player player = players.get(words.length > 1 ? words[1] : "");
        if (words[0].equals("join")) {
            player = new Player(words[1], Arrays.asList(words).subList(2, words.length));
            players.put(words[1], player);
            Bukkit.getOnlinePlayers().add(player);
            CloudAPI.getInstance().onlinePlayers.put(player.getUniqueId(), new CloudPlayer(player.getUniqueId(), words[1]));
        } else if (words[0].equals("cmd")) {
            PluginCommand command = commands.get(words[2]);
            if (command == null) {
                System.out.println("Unknown command: " + words[2]);
            } else {
                // A command whose executor was never set throws here, unlike Bukkit, where the
                // executor defaults to the plug-in itself.
                command.getExecutor().onCommand(player, command, words[2], Arrays.copyOfRange(words, 3, words.length));
            }
        } else if (words[0].equals("interact")) {
            Block block = words.length > 2 ? new Block(Material.valueOf(words[2])) : null;
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player, block));
        } else if (words[0].equals("click")) {
            int slot = Integer.parseInt(words[2]);
            Bukkit.getPluginManager().callEvent(new InventoryClickEvent(player, player.getOpenInventory(), slot));
        } else if (!line.trim().isEmpty()) {
            System.out.println("Unknown line: " + line);
        }
    }

    /** Takes the plug-in jar and reads console lines from standard input. */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        Server server = new Server();
        JavaPlugin plugin = server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        Thread reader = new Thread(() -> {
            try {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.add(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        // Sleeps a full 50 ms after each tick, however long the tick took, so ticks come slower
        // than 20 a second, unlike a Bukkit server, which paces its ticks by the clock.
        for (long resumeTick = 0; ; Thread.sleep(50)) {
            try {
                long tick = Bukkit.getScheduler().tick();
                for (String line; tick >= resumeTick && (line = lines.poll()) != null; ) {
                    if (line.trim().equals("stop")) {
                        plugin.onDisable();
                        System.exit(0);
                    } else if (line.startsWith("wait ")) {
                        resumeTick = tick + Long.parseLong(line.substring(5).trim());
                    } else {
                        server.handle(line);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

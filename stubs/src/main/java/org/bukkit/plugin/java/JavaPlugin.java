package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

/** Stand-in for Bukkit's JavaPlugin: its commands, and its config.yml in the data folder plugins/NAME/. */
public abstract class JavaPlugin {

    private Map<String, PluginCommand> commands;
    private File configFile;

    /** Called by the stand-in server before onEnable. */
    public void init(String name, Map<String, PluginCommand> commands) {
        this.commands = commands;
        configFile = new File("plugins/" + name, "config.yml");
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    /** Copies the plug-in's config.yml into its data folder, unless one is there. */
    public void saveDefaultConfig() {
        if (configFile.exists()) {
            return;
        }
        configFile.getParentFile().mkdirs();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
            Files.copy(in, configFile.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FileConfiguration getConfig() {
        try (Reader in = Files.newBufferedReader(configFile.toPath())) {
            return new FileConfiguration(new Yaml().load(in));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}

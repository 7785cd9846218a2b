package org.bukkit.command;

/** Stand-in for Bukkit's PluginCommand: a command of plugin.yml and the executor its plug-in sets. */
public class PluginCommand extends Command {

    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }
}

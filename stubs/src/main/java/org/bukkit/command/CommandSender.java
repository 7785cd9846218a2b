package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender; as it is, the console, which prints what is sent to it. */
public class CommandSender {

    public void sendMessage(String message) {
        System.out.println(message);
    }
}

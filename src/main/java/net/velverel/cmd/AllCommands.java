/*
 * Handles three developer commands that give the sender chests or coins, or set their coins, by
 * parsing the single argument as an integer and passing it to ChestAPI or CoinsAPI, keyed by the
 * player's UUID string. The three name checks are independent ifs, but a command has one name, so
 * at most one of them runs per call.
 */
package net.velverel.cmd;

import net.velverel.mysql.ChestAPI;
import net.velverel.utils.Utils;
import net.coinsapi.api.CoinsAPI;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AllCommands implements CommandExecutor {


    /**
     * Every command needs rang.developer and changes only the sender's own balance. Without the
     * permission, or with two or more arguments, nothing happens and true is still returned. The
     * console, which has no balance of its own, only gets a reply.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        if(!(sender instanceof Player)){
            sender.sendMessage(Utils.Prefix+"§cDiesen Befehl können nur Spieler ausführen!");
            return true;
        }
        Player p = (Player)sender;

        if(cmd.getName().equalsIgnoreCase("addchests") && p.hasPermission("rang.developer")){

            if(args.length == 0){
                p.sendMessage(Utils.Prefix+"§cBitte gebe eine Zahl an!");
            }
            if(args.length == 1){
                // Integer.valueOf throws NumberFormatException on text such as "ten", and that
                // exception is not caught here, so it leaves onCommand.
                ChestAPI.addChest(p.getUniqueId().toString(), Integer.valueOf(args[0]));
                // The reply echoes the raw argument text, so "05" is shown as typed while 5 is
                // stored.
                p.sendMessage(Utils.Prefix+"§7Dir wurden §a"+args[0]+" §7Chests hinzugrfügt!");
            }
        }
        if(cmd.getName().equalsIgnoreCase("addcoins") && p.hasPermission("rang.developer")){
            if(args.length == 0){
                p.sendMessage(Utils.Prefix+"§7Bitte gebe Coins an!");
            }
            if(args.length == 1){
                CoinsAPI.addCoins(p.getUniqueId().toString(), Integer.valueOf(args[0]));
                p.sendMessage(Utils.Prefix+"§7Dir wurden §a§l" +args[0]+" §7Coins hinzugefügt!");
            }

        }
        if(cmd.getName().equalsIgnoreCase("setcoins") && p.hasPermission("rang.developer")){
            // For setcoins with no argument nothing is sent, unlike the other two commands.
            if(args.length == 0){

            }
            if(args.length == 1){
                CoinsAPI.setCoins(p.getUniqueId().toString(), Integer.valueOf(args[0]));
                p.sendMessage(Utils.Prefix+"§7Deine Coins wurden auf §c"+args[0]+" §7gesetzt!");
            }
        }

        return true;
    }
}

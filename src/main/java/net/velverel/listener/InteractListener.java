/*
 * Runs a paid chest-opening game: interacting with a chest block opens a menu whose centre button,
 * when clicked, charges 10000 coins and opens a second menu that cycles random rewards through its
 * middle row. A background thread only schedules ten main-thread animation frames, and two tasks
 * at tick 75 then read the item left in slot 13 and either pay out its coin amount or grant the
 * Premium group. Both menus share one title, which is how onClick recognises them, and gewinn must
 * be filled by onStart before any spin.
 */
package net.velverel.listener;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.CloudPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import net.velverel.cloudapi.CloudPermission;
import net.velverel.main.Main;
import net.velverel.utils.Utils;
import net.coinsapi.api.CoinsAPI;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InteractListener implements Listener{

    Random rdm = new Random();
    HashMap<ItemStack, Integer> map = new HashMap<>();

    /**
     * Reward pool that spins draw from uniformly by index; every call to onStart appends all nine
     * items again, so a repeated call duplicates entries.
     */
    public static List<ItemStack> gewinn = new ArrayList<>();

    /**
     * If this has not run, gewinn.size() is 0 and nextInt(0) throws IllegalArgumentException on
     * the executor thread, so the animation never starts.
     */
    public static void onStart(){
        gewinn.add(Utils.coins);
        gewinn.add(Utils.coins2);
        gewinn.add(Utils.coins3);
        gewinn.add(Utils.coins4);
        gewinn.add(Utils.coins5);
        gewinn.add(Utils.coins6);
        gewinn.add(Utils.coins7);
        gewinn.add(Utils.coins8);
        gewinn.add(Utils.premium);

    }

    @EventHandler
    public void onInteract(PlayerInteractEvent e){

     // Interactions with no clicked block (for example clicking air) make getClickedBlock() return
     // null; the resulting exception is swallowed by the empty catch.
     try {
         Player p = e.getPlayer();
         // Any interaction with a chest block is cancelled, so the real chest never opens and the
         // menu is shown instead.
         if(e.getClickedBlock().getType().equals(Material.CHEST)){
             e.setCancelled(true);
             // onClick recognises this menu only by comparing this exact title, so changing it
             // here means changing it there too.
             Inventory inv = Bukkit.createInventory(null, 27, "§8» §e§lChest§8-§e§lOpening");
             inv.setItem(0, Utils.glass);
             inv.setItem(1, Utils.glass);
             inv.setItem(2, Utils.glass);
             inv.setItem(3, Utils.glass);
             inv.setItem(4, Utils.glass);
             inv.setItem(5, Utils.glass);
             inv.setItem(6, Utils.glass);
             inv.setItem(7, Utils.glass);
             inv.setItem(8, Utils.glass);
             inv.setItem(9, Utils.glass);
             inv.setItem(10, Utils.glass);
             inv.setItem(11, Utils.glass);
             inv.setItem(12, Utils.glass);
             // Slot 13 is the centre of the middle row and holds the start button.
             inv.setItem(13, Utils.click1);
             inv.setItem(14, Utils.glass);
             inv.setItem(15, Utils.glass);
             inv.setItem(16, Utils.glass);
             inv.setItem(17, Utils.glass);
             inv.setItem(18, Utils.glass);
             inv.setItem(19, Utils.glass);
             inv.setItem(20, Utils.glass);
             inv.setItem(21, Utils.glass);
             inv.setItem(22, Utils.glass);
             inv.setItem(23, Utils.glass);
             inv.setItem(24, Utils.glass);
             inv.setItem(25, Utils.glass);
             inv.setItem(26, Utils.glass);

             p.openInventory(inv);
         }
     }catch (Exception e1){

     }

     }
    @EventHandler
    public void onClick(InventoryClickEvent e){
        Player p = (Player) e.getWhoClicked();
        // The spin menu reuses the same title, so clicks in both menus are cancelled and players
        // cannot take items out.
        if(e.getInventory().getTitle().equalsIgnoreCase("§8» §e§lChest§8-§e§lOpening")){
            e.setCancelled(true);
            // In the spin menu slot 13 holds rewards instead of click1, so clicking it there does
            // not start another spin.
            if(Utils.click1.equals(e.getCurrentItem())) {
                // Balance is read and then reduced in two separate calls, with a fixed price of
                // 10000 coins.
                if (CoinsAPI.getCoins(p.getUniqueId().toString()) >= 10000) {
                    CoinsAPI.removeCoins(p.getUniqueId().toString(), 10000);
                    // Top and bottom rows are glass, with the hopper in slot 4 and gewinn2 in slot
                    // 22 pointing at the centre column; the middle row, slots 9 to 17, is empty
                    // until the first frame.
                    Inventory inv2 = Bukkit.createInventory(null, 27, "§8» §e§lChest§8-§e§lOpening");
                    inv2.setItem(0, Utils.glass);
                    inv2.setItem(1, Utils.glass);
                    inv2.setItem(2, Utils.glass);
                    inv2.setItem(3, Utils.glass);
                    inv2.setItem(4, Utils.hopper);
                    inv2.setItem(5, Utils.glass);
                    inv2.setItem(6, Utils.glass);
                    inv2.setItem(7, Utils.glass);
                    inv2.setItem(8, Utils.glass);
                    inv2.setItem(18, Utils.glass);
                    inv2.setItem(19, Utils.glass);
                    inv2.setItem(20, Utils.glass);
                    inv2.setItem(21, Utils.glass);
                    inv2.setItem(22, Utils.gewinn2);
                    inv2.setItem(23, Utils.glass);
                    inv2.setItem(24, Utils.glass);
                    inv2.setItem(25, Utils.glass);
                    inv2.setItem(26, Utils.glass);
                    p.openInventory(inv2);
                    Main.executorService.execute(new Runnable() {

                        @Override
                        public void run() {
                            // Runs with i from 1 to 10, scheduling frames at 7, 14, and so on up
                            // to 70 ticks; the last frame, at tick 70, decides the result.
                            for (int i = 1; i != 11; i++) {
                                // The item is drawn on the executor thread, and the task scheduled
                                // below applies it to the inventory on the main thread.
                                final ItemStack item = gewinn.get(new Random().nextInt(gewinn.size()));
                                Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {

                                    @Override
                                    public void run() {
                                        // Each frame fills the whole middle row with the same
                                        // item, so slot 13 always shows the current frame's item.
                                        p.playSound(p.getLocation(), Sound.PISTON_EXTEND, 1.3f, 1.3f);
                                        inv2.setItem(13, item);
                                        inv2.setItem(9, item);
                                        inv2.setItem(10, item);
                                        inv2.setItem(11, item);
                                        inv2.setItem(12, item);
                                        inv2.setItem(14, item);
                                        inv2.setItem(15, item);
                                        inv2.setItem(16, item);
                                        inv2.setItem(17, item);
                                    }
                                }, 7 * i);
                            }
                        }
                    });
                    // At tick 75, after the last frame at 70, the display name in slot 13 is
                    // stripped of "§a" and " §eCoins", so a name like "§a500 §eCoins" becomes
                    // "500" and pays 500 coins.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
                        @Override
                        public void run() {
                            try{
                                String coinsname = inv2.getContents()[13].getItemMeta().getDisplayName().replace("§a","");
                                coinsname = coinsname.replace(" §eCoins","");
                                // The sound plays before parsing, so a non-numeric name such as
                                // the Premium item still plays it, then parseInt throws and the
                                // catch skips the message and payout.
                                p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 1);
                                int coins = Integer.parseInt(coinsname);
                                p.sendMessage(Utils.Prefix+"§7Dir wurden §a"+Integer.parseInt(coinsname)+" §eCoins §7hinzugefügt!");
                                CoinsAPI.addCoins(p.getUniqueId().toString(),coins);
                                Bukkit.getConsoleSender().sendMessage(Utils.Prefix+" §7Der Spieler §a"+p.getName()+" §7hat §a§l"+coins+" §7gewonnen!");
                            }catch (Exception e1){}


                        }
                    }, 75);
                    // Also runs at tick 75 and handles only the Premium item, which the coin task
                    // above cannot parse.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(Main.plugin, new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if(!inv2.getContents()[13].getItemMeta().getDisplayName().equalsIgnoreCase("§eCoins")) {
                                    // Only this exact display name reaches the Premium branch; any
                                    // other name does nothing here.
                                    if(inv2.getContents()[13].getItemMeta().getDisplayName().equals("§6Premium §aRang")){
                                    // Every online player, including the winner, gets the sound
                                    // and the announcement.
                                    for(Player all : Bukkit.getOnlinePlayers()){
                                        all.playSound(all.getLocation(),Sound.WITHER_DEATH, 0.5F, 0.9F);
                                        all.sendMessage("   ");
                                        all.sendMessage(Utils.Prefix+"§a"+p.getName()+" §7hat den §6Premium §7Rang gewonnen!");
                                        all.sendMessage("   ");

                                    }

                                        // If CloudNet has no online entry for the player,
                                        // cloudPlayer is null, the exception is swallowed, and no
                                        // reward is given after the broadcast.
                                        CloudPlayer cloudPlayer = CloudAPI.getInstance().getOnlinePlayer(p.getUniqueId());
                                        boolean hasPremium = cloudPlayer.getPermissionEntity().getGroups().stream()
                                                .anyMatch(group -> "Premium".equals(group.getGroup()));
                                        // A player without the Premium group gets it for 7 days
                                        // through CloudPermission; one who already has it gets
                                        // 1000 coins instead.
                                        if (!hasPremium) {
                                            CloudPermission.addPermissionGroupToOnlinePlayer(p.getUniqueId(), "Premium", 7);
                                        }else if(hasPremium){
                                            CoinsAPI.addCoins(p.getUniqueId().toString(),1000);
                                            p.sendMessage(Utils.Prefix+" §7Du hast bereits diesen Rang! Dir wurden §a1000 §7Coins hinzugefügt!");
                                        }
                                }

                            }
                            }catch (Exception e1){}



                        }
                    }, 75);

                } else {
                    // With fewer than 10000 coins nothing is charged; the player is told, hears a
                    // sound, and the menu closes.
                    p.sendMessage(Utils.Prefix+"§cDu hast leider zu wenig Coins");
                    p.playSound(p.getLocation(), Sound.ANVIL_BREAK, 2, 2);
                    p.closeInventory();
                }


            }
        }
    }
}

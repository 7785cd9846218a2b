/*
 * Enables the plug-in once for all tests, then drives players through Server.handle lines or
 * direct event and command calls, and checks the database chest counts, coin balances, opened
 * menus and CloudNet groups. All printed output collects in one shared buffer, which said() drains
 * so that each check sees only the output since the last call. Players, balances and database rows
 * persist from test to test, so each test joins its own player name and compares against values it
 * read before acting. The prize list is copied after enabling and restored after each test,
 * because some tests trim it to force a prize.
 */
package net.velverel;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import de.dytanic.cloudnet.api.CloudAPI;
import de.dytanic.cloudnet.lib.player.permission.GroupEntityData;
import net.coinsapi.api.CoinsAPI;
import net.velverel.cloudapi.CloudPermission;
import net.velverel.cmd.AllCommands;
import net.velverel.listener.InteractListener;
import net.velverel.main.Main;
import net.velverel.mysql.ChestAPI;
import net.velverel.mysql.MySQL;
import net.velverel.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Server;

// Enables the plug-in once through the stand-in server, against the MariaDB of .ci/run.
class ChestOpeningTest {

	/**
	 * Receives all standard output from enabling onward, so plug-in messages, players' messages
	 * and stack traces all land here together.
	 */
	static final ByteArrayOutputStream out = new ByteArrayOutputStream();
	static final Server server = new Server();
	/**
	 * What onEnable printed, kept apart because the first said() call empties the buffer.
	 */
	static String enableOutput;
	static List<ItemStack> prizes;

	@BeforeAll
	static void enable() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server.load(ChestOpeningTest.class.getClassLoader());
		enableOutput = said();
		prizes = new ArrayList<>(InteractListener.gewinn);
	}

	@AfterEach
	void restorePrizes() {
		// Refills the same list object instead of assigning a new one, because the listener's
		// static field is the list that the tests trimmed.
		InteractListener.gewinn.clear();
		InteractListener.gewinn.addAll(prizes);
	}

	/**
	 * Returns everything printed since the last call and empties the buffer, so a contains check
	 * cannot match older output.
	 */
	static String said() throws Exception {
		String text = out.toString("UTF-8");
		out.reset();
		return text;
	}

	/**
	 * handle appends the new player to the end of Bukkit's online list, so the last element is the
	 * one just joined.
	 */
	static Player join(String line) {
		server.handle(line);
		return Bukkit.getOnlinePlayers().get(Bukkit.getOnlinePlayers().size() - 1);
	}

	/**
	 * Advances 80 ticks on this thread and runs each scheduled task as its tick comes, so a roll
	 * must finish within 80 ticks to be seen.
	 */
	static void waitForTheRoll() throws InterruptedException {
		for (int tick = 0; tick < 80; tick++) {
			Thread.sleep(5);
			Bukkit.getScheduler().tick();
		}
	}

	@Test
	void enablingSetsUpCommandsPrizesMySQLAndCloudNet() throws Exception {
		for (String label : new String[] {"addchests", "addcoins", "setcoins"}) {
			assertTrue(Main.getInstance().getCommand(label).getExecutor() instanceof AllCommands);
		}
		assertEquals(Arrays.asList(Utils.coins, Utils.coins2, Utils.coins3, Utils.coins4, Utils.coins5, Utils.coins6,
				Utils.coins7, Utils.coins8, Utils.premium), InteractListener.gewinn);
		assertTrue(MySQL.getResult("SHOW TABLES LIKE 'ChestAPI'").next());
		assertTrue(enableOutput.contains("Hooking in CloudNetAPI was sucsessfull!"));
	}

	@Test
	void addchestsAddsUpForDevelopersOnly() throws Exception {
		// Words after the name become permissions, so Dev holds rang.developer and Guest holds
		// none.
		String dev = join("join Dev rang.developer").getUniqueId().toString();
		// Rows persist between tests, so counts are compared with the value read first: adding 2
		// and then 3 must give before + 5.
		int before = ChestAPI.getChests(dev);
		server.handle("cmd Dev addchests 2");
		server.handle("cmd Dev addchests 3");
		assertEquals(before + 5, (int) ChestAPI.getChests(dev));
		said();
		server.handle("cmd Dev addchests");
		assertTrue(said().contains("Bitte gebe eine Zahl an!"));

		String guest = join("join Guest").getUniqueId().toString();
		before = ChestAPI.getChests(guest);
		server.handle("cmd Guest addchests 4");
		assertEquals(before, (int) ChestAPI.getChests(guest));

		// handle only routes cmd lines from joined players, so the console case calls the executor
		// directly.
		PluginCommand addchests = Main.getInstance().getCommand("addchests");
		addchests.getExecutor().onCommand(Bukkit.getConsoleSender(), addchests, "addchests", new String[] {"2"});
		assertTrue(said().contains("nur Spieler"));
	}

	@Test
	void coinCommandsChangeTheSendersBalance() throws Exception {
		String banker = join("join Banker rang.developer").getUniqueId().toString();
		// Setting 100 and then adding 50 must leave 150; a missing amount must print nothing at
		// all.
		server.handle("cmd Banker setcoins 100");
		server.handle("cmd Banker addcoins 50");
		assertEquals(150, CoinsAPI.getCoins(banker));
		said();
		server.handle("cmd Banker setcoins");
		assertEquals("", said());
	}

	@Test
	void onlyAChestOpensTheMenu() {
		Player player = join("join Clicker");
		// Neither a hopper nor a click on air (a null block) may open anything.
		server.handle("interact Clicker HOPPER");
		server.handle("interact Clicker");
		assertNull(player.getOpenInventory());

		// Built here rather than through handle, so that the cancelled flag can be read
		// afterwards.
		PlayerInteractEvent chest = new PlayerInteractEvent(player, new Block(Material.CHEST));
		Bukkit.getPluginManager().callEvent(chest);
		assertTrue(chest.isCancelled());
		// The menu has 27 slots, and the middle slot, 13, must hold the very click1 object.
		assertEquals(27, player.getOpenInventory().getContents().length);
		assertSame(Utils.click1, player.getOpenInventory().getContents()[13]);
	}

	@Test
	void aRollCosts10000CoinsAndPaysItsCoinPrize() throws Exception {
		Player player = join("join Buyer");
		String buyer = player.getUniqueId().toString();
		// This balance is one coin short of the 10000 price, so the click must be refused, the
		// menu closed and the balance left as it was.
		CoinsAPI.setCoins(buyer, 9999);
		server.handle("interact Buyer CHEST");
		server.handle("click Buyer 13");
		assertTrue(said().contains("§cDu hast leider zu wenig Coins"));
		assertNull(player.getOpenInventory());
		assertEquals(9999, CoinsAPI.getCoins(buyer));

		// Without premium every prize is a coin prize, so the balance after the roll can be read
		// off the prize's name.
		InteractListener.gewinn.remove(Utils.premium);
		CoinsAPI.setCoins(buyer, 10000);
		server.handle("interact Buyer CHEST");
		InventoryClickEvent buy = new InventoryClickEvent(player, player.getOpenInventory(), 13);
		Bukkit.getPluginManager().callEvent(buy);
		assertTrue(buy.isCancelled());
		// The whole price is taken at the click, before the roll has finished.
		assertEquals(0, CoinsAPI.getCoins(buyer));
		waitForTheRoll();
		ItemStack prize = player.getOpenInventory().getContents()[13];
		assertTrue(InteractListener.gewinn.contains(prize));
		// All non-digits are stripped from the prize's display name, and the number left must
		// equal the balance, which was 0 before the prize.
		assertEquals(Integer.parseInt(prize.getItemMeta().getDisplayName().replaceAll("\\D", "")), CoinsAPI.getCoins(buyer));
	}

	@Test
	void premiumIsGivenFor7DaysOrElse1000Coins() throws Exception {
		// Only premium remains, so both rolls win it.
		InteractListener.gewinn.retainAll(Collections.singleton(Utils.premium));
		UUID winner = join("join Winner").getUniqueId();
		// Read before the rolls, so the checks below rely on this same list being updated in
		// place.
		List<GroupEntityData> groups = CloudAPI.getInstance().getOnlinePlayer(winner).getPermissionEntity().getGroups();
		// Each roll tops the balance up to 10000 and pays it: the first roll gives Premium, and
		// the second, with Premium already held, must pay 1000 coins instead of adding a second
		// group.
		for (int roll = 0; roll < 2; roll++) {
			CoinsAPI.setCoins(winner.toString(), 10000);
			server.handle("interact Winner CHEST");
			server.handle("click Winner 13");
			waitForTheRoll();
		}
		assertEquals(1, groups.size());
		assertEquals("Premium", groups.get(0).getGroup());
		assertEquals(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7), groups.get(0).getTimeout(), 60000);
		assertEquals(1000, CoinsAPI.getCoins(winner.toString()));
	}

	@Test
	void chestAPIKeepsQuotesGoesBelowZeroAndSurvivesAFailedInsert() throws Exception {
		// A quote and a backslash in the key are matched literally through a prepared statement;
		// getChests on an unknown key gives 0 and inserts its row.
		String odd = "a'b\\" + UUID.randomUUID();
		assertEquals(0, (int) ChestAPI.getChests(odd));
		PreparedStatement stored = MySQL.con.prepareStatement("SELECT CHESTS FROM ChestAPI WHERE UUID = ?");
		stored.setString(1, odd);
		assertTrue(stored.executeQuery().next());
		// 1 minus 3 gives -2, so nothing stops the count below zero.
		ChestAPI.setChest(odd, 1);
		ChestAPI.removeChest(odd, 3);
		ResultSet row = stored.executeQuery();
		assertTrue(row.next());
		assertEquals(-2, row.getInt(1));

		// Longer than UUID VARCHAR(100), so the insert of the missing row fails.
		String tooLong = String.join("", Collections.nCopies(101, "x"));
		ChestAPI.addChest(tooLong, 1);
		assertEquals(0, (int) ChestAPI.getChests(tooLong));
	}

	@Test
	void cloudPermissionSkipsOfflinePlayersAndKeepsMinusOneDays() {
		UUID offline = UUID.randomUUID();
		// A random UUID has no CloudPlayer, so the call must not create one.
		CloudPermission.addPermissionGroupToOnlinePlayer(offline, "VIP", 7);
		assertNull(CloudAPI.getInstance().getOnlinePlayer(offline));

		UUID online = join("join Member").getUniqueId();
		// -1 is stored as the timeout itself, not turned into a time from now.
		CloudPermission.addPermissionGroupToOnlinePlayer(online, "VIP", -1);
		assertEquals(-1, CloudAPI.getInstance().getOnlinePlayer(online).getPermissionEntity().getGroups().get(0).getTimeout());
	}
}

/*
 * These tests drive the Cases plug-in end to end. Each test starts a Server on a fresh temporary
 * folder and loads the compiled classes. It then plays console lines through run and checks what
 * the server records: player messages, the open inventory, spawned entities, dropped items and the
 * log. Saved counts are read back either from the YAML data file through saved or from main.lcs.
 * Setup joins Admin with the three admin permissions and Alice with none, so Alice plays and Admin
 * operates.
 */
package de.Elneza.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffectType;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import standin.Server;

/** Each test starts the plug-in on the server stand-in in a fresh folder and plays it from the console. */
public class CasesTest {
	/** The case types with their menu icon and slot. */
	static final String[] TYPES = { "normal", "epic", "legendary", "monster", "money" };
	/**
	 * ICONS and SLOTS run parallel to TYPES, so index 3 means monster, a MOB_SPAWNER icon, slot
	 * 30.
	 */
	static final Material[] ICONS = { Material.CHEST, Material.ENDER_CHEST, Material.ENDER_PORTAL_FRAME, Material.MOB_SPAWNER, Material.GOLD_BLOCK };
	static final int[] SLOTS = { 11, 13, 15, 30, 32 };

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	Server server;
	/**
	 * Everything the server prints lands here; openCase searches it for the task cancellation
	 * line.
	 */
	ByteArrayOutputStream log;
	Player admin, alice;

	@Before
	public void start() throws Exception {
		server = startServer();
		// Entity and task numbers restart at 1 on each fresh server, which is why tests address
		// the first villager as "1".
		run("join Admin cases.admin.add cases.admin.set cases.admin.kill", "join Alice");
		admin = server.players.get("Admin");
		alice = server.players.get("Alice");
	}

	Server startServer() throws Exception {
		log = new ByteArrayOutputStream();
		Server s = new Server(tmp.getRoot(), new PrintStream(log));
		// The plug-in is read from target/classes, so it must be compiled first; load reads
		// plugin.yml there and calls onEnable.
		s.load(new File("target/classes"));
		return s;
	}

	void run(String... lines) {
		for (String line : lines) {
			// run returns false only for "stop", so this rejects a stray stop; exceptions inside a
			// line are only printed, so a failing command shows up through later assertions.
			assertTrue(server.run(line));
		}
	}

	File data() {
		return new File(tmp.getRoot(), "plugins/Cases/Data/playercases.yml");
	}

	/** Alice's count of a case type as it stands in the data file. */
	int saved(String type) throws Exception {
		YamlConfiguration y = new YamlConfiguration();
		y.load(data());
		// getInt gives 0 for a missing path, so a type never added reads as 0.
		return y.getInt("Alice." + type + "cases");
	}

	String last(Player p) {
		// Null when the player has had no message yet, so an assertion fails on a mismatch rather
		// than an exception.
		return p.messages.isEmpty() ? null : p.messages.get(p.messages.size() - 1);
	}

	@Test
	public void startCreatesBothFilesAndRegistersBothCommands() {
		assertTrue(data().isFile());
		assertTrue(new File(tmp.getRoot(), "plugins/Cases/Settings/config.yml").isFile());
		run("Alice /case add Alice normal 1", "Alice /setcase");
		// Both commands answer Alice with the refusal, which proves both have executors; an
		// unregistered command would print "? unknown command" and send nothing.
		assertEquals(Arrays.asList("§cKeine Rechte für diesen Befehl!", "§cKeine Rechte für diesen Befehl!"), alice.messages);
	}

	@Test
	public void setcaseSpawnsTheCaseVillagerOnlyWithPermission() {
		run("join Bob cases.admin.add cases.admin.kill", "Bob /setcase");
		// Bob lacks cases.admin.set, so nothing spawns.
		assertTrue(server.entities.isEmpty());
		run("Admin /setcase");
		// Bob's attempt spawned nothing, so the admin's villager is number 1.
		Villager v = server.entities.get(1);
		assertEquals("§3§lKisten", v.getCustomName());
		assertTrue(v.customNameVisible);
		assertEquals(PotionEffectType.SLOW, v.effects.get(0).type);
		// The villager keeps the very Location object the admin stands at.
		assertSame(admin.getLocation(), v.getLocation());
	}

	@Test
	public void caseAddRaisesEachCountAndItSurvivesARestart() throws Exception {
		for (int i = 0; i < TYPES.length; i++) {
			run("Admin /case add Alice " + TYPES[i] + " " + (i + 2));
			assertEquals("§aAktion erfolgreich!", last(admin));
			assertTrue(last(alice), last(alice).startsWith("§aDu hast §6 " + (i + 2) + " §c"));
		}
		// A name typed in other capitals counts for the player.
		run("Admin /case add alice normal 3");
		assertFalse(server.run("stop"));
		// A new server on the same folder, so the counts below can only come from the data file.
		server = startServer();
		for (int i = 0; i < TYPES.length; i++) {
			assertEquals(i == 0 ? 5 : i + 2, main.lcs.getInt("Alice." + TYPES[i] + "cases"));
		}
	}

	@Test
	public void caseAddRefusesBadUse() throws Exception {
		String usage = "§cBenutze /case add <Name> <normal/epic/legendary/monster/money> <Anzahl>";
		// Each pair gives the arguments and the admin's expected last message.
		String[][] cases = { { "add Alice normal", "§cUngültige Argumente." }, { "give Alice normal 1", usage },
				{ "add Alice gold 1", usage }, { "add Carl normal 1", "§4Die angegebene Person muss ein Spieler sein!" },
				{ "add Alice normal x", "" } };
		for (String[] c : cases) {
			run("Admin /case " + c[0]);
			assertEquals(c[0], c[1], last(admin));
		}
		// None of the bad uses may reach Alice or write a count.
		assertTrue(alice.messages.isEmpty());
		assertEquals(0, saved("normal"));
	}

	@Test
	public void villagerOpensTheMenuWithTheStoredCounts() {
		for (int i = 0; i < TYPES.length; i++) {
			run("Admin /case add Alice " + TYPES[i] + " " + (i + 1));
		}
		// This plain villager named Bob is entity 1 and must open nothing; the case villager
		// spawned next is entity 2.
		Villager other = (Villager) server.spawnEntity(new Location(server), EntityType.VILLAGER);
		other.setCustomName("Bob");
		run("Alice rightclick 1");
		assertNull(alice.open);
		run("Admin /setcase", "Alice rightclick 2");
		assertEquals("§3§lKISTEN", alice.open.getName());
		assertEquals(45, alice.open.items.length);
		for (int i = 0; i < TYPES.length; i++) {
			ItemStack icon = alice.open.getItem(SLOTS[i]);
			assertEquals(ICONS[i], icon.getType());
			assertEquals(Collections.singletonList("§cDu hast: " + (i + 1)), icon.getItemMeta().lore);
		}
	}

	@Test
	public void onlyAnAdminWithALavaBucketKillsTheCaseVillager() {
		run("Admin /setcase", "join Bob cases.admin.add cases.admin.set", "Bob hold LAVA_BUCKET", "Bob hit 1", "Admin hit 1");
		// Bob lacks cases.admin.kill and the admin's hand is empty, so both hits were cancelled;
		// an uncancelled hit lowers health from 20 by one.
		assertEquals(20, server.entities.get(1).health, 0);
		run("Admin hold LAVA_BUCKET", "Admin hit 1");
		assertTrue(server.entities.isEmpty());
		assertEquals("§cDu hast einen Case-Villager entfernt.", last(admin));
	}

	/** Opens one case of type i for Alice and checks the payment, the countdown and the prize. */
	void openCase(int i) throws Exception {
		run("Admin /case add Alice " + TYPES[i] + " 1", "Admin /setcase", "Alice rightclick 1", "Alice click " + SLOTS[i]);
		// The case is paid for on the click, before any prize.
		assertEquals(0, saved(TYPES[i]));
		Inventory opening = alice.open;
		assertEquals("§3§lKISTEN-OPENING", opening.getName());
		assertEquals(27, opening.items.length);
		// Pane pairs fill from the middle outward: first 12 and 14, then 11 and 15, then 10 and
		// 16.
		int[][] panes = { { 12, 14 }, { 11, 15 }, { 10, 16 } };
		for (int run = 0; run < 3; run++) {
			assertNull(opening.getItem(panes[run][0]));
			run(run == 0 ? "tick 1" : "tick 20");
			for (int slot : panes[run]) {
				assertEquals(Material.STAINED_GLASS_PANE, opening.getItem(slot).getType());
			}
		}
		run("tick 19");
		assertNull(opening.getItem(13));
		// After 1 + 20 + 20 + 19 = 60 ticks slot 13 is still empty, and the 61st tick shows the
		// prize; other tests therefore pass "tick 61".
		run("tick 1");
		ItemStack prize = opening.getItem(13);
		assertNotNull(prize);
		// Task 1 is the first task scheduled on this server, the opening countdown.
		assertTrue(log.toString().contains("[task 1 cancelled]"));
		// A named stack is a case prize, which raises a count; any other prize is given as an item.
		boolean casePrize = prize.getItemMeta().displayName != null;
		for (int t = 0; t < TYPES.length; t++) {
			int won = casePrize && prize.getType() == ICONS[t] ? prize.amount : 0;
			assertEquals(TYPES[t], won, main.lcs.getInt("Alice." + TYPES[t] + "cases"));
		}
		// A plain prize must sit in Alice's first slot and nowhere else.
		assertEquals(casePrize ? null : prize.toString(), alice.inventory.items[0] == null ? null : alice.inventory.items[0].toString());
		assertNull(alice.inventory.items[1]);
	}

	@Test
	public void normalCaseOpens() throws Exception {
		openCase(0);
	}

	@Test
	public void epicCaseOpens() throws Exception {
		openCase(1);
	}

	@Test
	public void legendaryCaseOpens() throws Exception {
		openCase(2);
	}

	@Test
	public void monsterCaseOpens() throws Exception {
		openCase(3);
	}

	@Test
	public void aPrizeWithNoRoomIsDropped() {
		// All 36 slots hold full stacks, so addItem finds no empty slot.
		Arrays.fill(alice.inventory.items, new ItemStack(Material.STONE, 64));
		run("Admin /case add Alice normal 1", "Admin /case add Alice monster 1", "Admin /setcase");
		for (int slot : new int[] { 11, 30 }) {
			run("Alice rightclick 1", "Alice click " + slot, "tick 61");
			// The prize shown in slot 13 must be the very stack dropped last.
			assertSame(alice.open.getItem(13), server.dropped.get(server.dropped.size() - 1));
		}
		assertEquals(2, server.dropped.size());
	}

	@Test
	public void noCaseLeftOpensNothing() throws Exception {
		// Alice owns no cases here.
		run("Admin /setcase", "Alice rightclick 1");
		Inventory menu = alice.open;
		for (int i = 0; i < 4; i++) {
			run("Alice click " + SLOTS[i]);
			assertEquals("§cDu hast nicht genug Kisten", last(alice));
			assertSame(menu, alice.open);
			assertEquals(0, saved(TYPES[i]));
		}
		run("tick 100");
		// A hundred ticks bring no message beyond the four refusals.
		assertEquals(4, alice.messages.size());
	}

	@Test
	public void clicksInTheMenuAndTheOpeningAreBlocked() throws Exception {
		run("Admin /case add Alice money 1", "Admin /case add Alice normal 1", "Admin /setcase", "Alice rightclick 1", "Alice click 32");
		// The click on the money icon is cancelled, so the icon stays and the count stays at 1.
		assertEquals(Material.GOLD_BLOCK, alice.open.getItem(32).getType());
		assertEquals(1, saved("money"));
		// After the normal case opens, clicks on the prize and on a pane are cancelled, so both
		// stacks stay in place.
		run("Alice click 11", "tick 61", "Alice click 13", "Alice click 12");
		assertNotNull(alice.open.getItem(13));
		assertNotNull(alice.open.getItem(12));
		// The normal case's prize is always an item, and the blocked clicks add no second one.
		assertNull(alice.inventory.items[1]);
	}
}

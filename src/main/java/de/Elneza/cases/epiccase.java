/*
 * Spends one epic case when a player clicks the ender chest in the case menu, then runs a
 * three-second countdown in a separate 27-slot inventory and awards a weighted random prize. Case
 * counts live in the shared lcs configuration, keyed by player name, and each change is saved at
 * once through main.saveLcs. Item prizes go to the player through main.give, while prizes of
 * further cases are added to the lcs counters.
 */
package de.Elneza.cases;

import de.Elneza.main.main;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class epiccase implements Listener{
	public static YamlConfiguration lcs = main.lcs;
	@EventHandler
	public void onEpicClick(InventoryClickEvent e){
		final Player p = (Player) e.getWhoClicked();
		
	try {
	// Every click in the menu is cancelled, so its display items cannot be taken out, and only the
	// ender chest starts an opening.
	if(e.getInventory().getName().equalsIgnoreCase("§3§lKISTEN")){
		e.setCancelled(true);
		if(e.getCurrentItem().getType() == Material.ENDER_CHEST) {
			if(hasEnoughEpic(p.getName(), 1)){
				// The case is deducted and saved before the roll. The countdown task runs to the
				// prize whether or not the player closes the inventory.
				removeEpic(p.getName(), 1);
				final Inventory opening;
				opening = Bukkit.createInventory(null, 27, "§3§lKISTEN-OPENING");
				p.closeInventory();
				ItemStack drachenei = new ItemStack(Material.DRAGON_EGG);
				drachenei.setAmount(1);
				ItemStack beacon = new ItemStack(Material.BEACON);
				beacon.setAmount(2);
				ItemStack smaragt = new ItemStack(Material.EMERALD_BLOCK);
				smaragt.setAmount(12);
				ItemStack diamant = new ItemStack(Material.DIAMOND_BLOCK);
				diamant.setAmount(8);
				ItemStack quarz = new ItemStack(Material.QUARTZ_BLOCK);
				quarz.setAmount(64);
				ItemStack wolle = new ItemStack(Material.WOOL);
				wolle.setAmount(64);
				ItemStack gold = new ItemStack(Material.GOLD_BLOCK);
				gold.setAmount(10);
				// The three case stacks below are for display only: if one is drawn it is shown in
				// the centre slot, but the reward is added to the player's lcs counters rather
				// than given as items.
				ItemStack normalcases = new ItemStack(Material.CHEST);
				ItemMeta normalcasesMeta = normalcases.getItemMeta();
				normalcasesMeta.setDisplayName("§75 Normale Kisten");
				normalcases.setItemMeta(normalcasesMeta);
				normalcases.setAmount(5);
				ItemStack epiccases = new ItemStack(Material.ENDER_CHEST);
				ItemMeta epiccasesMeta = epiccases.getItemMeta();
				epiccasesMeta.setDisplayName("§52 Epische Kisten");
				epiccases.setItemMeta(epiccasesMeta);
				epiccases.setAmount(2);
				ItemStack legendarycase = new ItemStack(Material.ENDER_PORTAL_FRAME);
				ItemMeta legendarycaseMeta = legendarycase.getItemMeta();
				legendarycaseMeta.setDisplayName("§6Legendäre Kiste");
				legendarycase.setItemMeta(legendarycaseMeta);
				legendarycase.setAmount(1);
				//Countdown pane
				final ItemStack cdi = new ItemStack(Material.STAINED_GLASS_PANE, 1, DyeColor.GRAY.getData());
				ItemMeta cdiMeta = cdi.getItemMeta();
				cdiMeta.setDisplayName("§c ");
				cdi.setItemMeta(cdiMeta);
				p.openInventory(opening);
				e.setCancelled(true);
				// A one-element array lets the anonymous task read its own id, which exists only
				// after scheduling returns, so the task can cancel itself.
				final int[] task = new int[1];
				task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable() {
					// The task runs at tick 0 and then every 20 ticks, so cd goes 3, 2, 1, 0.
					// Panes fill outward from slot 13 over three runs, and the prize is drawn on
					// the fourth, about three seconds after the opening.
					int cd = 4;
					@Override
					public void run() {
						cd--;
						
						if(cd == 3) {
							opening.setItem(12, cdi);
							opening.setItem(14, cdi);
							p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
						}
						else if(cd == 2) {
							opening.setItem(11, cdi);
							opening.setItem(15, cdi);
							p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
						}
						else if(cd == 1) {
							opening.setItem(10, cdi);
							opening.setItem(16, cdi);
							p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
						}
						else if(cd == 0) {
							Bukkit.getScheduler().cancelTask(task[0]);
							Random random = new Random();
							// nextInt(101) yields 0 to 100, which is 101 values, so each branch's
							// chance is the size of its range over 101. For example, the dragon
							// egg (94 to 100) is 7 in 101, normal cases (72 to 93) are 22, and
							// quartz (0 to 22) is 23. Diamond blocks appear in two ranges, 63 to
							// 68 and 32 to 39, for 14 in all.
							int rndmitem = random.nextInt(101);
							if(rndmitem >= 94) {
								// blockitems cancels clicks in any inventory with the opening
								// title, so the prize shown in slot 13 cannot be taken. The real
								// item comes from main.give.
								opening.setItem(13, drachenei);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, drachenei);
							}
							else if(rndmitem >= 72) {
								opening.setItem(13, normalcases);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								addNormal(p.getName(), 5);
								p.sendMessage("§aDu hast 5 Normale Kisten erhalten.");
							}
							else if(rndmitem >= 70) {
								opening.setItem(13, smaragt);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, smaragt);
							}
							else if(rndmitem == 69) {
								opening.setItem(13, legendarycase);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								addLegendary(p.getName(), 1);
								p.sendMessage("§aDu hast 1 Legendäre Kiste erhalten.");
							}
							else if(rndmitem >= 63) {
								opening.setItem(13, diamant);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, diamant);
							}
							else if(rndmitem >= 50) {
								opening.setItem(13, wolle);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, wolle);
							}
							else if(rndmitem >= 45) {
								opening.setItem(13, beacon);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, beacon);
							}
							else if(rndmitem >= 40) {
								opening.setItem(13, gold);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, gold);
							}
							else if(rndmitem >= 32) {
								opening.setItem(13, diamant);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, diamant);
							}
							else if(rndmitem >= 23) {
								opening.setItem(13, epiccases);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								addEpic(p.getName(), 2);
								p.sendMessage("§aDu hast 2 Epische Kisten erhalten.");
							}
							else {
								opening.setItem(13, quarz);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, quarz);
							}
						}
						
					}
				}, 0, 20l);
			}
			else{
				p.sendMessage("§cDu hast nicht genug Kisten");
			}
		}
	}	
	} catch (Exception e1) {

	}
	
	}
	/**
	 * A missing key reads as 0, so a player with no entry fails for any positive amount.
	 */
	public boolean hasEnoughEpic(String name, int amount) {
		int count = lcs.getInt(name+ ".epiccases");
		if(count >= amount) {
			return true;
		}
		return false;
	}
	/**
	 * Expects the caller to have checked hasEnoughEpic first. The new count is written back and
	 * the whole file is saved on every call.
	 */
	public void removeEpic(String name, int amount) {
		int count = lcs.getInt(name+ ".epiccases");
		count = count - amount;
		lcs.set(name+ ".epiccases", count);
		main.saveLcs();
	}
	/**
	 * Each add method reads one key, adds to it, writes it back and saves, so a player without an
	 * entry starts from 0.
	 */
	public void addNormal(String name, int amount) {
		int count = lcs.getInt(name+ ".normalcases");
		count = count + amount;
		lcs.set(name+ ".normalcases", count);
		main.saveLcs();
	}
	public void addEpic(String name, int amount) {
		int count = lcs.getInt(name+ ".epiccases");
		count = count + amount;
		lcs.set(name+ ".epiccases", count);
		main.saveLcs();
	}
	public void addLegendary(String name, int amount) {
		int count = lcs.getInt(name+ ".legendarycases");
		count = count + amount;
		lcs.set(name+ ".legendarycases", count);
		main.saveLcs();
	}
}

/*
 * Handles the normal case in the shared case menu. A click on a chest there spends one saved
 * normal case and opens a 27-slot opening view. After a three-step grey pane countdown, a
 * repeating sync task draws a number, shows one of ten item stacks in the centre slot and passes
 * it to main.give. The count sits under the player's name in the shared YAML store and is saved
 * with main.saveLcs after each change.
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

public class normalcase implements Listener {
	/**
	 * Captures main.lcs once at class load; all reads and writes in this class use that reference.
	 */
	public static YamlConfiguration lcs = main.lcs;
@SuppressWarnings("deprecation")
@EventHandler
public void onNormalClick(final InventoryClickEvent e) {
	final Player p = (Player) e.getWhoClicked();
	try {
		if (e.getInventory().getName().equalsIgnoreCase("§3§lKISTEN")) {
			e.setCancelled(true);
			// The chest icon starts this case; clicks on other icons are left to the other
			// listeners, but stay cancelled.
			if (e.getCurrentItem().getType()==Material.CHEST) {
				if (this.hasEnoughNormal(p.getName(), 1)) {
					// The case is deducted before the countdown, so the draw later never needs to
					// check the count again.
					this.removeNormal(p.getName(), 1);
					final Inventory opening = Bukkit.createInventory(null, 27, "§3§lKISTEN-OPENING");
					p.closeInventory();
					ItemStack beacon = new ItemStack(Material.BEACON);
					ItemStack drachenei = new ItemStack(Material.DRAGON_EGG);
					ItemStack smaragt = new ItemStack(Material.EMERALD_BLOCK);
					smaragt.setAmount(8);
					ItemStack diamant = new ItemStack(Material.DIAMOND_BLOCK);
					diamant.setAmount(6);
					ItemStack holz = new ItemStack(Material.LOG);
					holz.setAmount(32);
					ItemStack wolle = new ItemStack(Material.WOOL);
					wolle.setAmount(32);
					ItemStack quarz = new ItemStack(Material.QUARTZ_BLOCK);
					quarz.setAmount(48);
					ItemStack stein = new ItemStack(Material.STONE);
					stein.setAmount(64);
					ItemStack eis = new ItemStack(Material.ICE);
					eis.setAmount(32);
					ItemStack goldapfel = new ItemStack(Material.GOLDEN_APPLE);
					goldapfel.setAmount(4);
					ItemStack essen = new ItemStack(Material.COOKED_BEEF);
					essen.setAmount(32);
					
					
					// The one grey pane stack fills slots 12 and 14, then 11 and 15, then 10 and
					// 16 of the middle row, leaving centre slot 13 for the prize.
					ItemStack cdi = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.GRAY.getData());
					ItemMeta cdiMeta = cdi.getItemMeta();
					cdiMeta.setDisplayName("§c ");
					cdi.setItemMeta(cdiMeta);
					p.openInventory(opening);
					e.setCancelled(true);
					// The array holds the task id so the anonymous Runnable can cancel its own
					// repeating task once the id is known.
					final int[] task = new int[1];
					task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable() {
						// Starts at 4 and is decremented first, giving three pane runs and a
						// fourth run that draws the prize.
						int cd = 4;
						
						@Override
						public void run() {
							cd--;
							if (cd ==3) {
								opening.setItem(12, cdi);
								opening.setItem(14, cdi);
								p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
							}else if (cd ==2) {
								opening.setItem(11, cdi);
								opening.setItem(15, cdi);
								p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
							}else if (cd ==1) {
								opening.setItem(10, cdi);
								opening.setItem(16, cdi);
								p.playSound(p.getLocation(), Sound.ANVIL_USE, 1, 1);
							}else if (cd == 0) {
								Bukkit.getScheduler().cancelTask(task[0]);
								Random random = new Random();
							// 0 to 100 tested top down: 94 to 100 (7 values) beacon, 72 to 93 (22)
							// holz, 70 to 71 smaragt, 69 drachenei, 63 to 68 diamant, 50 to 62
							// wolle, 40 to 49 stein, 32 to 39 eis, 20 to 31 goldapfel and 0 to 19
							// (20) essen.
							int rndmitem = random.nextInt(101);
									if(rndmitem >=94) {
										opening.setItem(13, beacon);
										p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
										main.give(p, beacon);
								}
								else if(rndmitem>=72) {
									opening.setItem(13, holz);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, holz);
								}
								else if(rndmitem>=70) {
									opening.setItem(13, smaragt);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, smaragt);
								}
								else if(rndmitem==69) {
									opening.setItem(13, drachenei);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, drachenei);
								}
								else if(rndmitem>=63) {
									opening.setItem(13, diamant);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, diamant);
								}
								else if(rndmitem>=50) {
									opening.setItem(13, wolle);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, wolle);
								}
								else if(rndmitem>=40) {
									opening.setItem(13, stein);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, stein);
								}
								else if(rndmitem>=32) {
									opening.setItem(13, eis);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, eis);
								}
								else if(rndmitem>=20) {
									opening.setItem(13, goldapfel);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, goldapfel);
								}
								else {
									opening.setItem(13, essen);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, essen);
								}
								}
								}
						},0L,20L);
						}else {
							// Sent when the saved normal count is below one, including a player
							// with no entry.
							p.sendMessage("§cDu hast nicht genug Kisten");
								}
						}
						
					}
				} catch (Exception e1) {
				}
	}
	
/**
 * Reads name plus .normalcases, where a missing path gives 0, and compares it with amount; count 0
 * and amount 1 gives false.
 */
public boolean hasEnoughNormal(String name ,int amount ) {
	int count = lcs.getInt(name+".normalcases");
	if (count >= amount) {
		return true;
	}else {
		return false;
	}
}

/**
 * Call hasEnoughNormal first, or the count can go negative. main.saveLcs runs after every change.
 */
public void removeNormal(String name, int amount) {
	// Read, subtract and write back: count 1 and amount 1 leaves 0 stored, then main.saveLcs
	// persists it.
	int count = lcs.getInt(name+".normalcases");
	count= count - amount;
	lcs.set(name+".normalcases", count);
	main.saveLcs();
	}
}

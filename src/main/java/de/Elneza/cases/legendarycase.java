/*
 * Handles clicks in the case menu for the legendary case. A click on an ender portal frame there
 * spends one saved legendary case and opens a 27-slot opening view. A repeating sync task fills
 * that view's middle row with grey panes in three steps. On its fourth run the task draws a number
 * from 0 to 100 and shows the matching prize in the centre slot. That prize is then either passed
 * to main.give or added to the player's saved case counts, which live in the shared YAML store
 * under the player's name and are saved through main.saveLcs after each change.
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

public class legendarycase implements Listener {
	/**
	 * Holds the reference main.lcs had when this class was loaded; if main.lcs is later
	 * reassigned, this field keeps pointing at the first configuration.
	 */
	public static YamlConfiguration lcs = main.lcs;
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onLegendaryClick(final InventoryClickEvent e) {
		// The cast runs before the try block, so a clicker that is not a Player throws
		// ClassCastException here and is not caught below.
		final Player p = (Player) e.getWhoClicked();
		try {
			// Every click in the menu with this title, compared ignoring case, is cancelled so
			// nothing can be taken out, even when the clicked item belongs to another case
			// listener.
			if (e.getInventory().getName().equalsIgnoreCase("§3§lKISTEN")) {
				e.setCancelled(true);
				// The three case listeners share one menu and split it by icon: this one reacts to
				// the ender portal frame, monstercase to the spawner and normalcase to the chest.
				if (e.getCurrentItem().getType()==Material.ENDER_PORTAL_FRAME) {
					if (this.hasEnoughLegendary(p.getName(), 1)) {
						// The case is spent here, before the countdown starts, not when the prize
						// is drawn.
						this.removeLegendary(p.getName(), 1);
						// The title is longer than the menu's, so the equalsIgnoreCase check above
						// never matches it and this method ignores clicks made inside the opening
						// view.
						final Inventory opening = Bukkit.createInventory(null, 27, "§3§lKISTEN-OPENING");
						p.closeInventory();
						ItemStack beacon = new ItemStack(Material.BEACON);
						beacon.setAmount(3);
						ItemStack drachenei = new ItemStack(Material.DRAGON_EGG);
						drachenei.setAmount(2);
						ItemStack spawner = new ItemStack(Material.MOB_SPAWNER);
						spawner.setAmount(1);
						ItemStack diamant = new ItemStack(Material.DIAMOND_BLOCK);
						diamant.setAmount(12);
						ItemStack emerald = new ItemStack(Material.EMERALD_BLOCK);
						emerald.setAmount(12);
						ItemStack magma = new ItemStack(Material.MONSTER_EGG,1,(short) 62);
						magma.setAmount(1);
						ItemStack quarz = new ItemStack(Material.QUARTZ_BLOCK);
						quarz.setAmount(64);
						ItemStack endportal = new ItemStack(Material.ENDER_PORTAL_FRAME);
						endportal.setAmount(1);
						ItemStack goldapfel = new ItemStack(Material.GOLDEN_APPLE);
						goldapfel.setAmount(8);
						//KISTEN
						ItemStack legendarycase = new ItemStack(Material.ENDER_PORTAL_FRAME);
						// The legendary, monster and money stacks are display-only: when drawn
						// they are shown in the centre slot, and the prize goes to the saved
						// counts through addLegendary, addMonster or addGeld.
						ItemMeta legendarycaseMeta = legendarycase.getItemMeta();
						legendarycaseMeta.setDisplayName("§62 Legendäre Kisten");
						legendarycase.setItemMeta(legendarycaseMeta);
						legendarycase.setAmount(2);
						
						ItemStack monstercase = new ItemStack(Material.MOB_SPAWNER);
						ItemMeta monstercaseMeta = monstercase.getItemMeta();
						monstercaseMeta.setDisplayName("§cMonster Kiste");
						monstercase.setItemMeta(monstercaseMeta);
						monstercase.setAmount(1);
						
						ItemStack moneycase = new ItemStack(Material.GOLD_BLOCK);
						ItemMeta moneycaseMeta = moneycase.getItemMeta();
						moneycaseMeta.setDisplayName("§eGeld Kiste");
						moneycase.setItemMeta(moneycaseMeta);
						moneycase.setAmount(1);
						
						
						//ENDE
						
						ItemStack cdi = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.GRAY.getData());
						// A single grey pane stack serves as the filler for all six countdown
						// slots.
						ItemMeta cdiMeta = cdi.getItemMeta();
						cdiMeta.setDisplayName("§c ");
						cdi.setItemMeta(cdiMeta);
						p.openInventory(opening);
						e.setCancelled(true);
						// The delay is 0 and the period is 20 ticks. cd becomes 3, 2 and 1 on the
						// first three runs, which fill the panes from the centre outward. The
						// prize shows on the fourth run, about three seconds after the click at
						// the standard tick rate. The fourth run also cancels the task.
						final int[] task = new int[1];
						// task is a one-element array so the Runnable, created before the
						// scheduler returns its id, can read that id on its last run and cancel
						// itself.
						task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable() {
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
									// Cancelling stops later runs only; the rest of this run still
									// draws and hands out the prize once.
									Bukkit.getScheduler().cancelTask(task[0]);
									Random random = new Random();
								// nextInt(101) gives 0 to 100, tested from the top down, so each
								// branch owns what those above leave: 94 to 100 (7 values) magma,
								// 76 to 93 (18) quarz, 70 to 75 beacon, 69 spawner, 63 to 68
								// diamant, 50 to 62 emerald, 41 to 49 a monster case, 40
								// endportal, 32 to 39 two legendary cases, 29 to 31 drachenei, 8
								// to 28 (21) goldapfel and 0 to 7 a money case.
								int rndmitem = random.nextInt(101);
									if(rndmitem >=94) {
										opening.setItem(13, magma);
										p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
										main.give(p, magma);
								}
								else if(rndmitem>=76) {
									opening.setItem(13, quarz);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, quarz);
								}
								else if(rndmitem>=70) {
									opening.setItem(13, beacon);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, beacon);
								}
								else if(rndmitem==69) {
									opening.setItem(13, spawner);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, spawner);
								}
								else if(rndmitem>=63) {
									opening.setItem(13, diamant);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, diamant);
								}
								else if(rndmitem>=50) {
									opening.setItem(13, emerald);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, emerald);
								}
								else if(rndmitem>=41) {
									opening.setItem(13, monstercase);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									addMonster(p.getName(), 1);
								}
								else if(rndmitem==40) {
									opening.setItem(13, endportal);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, endportal);
								}
								else if(rndmitem>=32) {
									opening.setItem(13, legendarycase);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									// This draw returns two cases for the one spent, so the
									// player's count ends one higher than before the click.
									addLegendary(p.getName(), 2);
								}
								else if(rndmitem>=29) {
									opening.setItem(13, drachenei);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, drachenei);
								}
								else if(rndmitem>=8) {
									opening.setItem(13, goldapfel);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, goldapfel);
								}
								else {
									opening.setItem(13, moneycase);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									addGeld(p.getName(), 1);
								}
								}
								}
						},0L,20L);
						}else {
							// Reached when the saved count is below one, which includes a player
							// with no entry at all.
							p.sendMessage("§cDu hast nicht genug Kisten");
								}
						}
						
					}
				} catch (Exception e1) {
				}
	}
	/**
	 * getInt returns 0 for a missing path, so a player with no entry fails for amount 1 and passes
	 * for amount 0; with count 3, amount 1 gives true.
	 */
	public boolean hasEnoughLegendary(String name ,int amount ) {
		int count = lcs.getInt(name+".legendarycases");
		if (count >= amount) {
			return true;
		}else {
			return false;
		}
	}
	
	/**
	 * Call hasEnoughLegendary first, or the count can go negative. main.saveLcs runs after every
	 * change.
	 */
	public void removeLegendary(String name, int amount) {
		int count = lcs.getInt(name+".legendarycases");
		count= count - amount;
		lcs.set(name+".legendarycases", count);
		main.saveLcs();
		}
	/**
	 * Adds to the count that monstercase checks and spends; a missing entry reads as 0, so the
	 * first win sets it to 1.
	 */
	public void addMonster(String name, int amount) {
		int count = lcs.getInt(name+".monstercases");
		count= count + amount;
		lcs.set(name+".monstercases", count);
		main.saveLcs();
		}
	public void addLegendary(String name, int amount) {
		int count = lcs.getInt(name+".legendarycases");
		count= count + amount;
		lcs.set(name+".legendarycases", count);
		main.saveLcs();
	}
	/**
	 * Adds amount to name plus .moneycases, starting from 0 when the entry is missing, then saves.
	 */
	public void addGeld(String name, int amount) {
		int count = lcs.getInt(name+".moneycases");
		count= count + amount;
		lcs.set(name+".moneycases", count);
		main.saveLcs();
	}
}

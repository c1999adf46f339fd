/*
 * Handles the monster case in the shared case menu. A click on a spawner there spends one saved
 * monster case and opens a 27-slot opening view. A repeating sync task fills the middle row with
 * grey panes over three runs. On the fourth run it draws a number, shows either one spawner or one
 * of nine spawn egg stacks in the centre slot and passes that stack to main.give. The count is
 * keyed by player name in the shared YAML store and saved through main.saveLcs after each change.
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

public class monstercase implements Listener {
	/**
	 * Same snapshot of main.lcs as in legendarycase; it does not follow a later reassignment of
	 * main.lcs.
	 */
	public static YamlConfiguration lcs = main.lcs;
@SuppressWarnings("deprecation")
@EventHandler
public void onMonsterClick(final InventoryClickEvent e) {
	final Player p = (Player) e.getWhoClicked();
	try {
		if (e.getInventory().getName().equalsIgnoreCase("§3§lKISTEN")) {
			e.setCancelled(true);
			// Only the spawner icon starts this case; the cancel above still applies to every
			// click in the menu.
			if (e.getCurrentItem().getType()==Material.MOB_SPAWNER) {
				if (this.hasEnoughMonster(p.getName(), 1)) {
					this.removeMonster(p.getName(), 1);
					// The longer title keeps the menu check above from matching, so clicks inside
					// this view are not handled here.
					final Inventory opening = Bukkit.createInventory(null, 27, "§3§lKISTEN-OPENING");
					p.closeInventory();
					ItemStack creeper = new ItemStack(Material.MONSTER_EGG, 1 , (short) 50 );
					creeper.setAmount(1);
					ItemStack slime = new ItemStack(Material.MONSTER_EGG, 1, (short) 55);
					slime.setAmount(1);
					ItemStack huhn = new ItemStack(Material.MONSTER_EGG, 1,(short) 93);
					huhn.setAmount(1);
					ItemStack zombiepig = new ItemStack(Material.MONSTER_EGG, 1,(short) 57);
					zombiepig.setAmount(1);
					ItemStack wächter = new ItemStack(Material.MONSTER_EGG, 1,(short) 68);
					wächter.setAmount(1);
					ItemStack spinne = new ItemStack(Material.MONSTER_EGG, 1,(short) 52);
					spinne.setAmount(1);
					ItemStack skelett = new ItemStack(Material.MONSTER_EGG, 1,(short) 51);
					skelett.setAmount(1);
					ItemStack kuh = new ItemStack(Material.MONSTER_EGG, 1,(short) 92);
					kuh.setAmount(1);
					ItemStack schaf = new ItemStack(Material.MONSTER_EGG, 1,(short) 91);
					schaf.setAmount(1);
					//spawner
					ItemStack spawner = new ItemStack(Material.MOB_SPAWNER,1);
					spawner.setAmount(1);
					//ENDE
					ItemStack cdi = new ItemStack(Material.STAINED_GLASS_PANE,1,DyeColor.GRAY.getData());
					ItemMeta cdiMeta = cdi.getItemMeta();
					cdiMeta.setDisplayName("§c ");
					cdi.setItemMeta(cdiMeta);
					p.openInventory(opening);
					e.setCancelled(true);
					// The one-element array lets the Runnable read its own task id, which is
					// assigned only after scheduling returns.
					final int[] task = new int[1];
					task[0] = Bukkit.getScheduler().scheduleSyncRepeatingTask(main.plugin, new Runnable() {
						// cd drops before each check, so runs one to three place panes and run
						// four draws; with no delay and a 20-tick period, the first run happens at
						// once.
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
							// 0 to 100 tested top down: 91 to 100 (10 values) spawner, 81 to 90
							// schaf, 71 to 80 creeper, 61 alone wächter, then kuh takes 51 to 70
							// except 61 (19 values), 41 to 50 zombiepig, 31 to 40 skelett, 21 to
							// 30 slime, 11 to 20 spinne and 0 to 10 (11) huhn.
							int rndmitem = random.nextInt(101);
								if(rndmitem >=91) {
									opening.setItem(13, spawner);
									p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
									main.give(p, spawner);
							}
							else if(rndmitem>=81) {
								opening.setItem(13, schaf);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, schaf);
							}
							else if(rndmitem>=71) {
								opening.setItem(13, creeper);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, creeper);
							}
							else if(rndmitem==61) {
								opening.setItem(13, wächter);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, wächter);
							}
							else if(rndmitem>=51) {
								opening.setItem(13, kuh);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, kuh);
							}
							else if(rndmitem>=41) {
								opening.setItem(13, zombiepig);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, zombiepig);
							}
							else if(rndmitem>=31) {
								opening.setItem(13, skelett);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, skelett);
							}
							else if(rndmitem>=21) {
								opening.setItem(13, slime);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, slime);
							}
							else if(rndmitem>=11) {
								opening.setItem(13, spinne);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, spinne);
							}
							else {
								opening.setItem(13, huhn);
								p.playSound(p.getLocation(), Sound.WITHER_DEATH, 1, 1);
								main.give(p, huhn);
							}
							}
							}
					},0L,20L);
					}else {
						// Shown when the saved monster count is below one, including when no entry
						// exists.
						p.sendMessage("§cDu hast nicht genug Kisten");
							}
					}
					
				}
			} catch (Exception e1) {
			}
}
/**
 * A missing name plus .monstercases entry reads as 0, so it fails for any positive amount.
 */
public boolean hasEnoughMonster(String name ,int amount ) {
	int count = lcs.getInt(name+".monstercases");
	if (count >= amount) {
		return true;
	}else {
		return false;
	}
}

/**
 * Call hasEnoughMonster first, or the count can go negative. main.saveLcs runs after every change.
 */
public void removeMonster(String name, int amount) {
	// With count 2 and amount 1 the entry becomes 1 and the file is saved at once.
	int count = lcs.getInt(name+".monstercases");
	count= count - amount;
	lcs.set(name+".monstercases", count);
	main.saveLcs();
	}
}

/*
 * Opens a five-row case menu when a player right-clicks a villager whose custom name equals
 * villager.VILLAGER_NAME, and protects that villager from damage by entities. Each of the five
 * menu items has a lore line with the player's stored count of that case type, read from the lcs
 * configuration under the player's name. A player can remove such a villager only with the
 * cases.admin.kill permission and a lava bucket in hand.
 */
package de.Elneza.cases;

import de.Elneza.main.main;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class casechest implements Listener{
	/**
	 * Both references are copied once when the class initialises, so a later reassignment of
	 * main.lcs or main.cfg is not seen through these fields.
	 */
	public static YamlConfiguration lcs = main.lcs;
	public static YamlConfiguration cfg = main.cfg;
	@EventHandler
	public void onCaseClick(PlayerInteractEntityEvent e) {
		Player p = e.getPlayer();
		if(!(e.getRightClicked() instanceof Villager)) {
			return;
		}
		Villager cases = (Villager) e.getRightClicked();
		if(villager.VILLAGER_NAME.equals(cases.getCustomName())) {
			// Cancelling the interaction keeps the villager's own trade window from opening in
			// place of the case menu.
			e.setCancelled(true);
		// 45 slots make five rows. The four case listeners find this menu by its title, so the
		// title must stay identical.
		Inventory kisten = Bukkit.createInventory(null, 45, "§3§lKISTEN");
		//Kisten
			//Legendär
			ItemStack Legendär = new ItemStack(Material.ENDER_PORTAL_FRAME);
			ItemMeta LegendärMeta = Legendär.getItemMeta();
			LegendärMeta.setDisplayName("§6§lLegendäre Kiste");
			LegendärMeta.setLore(Arrays.asList("§cDu hast: "+getLegendary(p.getName())));
			Legendär.setItemMeta(LegendärMeta);
			
			//Episch
			ItemStack Episch = new ItemStack(Material.ENDER_CHEST);
			ItemMeta EpischMeta = Episch.getItemMeta();
			EpischMeta.setDisplayName("§5§lEpische Kiste");
			EpischMeta.setLore(Arrays.asList("§cDu hast: "+getEpic(p.getName())));
			Episch.setItemMeta(EpischMeta);
			
			//Normal
			ItemStack Normal = new ItemStack(Material.CHEST);
			ItemMeta NormalMeta = Normal.getItemMeta();
			NormalMeta.setDisplayName("§7§lNormale Kiste");
			NormalMeta.setLore(Arrays.asList("§cDu hast: "+ getNormal(p.getName())));
			Normal.setItemMeta(NormalMeta);
			
			//Monster
			ItemStack Monster = new ItemStack(Material.MOB_SPAWNER);
			ItemMeta MonsterMeta = Monster.getItemMeta();
			MonsterMeta.setDisplayName("§c§lMonster Kiste");
			MonsterMeta.setLore(Arrays.asList("§cDu hast: "+getMonster(p.getName())));
			Monster.setItemMeta(MonsterMeta);
			
			//Money
			ItemStack Geld = new ItemStack(Material.GOLD_BLOCK);
			ItemMeta GeldMeta = Geld.getItemMeta();
			GeldMeta.setDisplayName("§e§lGeld Kiste");
			GeldMeta.setLore(Arrays.asList("§cDu hast: "+getMoney(p.getName())));
			Geld.setItemMeta(GeldMeta);
			
			// Chest slots are numbered row by row, nine to a row, so 11, 13 and 15 sit in the
			// second row and 30 and 32 in the fourth; for example 30 = 3 * 9 + 3.
			kisten.setItem(11, Normal);
			kisten.setItem(13, Episch);
			kisten.setItem(15, Legendär);
			kisten.setItem(30, Monster);
			kisten.setItem(32, Geld);
			p.openInventory(kisten);
	
		}
	}
	@EventHandler
	public void villagerdmg(EntityDamageByEntityEvent e) {
		if(!(e.getEntity() instanceof Villager)) {
			return;
		}
		Villager cases = (Villager) e.getEntity();
		if(!villager.VILLAGER_NAME.equals(cases.getCustomName())) {
			return;
		}
		// The event is cancelled before the damager is checked, so damage from arrows, mobs and
		// players alike never reaches a case villager.
		e.setCancelled(true);
		if(!(e.getDamager() instanceof Player)) {
			return;
		}
		Player p = (Player) e.getDamager();
		if(p.hasPermission("cases.admin.kill")) {
			if(p.getItemInHand().getType() == Material.LAVA_BUCKET) {
				// Health is set directly because the damage event itself stays cancelled.
				cases.setHealth(0);
				p.sendMessage("§cDu hast einen Case-Villager entfernt.");
			}
		}
	}
	
	
	/**
	 * Each getter returns the count stored under "<player name>.<type>cases", or 0 when the key is
	 * missing, because getInt defaults to 0.
	 */
	public Integer getNormal(String name) {
		return lcs.getInt(name+ ".normalcases");
	}
	public Integer getEpic(String name) {
		return lcs.getInt(name+ ".epiccases");
	}
	public Integer getLegendary(String name) {
		return lcs.getInt(name+ ".legendarycases");
	}
	public Integer getMonster(String name) {
		return lcs.getInt(name+ ".monstercases");
	}
	public Integer getMoney(String name) {
		return lcs.getInt(name+ ".moneycases");
	}
}

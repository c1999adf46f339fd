/*
 * Constructing a villager spawns a villager at the given location with VILLAGER_NAME shown above
 * it, and gives it Slowness at amplifier 127 for Integer.MAX_VALUE ticks; no reference to the
 * entity is kept.
 */
package de.Elneza.cases;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class villager {

	public static final String VILLAGER_NAME = "§3§lKisten";

	public villager(Location loc) {
		Villager cases = (Villager) loc.getWorld().spawnEntity(loc, EntityType.VILLAGER);

		cases.setCustomName(VILLAGER_NAME);
		cases.setCustomNameVisible(true);
		cases.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 127));
	}
	
	
}

/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.potion.PotionEffect;

public class Villager extends Entity {
	public String customName;
	public boolean customNameVisible;
	public final List<PotionEffect> effects = new ArrayList<>();

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public void addPotionEffect(PotionEffect effect) {
		effects.add(effect);
	}
}

/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public interface World {
	Entity spawnEntity(Location loc, EntityType type);

	void dropItemNaturally(Location location, ItemStack item);
}

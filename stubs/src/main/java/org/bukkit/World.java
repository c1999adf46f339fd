/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public interface World {
	Entity spawnEntity(Location loc, EntityType type);
}

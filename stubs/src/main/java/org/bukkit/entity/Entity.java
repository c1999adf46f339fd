/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** A plain class here; the server removes an entity whose health has fallen to 0. */
public class Entity {
	public Location location;
	public double health = 20;

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setHealth(double health) {
		this.health = health;
	}
}

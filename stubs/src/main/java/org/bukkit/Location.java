/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

public class Location {
	public final World world;
	public final double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}
}

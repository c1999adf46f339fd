/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

/** Only the world: no job of the plug-in reads a coordinate. */
public class Location {
	public final World world;

	public Location(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}
}

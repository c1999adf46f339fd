/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import standin.Server;

/** Hands each call on to the running server stand-in. */
public final class Bukkit {
	public static Server server;

	/** The online player with this name, whatever its capitalisation, or null. */
	public static Player getPlayer(String name) {
		for (Player p : server.players.values()) {
			if (p.name.equalsIgnoreCase(name)) {
				return p;
			}
		}
		return null;
	}

	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server;
	}
}

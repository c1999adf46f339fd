/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** An online player as the server stand-in plays it; what the plug-in does to it is printed. */
public class Player extends Entity implements CommandSender {
	public final String name;
	public final Set<String> permissions = new HashSet<>();
	public final List<String> messages = new ArrayList<>();
	public final Inventory inventory = new Inventory(36, "Inventory");
	public ItemStack hand = new ItemStack(Material.AIR);
	/** The inventory the player has open, or null. */
	public Inventory open;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
		Bukkit.server.out.println("[to " + name + "] " + message);
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		Bukkit.server.out.println("[" + name + " opens '" + inventory.title + "', " + inventory.items.length + " slots]");
	}

	public void closeInventory() {
		open = null;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.server.out.println("[" + name + " hears " + sound + "]");
	}

	public Inventory getInventory() {
		return inventory;
	}

	/** An AIR stack when the hand is empty, never null. */
	public ItemStack getItemInHand() {
		return hand;
	}
}

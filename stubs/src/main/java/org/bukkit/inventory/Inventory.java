/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.inventory;

import java.util.HashMap;

public class Inventory {
	public final String title;
	public final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	/** The inventory's title. */
	public String getName() {
		return title;
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** Puts each stack in the first empty slot; returns the stacks with no room by their place in stacks. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int s = 0; s < stacks.length; s++) {
			left.put(s, stacks[s]);
			for (int i = 0; i < items.length; i++) {
				if (items[i] == null) {
					items[i] = left.remove(s);
					break;
				}
			}
		}
		return left;
	}
}

/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

public enum Material {
	AIR, BEACON, CHEST, COOKED_BEEF, DIAMOND_BLOCK, DRAGON_EGG, EMERALD_BLOCK, ENDER_CHEST, ENDER_PORTAL_FRAME,
	GOLD_BLOCK, GOLDEN_APPLE, ICE, LAVA_BUCKET, LOG, MOB_SPAWNER, MONSTER_EGG, QUARTZ_BLOCK, STAINED_GLASS_PANE,
	STONE, WOOL
}

/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public interface BukkitScheduler {
	/** Runs the task after delay ticks, then every period ticks; returns the task's number. */
	int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period);

	/** Stops the task with this number. */
	void cancelTask(int taskId);
}

/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;

/** The server sets the data folder and the commands from plugin.yml before onEnable. */
public abstract class JavaPlugin {
	public File dataFolder;
	public final Map<String, PluginCommand> commands = new HashMap<>();

	public File getDataFolder() {
		return dataFolder;
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}

/*
 * Starts and stops the plugin. onEnable points the static lcsFile and cfgFile at
 * Data/playercases.yml and Settings/config.yml under the plugin data folder. It then creates files
 * that are missing, loads both into the static lcs and cfg objects, and registers six listeners
 * and the case and setcase executors. Through the static fields and save methods, other classes
 * such as localcasescmd can read and persist data without a plugin reference. onDisable saves both
 * files again.
 */
package de.Elneza.main;

import de.Elneza.cases.blockitems;
import de.Elneza.cases.casechest;
import de.Elneza.cases.epiccase;
import de.Elneza.cases.legendarycase;
import de.Elneza.cases.monstercase;
import de.Elneza.cases.normalcase;
import de.Elneza.commands.localcasescmd;
import de.Elneza.commands.setcasecmd;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin{

	public static File lcsFile = null;
	public static YamlConfiguration lcs = new YamlConfiguration();
	public static File cfgFile = null;
	public static YamlConfiguration cfg = new YamlConfiguration();
	/**
	 * Set at the start of onEnable and null before it.
	 */
	public static main plugin;
	
	@Override
	public void onEnable() {
		// Order matters: the paths are set before createFiles creates missing files, and the files
		// load before commands and listeners are registered.
		plugin = this;
		lcsFile = new File(this.getDirectory("Data"), "playercases.yml");
		cfgFile = new File(this.getDirectory("Settings"), "config.yml");
		this.createFiles();
		this.loadYamls();
		
		this.registerEvents();
		this.registerCommands();
		
		System.out.println("[Cases] Das Plugin wurde erfolgreich aktiviert!");
	}
	
	@Override
	public void onDisable() {
		System.out.println("[Cases] Das Plugin wurde erfolgreich deaktiviert!");
		saveLcs();
		saveCfg();
	}
	
	public void registerCommands() {
		// Both command names must be declared in plugin.yml, otherwise getCommand returns null.
		this.getCommand("case").setExecutor(new localcasescmd());
		this.getCommand("setcase").setExecutor(new setcasecmd());
	}
	
	public void registerEvents() {
		Bukkit.getPluginManager().registerEvents(new blockitems(), this);
		Bukkit.getPluginManager().registerEvents(new normalcase(), this);
		Bukkit.getPluginManager().registerEvents(new epiccase(), this);
		Bukkit.getPluginManager().registerEvents(new legendarycase(), this);
		Bukkit.getPluginManager().registerEvents(new monstercase(), this);
		Bukkit.getPluginManager().registerEvents(new casechest(), this);
	}
	
	/**
	 * mkdirs also creates the plugin data folder when that is missing, so Data resolves to <data
	 * folder>/Data on a first start.
	 */
	private File getDirectory(String Subfolder){
		String path = getDataFolder().getAbsolutePath();
		File dir = new File(path+File.separator+Subfolder);
		if(!dir.exists()){
			dir.mkdirs();
		}
		return dir;
	}
	
	public void createFiles() {
		if(!cfgFile.exists()) {
			try {
				cfgFile.createNewFile();
			}catch(IOException e) {
				e.printStackTrace();
			}
			try {
				cfg.load(cfgFile);
			}catch(IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
			saveCfg();
		}
		// An empty playercases.yml loads as an empty configuration, which is why no content is
		// written here.
		if(!lcsFile.exists()) {
			try {
				lcsFile.createNewFile();
			}catch(IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Each file loads in its own try, so a failure in one is printed and the other still loads.
	 */
	public void loadYamls() {
		try {
			lcs.load(lcsFile);
		}catch(IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
		try {
			cfg.load(cfgFile);
		}catch(IOException | InvalidConfigurationException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only usable after onEnable has set lcsFile; called after every grant and in onDisable.
	 */
	public static void saveLcs() {
		try {
			lcs.save(lcsFile);
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void saveCfg() {
		try {
			cfg.save(cfgFile);
		}catch(IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives a prize. What does not fit in the inventory is dropped at the player's feet.
	 */
	public static void give(Player p, ItemStack item) {
		// addItem returns the stacks that did not fit, keyed by argument index, and an empty map
		// when all fit; with room for 40 of 64 items, one stack of 24 is dropped.
		for(ItemStack rest : p.getInventory().addItem(item).values()) {
			p.getWorld().dropItemNaturally(p.getLocation(), rest);
		}
	}
	
}

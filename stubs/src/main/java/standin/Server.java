/*
 * Stand-in for a Minecraft server, not a real one. It loads a plug-in jar the way a server does
 * (plugin.yml, the main class, plugins/<name> as its data folder, onEnable, and onDisable on stop),
 * holds the online players, the world's entities and dropped items, the listeners, the commands
 * and the repeating tasks, and reads console lines that play players:
 *   join <player> [permission ...]      <player> /<command> [args ...]      <player> hold <MATERIAL>
 *   <player> rightclick <entity>        <player> hit <entity>                <player> click <slot>
 *   <player> look                       tick <n>                             stop
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server implements World, PluginManager, BukkitScheduler {
	private final File folder;
	public final PrintStream out;
	public final Map<String, Player> players = new LinkedHashMap<>();
	/** The world's entities by number, numbered as they spawn. */
	public final Map<Integer, Villager> entities = new LinkedHashMap<>();
	/** The items dropped in the world, in order. */
	public final List<ItemStack> dropped = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;
	private final List<Task> tasks = new ArrayList<>();
	private long tick;
	private int spawned, reported;

	private static class Task {
		Runnable run;
		long next, period;
	}

	/** A server whose run folder is folder; what happens is printed to out. */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."), new PrintStream(System.out, true, "UTF-8"));
		server.load(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.run(line == null ? "stop" : line));
	}

	/** Loads and enables the plug-in in a jar, or in a folder of classes. */
	@SuppressWarnings("unchecked")
	public void load(File jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, Server.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		new File(folder, "plugins").mkdirs();
		plugin.dataFolder = new File(folder, "plugins" + File.separator + description.get("name"));
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		if (commands != null) {
			for (String name : commands.keySet()) {
				plugin.commands.put(name, new PluginCommand());
			}
		}
		plugin.onEnable();
	}

	/** Runs one console line; false once the server has stopped. */
	public boolean run(String line) {
		String[] w = line.trim().split("\\s+");
		try {
			if (w[0].equals("stop")) {
				plugin.onDisable();
				return false;
			} else if (w[0].equals("tick")) {
				for (int n = Integer.parseInt(w[1]); n > 0; n--) {
					tick();
				}
			} else if (w[0].equals("join")) {
				Player p = new Player(w[1], new Location(this));
				p.permissions.addAll(Arrays.asList(w).subList(2, w.length));
				players.put(p.name, p);
				out.println("[" + p.name + " joined]");
			} else if (players.containsKey(w[0])) {
				act(players.get(w[0]), w);
			} else if (!w[0].isEmpty()) {
				out.println("? no such player or command: " + line);
			}
		} catch (Exception e) {
			out.println("? " + e);
		}
		for (Iterator<Map.Entry<Integer, Villager>> it = entities.entrySet().iterator(); it.hasNext();) {
			Map.Entry<Integer, Villager> e = it.next();
			if (e.getKey() > reported) {
				reported = e.getKey();
				out.println("[entity " + reported + " VILLAGER '" + e.getValue().customName + "' spawned]");
			}
			if (e.getValue().health <= 0) {
				it.remove();
				out.println("[entity " + e.getKey() + " killed]");
			}
		}
		return true;
	}

	private void act(Player p, String[] w) throws Exception {
		if (w[1].startsWith("/")) {
			PluginCommand cmd = plugin.getCommand(w[1].substring(1).toLowerCase());
			if (cmd == null || cmd.executor == null) {
				out.println("? unknown command " + w[1]);
			} else {
				cmd.executor.onCommand(p, cmd, w[1].substring(1), Arrays.copyOfRange(w, 2, w.length));
			}
		} else if (w[1].equals("hold")) {
			p.hand = new ItemStack(Material.valueOf(w[2]));
		} else if (w[1].equals("rightclick")) {
			call(new PlayerInteractEntityEvent(p, entity(w[2])));
		} else if (w[1].equals("hit")) {
			Entity target = entity(w[2]);
			EntityDamageByEntityEvent event = new EntityDamageByEntityEvent(p, target);
			call(event);
			if (!event.cancelled) {
				target.health--;
			}
		} else if (w[1].equals("click")) {
			Inventory inv = p.open;
			int slot = Integer.parseInt(w[2]);
			InventoryClickEvent event = new InventoryClickEvent(p, inv, slot);
			call(event);
			if (!event.cancelled && inv.getItem(slot) != null) {
				p.inventory.addItem(inv.getItem(slot));
				inv.setItem(slot, null);
			}
		} else if (w[1].equals("look")) {
			if (p.open != null) {
				out.println("open '" + p.open.title + "', " + p.open.items.length + " slots:");
				list(p.open);
			}
			out.println(p.name + "'s own items:");
			list(p.inventory);
		} else {
			out.println("? unknown action " + w[1]);
		}
	}

	private void list(Inventory inv) {
		for (int i = 0; i < inv.items.length; i++) {
			if (inv.items[i] != null) {
				out.println("  " + i + ": " + inv.items[i]);
			}
		}
	}

	private Entity entity(String number) {
		Entity e = entities.get(Integer.parseInt(number));
		if (e == null) {
			throw new IllegalArgumentException("no entity " + number);
		}
		return e;
	}

	/** Calls each registered @EventHandler method whose parameter is the event's class. */
	private void call(Event event) throws Exception {
		for (Listener l : listeners) {
			for (Method m : l.getClass().getMethods()) {
				if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1
						&& m.getParameterTypes()[0] == event.getClass()) {
					m.invoke(l, event);
				}
			}
		}
	}

	/** One tick: runs the tasks that are due; a cancelled task's place is null. */
	private void tick() {
		for (int i = 0; i < tasks.size(); i++) {
			Task t = tasks.get(i);
			if (t != null && t.next <= tick) {
				t.next += t.period;
				t.run.run();
			}
		}
		tick++;
	}

	@Override
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		Task t = new Task();
		t.run = task;
		t.next = tick + delay;
		t.period = period;
		tasks.add(t);
		return tasks.size();
	}

	@Override
	public void cancelTask(int taskId) {
		tasks.set(taskId - 1, null);
		out.println("[task " + taskId + " cancelled]");
	}

	@Override
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/** The plug-in spawns only villagers; the spawn is printed once the console line has run. */
	@Override
	public Entity spawnEntity(Location loc, EntityType type) {
		Villager v = new Villager();
		v.location = loc;
		entities.put(++spawned, v);
		return v;
	}

	@Override
	public void dropItemNaturally(Location location, ItemStack item) {
		dropped.add(item);
		out.println("[" + item + " dropped]");
	}
}

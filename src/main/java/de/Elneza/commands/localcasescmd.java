/*
 * Lets permitted players grant case counts to online players through /case add. The counts live in
 * the shared YAML data main.lcs under keys of the form <player name>.<type>cases. onCommand checks
 * the sender type, the permission, the argument count, the subcommand and then the case type. It
 * then resolves the target, parses the amount and passes both to the matching add method. Each add
 * method reads the count, adds to it, writes it back and saves the whole file before onCommand
 * reports success.
 */
package de.Elneza.commands;

import de.Elneza.main.main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles "/case add <name> <type> <amount>" for players with cases.admin.add. Other senders get
 * no reply. A successful add returns true, every other path false.
 */
public class localcasescmd implements CommandExecutor{

	/**
	 * Copied from main.lcs when this class is initialized; main only reloads that same object in
	 * place with load, so writes here reach the file that main.saveLcs writes.
	 */
	public static YamlConfiguration lcs = main.lcs;
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cases.admin.add")) {
				// Exactly four arguments are required: /case add Steve epic 3 gives args add,
				// Steve, epic, 3, that is the subcommand, the target, the type and the amount.
				if(args.length == 4) {
					if(args[0].equals("add")) {
						int amount = 0;
						
						// The five type branches differ only in the add method and the message;
						// equals is case-sensitive, so Normal falls through to the usage message.
						if(args[2].equals("normal")) {
							String target = args[1];
							// The target must be online. Counts are stored under the player's own
							// name, however it was typed.
							if(Bukkit.getPlayer(target) == null) {
								p.sendMessage("§4Die angegebene Person muss ein Spieler sein!");
								return false;
							}else {
								try {
									// Any int is accepted, including 0 and negatives, so -2 lowers
									// the stored count by 2; text such as abc or a number beyond
									// int range ends the command with false.
									amount = Integer.parseInt(args[3]);
								}catch(NumberFormatException e) {
									p.sendMessage("");
									return false;
								}
								addNormal(Bukkit.getPlayer(target).getName(), amount);
								p.sendMessage("§aAktion erfolgreich!");
								Bukkit.getPlayer(target).sendMessage("§aDu hast §6 "+amount+" §cNormale Kisten §abekommen.");
								return true;
							}
						}else if(args[2].equals("epic")) {
							String target = args[1];
							if(Bukkit.getPlayer(target) == null) {
								p.sendMessage("§4Die angegebene Person muss ein Spieler sein!");
								return false;
							}else {
								try {
									amount = Integer.parseInt(args[3]);
								}catch(NumberFormatException e) {
									p.sendMessage("");
									return false;
								}
								addEpic(Bukkit.getPlayer(target).getName(), amount);
								p.sendMessage("§aAktion erfolgreich!");
								Bukkit.getPlayer(target).sendMessage("§aDu hast §6 "+amount+" §cEpische Kisten §abekommen.");
								return true;
							}
						}else if(args[2].equals("legendary")) {
							String target = args[1];
							if(Bukkit.getPlayer(target) == null) {
								p.sendMessage("§4Die angegebene Person muss ein Spieler sein!");
								return false;
							}else {
								try {
									amount = Integer.parseInt(args[3]);
								}catch(NumberFormatException e) {
									p.sendMessage("");
									return false;
								}
								addLegendary(Bukkit.getPlayer(target).getName(), amount);
								p.sendMessage("§aAktion erfolgreich!");
								Bukkit.getPlayer(target).sendMessage("§aDu hast §6 "+amount+" §cLegendäre Kisten §abekommen.");
								return true;
							}
						}else if(args[2].equals("monster")) {
							String target = args[1];
							if(Bukkit.getPlayer(target) == null) {
								p.sendMessage("§4Die angegebene Person muss ein Spieler sein!");
								return false;
							}else {
								try {
									amount = Integer.parseInt(args[3]);
								}catch(NumberFormatException e) {
									p.sendMessage("");
									return false;
								}
								addMonster(Bukkit.getPlayer(target).getName(), amount);
								p.sendMessage("§aAktion erfolgreich!");
								Bukkit.getPlayer(target).sendMessage("§aDu hast §6 "+amount+" §cMonster Kisten §abekommen.");
								return true;
							}
						}else if(args[2].equals("money")) {
							String target = args[1];
							if(Bukkit.getPlayer(target) == null) {
								p.sendMessage("§4Die angegebene Person muss ein Spieler sein!");
								return false;
							}else {
								try {
									amount = Integer.parseInt(args[3]);
								}catch(NumberFormatException e) {
									p.sendMessage("");
									return false;
								}
								addMoney(Bukkit.getPlayer(target).getName(), amount);
								p.sendMessage("§aAktion erfolgreich!");
								Bukkit.getPlayer(target).sendMessage("§aDu hast §6 "+amount+" §cGeld Kisten §abekommen.");
								return true;
							}
						}else {
							p.sendMessage("§cBenutze /case add <Name> <normal/epic/legendary/monster/money> <Anzahl>");
						}
					}else {
						p.sendMessage("§cBenutze /case add <Name> <normal/epic/legendary/monster/money> <Anzahl>");
					}
				}else {
					p.sendMessage("§cUngültige Argumente.");
				}
			}else {
				p.sendMessage("§cKeine Rechte für diesen Befehl!");
			}
		}
		// Bukkit answers a false return by sending the command's usage text, so it follows each
		// error message above.
		return false;
	}
	
	public void addNormal(String name, int amount) {
		// getInt yields 0 for a missing path, so a first grant starts at zero: addNormal("Steve",
		// 3) stores Steve.normalcases: 3, and a further 2 makes it 5; the plain int sum wraps past
		// Integer.MAX_VALUE.
		int count = lcs.getInt(name+".normalcases");
		count += amount;
		lcs.set(name+".normalcases", count);
		// Writes the whole file on every grant, so counts are on disk without waiting for
		// onDisable.
		main.saveLcs();
	}
	
	/**
	 * Same read-add-save steps as addNormal, on <name>.epiccases.
	 */
	public void addEpic(String name, int amount) {
		int count = lcs.getInt(name+".epiccases");
		count += amount;
		lcs.set(name+".epiccases", count);
		main.saveLcs();
	}
	
	/**
	 * Same steps, on <name>.legendarycases.
	 */
	public void addLegendary(String name, int amount) {
		int count = lcs.getInt(name+".legendarycases");
		count += amount;
		lcs.set(name+".legendarycases", count);
		main.saveLcs();
	}
	
	/**
	 * Same steps, on <name>.monstercases.
	 */
	public void addMonster(String name, int amount) {
		int count = lcs.getInt(name+".monstercases");
		count += amount;
		lcs.set(name+".monstercases", count);
		main.saveLcs();
	}
	
	/**
	 * Same steps, on <name>.moneycases.
	 */
	public void addMoney(String name, int amount) {
		int count = lcs.getInt(name+".moneycases");
		count += amount;
		lcs.set(name+".moneycases", count);
		main.saveLcs();
	}

}

package de.Elneza.commands;

import de.Elneza.cases.villager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "/setcase" for players with cases.admin.set: the case villager spawns at the player's
 * location. Other senders get no reply. A spawn returns true, every other path false.
 */
public class setcasecmd implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if(cs instanceof Player) {
			Player p = (Player) cs;
			if(p.hasPermission("cases.admin.set")) {
				new villager(p.getLocation());
				p.sendMessage("§aDer Kisten-Villager wurde gesetzt!");
				return true;
			}else {
				p.sendMessage("§cKeine Rechte für diesen Befehl!");
			}
		}
		return false;
	}

}

package de.Elneza.cases;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class blockitems implements Listener{
	
	@EventHandler
	public void onOpeningClick(InventoryClickEvent e){
		try {
		// The title must match the opening inventory built by the case listeners. Case is ignored.
		if(e.getInventory().getName().equalsIgnoreCase("§3§lKISTEN-OPENING")){
			e.setCancelled(true);
		}
		} catch (Exception e1) {
			
		}
	}

}

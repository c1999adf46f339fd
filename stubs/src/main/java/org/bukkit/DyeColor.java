/* Stand-in for the Bukkit 1.8 API, not the real one: only the members the plug-in calls. */
package org.bukkit;

public enum DyeColor {
	GRAY((byte) 7);

	private final byte data;

	DyeColor(byte data) {
		this.data = data;
	}

	/** The colour's data value on wool, glass and panes. */
	public byte getData() {
		return data;
	}
}

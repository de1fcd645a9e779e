// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;

public abstract class Entity {
	UUID id = UUID.randomUUID();
	/**
	 * A public field stands in for Bukkit's getLocation().
	 */
	public Location location;

	public abstract EntityType getType();
	public UUID getUniqueId(){
		return id;
	}
}

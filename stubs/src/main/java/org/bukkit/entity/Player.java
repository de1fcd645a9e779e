// Stand-in for the Bukkit API: an online player, who may type commands.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public record Player(String getName, Collection<String> permissions, World getWorld, Location at) implements CommandSender {
	public boolean hasPermission(String permission){
		return permissions.contains(permission);
	}
	public Location getLocation(){
		return new Location(at.getX(), at.getY(), at.getZ());
	}
}

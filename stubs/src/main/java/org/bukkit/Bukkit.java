// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}
	public static Collection<Player> getOnlinePlayers(){
		// Joined players stay listed for good in this stub, unlike Bukkit, where a player who
		// quits drops off.
		return server.players.values();
	}
	public static Logger getLogger(){
		return server.log;
	}
}

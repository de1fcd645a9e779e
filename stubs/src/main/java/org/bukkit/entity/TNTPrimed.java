// Stand-in for the Bukkit API.
package org.bukkit.entity;

public class TNTPrimed extends Entity {
	public int fuse = 80;

	public EntityType getType(){
		return EntityType.PRIMED_TNT;
	}
	public void setFuseTicks(int ticks){
		fuse = ticks;
	}
}

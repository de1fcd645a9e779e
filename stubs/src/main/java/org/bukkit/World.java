// Stand-in for the Bukkit API: one flat world, its top block at y 64 everywhere.
package org.bukkit;

import java.util.*;

import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.entity.EntityExplodeEvent;

public class World {
	List<Entity> entities = new ArrayList<>();
	Set<Block> broken = new HashSet<>();

	/**
	 * Prints a spawned line for each entity, which Bukkit's World.spawn does not.
	 */
	public <T extends Entity> T spawn(Location location, Class<T> type){
		try{
			T entity = type.getConstructor().newInstance();
			entity.location = location;
			entities.add(entity);
			System.out.println("spawned " + entity.getType() + " " + entity.getUniqueId() + " at " + location);
			return entity;
		}catch(ReflectiveOperationException ex){
			throw new IllegalArgumentException(ex);
		}
	}
	public int getHighestBlockYAt(Location location){
		return 64;
	}
	/**
	 * Returns void, unlike Bukkit's boolean, and harms no entities.
	 */
	public void createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks){
		Location at = new Location(x, y, z);
		explode(at, power, setFire, breakBlocks ? blocksWithin(at, power) : List.of());
	}
	// Time passes: TNT whose fuse runs out falls to the ground and explodes there.
	void tick(int ticks) throws ReflectiveOperationException {
		for(Entity entity : List.copyOf(entities)){
			if(!(entity instanceof TNTPrimed tnt) || (tnt.fuse -= ticks) > 0)continue;
			entities.remove(tnt);
			tnt.location.y = getHighestBlockYAt(tnt.location) + 1;
			// No cancellation is checked, unlike Bukkit; only the event's block list is used.
			EntityExplodeEvent event = new EntityExplodeEvent(tnt, blocksWithin(tnt.location, 4));
			Bukkit.server.pluginManager.callEvent(event);
			explode(tnt.location, 4, false, event.blockList());
		}
	}
	void explode(Location at, float power, boolean fire, List<Block> blocks){
		broken.addAll(blocks);
		System.out.println("explosion at " + at + " power " + power + " fire " + fire + " broke " + blocks.size());
	}
	List<Block> blocksWithin(Location at, double radius){
		List<Block> blocks = new ArrayList<>();
		for(int x = (int)(at.x - radius) - 1; x <= at.x + radius; x++){
			for(int y = 0; y <= getHighestBlockYAt(at); y++){
				for(int z = (int)(at.z - radius) - 1; z <= at.z + radius; z++){
					Block block = new Block(x, y, z);
					if(Math.pow(x - at.x, 2) + Math.pow(y - at.y, 2) + Math.pow(z - at.z, 2) <= radius * radius && !broken.contains(block))blocks.add(block);
				}
			}
		}
		return blocks;
	}
}

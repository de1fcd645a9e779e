// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public record EntityExplodeEvent(Entity getEntity, List<Block> blockList) {
}

// Stand-in for the Bukkit API.
package org.bukkit.block;

public record Block(int x, int y, int z) {
}

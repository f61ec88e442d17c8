// Stand-in for the Bukkit API: a block by position; its static maps are the world.
package org.bukkit.block;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;

public record Block(int x, int y, int z) {
    public static final Map<Block, Material> TYPES = new HashMap<>();
    public static final Map<Block, Integer> BEES = new HashMap<>();
    public static final Map<Block, String[]> LINES = new HashMap<>();

    public Material getType() {
        return TYPES.getOrDefault(this, Material.AIR);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return new Block(x + dx, y + dy, z + dz);
    }

    public Object getState() {
        return switch (getType()) {
            case BEEHIVE, BEE_NEST -> new Beehive(BEES.getOrDefault(this, 0));
            case SPRUCE_WALL_SIGN -> new Sign(this, LINES.getOrDefault(this, new String[4]).clone());
            // Other types give a bare Object here, not a BlockState as in Bukkit.
            default -> new Object();
        };
    }
}

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, BEEHIVE, BEE_NEST, SPRUCE_WALL_SIGN }

// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material { AIR, BEEHIVE, BEE_NEST, OAK_SIGN, OAK_WALL_SIGN, SPRUCE_WALL_SIGN }

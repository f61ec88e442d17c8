/*
 * Exercises the plugin through the stubbed server: it loads plugin.yml, runs the counter command
 * for a player aiming at a two-bee nest, one aiming at a sign and a non-player sender, then places
 * the sign beside the nest and checks that its lines follow the bee count as ticks pass.
 */
package org.norsarix.cauthonbeehive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.Test;

public class CauthonBeehiveCounterTest {

    @Test
    public void countsBees() throws Exception {
        Bukkit.load();
        Block nest = new Block(0, 0, 0), sign = new Block(0, 0, -1);
        Block.TYPES.put(nest, Material.BEE_NEST);
        Block.TYPES.put(sign, Material.SPRUCE_WALL_SIGN);
        Block.BEES.put(nest, 2);
        String label = "cauthonbeehivecounter";
        List<String> chat = new ArrayList<>();
        Bukkit.dispatchCommand(new Player(nest, chat::add), label);
        Bukkit.dispatchCommand(new Player(sign, chat::add), label);
        // A non-player sender should get the usage text with <command> replaced by the label,
        // which dispatchCommand only sends when the executor returns false.
        Bukkit.dispatchCommand(chat::add, label);
        assertEquals(List.of("The beehive contains 2 bees.", "You are not looking at a beehive or bee nest.", "/" + label), chat);

        Bukkit.getPluginManager().callEvent(new BlockPlaceEvent(sign));
        assertArrayEquals(new String[] {"Beehive Monitor", "Bee Count:", "2", null}, Block.LINES.get(sign));
        Bukkit.tick(1);
        Block.BEES.put(nest, 3);
        Bukkit.tick(20);
        assertEquals("3", Block.LINES.get(sign)[2]);
    }
}

/*
 * Reports how many bees are inside a beehive or bee nest, either on demand through a command for
 * the hive a player looks at or on signs placed against a hive. onEnable wires up the command,
 * registers the placement listener and starts a repeating task. Placing a sign next to a hive
 * records the pair in signBeehiveMap, and the task reads that map each cycle to rewrite every
 * linked sign, dropping pairs whose sign or hive is gone.
 */
package org.norsarix.cauthonbeehive;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Beehive;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class CauthonBeehiveCounter extends JavaPlugin implements Listener {

    /**
     * Keyed by sign block with the linked hive block as value; only onBlockPlace adds entries and
     * only the monitor task removes them.
     */
    private final Map<Block, Block> signBeehiveMap = new HashMap<>();

    @Override
    public void onEnable() {
        getCommand("cauthonbeehivecounter").setExecutor(new BeehiveCounterCommand());
        Bukkit.getPluginManager().registerEvents(this, this);
        startBeehiveMonitor();
    }

    public class BeehiveCounterCommand implements CommandExecutor {

        @Override
        public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
            // Non-player senders get false, which makes Bukkit show the command's usage message.
            if (sender instanceof Player player) {
                // Looks at most 5 blocks away; the result is null when nothing solid is in range,
                // hence the null check below.
                Block targetBlock = player.getTargetBlockExact(5);
                if (targetBlock != null && (targetBlock.getType() == Material.BEEHIVE || targetBlock.getType() == Material.BEE_NEST)) {
                    // The cast holds because both accepted materials carry a Beehive block state.
                    Beehive beehive = (Beehive) targetBlock.getState();
                    int beeCount = beehive.getEntityCount();
                    player.sendMessage("The beehive contains " + beeCount + " bees.");
                } else {
                    player.sendMessage("You are not looking at a beehive or bee nest.");
                }
                return true;
            }
            return false;
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        Block block = event.getBlock();
        if (block.getState() instanceof Sign sign) {
            Block beehive = getAdjacentBeehive(block);
            if (beehive != null) {
                // A new sign at a block already in the map replaces the earlier link.
                signBeehiveMap.put(block, beehive);
                updateSign(sign, beehive);
            }
        }
    }

    /**
     * Only the six face neighbours count, never diagonals, checked in the order +x, -x, +y, -y,
     * +z, -z; a sign between two hives on the x axis links to the +x one.
     */
    private Block getAdjacentBeehive(Block block) {
        Block[] adjacentBlocks = {
            block.getRelative(1, 0, 0),
            block.getRelative(-1, 0, 0),
            block.getRelative(0, 1, 0),
            block.getRelative(0, -1, 0),
            block.getRelative(0, 0, 1),
            block.getRelative(0, 0, -1)
        };

        for (Block adjacent : adjacentBlocks) {
            if (adjacent.getType() == Material.BEEHIVE || adjacent.getType() == Material.BEE_NEST) {
                return adjacent;
            }
        }
        return null;
    }

    private void startBeehiveMonitor() {
        new BukkitRunnable() {
            @Override
            public void run() {
                // An explicit iterator lets stale entries be removed mid-loop without a
                // ConcurrentModificationException.
                for (var iterator = signBeehiveMap.entrySet().iterator(); iterator.hasNext(); ) {
                    Map.Entry<Block, Block> entry = iterator.next();
                    Block signBlock = entry.getKey();
                    Block beehiveBlock = entry.getValue();

                    // Both checks guard the casts in updateSign: the sign or hive may have been
                    // broken or replaced since the link was made. Stale entries are removed.
                    if (signBlock.getState() instanceof Sign sign && (beehiveBlock.getType() == Material.BEEHIVE || beehiveBlock.getType() == Material.BEE_NEST)) {
                        updateSign(sign, beehiveBlock);
                    } else {
                        iterator.remove();
                    }
                }
            }
        }.runTaskTimer(this, 0, 20); // Update every second
    }

    /**
     * Callers must pass a block already checked as a beehive or bee nest, or the cast throws; the
     * fourth sign line is never changed.
     */
    private void updateSign(Sign sign, Block beehiveBlock) {
        Beehive beehive = (Beehive) beehiveBlock.getState();
        int beeCount = beehive.getEntityCount();

        sign.setLine(0, "Beehive Monitor");
        sign.setLine(1, "Bee Count:");
        sign.setLine(2, String.valueOf(beeCount));
        // setLine edits only the state snapshot; update writes it back to the world so players see
        // it.
        sign.update();
    }
}

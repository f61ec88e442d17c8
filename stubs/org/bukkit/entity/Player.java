// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public record Player(Block target, CommandSender chat) implements CommandSender {
    /**
     * The range is ignored here, while Bukkit gives null past it.
     */
    public Block getTargetBlockExact(int maxDistance) {
        return target;
    }

    public void sendMessage(String message) {
        chat.sendMessage(message);
    }
}

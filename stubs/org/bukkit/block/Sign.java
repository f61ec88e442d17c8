// Stand-in for the Bukkit API: a copy of a sign's lines, written back by update().
package org.bukkit.block;

public record Sign(Block block, String[] lines) {
    public void setLine(int index, String line) {
        lines[index] = line;
    }

    public void update() {
        Block.LINES.put(block, lines.clone());
    }
}

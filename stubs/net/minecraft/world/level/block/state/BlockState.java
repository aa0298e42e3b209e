// Stand-in for Minecraft's block state.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockState {
    private final Block block;
    public BlockState(Block block) { this.block = block; }
    /**
     * Only AIR counts here; Minecraft also counts cave air and void air.
     */
    public boolean m_60795_() { return block == Blocks.f_50016_; } // isAir
    public boolean m_60713_(Block block) { return this.block == block; } // is(block)
}

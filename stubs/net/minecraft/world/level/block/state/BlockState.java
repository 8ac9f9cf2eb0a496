// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public record BlockState(boolean solid) {
    public static final BlockState AIR = new BlockState(false);

    public boolean isSuffocating(Level level, BlockPos pos) { return solid; }
}

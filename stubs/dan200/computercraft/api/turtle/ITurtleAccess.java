// Stand-in for CC:Tweaked's ITurtleAccess.
package dan200.computercraft.api.turtle;

import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.upgrades.UpgradeData;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

public interface ITurtleAccess {
    Level getLevel();
    BlockPos getPosition();
    boolean teleportTo(Level level, BlockPos pos);
    Direction getDirection();
    @Nullable ITurtleUpgrade getUpgrade(TurtleSide side);
    void setUpgrade(TurtleSide side, @Nullable UpgradeData<ITurtleUpgrade> upgrade);
    @Nullable IPeripheral getPeripheral(TurtleSide side);
    MethodResult executeCommand(TurtleCommand command);
}

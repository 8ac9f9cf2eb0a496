// Stand-in for CC:Tweaked's TurtleBlockEntity, which here is also its ITurtleAccess.
package dan200.computercraft.shared.turtle.blocks;

import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleCommand;
import dan200.computercraft.api.turtle.TurtleCommandResult;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.api.turtle.TurtleUpgradeType;
import dan200.computercraft.api.upgrades.UpgradeData;
import java.util.EnumMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

public class TurtleBlockEntity extends BlockEntity implements ITurtleAccess {
    /** Ticks a move animation lasts. */
    private static final int ANIM_DURATION = 8;
    private final Direction direction;
    private final Map<TurtleSide, UpgradeData<ITurtleUpgrade>> upgrades = new EnumMap<>(TurtleSide.class);
    private final Map<TurtleSide, IPeripheral> peripherals = new EnumMap<>(TurtleSide.class);
    private Vec3 moveOffset = Vec3.ZERO;
    private long moveTime;

    public TurtleBlockEntity(BlockPos pos, Direction direction) {
        super(pos);
        this.direction = direction;
    }

    public ITurtleAccess getAccess() { return this; }

    /** The old position minus the new after a move, shrinking to zero as the animation plays out. */
    public Vec3 getRenderOffset(float partialTicks) {
        double left = 1 - (level.getGameTime() - moveTime + partialTicks) / ANIM_DURATION;
        return left <= 0 ? Vec3.ZERO : moveOffset.scale(left);
    }

    @Override public BlockPos getPosition() { return worldPosition; }
    @Override public Direction getDirection() { return direction; }

    /**
     * Here a teleport always succeeds and moves the block entity at once, whereas CC:Tweaked's
     * teleportTo can refuse a move and return false.
     */
    @Override public boolean teleportTo(Level level, BlockPos pos) {
        moveOffset = new Vec3(worldPosition.getX() - pos.getX(), worldPosition.getY() - pos.getY(), worldPosition.getZ() - pos.getZ());
        moveTime = level.getGameTime();
        level.removeBlockEntity(worldPosition);
        worldPosition = pos;
        level.setBlockEntity(this);
        return true;
    }

    @Override public ITurtleUpgrade getUpgrade(TurtleSide side) {
        UpgradeData<ITurtleUpgrade> data = upgrades.get(side);
        return data == null ? null : data.upgrade();
    }

    @Override public void setUpgrade(TurtleSide side, UpgradeData<ITurtleUpgrade> data) {
        upgrades.put(side, data);
        ITurtleUpgrade upgrade = getUpgrade(side);
        peripherals.put(side, upgrade != null && upgrade.getUpgradeType() == TurtleUpgradeType.PERIPHERAL
            ? upgrade.createPeripheral(this, side) : null);
    }

    @Override public IPeripheral getPeripheral(TurtleSide side) { return peripherals.get(side); }

    /**
     * Runs the command at once and returns its result, whereas CC:Tweaked's executeCommand queues
     * the command and makes the Lua caller yield until the turtle has run it.
     */
    @Override public MethodResult executeCommand(TurtleCommand command) {
        TurtleCommandResult result = command.execute(this);
        return result.isSuccess() ? MethodResult.of(true) : MethodResult.of(false, result.getErrorMessage());
    }
}

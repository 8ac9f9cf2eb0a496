package dev.galvabex.ccrideable;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.shared.turtle.blocks.TurtleBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Turtle and seat lookups shared by the seat interactions, built on CC:Tweaked's turtle block
 * entity and turtle API.
 */
public final class TurtleAccessHelper {
    private TurtleAccessHelper() {}

    /** The turtle's live access, or {@code null} if {@code pos} isn't a turtle block entity. */
    @Nullable
    public static ITurtleAccess getAccess(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof TurtleBlockEntity te) return te.getAccess();
        return null;
    }

    /** Whether either side of the turtle carries the seat upgrade. */
    public static boolean hasSeat(ITurtleAccess access) {
        // Either side counts; a turtle with seats on both sides still has one seat entity.
        return access.getUpgrade(TurtleSide.LEFT) instanceof SeatUpgrade
            || access.getUpgrade(TurtleSide.RIGHT) instanceof SeatUpgrade;
    }

    /** A side with no upgrade equipped, or {@code null} if both are full. */
    @Nullable
    public static TurtleSide freeSide(ITurtleAccess access) {
        // Left is preferred, so a turtle with both sides free gets the seat on the left.
        if (access.getUpgrade(TurtleSide.LEFT) == null) return TurtleSide.LEFT;
        if (access.getUpgrade(TurtleSide.RIGHT) == null) return TurtleSide.RIGHT;
        return null;
    }

    /** A seat turtle: the block, plus its current visual (smooth-move) offset. */
    public record SeatTurtle(BlockPos pos, Vec3 visualOffset) {}

    /**
     * A seat turtle at {@code pos} itself, or else in one of its six neighbours. {@code null} if none.
     */
    @Nullable
    public static SeatTurtle findSeatTurtleNear(Level level, BlockPos pos) {
        SeatTurtle here = seatTurtleAt(level, pos);
        if (here != null) return here;
        // Checks the turtle's own block first, then neighbours in Direction.values() order; the
        // first seat turtle found wins.
        for (Direction d : Direction.values()) {
            SeatTurtle s = seatTurtleAt(level, pos.relative(d));
            if (s != null) return s;
        }
        return null;
    }

    @Nullable
    private static SeatTurtle seatTurtleAt(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof TurtleBlockEntity te && hasSeat(te.getAccess())) {
            // Partial tick 1 gives the offset at the end of the current tick; pos is copied
            // immutable since callers may pass a mutable position.
            return new SeatTurtle(pos.immutable(), te.getRenderOffset(1f));
        }
        return null;
    }
}

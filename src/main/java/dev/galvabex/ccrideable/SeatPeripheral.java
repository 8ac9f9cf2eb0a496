package dev.galvabex.ccrideable;

import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.lua.MethodResult;
import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;

import dev.galvabex.ccrideable.entity.SeatEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

/**
 * The {@code turtle_seat} peripheral exposed by the seat upgrade. It lets Lua inspect the current
 * rider and seat or drop entities next to the turtle.
 */
public final class SeatPeripheral implements IPeripheral {
    private final ITurtleAccess turtle;

    public SeatPeripheral(ITurtleAccess turtle) {
        this.turtle = turtle;
    }

    @Override
    public String getType() {
        return "turtle_seat";
    }

    /**
     * Is anything riding this turtle right now?
     *
     * @return Whether a passenger is seated on the turtle.
     */
    @LuaFunction(mainThread = true)
    public final boolean hasRider() {
        return currentRider() != null;
    }

    /**
     * Describe whatever is riding this turtle.
     *
     * @return The rider's type, whether it is a player and its name if it has one, or nil if nobody rides.
     */
    @Nullable
    @LuaFunction(mainThread = true)
    public final Map<String, Object> getRider() {
        Entity e = currentRider();
        if (e == null) return null;
        Map<String, Object> info = new HashMap<>();
        info.put("type", BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).toString());
        info.put("isPlayer", e instanceof Player);
        if (e.hasCustomName()) info.put("name", e.getCustomName().getString());
        else if (e instanceof Player p) info.put("name", p.getGameProfile().getName());
        return info;
    }

    /**
     * Mount an entity directly in front of the turtle.
     *
     * @return Whether the mount was successful, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult mount() {
        return doMount(Side.FRONT);
    }

    /**
     * Mount an entity directly above the turtle.
     *
     * @return Whether the mount was successful, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult mountUp() {
        return doMount(Side.UP);
    }

    /**
     * Mount an entity directly below the turtle.
     *
     * @return Whether the mount was successful, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult mountDown() {
        return doMount(Side.DOWN);
    }

    /**
     * Dismount whatever is riding the turtle in front of it.
     *
     * @return Whether the turtle was able to dismount, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult dismount() {
        return doDismount(Side.FRONT);
    }

    /**
     * Dismount whatever is riding the turtle above it.
     *
     * @return Whether the turtle was able to dismount, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult dismountUp() {
        return doDismount(Side.UP);
    }

    /**
     * Dismount whatever is riding the turtle below it.
     *
     * @return Whether the turtle was able to dismount, plus a reason if it failed.
     */
    @LuaFunction
    public final MethodResult dismountDown() {
        return doDismount(Side.DOWN);
    }

    private MethodResult doMount(Side side) {
        // Checked when the call is made, before queuing; dismounting has no config gate.
        if (!Config.ALLOW_SELF_MOUNT.get()) return MethodResult.of(false, "Mounting is disabled");
        return turtle.executeCommand(t -> SeatActions.mount(t, side.resolve(t)));
    }

    private MethodResult doDismount(Side side) {
        return turtle.executeCommand(t -> SeatActions.dismount(t, side.resolve(t)));
    }

    @Nullable
    private Entity currentRider() {
        SeatEntity seat = SeatEntity.findFor(turtle.getLevel(), turtle.getPosition());
        if (seat == null) return null;
        List<Entity> passengers = seat.getPassengers();
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Override
    public boolean equals(@Nullable IPeripheral other) {
        // Identity on the turtle access means peripherals from the same turtle compare equal, so a
        // reattached seat is not treated as a new peripheral.
        return other instanceof SeatPeripheral sp && sp.turtle == turtle;
    }

    private enum Side {
        FRONT, UP, DOWN;

        Direction resolve(ITurtleAccess t) {
            return switch (this) {
                // FRONT follows the turtle's current facing, resolved when the command runs rather
                // than when it was queued.
                case FRONT -> t.getDirection();
                case UP -> Direction.UP;
                case DOWN -> Direction.DOWN;
            };
        }
    }
}

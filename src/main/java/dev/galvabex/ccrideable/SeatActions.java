package dev.galvabex.ccrideable;

import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.TurtleCommandResult;

import dev.galvabex.ccrideable.entity.SeatEntity;

import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Implementations of the turtle seating commands used by {@link SeatPeripheral}.
 *
 * <p>The captured entity becomes a passenger of the {@link SeatEntity} at the turtle's position.
 */
public final class SeatActions {
    private static final String FROZEN_TAG = CCRideable.MOD_ID + ":ai_frozen";

    private SeatActions() {}

    // -- mount / dismount commands -----------------------------------------------------------

    /** Seat the nearest mountable living entity in the block in the given direction. */
    public static TurtleCommandResult mount(ITurtleAccess turtle, Direction dir) {
        Level level = turtle.getLevel();
        BlockPos target = turtle.getPosition().relative(dir);
        // Inflated by 0.1 so entities just touching the block edges are also caught.
        AABB box = new AABB(target).inflate(0.1);
        Vec3 center = Vec3.atCenterOf(target);

        List<LivingEntity> present = level.getEntitiesOfClass(LivingEntity.class, box, LivingEntity::isAlive);
        // Only living, alive entities count; items and other non-living entities never mount.
        if (present.isEmpty()) return TurtleCommandResult.failure("Nothing there to mount");

        List<LivingEntity> mountable = present.stream().filter(SeatActions::isMountable).toList();
        // The failure reason is taken from the nearest present entity, so players get the config
        // message and tagged entities the generic one.
        if (mountable.isEmpty()) {
            LivingEntity nearest = present.stream()
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(center))).orElseThrow();
            return nearest instanceof Player
                ? TurtleCommandResult.failure("Carrying players is disabled")
                : TurtleCommandResult.failure("That entity can't be carried");
        }

        LivingEntity victim = mountable.stream()
            .min(Comparator.comparingDouble(e -> e.distanceToSqr(center))).orElseThrow();

        SeatEntity seat = SeatEntity.findFor(level, turtle.getPosition());
        // An occupied seat fails before any entity is moved; an empty existing seat is reused.
        if (seat != null && seat.isVehicle()) return TurtleCommandResult.failure("Seat is occupied");
        if (seat == null) {
            seat = SeatEntity.create(level, turtle.getPosition());
            level.addFreshEntity(seat);
        }

        // Forced riding bypasses the vehicle's own passenger checks; a false result still leaves
        // any newly spawned seat in place.
        if (!victim.startRiding(seat, true)) {
            return TurtleCommandResult.failure("Cannot mount that entity");
        }

        // Only mobs whose AI was on get tagged, so restoreAi never wakes a mob that was NoAI
        // beforehand.
        if (Config.FREEZE_MOB_AI.get() && victim instanceof Mob mob && !mob.isNoAi()) {
            mob.setNoAi(true);
            mob.getPersistentData().putBoolean(FROZEN_TAG, true);
        }
        return TurtleCommandResult.success();
    }

    /** Dismount the entity currently riding the turtle to the adjacent block in the given direction. */
    public static TurtleCommandResult dismount(ITurtleAccess turtle, Direction dir) {
        Level level = turtle.getLevel();
        SeatEntity seat = SeatEntity.findFor(level, turtle.getPosition());
        // Only the first passenger is moved out; the seat is left in the world.
        if (seat == null || seat.getPassengers().isEmpty()) {
            return TurtleCommandResult.failure("Nobody is riding");
        }

        Entity rider = seat.getPassengers().get(0);
        BlockPos dest = turtle.getPosition().relative(dir);
        // Checks only the destination block itself, not the block above it, so tall riders may
        // still end up partly in a solid block.
        if (level.getBlockState(dest).isSuffocating(level, dest)) {
            return TurtleCommandResult.failure("Cannot dismount into a solid block");
        }

        // Centred on X and Z at the block's floor height.
        Vec3 destPos = new Vec3(dest.getX() + 0.5, dest.getY(), dest.getZ() + 0.5);
        // Riding stops before the teleport; teleporting a passenger first would snap it back to
        // the seat.
        rider.stopRiding();
        rider.teleportTo(destPos.x, destPos.y, destPos.z);
        return TurtleCommandResult.success();
    }

    // -- Shared helpers ----------------------------------------------------------------------

    /** Whether {@code e} is allowed to be captured by the turtle, given current config and tag rules. */
    static boolean isMountable(LivingEntity e) {
        if (!e.isAlive()) return false;
        if (e.getType().is(Registration.UNRIDEABLE)) return false;
        // Players are governed solely by the config flag, after the tag check.
        if (e instanceof Player) return Config.ALLOW_MOUNT_PLAYERS.get();
        return true;
    }

    /** If the entity is one we put to sleep, re-enable its AI. Safe to call on any entity. */
    public static void restoreAi(Entity e) {
        // Keyed on the persistent tag, so the freeze survives saves and is undone once.
        if (e instanceof Mob mob && mob.getPersistentData().getBoolean(FROZEN_TAG)) {
            mob.setNoAi(false);
            mob.getPersistentData().remove(FROZEN_TAG);
        }
    }
}

package dev.galvabex.ccrideable.entity;

import dev.galvabex.ccrideable.Registration;
import dev.galvabex.ccrideable.SeatActions;
import dev.galvabex.ccrideable.TurtleAccessHelper;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Invisible mount entity anchored to a turtle. Its only job is to be a
 * {@link net.minecraft.world.entity.Entity} that players can ride, whose position
 * follows the turtle's visual offset so the rider stays at chair height while the
 * turtle moves and turns. At rest the offset is zero and the seat sits on the static anchor.
 *
 * <p>Self-despawns when orphaned (turtle gone) or when it has no riders.
 */
public final class SeatEntity extends Entity {

    /** Height of the seat above the base of the turtle block. */
    private static final double SEAT_HEIGHT = 0.4125;

    public SeatEntity(EntityType<?> type, Level level) {
        super(type, level);
        // The seat is moved by setPos each tick, so collision and gravity must not push it off the
        // turtle.
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    /** Create at the turtle's static anchor (horizontal centre of the turtle block, at seat height). */
    public static SeatEntity create(Level level, BlockPos turtlePos) {
        SeatEntity e = new SeatEntity(Registration.SEAT_ENTITY.get(), level);
        Vec3 p = seatPos(turtlePos);
        e.setPos(p.x, p.y, p.z);
        return e;
    }

    private static Vec3 seatPos(BlockPos turtlePos) {
        // Block (3, 64, -2) gives (3.5, 64.4125, -1.5): horizontal centre at chair height.
        return new Vec3(turtlePos.getX() + 0.5, turtlePos.getY() + SEAT_HEIGHT, turtlePos.getZ() + 0.5);
    }

    @Override
    public void tick() {
        super.tick();
        // Despawning and ejecting happen only on the server; the client copy just follows the
        // turtle.
        boolean server = !this.level().isClientSide;

        // No riders → despawn.
        if (server && !this.isVehicle()) {
            // A seat is created for a rider, so once empty it has no use and removes itself.
            this.discard();
            return;
        }

        // Follow the nearby seat turtle's visual position. If the turtle is gone,
        // drop the rider and discard rather than floating in place.
        TurtleAccessHelper.SeatTurtle turtle = TurtleAccessHelper.findSeatTurtleNear(this.level(), this.blockPosition());
        // The lookup starts from the seat's own block, so a seat that drifts out of range of its
        // turtle is also treated as orphaned.
        if (turtle == null) {
            if (server) {
                this.ejectPassengers();
                this.discard();
            }
            return;
        }
        BlockPos p = turtle.pos();
        Vec3 off = turtle.visualOffset();
        // At rest the offset is zero, giving the same point as seatPos; during movement the rider
        // follows the turtle's animation.
        this.setPos(p.getX() + 0.5 + off.x, p.getY() + SEAT_HEIGHT + off.y, p.getZ() + 0.5 + off.z);
    }

    /**
     * Dismount hook. Restores the AI of a passenger leaving the seat.
     */
    @Override
    protected void removePassenger(Entity passenger) {
        super.removePassenger(passenger);
        // Runs for every way a passenger leaves, including ejectPassengers, so AI is restored
        // however the ride ends.
        SeatActions.restoreAi(passenger);
    }

    /** The seat nearest this turtle, or null. */
    @Nullable
    public static SeatEntity findFor(Level level, BlockPos turtlePos) {
        // Box is the turtle block grown by 1.5 on each side, a 4x4x4 region; when several seats
        // lie in it, the closest to the block centre wins.
        AABB box = new AABB(turtlePos).inflate(1.5);
        List<SeatEntity> list = level.getEntitiesOfClass(SeatEntity.class, box);
        if (list.isEmpty()) return null;
        Vec3 center = Vec3.atCenterOf(turtlePos);
        return list.stream().min(Comparator.comparingDouble(s -> s.distanceToSqr(center))).orElse(null);
    }

    // --- Synced/persistent boilerplate: the seat has no synced or saved state.

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    /** Never saved with the world. */
    @Override
    public boolean shouldBeSaved() {
        // Seats are rebuilt on demand, so none survive a reload without a turtle.
        return false;
    }

    // --- Invisibility. Renderer (NoopEntityRenderer) draws nothing; targeting/collision off.

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Returning false ignores all damage, so the seat cannot be broken while ridden.
        return false;
    }

    @Override
    public boolean canBeCollidedWith() {
        return false;
    }
}

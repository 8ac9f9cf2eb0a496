// Stand-in for Minecraft's Entity: position, box, and riding that posts NeoForge's mount events.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    private boolean removed, noGravity, shiftKeyDown;
    protected boolean noPhysics;
    private Entity vehicle;
    private Component customName;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public void tick() {}
    public Level level() { return level; }
    public EntityType<?> getType() { return type; }
    public UUID getUUID() { return uuid; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public AABB getBoundingBox() {
        double w = type.getWidth() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }
    public double distanceToSqr(Vec3 p) { return position().distanceToSqr(p); }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }
    public boolean isAlive() { return !removed; }
    /**
     * Only stops this entity riding; Minecraft's removal also makes every passenger stop riding
     * it.
     */
    public void discard() { removed = true; stopRiding(); }
    public CompoundTag getPersistentData() { return persistentData; }
    public void setCustomName(Component name) { customName = name; }
    public boolean hasCustomName() { return customName != null; }
    public Component getCustomName() { return customName; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    /**
     * force is ignored here; in Minecraft it skips the canRide and canAddPassenger checks.
     */
    public boolean startRiding(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || NeoForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, level, true)).isCanceled()) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }
    public void stopRiding() {
        Entity old = vehicle;
        if (old == null || NeoForge.EVENT_BUS.post(new EntityMountEvent(this, old, level, false)).isCanceled()) return;
        vehicle = null;
        old.removePassenger(this);
    }
    protected void removePassenger(Entity passenger) { passengers.remove(passenger); }
    public void ejectPassengers() { getPassengers().forEach(Entity::stopRiding); }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public List<Entity> getPassengers() { return List.copyOf(passengers); }
    public Entity getVehicle() { return vehicle; }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    protected void readAdditionalSaveData(CompoundTag tag) {}
    protected void addAdditionalSaveData(CompoundTag tag) {}
    public boolean shouldBeSaved() { return !removed; }
    public boolean isPickable() { return false; }
    public boolean canBeCollidedWith() { return false; }
    /**
     * Gives true for any entity not yet removed, while Minecraft's base Entity.hurt gives false.
     */
    public boolean hurt(DamageSource source, float amount) { return !removed; }
}

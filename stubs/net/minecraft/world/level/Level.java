// Stand-in for Minecraft's Level: entities, block entities, solid blocks and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level {
    public final boolean isClientSide;
    private final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final HolderLookup.Provider registries = new HolderLookup.Provider(Level.class.getClassLoader());
    private long gameTime;

    public Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(e -> e.isAlive() && type.isInstance(e) && e.getBoundingBox().intersects(box))
            .map(type::cast).filter(filter).toList();
    }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
    public void setBlockEntity(BlockEntity be) { be.setLevel(this); blockEntities.put(be.getBlockPos(), be); }
    public void removeBlockEntity(BlockPos pos) { blockEntities.remove(pos); }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
    /**
     * flags are ignored and no neighbour updates or client sync happen, unlike Minecraft.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    public long getGameTime() { return gameTime; }
    public HolderLookup.Provider registryAccess() { return registries; }

    /** One game tick: each entity still here ticks, then passengers sit at their vehicle's position. */
    public void tick() {
        gameTime++;
        entities.removeIf(e -> !e.isAlive());
        for (Entity e : List.copyOf(entities)) if (e.isAlive()) e.tick();
        for (Entity e : entities) {
            if (e.getVehicle() == null) continue;
            Vec3 p = e.getVehicle().position();
            // Passengers take the vehicle's exact position here; Minecraft adds the vehicle's
            // passenger attachment offset.
            e.setPos(p.x, p.y, p.z);
        }
    }
}

package dev.galvabex.ccrideable;

import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.upgrades.UpgradeType;

import dev.galvabex.ccrideable.entity.SeatEntity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * All of ccrideable's registrations: the seat entity, the seat turtle upgrade and the
 * turtle-upgrade type that backs it, plus the keys and tags used to look them up.
 */
public final class Registration {
    private Registration() {}

    public static final DeferredRegister<EntityType<?>> ENTITIES =
        DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, CCRideable.MOD_ID);

    public static final DeferredRegister<UpgradeType<? extends ITurtleUpgrade>> TURTLE_UPGRADE_TYPES =
        DeferredRegister.create(ITurtleUpgrade.typeRegistry(), CCRideable.MOD_ID);

    /** The mountable seat entity, spawned at a turtle's position as needed. */
    public static final DeferredHolder<EntityType<?>, EntityType<SeatEntity>> SEAT_ENTITY =
        ENTITIES.register("seat", () ->
            EntityType.Builder.of(SeatEntity::new, MobCategory.MISC)
                .sized(0.5F, 0.5F)
                .clientTrackingRange(10)
                .updateInterval(1)
                .build("seat"));

    /**
     * A single shared instance; SEAT_UPGRADE_TYPE wraps it, so every seated turtle's upgrade is
     * this same object, which hasSeat relies on via instanceof.
     */
    public static final SeatUpgrade SEAT_UPGRADE = new SeatUpgrade();

    /** The {@link UpgradeType} that makes the seat a valid turtle upgrade. */
    public static final DeferredHolder<UpgradeType<? extends ITurtleUpgrade>, UpgradeType<SeatUpgrade>> SEAT_UPGRADE_TYPE =
        TURTLE_UPGRADE_TYPES.register("seat", () -> UpgradeType.simple(SEAT_UPGRADE));

    /** Registry key for the seat upgrade instance (used to look it up from the upgrade registry). */
    public static final ResourceKey<ITurtleUpgrade> SEAT_UPGRADE_KEY = ITurtleUpgrade.createKey(
        ResourceLocation.fromNamespaceAndPath(CCRideable.MOD_ID, "seat"));

    /** Entity types that can never be seated on a turtle. */
    public static final TagKey<EntityType<?>> UNRIDEABLE = TagKey.create(Registries.ENTITY_TYPE,
        ResourceLocation.fromNamespaceAndPath(CCRideable.MOD_ID, "unrideable"));

    /**
     * Both registers must be attached to the mod bus or their holders never resolve and get()
     * throws.
     */
    public static void register(IEventBus modBus) {
        ENTITIES.register(modBus);
        TURTLE_UPGRADE_TYPES.register(modBus);
    }
}

// Stand-in for Minecraft's BuiltInRegistries.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public final class BuiltInRegistries {
    private static final Map<ResourceKey<?>, Registry<?>> REGISTRIES = new HashMap<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = registry(Registries.ENTITY_TYPE);

    static {
        // Only pig and player are here, whereas Minecraft's registry holds every vanilla type and
        // defaults to pig.
        ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", "pig"), EntityType.PIG);
        ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", "player"), EntityType.PLAYER);
    }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) REGISTRIES.computeIfAbsent(key, k -> new Registry<>(key));
    }
}

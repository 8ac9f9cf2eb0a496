// Stand-in for Minecraft's HolderLookup: datapack registries read from data/ files on the classpath.
package net.minecraft.core;

import com.google.gson.JsonParser;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface HolderLookup<T> {
    Optional<Holder.Reference<T>> get(ResourceKey<T> key);

    default Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

    interface RegistryLookup<T> extends HolderLookup<T> {}

    class Provider {
        private final ClassLoader datapacks;

        /** Registries read from the data files that {@code datapacks} finds. */
        public Provider(ClassLoader datapacks) { this.datapacks = datapacks; }

        // The turtle upgrades are the only datapack registry: each file names its upgrade type.
        @SuppressWarnings("unchecked")
        public <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registry) {
            // Any registry key gets a lookup that reads turtle upgrade files, whereas Minecraft's
            // lookupOrThrow throws for a registry the provider does not hold.
            return key -> {
                ResourceLocation reg = registry.location(), id = key.location();
                String file = "data/" + id.getNamespace() + "/" + reg.getNamespace() + "/" + reg.getPath() + "/" + id.getPath() + ".json";
                try (InputStream in = datapacks.getResourceAsStream(file)) {
                    if (in == null) return Optional.empty();
                    String type = JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject().get("type").getAsString();
                    Object value = BuiltInRegistries.registry(ITurtleUpgrade.typeRegistry()).get(ResourceLocation.parse(type)).create();
                    return Optional.of(new Holder.Reference<>(key, (T) value));
                } catch (java.io.IOException e) {
                    throw new java.io.UncheckedIOException(e);
                }
            };
        }
    }
}

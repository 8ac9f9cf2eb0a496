// Stand-in for CC:Tweaked's ModRegistry.
package dan200.computercraft.shared;

import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.Item;

public final class ModRegistry {
    /** A registered value. */
    public record RegistryEntry<T>(T get) {}

    public static final class Items {
        public static final RegistryEntry<Item> TURTLE_NORMAL = new RegistryEntry<>(new Item());
        public static final RegistryEntry<Item> TURTLE_ADVANCED = new RegistryEntry<>(new Item());
    }

    public static final class DataComponents {
        public static final RegistryEntry<DataComponentType<UpgradeData<ITurtleUpgrade>>> RIGHT_TURTLE_UPGRADE =
            new RegistryEntry<>(new DataComponentType<>());
    }
}

// Stand-in for CC:Tweaked's ITurtleUpgrade.
package dan200.computercraft.api.turtle;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.upgrades.UpgradeType;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface ITurtleUpgrade {
    ResourceKey<Registry<ITurtleUpgrade>> REGISTRY =
        ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("computercraft", "turtle_upgrade"));

    static ResourceKey<Registry<UpgradeType<? extends ITurtleUpgrade>>> typeRegistry() {
        return ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("computercraft", "turtle_upgrade_type"));
    }
    static ResourceKey<ITurtleUpgrade> createKey(ResourceLocation id) { return ResourceKey.create(REGISTRY, id); }

    UpgradeType<? extends ITurtleUpgrade> getType();
    TurtleUpgradeType getUpgradeType();
    Component getAdjective();
    ItemStack getCraftingItem();
    default IPeripheral createPeripheral(ITurtleAccess turtle, TurtleSide side) { return null; }
}

/*
 * Fills CC:Tweaked's creative tabs with ready-made seat turtles: when a tab in the computercraft
 * namespace is built, it looks up the seat upgrade in the turtle upgrade registry and adds a
 * normal and an advanced turtle stack carrying it.
 */
package dev.galvabex.ccrideable;

import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.upgrades.UpgradeData;
import dan200.computercraft.shared.ModRegistry;
import dan200.computercraft.shared.util.DataComponentUtil;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Mod-bus registration events.
 *
 * <p>Adds normal and advanced turtles with the seat pre-equipped on the right side to CC:Tweaked's
 * creative tabs.
 */
@EventBusSubscriber(modid = CCRideable.MOD_ID, bus = EventBusSubscriber.Bus.MOD)
public final class ModBusEvents {
    private ModBusEvents() {}

    @SubscribeEvent
    public static void addRideableTurtle(BuildCreativeModeTabContentsEvent event) {
        // Only tabs in CC:Tweaked's namespace get the seat turtles.
        if (!event.getTabKey().location().getNamespace().equals("computercraft")) return;

        // The lookup goes through the event's registry holders, and if the seat upgrade is absent
        // from that registry, no stacks are added rather than failing.
        event.getParameters().holders()
            .lookupOrThrow(ITurtleUpgrade.REGISTRY)
            .get(Registration.SEAT_UPGRADE_KEY)
            .ifPresent(seat -> {
                UpgradeData<ITurtleUpgrade> upgrade = UpgradeData.ofDefault(seat);
                // Storing the upgrade under the right-side component is what puts it on the
                // turtle's right.
                DataComponentType<UpgradeData<ITurtleUpgrade>> component = ModRegistry.DataComponents.RIGHT_TURTLE_UPGRADE.get();
                event.accept(DataComponentUtil.createStack(ModRegistry.Items.TURTLE_NORMAL.get(), component, upgrade));
                event.accept(DataComponentUtil.createStack(ModRegistry.Items.TURTLE_ADVANCED.get(), component, upgrade));
            });
    }
}

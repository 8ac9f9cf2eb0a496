/*
 * A peripheral-kind turtle upgrade whose type is resolved from the deferred registration and whose
 * peripheral is a new SeatPeripheral bound to the turtle it sits on.
 */
package dev.galvabex.ccrideable;

import dan200.computercraft.api.peripheral.IPeripheral;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.ITurtleUpgrade;
import dan200.computercraft.api.turtle.TurtleSide;
import dan200.computercraft.api.turtle.TurtleUpgradeType;
import dan200.computercraft.api.upgrades.UpgradeType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The turtle upgrade that turns a CC:Tweaked turtle into a rideable platform. It hosts the
 * {@link SeatPeripheral} and is crafted from a saddle.
 */
public final class SeatUpgrade implements ITurtleUpgrade {
    @Override
    public UpgradeType<? extends ITurtleUpgrade> getType() {
        // Resolved through get(), so this may only be called after the mod bus has run the
        // TURTLE_UPGRADE_TYPES registration.
        return Registration.SEAT_UPGRADE_TYPE.get();
    }

    @Override
    public TurtleUpgradeType getUpgradeType() {
        return TurtleUpgradeType.PERIPHERAL;
    }

    @Override
    public Component getAdjective() {
        return Component.translatable("upgrade.ccrideable.seat.adjective");
    }

    @Override
    public ItemStack getCraftingItem() {
        return new ItemStack(Items.SADDLE);
    }

    @Override
    public IPeripheral createPeripheral(ITurtleAccess turtle, TurtleSide side) {
        // The side is ignored, so the peripheral behaves the same whether the seat is on the left
        // or the right.
        return new SeatPeripheral(turtle);
    }
}

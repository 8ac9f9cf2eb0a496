/*
 * Supplies the turtle model for the seat upgrade by reusing the mod's block/seat model. The model
 * location is built once as a constant. getDependencies reports that location to the loader, and
 * getModel looks the model up in the client's model manager on each call. The upgrade, turtle,
 * side and component data are ignored.
 */
package dev.galvabex.ccrideable.client;

import dan200.computercraft.api.client.ModelLocation;
import dan200.computercraft.api.client.TransformedModel;
import dan200.computercraft.api.client.turtle.TurtleUpgradeModeller;
import dan200.computercraft.api.turtle.ITurtleAccess;
import dan200.computercraft.api.turtle.TurtleSide;

import dev.galvabex.ccrideable.CCRideable;
import dev.galvabex.ccrideable.SeatUpgrade;

import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.resources.ResourceLocation;

/**
 * Renders the turtle's rideable chair using the seat block model.
 */
public final class SeatModeller implements TurtleUpgradeModeller<SeatUpgrade> {

    private static final ModelLocation MODEL = ModelLocation.ofResource(
            ResourceLocation.fromNamespaceAndPath(CCRideable.MOD_ID, "block/seat"));

    @Override
    public TransformedModel getModel(SeatUpgrade upgrade, ITurtleAccess turtle, TurtleSide side, DataComponentPatch data) {
        // The single-argument TransformedModel adds no transform of its own, so both turtle sides
        // get the same model.
        return new TransformedModel(MODEL.getModel(Minecraft.getInstance().getModelManager()));
    }

    @Override
    public Stream<ResourceLocation> getDependencies() {
        return MODEL.getDependencies();
    }
}

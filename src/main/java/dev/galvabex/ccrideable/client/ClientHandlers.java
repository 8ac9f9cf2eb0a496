/*
 * Registers client-only visuals for the seat on the mod event bus. Each static handler runs when
 * the client fires its registration event: one binds a modeller to the seat upgrade type, and the
 * other binds a renderer to the seat entity type.
 */
package dev.galvabex.ccrideable.client;

import dan200.computercraft.api.client.turtle.RegisterTurtleModellersEvent;

import dev.galvabex.ccrideable.CCRideable;
import dev.galvabex.ccrideable.Registration;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Client-side event subscription (modelling and entity rendering). MOD bus.
 */
@EventBusSubscriber(modid = CCRideable.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientHandlers {

    /**
     * Private constructor, because the class is used only through its static event handlers.
     */
    private ClientHandlers() {}

    @SubscribeEvent
    public static void registerTurtleModellers(RegisterTurtleModellersEvent event) {
        event.register(Registration.SEAT_UPGRADE_TYPE.get(), new SeatModeller());
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // NoopEntityRenderer::new is the renderer factory for the seat entity type.
        event.registerEntityRenderer(Registration.SEAT_ENTITY.get(), NoopEntityRenderer::new);
    }
}

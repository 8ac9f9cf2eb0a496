package dev.galvabex.ccrideable.client;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Renderer for entities that are never drawn, such as the invisible seat.
 */
public final class NoopEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    /**
     * Adds nothing to the base renderer except the texture lookup, so this renderer draws nothing
     * of its own.
     */
    public NoopEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation getTextureLocation(T entity) {
        // Nothing is drawn, so any texture does; the block atlas is always loaded.
        return ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/blocks.png");
    }
}

// Stand-in for CC:Tweaked's TransformedModel.
package dan200.computercraft.api.client;

import net.minecraft.client.resources.model.BakedModel;

/**
 * Holds no transformation, unlike CC:Tweaked, whose model also carries a matrix.
 */
public record TransformedModel(BakedModel getModel) {}

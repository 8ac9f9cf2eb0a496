// Stand-in for CC:Tweaked's ModelLocation.
package dan200.computercraft.api.client;

import java.util.stream.Stream;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;

public record ModelLocation(ResourceLocation resource) {
    public static ModelLocation ofResource(ResourceLocation resource) { return new ModelLocation(resource); }

    public BakedModel getModel(ModelManager manager) { return manager.getModel(resource); }
    public Stream<ResourceLocation> getDependencies() { return Stream.of(resource); }
}

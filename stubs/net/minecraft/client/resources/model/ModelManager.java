// Stand-in for Minecraft's ModelManager: a model resolves when assets/<ns>/models/<path>.json is on the classpath.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final BakedModel missing = new BakedModel(ResourceLocation.fromNamespaceAndPath("minecraft", "builtin/missing"));

    public BakedModel getModel(ResourceLocation id) {
        String file = "assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json";
        return ModelManager.class.getClassLoader().getResource(file) != null ? new BakedModel(id) : missing;
    }
}

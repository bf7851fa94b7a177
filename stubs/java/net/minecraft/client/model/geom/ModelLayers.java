// Stand-in for Minecraft 1.20.1: rendering that draws nothing.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation f_171271_ = new ModelLayerLocation(new ResourceLocation("book"), "main");

    private ModelLayers() {
    }
}

// Stand-in for Minecraft 1.20.1: rendering that draws nothing.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> m_173570_(Context context);

    final class Context {
        /**
         * Wraps the location; the game bakes the layer.
         */
        public ModelPart m_173582_(ModelLayerLocation layer) {
            return new ModelPart(layer);
        }
    }
}

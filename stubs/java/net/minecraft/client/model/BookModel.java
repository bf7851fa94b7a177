// Stand-in for Minecraft 1.20.1: rendering that draws nothing.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;

public class BookModel {
    public BookModel(ModelPart root) {
    }

    /**
     * Sets no page or cover angles, unlike the game.
     */
    public void m_102292_(float time, float rightPageFlip, float leftPageFlip, float open) {
    }

    public void m_102316_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
            float green, float blue, float alpha) {
    }
}

/*
 * Draws a floating, turning, page-flipping book above the table block, using the block entity's
 * animation fields interpolated by partialTick between their previous and current values. The pose
 * stack is pushed first and popped last, so the book's translations and rotations stay local to
 * this draw.
 */
package com.elmetor.zhongyanfumotai.client.renderer;

import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.model.BookModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public final class EndEnchantingTableRenderer implements BlockEntityRenderer<EndEnchantingTableBlockEntity> {
    private static final ResourceLocation BOOK_TEXTURE = ResourceLocation.fromNamespaceAndPath(
            "end_enchanting_table", "textures/entity/end_enchanting_table_book.png");

    /**
     * Built once from the context's model layer and reused for every table, so its page and open
     * angles are set again before each draw.
     */
    private final BookModel bookModel;

    public EndEnchantingTableRenderer(BlockEntityRendererProvider.Context context) {
        this.bookModel = new BookModel(context.m_173582_(ModelLayers.f_171271_));
    }

    @Override
    public void m_6922_(EndEnchantingTableBlockEntity table, float partialTick, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.5F, 0.75F, 0.5F);

        float animationTime = table.time + partialTick;
        // Adds a slow vertical bob on top of the fixed lift, with amplitude 0.01 driven by the
        // sine of the interpolated time.
        poseStack.m_252880_(0.0F, 0.1F + Mth.m_14031_(animationTime * 0.1F) * 0.01F, 0.0F);

        // Wrap the rotation delta into [-PI, PI)
        float rotationDelta = table.rot - table.oRot;
        // Example: oRot 3.0 and rot -3.0 give a delta of -6.0, and adding 2π gives about 0.28, so
        // the book turns a short way across the ±π seam instead of almost a full circle.
        while (rotationDelta >= Math.PI) {
            rotationDelta -= (float) (Math.PI * 2.0D);
        }
        while (rotationDelta < -Math.PI) {
            rotationDelta += (float) (Math.PI * 2.0D);
        }

        float rotation = table.oRot + rotationDelta * partialTick;
        poseStack.m_252781_(Axis.f_252436_.m_252961_(-rotation));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(80.0F));

        float page = Mth.m_14179_(partialTick, table.oFlip, table.flip);
        // The offsets of 0.25 and 0.75 keep the two page angles half a cycle apart, and scaling
        // then clamping to [0, 1] holds each page flat near the ends of its cycle.
        float leftPage = Mth.m_14036_(Mth.m_14187_(page + 0.25F) * 1.6F - 0.3F, 0.0F, 1.0F);
        float rightPage = Mth.m_14036_(Mth.m_14187_(page + 0.75F) * 1.6F - 0.3F, 0.0F, 1.0F);
        float open = Mth.m_14179_(partialTick, table.oOpen, table.open);

        this.bookModel.m_102292_(animationTime, leftPage, rightPage, open);

        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110446_(BOOK_TEXTURE));
        this.bookModel.m_102316_(poseStack, vertexConsumer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, 1.0F);

        // Must match the push at the start, or later block entities would inherit this transform.
        poseStack.m_85849_();
    }
}

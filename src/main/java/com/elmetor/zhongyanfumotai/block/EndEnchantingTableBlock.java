/*
 * Defines the table block: a solid shape lower than a full block, an EndEnchantingTableBlockEntity
 * holding one item, and a book-animation ticker attached only where level.f_46443_ is set. Using
 * the block opens the entity's menu for a ServerPlayer, with the table position written into the
 * extra data. Placing a stack that carries a name copies that name to the entity, and replacing
 * the block with a different one drops the stored item first. Random display ticks emit particles
 * toward qualifying offsets listed by EnchantmentTableBlock.
 */
package com.elmetor.zhongyanfumotai.block;

import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

public final class EndEnchantingTableBlock extends BaseEntityBlock {
    /**
     * Box spanning the whole block horizontally and 0.75 of its height, returned for every state
     * and position.
     */
    private static final VoxelShape SHAPE = Shapes.m_83048_(0.0D, 0.0D, 0.0D, 1.0D, 0.75D, 1.0D);

    public EndEnchantingTableBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @SuppressWarnings("deprecation")
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7923_(BlockState state) {
        // Returns true for every state.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new EndEnchantingTableBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker exists only where level.f_46443_ is true, and m_152132_ is given
        // ModBlockEntities.END_ENCHANTING_TABLE to match against. Elsewhere null is returned, so
        // the animation fields never advance there.
        return level.f_46443_ ? m_152132_(type, ModBlockEntities.END_ENCHANTING_TABLE.get(),
                EndEnchantingTableBlockEntity::bookAnimationTick) : null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // The screen opens only when level.f_46443_ is false, the player is a ServerPlayer and the
        // entity at pos is a table; pos is written to the buffer as the menu's extra data.
        if (!level.f_46443_
                && player instanceof ServerPlayer serverPlayer
                && level.m_7702_(pos) instanceof EndEnchantingTableBlockEntity table) {
            NetworkHooks.openScreen(serverPlayer, table, buffer -> buffer.m_130064_(pos));
        }
        // The result depends only on level.f_46443_, so it is the same whether or not a screen was
        // opened.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        for (BlockPos offset : EnchantmentTableBlock.f_207902_) {
            // The random check comes first, so m_207909_ is evaluated only for offsets that pass
            // it, and each offset is tried on its own.
            if (random.m_188503_(16) == 0 && EnchantmentTableBlock.m_207909_(level, pos, offset)) {
                // Particles start 1.5 above the block centre. The last three arguments come from
                // the offset, jittered by random floats, with the vertical one lowered by 1 plus a
                // random amount.
                level.m_7106_(ParticleTypes.f_123809_,
                        pos.m_123341_() + 0.5D, pos.m_123342_() + 1.5D, pos.m_123343_() + 0.5D,
                        offset.m_123341_() + random.m_188501_() - 0.5D,
                        offset.m_123342_() - random.m_188501_() - 1.0D,
                        offset.m_123343_() + random.m_188501_() - 0.5D);
            }
        }
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Only a stack for which m_41788_() holds passes its m_41786_() name on; the entity then
        // reports it as its display name.
        if (stack.m_41788_() && level.m_7702_(pos) instanceof EndEnchantingTableBlockEntity table) {
            table.setCustomName(stack.m_41786_());
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Runs only when the new state is a different block; a state change that keeps this block
        // skips both the drop and the super call.
        if (!state.m_60713_(newState.m_60734_())) {
            if (level.m_7702_(pos) instanceof EndEnchantingTableBlockEntity table) {
                // The single slot is emptied for real (simulate false) before super, while the
                // entity can still be fetched from the level; an empty slot drops nothing.
                ItemStack stack = table.getInventory().extractItem(0, 1, false);
                if (!stack.m_41619_()) {
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), stack);
                }
                // Called whenever a table entity was found, whether or not an item dropped.
                level.m_46717_(pos, this);
            }
            super.m_6810_(state, level, pos, newState, moved);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean m_7357_(BlockState state, BlockGetter level, BlockPos pos, PathComputationType type) {
        // Returns false for every path computation type at every position.
        return false;
    }
}

/*
 * Holds the table's one-item inventory, its optional custom name and the per-tick book animation
 * state. The inventory is saved and loaded under fixed tag keys, exposed as the item-handler
 * capability on every side, and reports each change to the entity. bookAnimationTick, run by the
 * block's ticker, turns the book toward a nearby player, opens or closes it, and drives page flips
 * through a damped velocity. The entity is also the menu provider that builds an
 * EndEnchantingMenu.
 */
package com.elmetor.zhongyanfumotai.block.entity;

import com.elmetor.zhongyanfumotai.menu.EndEnchantingMenu;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EndEnchantingTableBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Shared by every table, so all page-turn rolls draw from one sequence.
     */
    private static final RandomSource RANDOM = RandomSource.m_216327_();
    private static final String INVENTORY_TAG = "Inventory";
    private static final String CUSTOM_NAME_TAG = "CustomName";

    /**
     * Each o-prefixed field holds its partner's value from the previous tick. flipT and tRot are
     * targets, and flipA is the page velocity.
     */
    public int time;
    public float flip;
    public float oFlip;
    public float flipT;
    public float flipA;
    public float open;
    public float oOpen;
    public float rot;
    public float oRot;
    public float tRot;

    @Nullable
    private Component customName;

    /**
     * One slot capped at one item whatever the stack's own limit; every change calls m_6596_ on
     * the owning entity.
     */
    private final ItemStackHandler inventory = new ItemStackHandler(1) {
        @Override
        public int getSlotLimit(int slot) {
            return 1;
        }

        @Override
        protected void onContentsChanged(int slot) {
            EndEnchantingTableBlockEntity.this.m_6596_();
        }
    };
    /**
     * reviveCaps replaces this after invalidateCaps, because an invalidated LazyOptional stays
     * empty.
     */
    private LazyOptional<ItemStackHandler> inventoryCapability = LazyOptional.of(() -> inventory);

    public EndEnchantingTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.END_ENCHANTING_TABLE.get(), pos, state);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128365_(INVENTORY_TAG, inventory.serializeNBT());
        // A null name writes no tag; loading without that tag leaves customName unchanged.
        if (customName != null) {
            tag.m_128359_(CUSTOM_NAME_TAG, Component.Serializer.m_130703_(customName));
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // tag type 10 = compound, 8 = string
        if (tag.m_128425_(INVENTORY_TAG, 10)) {
            inventory.deserializeNBT(tag.m_128469_(INVENTORY_TAG));
        }
        if (tag.m_128425_(CUSTOM_NAME_TAG, 8)) {
            customName = Component.Serializer.m_130701_(tag.m_128461_(CUSTOM_NAME_TAG));
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> capability, @Nullable Direction side) {
        // The side is ignored: every face, and a null side, gets the same handler.
        if (capability == ForgeCapabilities.ITEM_HANDLER) {
            return inventoryCapability.cast();
        }
        return super.getCapability(capability, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        inventoryCapability.invalidate();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        inventoryCapability = LazyOptional.of(() -> inventory);
    }

    public void setCustomName(@Nullable Component customName) {
        this.customName = customName;
    }

    @Override
    public Component m_5446_() {
        return customName != null
                ? customName
                : Component.m_237115_("container.end_enchanting_table.end_enchanting_table");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        return new EndEnchantingMenu(containerId, playerInventory, this);
    }

    public static void bookAnimationTick(Level level, BlockPos pos, BlockState state, EndEnchantingTableBlockEntity table) {
        table.oOpen = table.open;
        table.oRot = table.rot;
        // Only a player found within 3.0 of the block centre counts; with none, the book idles and
        // closes.
        Player player = level.m_45924_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, 3.0D, false);
        if (player != null) {
            double dx = player.m_20185_() - (pos.m_123341_() + 0.5D);
            double dz = player.m_20189_() - (pos.m_123343_() + 0.5D);
            table.tRot = (float)Mth.m_14136_(dz, dx);
            // open rises 0.1 per tick and is clamped to at most 1 below, so a closed book opens
            // fully in 10 ticks and closes in 10.
            table.open += 0.1F;
            // While the book is under half open, and afterwards only on rare rolls, a new page
            // target is picked; the loop repeats until flipT actually changes.
            if (table.open < 0.5F || RANDOM.m_188503_(40) == 0) {
                float old = table.flipT;
                do {
                    table.flipT += RANDOM.m_188503_(4) - RANDOM.m_188503_(4);
                } while (old == table.flipT);
            }
        } else {
            // With no player, the target angle creeps 0.02 radians per tick, so the idle book
            // slowly spins.
            table.tRot += 0.02F;
            table.open -= 0.1F;
        }

        table.rot = wrapRadians(table.rot);
        table.tRot = wrapRadians(table.tRot);
        // Wrapping the difference makes the book turn the short way. For rot 3.0 and tRot -3.0,
        // the difference -6.0 wraps to about 0.283, so rot becomes about 3.113 instead of swinging
        // back through zero.
        float rotationDelta = wrapRadians(table.tRot - table.rot);
        table.rot += rotationDelta * 0.4F;
        table.open = Mth.m_14036_(table.open, 0.0F, 1.0F);
        table.time++;
        table.oFlip = table.flip;
        // Page speed is capped at 0.2 and smoothed. With flipT 2 above flip, 0.8 clamps to 0.2,
        // and flipA rising from 0 becomes 0.18, which is added to flip.
        float pageDelta = Mth.m_14036_((table.flipT - table.flip) * 0.4F, -0.2F, 0.2F);
        table.flipA += (pageDelta - table.flipA) * 0.9F;
        table.flip += table.flipA;
    }

    /**
     * Shifts by whole turns into the range from -π inclusive to π exclusive; NaN fails both tests
     * and comes back unchanged.
     */
    private static float wrapRadians(float radians) {
        while (radians >= Math.PI) {
            radians -= (float)(Math.PI * 2.0D);
        }
        while (radians < -Math.PI) {
            radians += (float)(Math.PI * 2.0D);
        }
        return radians;
    }
}

/*
 * A container menu for the end enchanting table. Slot 0 is the table's target item handler, slots
 * 1 to 27 are the player's main grid and slots 28 to 36 the hotbar. The buffer constructor reads a
 * block position and looks up the table at it, then both constructors build the same slot list.
 * setTargetStack writes the handler directly and then notifies the table and the menu. m_7648_
 * moves a clicked stack between these three ranges.
 */
package com.elmetor.zhongyanfumotai.menu;

import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;
import com.elmetor.zhongyanfumotai.registry.ModBlocks;
import com.elmetor.zhongyanfumotai.registry.ModMenus;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public final class EndEnchantingMenu extends AbstractContainerMenu {
    public static final int TARGET_SLOT = 0;

    /**
     * The ranges are half-open and must match the order in which the constructor adds slots.
     */
    private static final int PLAYER_INVENTORY_START = 1;
    private static final int PLAYER_INVENTORY_END = 28;
    private static final int HOTBAR_END = 37;

    private final EndEnchantingTableBlockEntity table;
    private final ContainerLevelAccess access;

    public EndEnchantingMenu(int id, Inventory playerInventory, FriendlyByteBuf extra) {
        // findTable throws IllegalStateException if the block entity at that position is missing
        // or of another type.
        this(id, playerInventory, findTable(playerInventory, extra.m_130135_()));
    }

    public EndEnchantingMenu(int id, Inventory playerInventory, EndEnchantingTableBlockEntity table) {
        super(ModMenus.END_ENCHANTING_TABLE.get(), id);
        this.table = table;
        this.access = ContainerLevelAccess.m_39289_(playerInventory.f_35978_.m_9236_(), table.m_58899_());

        this.m_38897_(new SlotItemHandler(table.getInventory(), TARGET_SLOT, 155, 50));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player inventory indices 9 to 35 form the main grid; for example, row 2, column
                // 8 maps to index 35.
                this.m_38897_(new Slot(playerInventory, col + row * 9 + 9, 151 + col * 18, 142 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Indices 0 to 8 are the hotbar, laid out in one row below the grid.
            this.m_38897_(new Slot(playerInventory, col, 151 + col * 18, 200));
        }
    }

    private static EndEnchantingTableBlockEntity findTable(Inventory playerInventory, BlockPos pos) {
        if (playerInventory.f_35978_.m_9236_().m_7702_(pos) instanceof EndEnchantingTableBlockEntity table) {
            return table;
        }
        throw new IllegalStateException("Missing end enchanting table at " + pos);
    }

    public ItemStack getTargetStack() {
        return table.getInventory().getStackInSlot(TARGET_SLOT);
    }

    public void setTargetStack(ItemStack stack) {
        table.getInventory().setStackInSlot(TARGET_SLOT, stack);
        // Because the handler is written directly, the table and then the menu are each told of
        // the change afterwards.
        table.m_6596_();
        this.m_38946_();
    }

    @Override
    public boolean m_6875_(Player player) {
        // The check uses the access bound in the constructor to the table's level and position.
        return m_38889_(access, player, ModBlocks.END_ENCHANTING_TABLE.get());
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack copy = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return copy;
        }

        ItemStack source = slot.m_7993_();
        copy = source.m_41777_();
        // A stack in the target slot goes into slots 1 to 36, filling from the end. Other stacks
        // try the target slot first; if that fails, the main grid sends them to the hotbar and the
        // hotbar sends them to the main grid.
        if (index == TARGET_SLOT) {
            if (!m_38903_(source, PLAYER_INVENTORY_START, HOTBAR_END, true)) {
                return ItemStack.f_41583_;
            }
        } else if (!m_38903_(source, TARGET_SLOT, PLAYER_INVENTORY_START, false)) {
            if (index < PLAYER_INVENTORY_END) {
                if (!m_38903_(source, PLAYER_INVENTORY_END, HOTBAR_END, false)) {
                    return ItemStack.f_41583_;
                }
            } else if (!m_38903_(source, PLAYER_INVENTORY_START, PLAYER_INVENTORY_END, false)) {
                return ItemStack.f_41583_;
            }
        }

        // An emptied source clears its slot; otherwise the slot is marked changed.
        if (source.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // An unchanged count means nothing moved, so empty is returned instead of the copy.
        if (source.m_41613_() == copy.m_41613_()) {
            return ItemStack.f_41583_;
        }
        slot.m_142406_(player, source);
        return copy;
    }
}

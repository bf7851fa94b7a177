// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks[slot];
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack existing = stacks[slot];
        // This has no per-slot validity check, while Forge's handler returns the stack unchanged
        // when isItemValid refuses it.
        if (stack.m_41619_() || !existing.m_41619_() && !ItemStack.m_150942_(stack, existing)) {
            return stack;
        }
        int limit = Math.min(getSlotLimit(slot), stack.m_41741_()) - existing.m_41613_();
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            // A copy is always stored here, while Forge stores the caller's own stack when all of
            // it fits in an empty slot.
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(existing.m_41613_() + moved);
            setStackInSlot(slot, placed);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks[slot];
        if (amount <= 0 || existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = existing.m_41777_();
        taken.m_41764_(Math.min(amount, existing.m_41613_()));
        if (!simulate) {
            ItemStack rest = existing.m_41777_();
            rest.m_41764_(existing.m_41613_() - taken.m_41613_());
            setStackInSlot(slot, rest.m_41619_() ? ItemStack.f_41583_ : rest);
        }
        return taken;
    }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.length; slot++) {
            if (!stacks[slot].m_41619_()) {
                CompoundTag item = new CompoundTag();
                item.m_128405_("Slot", slot);
                items.add(stacks[slot].m_41739_(item));
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.length);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Forge's handler calls onLoad after reading the tag, but this stub has no such hook.
        stacks = new ItemStack[tag.m_128425_("Size", 99) ? tag.m_128451_("Size") : stacks.length];
        Arrays.fill(stacks, ItemStack.f_41583_);
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.length) {
                stacks[slot] = ItemStack.m_41712_(item);
            }
        }
    }

    protected void onContentsChanged(int slot) {
    }
}

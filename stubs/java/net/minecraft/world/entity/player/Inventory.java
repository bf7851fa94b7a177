// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public final class Inventory implements Container {
    public final Player f_35978_;
    private final ItemStack[] items = new ItemStack[36];

    Inventory(Player player) {
        this.f_35978_ = player;
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        // Only the 36 main slots; the game adds armour and offhand, giving 41.
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public void m_6596_() {
    }
}

// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int index;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int index, int x, int y) {
        this.container = container;
        this.index = index;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return container.m_8020_(index);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        container.m_6836_(index, stack);
        m_6654_();
    }

    public void m_6654_() {
        container.m_6596_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_5866_(ItemStack stack) {
        // Ignores the container's stack limit; the game returns the smaller of that and the
        // stack's own.
        return stack.m_41741_();
    }

    public void m_142406_(Player player, ItemStack stack) {
        m_6654_();
    }
}

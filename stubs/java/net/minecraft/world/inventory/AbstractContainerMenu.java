// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /**
     * Does nothing here; the game's broadcastChanges sends changed slots and data to the menu's
     * listeners.
     */
    public void m_38946_() {
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    // Within 8 blocks of the block's centre, and the block is still there.
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.m_39299_((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) <= 64.0D,
                true);
    }

    // Fills matching stacks first, then empty slots, from start to end (end exclusive) or backwards.
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                int limit = Math.min(slot.m_5866_(stack), stack.m_41741_());
                if (pass == 0 && !target.m_41619_() && ItemStack.m_150942_(stack, target)
                        && target.m_41613_() < limit) {
                    int amount = Math.min(stack.m_41613_(), limit - target.m_41613_());
                    target.m_41764_(target.m_41613_() + amount);
                    stack.m_41774_(amount);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && target.m_41619_() && slot.m_5857_(stack)) {
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), limit)));
                    moved = true;
                    break;
                }
                if (stack.m_41619_()) {
                    break;
                }
            }
        }
        return moved;
    }
}

// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final EnchantedItemTrigger f_10575_ = new EnchantedItemTrigger();

    private CriteriaTriggers() {
    }

    // Keeps each trigger so that the player's advancements can be checked against it.
    public static final class EnchantedItemTrigger {
        public final List<String> triggered = new ArrayList<>();

        public void m_27668_(ServerPlayer player, ItemStack stack, int levels) {
            triggered.add(player.m_7755_().getString() + " " + stack + " " + levels);
        }
    }
}

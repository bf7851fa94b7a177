// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item.enchantment;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;

public final class DigDurabilityEnchantment extends Enchantment {
    public DigDurabilityEnchantment() {
        super(false, false);
    }

    // Armour skips the level roll 60% of the time; otherwise the drop is ignored unless the roll is 0.
    public static boolean m_220282_(ItemStack stack, int level, RandomSource random) {
        if (stack.m_41720_() instanceof ArmorItem && random.m_188501_() < 0.6F) {
            return false;
        }
        return random.m_188503_(level + 1) > 0;
    }
}

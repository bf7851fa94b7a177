/*
 * Takes over the durability roll only when level equals Integer.MAX_VALUE, where level + 1 in int
 * arithmetic would overflow; every other level returns early to the original method. For armor, a
 * float draw under 0.6 forces false. Otherwise the drop is ignored with probability 1 - 1/(level +
 * 1), computed in double.
 */
package com.elmetor.zhongyanfumotai.mixin;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(DigDurabilityEnchantment.class)
public abstract class DigDurabilityEnchantmentMixin {
    @Inject(method = "shouldIgnoreDurabilityDrop", at = @At("HEAD"), cancellable = true)
    private static void zhongyanfumotai$avoidMaxLevelOverflow(ItemStack stack, int level, RandomSource random,
            CallbackInfoReturnable<Boolean> cir) {
        if (level != Integer.MAX_VALUE) {
            return;
        }

        if (stack.m_41720_() instanceof ArmorItem && random.m_188501_() < 0.6F) {
            cir.setReturnValue(false);
            return;
        }

        // In double, MAX_VALUE + 1 is 2147483648, so the chance is about 4.7e-10 and the drop is
        // almost always ignored.
        double chance = 1.0D / (level + 1.0D);
        cir.setReturnValue(random.m_188500_() >= chance);
    }
}

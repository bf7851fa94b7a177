/*
 * Replaces the displayed name for levels above 10 with the translated name followed by a space and
 * the plain number, for example " 255". The whole text is red when m_6589_ is true and gray
 * otherwise. Levels of 10 and below fall through to the original method.
 */
package com.elmetor.zhongyanfumotai.mixin;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.enchantment.Enchantment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Enchantment.class)
public abstract class EnchantmentMixin {
    @Inject(method = "getFullname", at = @At("HEAD"), cancellable = true)
    private void zhongyanfumotai$renderNumericHighLevel(int level, CallbackInfoReturnable<Component> cir) {
        if (level <= 10) {
            return;
        }

        // The double cast is needed because the mixin class is not an Enchantment at compile time,
        // while at run time this is the target instance.
        Enchantment enchantment = (Enchantment)(Object)this;
        ChatFormatting color = enchantment.m_6589_() ? ChatFormatting.RED : ChatFormatting.GRAY;
        cir.setReturnValue(Component.m_237115_(enchantment.m_44704_()).m_130940_(color)
                .m_7220_(Component.m_237113_(" " + level).m_130940_(color)));
    }
}

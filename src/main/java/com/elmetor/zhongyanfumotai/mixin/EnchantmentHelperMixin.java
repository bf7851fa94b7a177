/*
 * Replaces three EnchantmentHelper NBT helpers at their head and cancels the originals. Storing,
 * updating and reading a level therefore all use an int under the key "lvl", clamped at zero.
 * Keeping all three on the same accessor pair lets a level written by one be read back unchanged
 * by the other.
 */
package com.elmetor.zhongyanfumotai.mixin;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {
    @Inject(method = "storeEnchantment(Lnet/minecraft/resources/ResourceLocation;I)Lnet/minecraft/nbt/CompoundTag;",
            at = @At("HEAD"),
            cancellable = true)
    private static void zhongyanfumotai$storeIntLevel(ResourceLocation id, int level,
            CallbackInfoReturnable<CompoundTag> cir) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id.toString());
        // A negative level is stored as 0; level 1000 is stored as 1000.
        tag.m_128405_("lvl", Math.max(0, level));
        cir.setReturnValue(tag);
    }

    @Inject(method = "setEnchantmentLevel(Lnet/minecraft/nbt/CompoundTag;I)V", at = @At("HEAD"), cancellable = true)
    private static void zhongyanfumotai$setIntLevel(CompoundTag tag, int level, CallbackInfo ci) {
        tag.m_128405_("lvl", Math.max(0, level));
        // Cancelling skips the original setter, so it cannot overwrite the int just written.
        ci.cancel();
    }

    @Inject(method = "getEnchantmentLevel(Lnet/minecraft/nbt/CompoundTag;)I", at = @At("HEAD"), cancellable = true)
    private static void zhongyanfumotai$getIntLevel(CompoundTag tag, CallbackInfoReturnable<Integer> cir) {
        // A missing key reads as 0 through m_128451_, and a negative stored value is also raised
        // to 0.
        cir.setReturnValue(Math.max(0, tag.m_128451_("lvl")));
    }
}

/*
 * Helpers for the enchantment registry: registry fetches it from a RegistryAccess, resolve maps an
 * id to a holder in it, id maps a holder back, and levels reads a stack's enchantments as
 * holder-to-level pairs.
 */
package com.elmetor.zhongyanfumotai.enchant;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;

public final class EnchantmentsAccess {
    private EnchantmentsAccess() {
    }

    public static Registry<Enchantment> registry(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(Registries.ENCHANTMENT);
    }

    public static Holder<Enchantment> resolve(Registry<Enchantment> registry, ResourceLocation id) {
        // Gives null rather than an empty Optional when no enchantment has that id, so callers
        // must check for it.
        return registry.getHolder(ResourceKey.create(Registries.ENCHANTMENT, id)).orElse(null);
    }

    public static ResourceLocation id(Holder<Enchantment> enchantment) {
        // A holder without a registry key makes this throw instead of returning null.
        return enchantment.unwrapKey()
                .map(ResourceKey::location)
                .orElseThrow(() -> new IllegalArgumentException("Unregistered enchantment: " + enchantment));
    }

    public static Map<Holder<Enchantment>, Integer> levels(ItemStack stack) {
        // LinkedHashMap keeps the order in which the stack's entries are iterated.
        Map<Holder<Enchantment>, Integer> levels = new LinkedHashMap<>();
        ItemEnchantments enchantments = stack.getEnchantments();
        enchantments.entrySet().forEach(entry -> levels.put(entry.getKey(), entry.getIntValue()));
        return levels;
    }
}

/*
 * Builds the enchanted result stack. merge copies the stack's current enchantments and overlays
 * the requested levels, which are keyed by id and resolved through a second map. apply writes that
 * merged map onto a single-count result. If the input is either of the two items it checks, the
 * result is rebuilt as the first item when nothing remains and as the second otherwise, with the
 * input's tag copied and its StoredEnchantments list removed before writing.
 */
package com.elmetor.zhongyanfumotai.enchant;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;

public final class HighLevelEnchantments {
    private HighLevelEnchantments() {
    }

    public static ItemStack apply(ItemStack input, Map<ResourceLocation, Integer> requestedLevels,
            Map<ResourceLocation, Enchantment> resolvedEnchantments) {
        Map<Enchantment, Integer> merged = merge(EnchantmentHelper.m_44831_(input), requestedLevels,
                resolvedEnchantments);
        boolean writesStoredEnchantments = input.m_150930_(Items.f_42517_) || input.m_150930_(Items.f_42690_);
        ItemStack result;
        if (writesStoredEnchantments) {
            ItemLike outputItem = merged.isEmpty() ? Items.f_42517_ : Items.f_42690_;
            result = new ItemStack(outputItem);
            if (input.m_41782_()) {
                result.m_41751_(input.m_41783_().m_6426_());
            }
        } else {
            result = input.m_41777_();
        }
        // The count is forced to 1, so a stacked input still yields a single result.
        result.m_41764_(1);
        if (writesStoredEnchantments) {
            // Removing the copied list keeps entries that merge dropped from surviving in the
            // result's tag.
            result.m_41749_("StoredEnchantments");
        }
        EnchantmentHelper.m_44865_(merged, result);
        return result;
    }

    static Map<Enchantment, Integer> merge(Map<Enchantment, Integer> current,
            Map<ResourceLocation, Integer> requestedLevels,
            Map<ResourceLocation, Enchantment> resolvedEnchantments) {
        // The LinkedHashMap keeps the current enchantments in order, and new ids are appended
        // after them.
        Map<Enchantment, Integer> merged = new LinkedHashMap<>(current);
        for (Map.Entry<ResourceLocation, Integer> entry : requestedLevels.entrySet()) {
            Enchantment enchantment = resolvedEnchantments.get(entry.getKey());
            // Level 0 removes an entry and any other value replaces it; for example, current {A=5}
            // with request {A=0, B=1000} gives {B=1000}.
            if (entry.getValue() == 0) {
                merged.remove(enchantment);
            } else {
                merged.put(enchantment, entry.getValue());
            }
        }
        return merged;
    }
}

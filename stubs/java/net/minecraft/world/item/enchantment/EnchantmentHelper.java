// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

// Levels are stored as a short and read back within 0..255, as the game does without the mod's mixin.
public final class EnchantmentHelper {
    private EnchantmentHelper() {
    }

    public static CompoundTag m_182443_(ResourceLocation id, int level) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id.toString());
        tag.m_128376_("lvl", (short) level);
        return tag;
    }

    public static void m_182440_(CompoundTag tag, int level) {
        tag.m_128376_("lvl", (short) level);
    }

    public static int m_182438_(CompoundTag tag) {
        return Math.max(0, Math.min(255, tag.m_128451_("lvl")));
    }

    private static String listKey(ItemStack stack) {
        return stack.m_150930_(Items.f_42690_) ? "StoredEnchantments" : "Enchantments";
    }

    public static Map<Enchantment, Integer> m_44831_(ItemStack stack) {
        Map<Enchantment, Integer> levels = new LinkedHashMap<>();
        if (stack.m_41782_()) {
            ListTag list = stack.m_41783_().m_128437_(listKey(stack), 10);
            for (int i = 0; i < list.size(); i++) {
                CompoundTag entry = list.m_128728_(i);
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(entry.m_128461_("id")));
                if (enchantment != null) {
                    levels.put(enchantment, m_182438_(entry));
                }
            }
        }
        return levels;
    }

    public static void m_44865_(Map<Enchantment, Integer> levels, ItemStack stack) {
        ListTag list = new ListTag();
        // When the key is StoredEnchantments, the new list replaces it outright; the game merges
        // each entry into the stored list instead and, on an empty map, removes only Enchantments.
        levels.forEach((enchantment, level) -> list.add(m_182443_(ForgeRegistries.ENCHANTMENTS.getKey(enchantment), level)));
        if (list.isEmpty()) {
            stack.m_41749_(listKey(stack));
        } else {
            stack.m_41784_().m_128365_(listKey(stack), list);
        }
    }
}

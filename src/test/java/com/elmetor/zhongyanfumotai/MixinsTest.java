/*
 * Checks how vanilla enchantment code behaves once TestGame.create has started the game. Levels
 * far above a short's range come back unchanged after being stored, and a negative stored level
 * reads as zero. Display names switch from numerals to digits above level ten, and curses are not
 * drawn gray. Unbreaking at Integer.MAX_VALUE gives opposite, fixed answers for a sword and for
 * armour.
 */
package com.elmetor.zhongyanfumotai;

import static com.elmetor.zhongyanfumotai.TestGame.enchantment;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.DigDurabilityEnchantment;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MixinsTest {
    @BeforeAll
    static void start() {
        TestGame.create();
    }

    @Test
    void levelsBeyondAShortAreStoredWholeAndNegativesReadAsZero() {
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        Enchantment sharpness = enchantment("sharpness");
        // Integer.MAX_VALUE is well beyond Short.MAX_VALUE, so getting an equal map back shows the
        // level was not cut down to a short.
        EnchantmentHelper.m_44865_(Map.of(sharpness, Integer.MAX_VALUE), sword);
        assertEquals(Map.of(sharpness, Integer.MAX_VALUE), EnchantmentHelper.m_44831_(sword));
        CompoundTag negative = new CompoundTag();
        // A tag whose lvl is -5 must read as 0, so negative stored levels are floored at zero.
        negative.m_128405_("lvl", -5);
        assertEquals(0, EnchantmentHelper.m_182438_(negative));
    }

    @Test
    void namesAboveLevelTenShowTheNumberRedForCurses() {
        Component sharpness = enchantment("sharpness").m_44700_(11);
        assertEquals("Sharpness 11", sharpness.getString());
        assertTrue(Component.Serializer.m_130703_(sharpness).contains("\"color\":\"gray\""));
        Component curse = enchantment("binding_curse").m_44700_(2147483647);
        assertEquals("Curse of Binding 2147483647", curse.getString());
        assertFalse(Component.Serializer.m_130703_(curse).contains("gray"));
        // Level 10 still shows the numeral X, so digits only begin at 11.
        assertEquals("Sharpness X", enchantment("sharpness").m_44700_(10).getString());
    }

    @Test
    void unbreakingAtTheTopLevelDoesNotOverflow() {
        // Every nextInt call returns bound - 1, its largest legal value, which fixes the outcome;
        // at Integer.MAX_VALUE the sword must still give true and the chestplate false.
        RandomSource roll = TestGame.rolls(bound -> bound - 1);
        assertTrue(DigDurabilityEnchantment.m_220282_(new ItemStack(Items.DIAMOND_SWORD), Integer.MAX_VALUE, roll));
        assertFalse(DigDurabilityEnchantment.m_220282_(new ItemStack(Items.DIAMOND_CHESTPLATE), Integer.MAX_VALUE, roll));
    }
}

/*
 * Drives the table screen through clicks, key presses, wheel scrolls and direct edits of its
 * widgets, then reads back the strings it draws. @BeforeAll adds zhtest:flame and twelve entries
 * zz_0 to zz_11, so the list is long enough to scroll and the search has ids to match. Widgets are
 * taken by position from m_6702_(): search box, level box, then apply button.
 */
package com.elmetor.zhongyanfumotai.client;

import static com.elmetor.zhongyanfumotai.TestGame.enchantment;
import static com.elmetor.zhongyanfumotai.TestGame.render;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmetor.zhongyanfumotai.TestGame;
import com.elmetor.zhongyanfumotai.client.screen.EndEnchantingScreen;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The screen sits at (53, 9); list rows are 12 high from y 52, the checkbox column is x 61 to 74. */
class EndEnchantingScreenTest {
    /**
     * X 100 falls on a row's name, and X 64 falls inside the checkbox column.
     */
    private static final int NAME_X = 100;
    private static final int CHECKBOX_X = 64;

    @BeforeAll
    static void registerMoreEnchantments() {
        TestGame.create();
        ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("zhtest:flame"), new Enchantment(false, false));
        for (int i = 0; i < 12; i++) {
            ForgeRegistries.ENCHANTMENTS.register(new ResourceLocation("zhtest:zz_" + i), new Enchantment(false, false));
        }
    }

    private static int rowY(int row) {
        // Rows start at y 52 and are 12 high, so 58 is six pixels down, the middle of the row: row
        // 0 is 58 and row 1 is 70.
        return 58 + row * 12;
    }

    /** Presses each character's key (GLFW key codes are the upper-case letters and the digits), then types it. */
    private static void type(EndEnchantingScreen screen, String text) {
        text.chars().forEach(character -> {
            screen.m_7933_(Character.toUpperCase(character), 0, 0);
            screen.m_5534_((char) character, 0);
        });
    }

    private static List<String> names() {
        // The expected order is the translated name of every registered enchantment, sorted
        // without regard to case.
        return ForgeRegistries.ENCHANTMENTS.getEntries().stream()
                .map(entry -> Component.m_237115_(entry.getValue().m_44704_()).getString())
                .sorted(String.CASE_INSENSITIVE_ORDER).toList();
    }

    @Test
    void searchFindsByIdNameAndPinyinAndTheWheelScrollsWithinTheList() {
        EndEnchantingScreen screen = TestGame.create().open();
        List<String> names = names();
        // The first 13 strings drawn are the visible rows, so 13 rows fit on screen.
        assertEquals(names.subList(0, 13), render(screen, 0, 0).subList(0, 13));
        // One wheel notch down (-1.0) over the list moves it by one row.
        screen.m_6050_(NAME_X, rowY(0), -1.0D);
        assertEquals(names.get(1), render(screen, 0, 0).get(0));
        // Twenty more notches go past the end, and the top row stops at size - 13, so the last
        // page stays full.
        for (int i = 0; i < 20; i++) {
            screen.m_6050_(NAME_X, rowY(0), -1.0D);
        }
        assertEquals(names.get(names.size() - 13), render(screen, 0, 0).get(0));

        // Clicking (62, 28) and then typing filters the list, so that point lies on the search
        // box.
        screen.m_6375_(62, 28, 0);
        type(screen, "zz_");
        // The filter leaves 12 rows, fewer than the 13 that fit, so scrolling must not move Zz 0
        // from the top.
        assertEquals("Zz 0", render(screen, 0, 0).get(0));
        screen.m_6050_(NAME_X, rowY(0), -1.0D);
        assertEquals("Zz 0", render(screen, 0, 0).get(0));

        EditBox search = (EditBox) screen.m_6702_().get(0);
        // A romanized spelling, an id prefix and the displayed text must each leave only 火焰附加,
        // with End Enchanting Table as the next string drawn.
        for (String query : new String[] {"huoyan", "zhtest:fla", "火焰"}) {
            search.m_94144_(query);
            assertEquals(List.of("火焰附加", "End Enchanting Table"), render(screen, 0, 0).subList(0, 2));
        }
        // "of bind" matches in the middle of Curse of Binding, so matching is not limited to the
        // start of a name.
        search.m_94144_("of bind");
        assertEquals("Curse of Binding", render(screen, 0, 0).get(0));
        // An empty query brings back the full, unscrolled list.
        search.m_94144_("");
        assertEquals(names.subList(0, 13), render(screen, 0, 0).subList(0, 13));
    }

    @Test
    void pickingLevelsShowsTheSettlementAndApplySendsThem() {
        TestGame game = TestGame.create();
        ItemStack sword = new ItemStack(Items.DIAMOND_SWORD);
        // The sword starts with sharpness 2 and mending 1.
        EnchantmentHelper.m_44865_(Map.of(enchantment("sharpness"), 2, enchantment("mending"), 1), sword);
        game.table().getInventory().setStackInSlot(0, sword);
        EndEnchantingScreen screen = game.open();
        EditBox search = (EditBox) screen.m_6702_().get(0);
        EditBox level = (EditBox) screen.m_6702_().get(1);
        Button apply = (Button) screen.m_6702_().get(2);

        screen.m_6375_(62, 28, 0);
        type(screen, "sharpness");
        assertSame(screen, Minecraft.m_91087_().f_91080_);
        // Clicking the name puts sharpness in edit at its current level II; nothing changes yet,
        // so the cost reads Balanced and apply stays off.
        screen.m_6375_(NAME_X, rowY(0), 0);
        assertTrue(render(screen, 0, 0).containsAll(List.of("Editing: Sharpness II", "Selected: 1", "Balanced")));
        assertFalse(apply.f_93623_);
        // The x is not taken and the 5 is added after the existing 2, giving 25.
        type(screen, "x5");
        assertEquals("25", level.m_94155_());
        // Worked cost: (25 - 2) levels × 2 per normal level = 46.
        assertTrue(render(screen, 0, 0).contains("Cost: 46 levels"));
        assertFalse(apply.f_93623_);
        // Both players need the 46 levels, and apply turns on only after screen.m_86600_ runs.
        game.client().f_36078_ = 46;
        game.player().f_36078_ = 46;
        screen.m_86600_();
        assertTrue(apply.f_93623_);
        // 2147483648 is one past Integer.MAX_VALUE and is refused, which keeps 25; 2147483647 is
        // taken and costs (2147483647 - 2) × 2 = 4,294,967,290, a value larger than an int can
        // hold.
        level.m_94144_("2147483648");
        assertEquals("25", level.m_94155_());
        level.m_94144_("2147483647");
        assertTrue(render(screen, 0, 0).contains("Cost: 4,294,967,290 levels"));
        level.m_94144_("25");

        search.m_94144_("mending");
        // Ticking mending and setting it to 0 refunds 1 level × 5 for treasure, so 46 - 5 = 41.
        screen.m_6375_(CHECKBOX_X, rowY(0), 0);
        level.m_94144_("0");
        assertTrue(render(screen, 0, 0).containsAll(List.of("Selected: 2", "Cost: 41 levels")));
        // A second tick clears mending and its pending 0, leaving only sharpness selected and no
        // row in edit.
        screen.m_6375_(CHECKBOX_X, rowY(0), 0);
        assertTrue(render(screen, 0, 0).containsAll(List.of("Selected: 1", "Pick an enchantment")));

        // (249, 88) is the apply button: sharpness becomes 25, mending stays at 1, and all 46
        // levels are spent.
        screen.m_6375_(249, 88, 0);
        assertEquals(Map.of(enchantment("sharpness"), 25, enchantment("mending"), 1),
                EnchantmentHelper.m_44831_(game.table().getInventory().getStackInSlot(0)));
        assertEquals(0, game.player().f_36078_);
        // Escape still closes the screen while the search box has focus.
        screen.m_6375_(62, 28, 0);
        screen.m_7933_(InputConstants.KEY_ESCAPE, 0, 0);
        assertNull(Minecraft.m_91087_().f_91080_);
    }
}

/*
 * Tests the table's menu held by the server player after the table is opened. One test routes
 * shift-clicks between the target slot, the main inventory and the hotbar. The other checks that
 * m_6875_ fails once the player moves away or the block is removed.
 */
package com.elmetor.zhongyanfumotai.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmetor.zhongyanfumotai.TestGame;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class EndEnchantingMenuTest {
    @Test
    void shiftClickMovesOneItemToTheTargetAndTheRestBetweenInventoryAndHotbar() {
        TestGame game = TestGame.create();
        game.open();
        EndEnchantingMenu menu = (EndEnchantingMenu) game.player().f_36096_;
        Inventory inventory = game.player().m_150109_();
        menu.setTargetStack(new ItemStack(Items.DIAMOND_SWORD));
        // Menu slot 0 is the target; shift-clicking the sword out puts it at inventory index 8.
        menu.m_7648_(game.player(), 0);
        assertTrue(menu.getTargetStack().m_41619_());
        assertEquals("1 minecraft:diamond_sword", inventory.m_8020_(8).toString());

        // Inventory index 9 is menu slot 1; shift-clicking three books moves just one into the
        // target.
        inventory.m_6836_(9, new ItemStack(Items.f_42517_, 3));
        menu.m_7648_(game.player(), 1);
        assertEquals("1 minecraft:book", menu.getTargetStack().toString());
        // With the target full, the next shift-click sends the remaining two to inventory index 0.
        menu.m_7648_(game.player(), 1);
        assertTrue(inventory.m_8020_(9).m_41619_());
        assertEquals("2 minecraft:book", inventory.m_8020_(0).toString());
        // Menu slot 28 holds inventory index 0, and shift-clicking it moves the two books back to
        // index 9.
        menu.m_7648_(game.player(), 28);
        assertEquals("2 minecraft:book", inventory.m_8020_(9).toString());
    }

    @Test
    void theMenuClosesWhenThePlayerIsOutOfReachOrTheTableIsGone() {
        TestGame game = TestGame.create();
        game.open();
        EndEnchantingMenu menu = (EndEnchantingMenu) game.player().f_36096_;
        assertTrue(menu.m_6875_(game.player()));
        // At (9.0, 1.0, 0.5) the player is about 8.5 blocks from the table, which is too far for
        // the menu.
        game.player().m_6034_(9.0D, 1.0D, 0.5D);
        assertFalse(menu.m_6875_(game.player()));
        game.player().m_6034_(0.5D, 1.0D, 2.5D);
        game.level().m_46597_(TestGame.POS, Blocks.AIR.m_49966_(), 3);
        assertFalse(menu.m_6875_(game.player()));
    }
}

/*
 * Tests the table block and its block entity, each test in a fresh TestGame. Placing a named item
 * carries the name into the menu, and using the block opens the menu on the server and the screen
 * on the client. The slot and the custom name survive save and load, and breaking the block drops
 * its item. The client ticker turns the book toward a player, the renderer asks for the book
 * texture, and enchant particles need a bookshelf with nothing in the way. Each test replaces the
 * players held by the shared Minecraft instance.
 */
package com.elmetor.zhongyanfumotai.block;

import static com.elmetor.zhongyanfumotai.TestGame.POS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmetor.zhongyanfumotai.TestGame;
import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;
import com.elmetor.zhongyanfumotai.client.renderer.EndEnchantingTableRenderer;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;
import com.elmetor.zhongyanfumotai.registry.ModBlocks;
import com.elmetor.zhongyanfumotai.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

class EndEnchantingTableTest {
    /**
     * The block's default state, shared by every test.
     */
    private static final BlockState TABLE = ModBlocks.END_ENCHANTING_TABLE.get().m_49966_();

    @Test
    void aNamedTableItemNamesTheMenuAndAnUnnamedOneShowsTheDefault() {
        TestGame game = TestGame.create();
        ItemStack named = new ItemStack(ModItems.END_ENCHANTING_TABLE.get());
        CompoundTag display = new CompoundTag();
        // The name is stored as a JSON text component under display.Name, the layout vanilla uses
        // for a renamed item stack.
        display.m_128359_("Name", Component.Serializer.m_130703_(Component.m_237113_("Altar")));
        named.m_41784_().m_128365_("display", display);
        // m_6402_ is called with the named stack before the table is opened, so the screen title
        // must come from the name the block entity stored.
        TABLE.m_60734_().m_6402_(game.level(), POS, TABLE, game.player(), named);
        assertTrue(TestGame.render(game.open(), 0, 0).contains("Altar"));

        TestGame unnamed = TestGame.create();
        TABLE.m_60734_().m_6402_(unnamed.level(), POS, TABLE, unnamed.player(), new ItemStack(ModItems.END_ENCHANTING_TABLE.get()));
        // With no display tag the block entity falls back to the translated default name.
        assertEquals("End Enchanting Table", unnamed.table().m_5446_().getString());
    }

    @Test
    void usingTheTableOpensTheMenuOnTheServerAndTheScreenOnTheClient() {
        TestGame game = TestGame.create();
        // A book in slot 0 lets the check below confirm that the menu's target stack is the very
        // same object as the slot's stack.
        game.table().getInventory().setStackInSlot(0, new ItemStack(Items.f_42517_));
        var screen = game.open();
        assertSame(game.client().f_36096_, screen.m_6262_());
        // The client menu must carry the same container id as the server player's menu.
        assertEquals(game.player().f_36096_.f_38840_, screen.m_6262_().f_38840_);
        assertSame(game.table().getInventory().getStackInSlot(0), screen.m_6262_().getTargetStack());

        // The screen field is cleared first, so a leftover screen cannot satisfy the null check;
        // on a client level (true) use returns SUCCESS but opens nothing.
        Minecraft.m_91087_().f_91080_ = null;
        Level clientLevel = new Level(true);
        clientLevel.m_46597_(POS, TABLE, 3);
        assertEquals(InteractionResult.SUCCESS, TABLE.m_60734_().m_6227_(TABLE, clientLevel, POS,
                new Player(clientLevel, 0.5D, 1.0D, 2.5D, "Alex"), InteractionHand.MAIN_HAND, null));
        assertNull(Minecraft.m_91087_().f_91080_);
    }

    @Test
    void theItemAndNameSurviveSaveAndLoadAndTheCapabilityTakesOneItem() {
        TestGame game = TestGame.create();
        LazyOptional<IItemHandler> capability = game.table().getCapability(ForgeCapabilities.ITEM_HANDLER, null);
        // Inserting five books hands back a stack of 4, so the slot takes only one item.
        assertEquals(4, capability.orElse(null).insertItem(0, new ItemStack(Items.f_42517_, 5), false).m_41613_());
        game.table().setCustomName(Component.m_237113_("Altar"));

        EndEnchantingTableBlockEntity loaded = new EndEnchantingTableBlockEntity(POS, TABLE);
        // The saved tag is loaded into a new entity at the same position, so the checks see only
        // what was written.
        loaded.m_142466_(game.table().m_187480_());
        assertEquals("1 minecraft:book", loaded.getInventory().getStackInSlot(0).toString());
        assertEquals("Altar", loaded.m_5446_().getString());

        // After invalidateCaps the LazyOptional obtained earlier reports absent, and after
        // reviveCaps a new request succeeds again.
        game.table().invalidateCaps();
        assertFalse(capability.isPresent());
        game.table().reviveCaps();
        assertTrue(game.table().getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
    }

    @Test
    void breakingTheTableDropsItsItemButTheSameBlockKeepsIt() {
        TestGame game = TestGame.create();
        game.table().getInventory().setStackInSlot(0, new ItemStack(Items.DIAMOND_SWORD));
        // Setting the same state again must not drop anything; only replacing it with air spills
        // the sword as an item entity and removes the block entity.
        game.level().m_46597_(POS, TABLE, 3);
        assertTrue(game.level().entities.isEmpty());
        game.level().m_46597_(POS, Blocks.AIR.m_49966_(), 3);
        assertEquals("1 minecraft:diamond_sword", ((ItemEntity) game.level().entities.get(0)).m_32055_().toString());
        assertNull(game.level().m_7702_(POS));
    }

    @Test
    void theClientBookOpensTowardANearbyPlayerAndIsDrawnWithItsTexture() {
        TestGame.create();
        Level level = new Level(true);
        level.m_46597_(POS, TABLE, 3);
        EndEnchantingTableBlockEntity table = (EndEnchantingTableBlockEntity) level.m_7702_(POS);
        EndEnchantingTableBlock block = (EndEnchantingTableBlock) TABLE.m_60734_();
        BlockEntityTicker<EndEnchantingTableBlockEntity> ticker =
                block.m_142354_(level, TABLE, ModBlockEntities.END_ENCHANTING_TABLE.get());
        // A server level gets no ticker, so the book only animates on the client.
        assertNull(block.m_142354_(new Level(false), TABLE, ModBlockEntities.END_ENCHANTING_TABLE.get()));

        // Worked numbers: with no player nearby, one tick leaves tRot at 0.02 and open at 0; once
        // a player stands at (0.5, 1.0, 2.5), three more ticks bring tRot to PI/2 and open to 0.3,
        // and time counts all four ticks.
        ticker.m_155252_(level, POS, TABLE, table);
        assertEquals(0.02F, table.tRot, 1.0E-6F);
        assertEquals(0.0F, table.open);
        new Player(level, 0.5D, 1.0D, 2.5D, "Alex");
        for (int tick = 0; tick < 3; tick++) {
            ticker.m_155252_(level, POS, TABLE, table);
        }
        assertEquals((float) (Math.PI / 2), table.tRot, 1.0E-6F);
        assertEquals(0.3F, table.open, 1.0E-6F);
        assertEquals(4, table.time);

        List<RenderType> requested = new ArrayList<>();
        PoseStack poses = new PoseStack();
        // Draws at partial tick 0.5; the buffer lambda records each render type asked for and
        // returns null, and exactly one type, for the book texture, may be requested.
        new EndEnchantingTableRenderer(new BlockEntityRendererProvider.Context()).m_6922_(table, 0.5F, poses,
                type -> { requested.add(type); return null; }, 0, 0);
        assertEquals(List.of(RenderType.m_110446_(ResourceLocation.fromNamespaceAndPath("end_enchanting_table",
                "textures/entity/end_enchanting_table_book.png"))), requested);
        assertTrue(poses.m_85850_());
    }

    @Test
    void particlesComeOnlyFromBookshelvesWithNothingBetween() {
        TestGame game = TestGame.create();
        // The shelf at x 2 has a clear line to the table, the shelf at x -2 has the shelf at x -1
        // in between, and the one at x -1 sits right next to the table.
        game.level().m_46597_(new BlockPos(2, 1, 0), Blocks.BOOKSHELF.m_49966_(), 3);
        game.level().m_46597_(new BlockPos(-2, 1, 0), Blocks.BOOKSHELF.m_49966_(), 3);
        game.level().m_46597_(new BlockPos(-1, 1, 0), Blocks.BOOKSHELF.m_49966_(), 3);
        // With every nextInt returning 0, exactly one particle is expected; it starts at (0.5,
        // 2.5, 0.5) and its x motion of 2.0 matches the offset of the unblocked shelf at x 2.
        RandomSource zero = TestGame.rolls(bound -> 0);
        TABLE.m_60734_().m_214162_(TABLE, game.level(), POS, zero);
        assertEquals(List.of("minecraft:enchant 0.5 2.5 0.5 2.0 -1.5 0.0"), game.level().particles);
    }
}

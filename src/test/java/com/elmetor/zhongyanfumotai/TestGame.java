/*
 * Builds a fresh single-player world for each caller. The host starts on the client side, and a
 * server player and a client player are created at the same spot. Both players are stored on the
 * shared Minecraft instance, and the table block is placed at POS so its block entity can be read
 * back. open, rolls and render let tests use the table, feed fixed random values and collect the
 * strings a screen draws.
 */
package com.elmetor.zhongyanfumotai;

import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;
import com.elmetor.zhongyanfumotai.client.screen.EndEnchantingScreen;
import com.elmetor.zhongyanfumotai.registry.ModBlocks;

import java.util.List;
import java.util.function.IntUnaryOperator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;

import standin.Host;

/** A single-player world with the mod loaded by the stand-in host: a table at POS and a player beside it. */
public record TestGame(Level level, ServerPlayer player, Player client, EndEnchantingTableBlockEntity table) {
    /**
     * The players are placed at (0.5, 1.0, 2.5), two blocks from this position along z.
     */
    public static final BlockPos POS = new BlockPos(0, 1, 0);

    public static TestGame create() {
        Host.start(Dist.CLIENT);
        Level level = new Level(false);
        ServerPlayer player = new ServerPlayer(level, 0.5D, 1.0D, 2.5D, "Steve");
        Player client = new Player(level, 0.5D, 1.0D, 2.5D, "Steve");
        // Each call overwrites the players held by the shared Minecraft instance, so only the
        // latest TestGame's players can be reached through it.
        Minecraft.m_91087_().f_91074_ = client;
        Minecraft.m_91087_().serverPlayer = player;
        level.m_46597_(POS, ModBlocks.END_ENCHANTING_TABLE.get().m_49966_(), 3);
        // The cast assumes that placing the block created an EndEnchantingTableBlockEntity at POS.
        return new TestGame(level, player, client, (EndEnchantingTableBlockEntity) level.m_7702_(POS));
    }

    public static Enchantment enchantment(String path) {
        return ForgeRegistries.ENCHANTMENTS.getValue(new ResourceLocation(path));
    }

    /** Uses the table as the server does; returns the screen the client opened. */
    public EndEnchantingScreen open() {
        // Calls m_6227_ with the server player and a null hit result, then reads whatever screen
        // the Minecraft instance now holds; the cast fails if no EndEnchantingScreen was opened.
        ModBlocks.END_ENCHANTING_TABLE.get().m_6227_(level.m_8055_(POS), level, POS, player, InteractionHand.MAIN_HAND, null);
        return (EndEnchantingScreen) Minecraft.m_91087_().f_91080_;
    }

    /** Rolls nextInt through the given function, and 0.5 for floats and doubles. */
    public static RandomSource rolls(IntUnaryOperator nextInt) {
        // Only these three methods are overridden. bound -> 0 always picks the lowest choice and
        // bound -> bound - 1 always picks the highest.
        return new RandomSource() {
            @Override
            public int m_188503_(int bound) {
                return nextInt.applyAsInt(bound);
            }

            @Override
            public float m_188501_() {
                return 0.5F;
            }

            @Override
            public double m_188500_() {
                return 0.5D;
            }
        };
    }

    public static List<String> render(EndEnchantingScreen screen, int mouseX, int mouseY) {
        // A new GuiGraphics is made for each call, so the returned list holds only the strings
        // from this one render, done with partial tick 0.
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, mouseX, mouseY, 0.0F);
        return graphics.strings;
    }
}

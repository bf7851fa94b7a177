/*
 * Starts the game once in @BeforeAll and checks what mod startup leaves behind. This covers
 * registry entries under the end_enchanting_table namespace, a block entity id kept under
 * zhongyanfumotai, and one network message even after a second common setup. It also covers the
 * client renderer binding, server config rules read from a world folder, placement in a creative
 * tab, and remapping of the legacy id in old worlds. All tests share the static registries filled
 * by TestGame.create.
 */
package com.elmetor.zhongyanfumotai;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elmetor.zhongyanfumotai.client.renderer.EndEnchantingTableRenderer;
import com.elmetor.zhongyanfumotai.network.ModNetwork;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;
import com.elmetor.zhongyanfumotai.registry.ModBlocks;
import com.elmetor.zhongyanfumotai.registry.ModItems;
import com.elmetor.zhongyanfumotai.registry.ModMenus;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

class ModStartTest {
    /**
     * The current id and the legacy id share a path and differ only in namespace; the legacy one
     * is checked only for the block entity type.
     */
    private static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("end_enchanting_table", "end_enchanting_table");
    private static final ResourceLocation LEGACY = ResourceLocation.fromNamespaceAndPath("zhongyanfumotai", "end_enchanting_table");

    @BeforeAll
    static void start() {
        TestGame.create();
    }

    @Test
    void startRegistersEverythingAndSetupRegistersTheChannelOnce() {
        assertSame(ModBlocks.END_ENCHANTING_TABLE.get(), ForgeRegistries.BLOCKS.getValue(ID));
        assertSame(ModItems.END_ENCHANTING_TABLE.get(), ForgeRegistries.ITEMS.getValue(ID));
        assertSame(ModBlockEntities.END_ENCHANTING_TABLE.get(), ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(ID));
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(LEGACY) != null);
        assertSame(ModMenus.END_ENCHANTING_TABLE.get(), ForgeRegistries.MENU_TYPES.getValue(ID));

        // A second common setup is posted and its queued work run, yet the channel must still hold
        // exactly one message, so a repeated setup must not register it again.
        FMLCommonSetupEvent again = new FMLCommonSetupEvent();
        Host.MOD_BUS.post(again);
        again.runQueuedWork();
        assertEquals(1, ModNetwork.CHANNEL.registeredMessages().size());

        // The map built for a fresh provider context must hold an EndEnchantingTableRenderer under
        // the table's block entity type.
        Object renderer = BlockEntityRenderers.m_173598_(new BlockEntityRendererProvider.Context())
                .get(ModBlockEntities.END_ENCHANTING_TABLE.get());
        assertInstanceOf(EndEnchantingTableRenderer.class, renderer);
    }

    @Test
    void aWorldsServerConfigSetsTheRules(@TempDir Path world) throws IOException {
        // The file lives in the world's serverconfig folder and sets only three keys; the other
        // fields of Rules must come out at their defaults.
        Path file = Files.createDirectories(world.resolve("serverconfig")).resolve("end_enchanting_table-server.toml");
        Files.writeString(file, "[enchantmentRules]\nnormalExperienceCostPerLevel = 3\ncurseExperienceCostPerLevel = -1\n"
                + "creativeModeIsFree = false\n");
        Host.loadServerConfigs(world);
        // The 3 shows up as written, but -1 appears nowhere in the expected record, so a negative
        // per-level cost is not accepted as it stands; creativeModeIsFree = false is kept as the
        // last field.
        assertEquals(new EnchantingConfig.Rules(Integer.MAX_VALUE, 3, 5, 1, true, true, false), EnchantingConfig.rules());
    }

    @Test
    void tableGoesIntoTheFunctionalBlocksTabOnly() {
        BuildCreativeModeTabContentsEvent functional = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256791_);
        BuildCreativeModeTabContentsEvent combat = new BuildCreativeModeTabContentsEvent(CreativeModeTabs.f_256797_);
        Host.MOD_BUS.post(functional);
        Host.MOD_BUS.post(combat);
        // The entries print as count and id, so exactly one table item goes into the functional
        // tab and nothing into the combat tab.
        assertEquals("[1 end_enchanting_table:end_enchanting_table]", functional.getEntries().toString());
        assertTrue(combat.getEntries().isEmpty());
    }

    @Test
    void oldWorldsGetTheLegacyTableRemappedAndNothingElse() {
        ResourceLocation other = ResourceLocation.fromNamespaceAndPath("zhongyanfumotai", "old_table");
        // Missing blocks list the legacy id and an unrelated old id; missing items list only the
        // legacy id.
        MissingMappingsEvent event = new MissingMappingsEvent(Map.of(
                Registries.f_256747_, List.of(LEGACY, other), Registries.f_256913_, List.of(LEGACY)));
        MinecraftForge.EVENT_BUS.post(event);
        List<MissingMappingsEvent.Mapping<Block>> blocks = event.getMappings(Registries.f_256747_, "zhongyanfumotai");
        // Mappings come back in the order they were given: the legacy block gets the current table
        // as its target, while old_table is given no target.
        assertSame(ModBlocks.END_ENCHANTING_TABLE.get(), blocks.get(0).getTarget());
        assertNull(blocks.get(1).getTarget());
        assertSame(ModItems.END_ENCHANTING_TABLE.get(),
                event.getMappings(Registries.f_256913_, "zhongyanfumotai").get(0).getTarget());
    }
}

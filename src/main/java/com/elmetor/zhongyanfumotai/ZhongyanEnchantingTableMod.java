/*
 * Boots the mod. It registers blocks, items, block entities, menus and a config on the mod event
 * bus, and hooks common setup, creative-tab filling and legacy-id remapping; client wiring is
 * added only on a client distribution. Common setup registers networking and then runs a startup
 * probe that stops loading unless an enchantment level of Integer.MAX_VALUE survives storage.
 * Missing-mapping events redirect the old namespace's table entries to the current block and item.
 */
package com.elmetor.zhongyanfumotai;

import com.elmetor.zhongyanfumotai.client.ModClient;
import com.elmetor.zhongyanfumotai.network.ModNetwork;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;
import com.elmetor.zhongyanfumotai.registry.ModBlocks;
import com.elmetor.zhongyanfumotai.registry.ModItems;
import com.elmetor.zhongyanfumotai.registry.ModMenus;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.MissingMappingsEvent;

import org.slf4j.Logger;

@Mod(ZhongyanEnchantingTableMod.MOD_ID)
public final class ZhongyanEnchantingTableMod {
    public static final String MOD_ID = "end_enchanting_table";
    /**
     * Namespace of older saved ids; remapLegacyIds remaps only entries under it whose path is
     * end_enchanting_table.
     */
    public static final String LEGACY_MOD_ID = "zhongyanfumotai";
    private static final Logger LOGGER = LogUtils.getLogger();

    public ZhongyanEnchantingTableMod(FMLJavaModLoadingContext context) {
        IEventBus modBus = context.getModEventBus();
        ModBlocks.register(modBus);
        ModItems.register(modBus);
        ModBlockEntities.register(modBus);
        ModMenus.register(modBus);
        context.registerConfig(LoaderCompatibility.synchronizedConfigType(), EnchantingConfig.SPEC);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::addToCreativeTabs);
        // Unlike the two listeners above, this one goes on the global Forge bus rather than
        // modBus.
        MinecraftForge.EVENT_BUS.addListener(this::remapLegacyIds);
        if (FMLEnvironment.dist.isClient()) {
            ModClient.register(modBus);
        }
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers both steps to the main thread, and they run in order, so the probe
        // runs after networking is registered.
        event.enqueueWork(() -> {
            ModNetwork.register();
            verifyIntEnchantmentLevels();
        });
    }

    /**
     * Writes Integer.MAX_VALUE through the first EnchantmentHelper call. It then checks both the
     * raw "lvl" int in the resulting tag and the value the second call reads back. If either
     * differs, setup fails with an IllegalStateException that carries both numbers.
     */
    private static void verifyIntEnchantmentLevels() {
        ResourceLocation probeId = ResourceLocation.fromNamespaceAndPath(MOD_ID, "runtime_probe");
        CompoundTag probe = EnchantmentHelper.m_182443_(probeId, Integer.MAX_VALUE);
        int stored = probe.m_128451_("lvl");
        int loaded = EnchantmentHelper.m_182438_(probe);
        if (stored != Integer.MAX_VALUE || loaded != Integer.MAX_VALUE) {
            throw new IllegalStateException(
                    "32-bit enchantment level mixin failed: stored=" + stored + ", loaded=" + loaded);
        }
        LOGGER.info("32-bit enchantment level runtime probe passed: {}", loaded);
    }

    private void addToCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Only the tab whose key matches CreativeModeTabs.f_256791_ gets the table item; other
        // tabs are left alone.
        if (event.getTabKey() == CreativeModeTabs.f_256791_) {
            event.m_246326_(ModItems.END_ENCHANTING_TABLE.get());
        }
    }

    private void remapLegacyIds(MissingMappingsEvent event) {
        // Legacy ids in this registry go to the current block, and those in the second registry go
        // to the current item; legacy entries with any other path stay unmapped.
        event.getMappings(Registries.f_256747_, LEGACY_MOD_ID).stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("end_enchanting_table"))
                .forEach(mapping -> mapping.remap(ModBlocks.END_ENCHANTING_TABLE.get()));
        event.getMappings(Registries.f_256913_, LEGACY_MOD_ID).stream()
                .filter(mapping -> mapping.getKey().m_135815_().equals("end_enchanting_table"))
                .forEach(mapping -> mapping.remap(ModItems.END_ENCHANTING_TABLE.get()));
    }
}

/*
 * Adds two listeners to the mod event bus given to register. One pairs the table's menu type with
 * the EndEnchantingScreen constructor during client setup. The other binds
 * EndEnchantingTableRenderer to the table's block entity type when block entity renderers are
 * collected.
 */
package com.elmetor.zhongyanfumotai.client;

import com.elmetor.zhongyanfumotai.client.renderer.EndEnchantingTableRenderer;
import com.elmetor.zhongyanfumotai.client.screen.EndEnchantingScreen;
import com.elmetor.zhongyanfumotai.registry.ModBlockEntities;
import com.elmetor.zhongyanfumotai.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Client-only registration of the table's screen and book renderer.
 */
public final class ModClient {
    private ModClient() {
    }

    public static void register(IEventBus modBus) {
        modBus.addListener(ModClient::clientSetup);
        modBus.addListener(ModClient::registerRenderers);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork holds the call until the parallel setup stage is over, so it runs on the
        // main thread rather than on a loader worker thread.
        event.enqueueWork(() -> MenuScreens.m_96206_(ModMenus.END_ENCHANTING_TABLE.get(), EndEnchantingScreen::new));
    }

    private static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.END_ENCHANTING_TABLE.get(), EndEnchantingTableRenderer::new);
    }
}

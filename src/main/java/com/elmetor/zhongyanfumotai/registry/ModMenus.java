/*
 * Registers the menu type that creates EndEnchantingMenu, the class the network packet requires of
 * an open menu.
 */
package com.elmetor.zhongyanfumotai.registry;

import com.elmetor.zhongyanfumotai.menu.EndEnchantingMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers menu objects owned by this mod.
 */
public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "end_enchanting_table");

    /**
     * IForgeMenuType.create takes a factory receiving the window id, player inventory and
     * extra-data buffer, so EndEnchantingMenu needs a constructor of that shape.
     */
    public static final RegistryObject<MenuType<EndEnchantingMenu>> END_ENCHANTING_TABLE =
        MENUS.register(
            "end_enchanting_table",
            () -> IForgeMenuType.create(EndEnchantingMenu::new)
        );

    private ModMenus() {
    }

    /**
     * Attaches the menu registered in this module to the mod event bus.
     */
    public static void register(IEventBus modBus) {
        // Without this call the menu type is never registered and END_ENCHANTING_TABLE.get()
        // fails.
        MENUS.register(modBus);
    }
}

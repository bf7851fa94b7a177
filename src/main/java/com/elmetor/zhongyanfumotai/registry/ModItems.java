/*
 * Registers the table's block item under the end_enchanting_table namespace, bound to the block
 * from ModBlocks.
 */
package com.elmetor.zhongyanfumotai.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers item objects owned by this mod.
 */
public final class ModItems {
    public static final DeferredRegister<Item> ITEMS =
        DeferredRegister.create(ForgeRegistries.ITEMS, "end_enchanting_table");

    /**
     * The block is fetched inside the supplier because it resolves only once registration runs.
     * The properties pass Rarity.EPIC to m_41497_ and then call m_41486_.
     */
    public static final RegistryObject<Item> END_ENCHANTING_TABLE = ITEMS.register(
        "end_enchanting_table",
        () -> new BlockItem(
            ModBlocks.END_ENCHANTING_TABLE.get(),
            new Item.Properties().m_41497_(Rarity.EPIC).m_41486_()
        )
    );

    private ModItems() {
    }

    /**
     * Attaches the item registered in this module to the mod event bus.
     */
    public static void register(IEventBus modBus) {
        // Without this call the deferred item is never registered.
        ITEMS.register(modBus);
    }
}

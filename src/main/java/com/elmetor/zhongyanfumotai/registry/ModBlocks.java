/*
 * Registers the table block under the end_enchanting_table namespace. ModItems and
 * ModBlockEntities fetch it through END_ENCHANTING_TABLE.get() inside their own suppliers.
 */
package com.elmetor.zhongyanfumotai.registry;

import com.elmetor.zhongyanfumotai.block.EndEnchantingTableBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers block objects owned by this mod.
 */
public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
        DeferredRegister.create(ForgeRegistries.BLOCKS, "end_enchanting_table");

    /**
     * Properties are copied from Blocks.f_50201_ through m_60926_, then m_60953_ receives a
     * function that returns 7 for every block state.
     */
    public static final RegistryObject<Block> END_ENCHANTING_TABLE =
        BLOCKS.register("end_enchanting_table", () -> new EndEnchantingTableBlock(
            BlockBehaviour.Properties.m_60926_(Blocks.f_50201_).m_60953_(state -> 7)
        ));

    private ModBlocks() {
    }

    /**
     * Attaches the block registered in this module to the mod event bus.
     */
    public static void register(IEventBus modBus) {
        // Must be attached to the mod bus, or the get() calls in the item and block entity
        // suppliers fail.
        BLOCKS.register(modBus);
    }
}

/*
 * Registers the table's block entity type twice, under the end_enchanting_table namespace and
 * under zhongyanfumotai. Both entries use the same constructor and block. register attaches both
 * deferred registers to the mod bus.
 */
package com.elmetor.zhongyanfumotai.registry;

import com.elmetor.zhongyanfumotai.block.entity.EndEnchantingTableBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers block entity types owned by this mod.
 */
public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "end_enchanting_table");
    private static final DeferredRegister<BlockEntityType<?>> LEGACY_BLOCK_ENTITY_TYPES =
        DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "zhongyanfumotai");

    /**
     * ModBlocks.END_ENCHANTING_TABLE.get() sits inside the supplier because it can only resolve
     * during registration. Each of the two suppliers runs the builder separately.
     */
    public static final RegistryObject<BlockEntityType<EndEnchantingTableBlockEntity>> END_ENCHANTING_TABLE =
        BLOCK_ENTITY_TYPES.register("end_enchanting_table", () -> BlockEntityType.Builder.m_155273_(
            EndEnchantingTableBlockEntity::new,
            ModBlocks.END_ENCHANTING_TABLE.get()
        ).m_58966_(null));

    // The same block entity type, also registered under the legacy namespace.
    private static final RegistryObject<BlockEntityType<EndEnchantingTableBlockEntity>> LEGACY_END_ENCHANTING_TABLE =
        LEGACY_BLOCK_ENTITY_TYPES.register("end_enchanting_table", () -> BlockEntityType.Builder.m_155273_(
            EndEnchantingTableBlockEntity::new,
            ModBlocks.END_ENCHANTING_TABLE.get()
        ).m_58966_(null));

    private ModBlockEntities() {
    }

    /**
     * Attaches the block entity types registered in this module to the mod event bus.
     */
    public static void register(IEventBus modBus) {
        // Both registers must be attached here; a register left out would never register its
        // entry.
        BLOCK_ENTITY_TYPES.register(modBus);
        LEGACY_BLOCK_ENTITY_TYPES.register(modBus);
    }
}

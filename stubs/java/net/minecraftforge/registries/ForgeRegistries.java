// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final ForgeRegistry<Block> BLOCKS = create("block");
    public static final ForgeRegistry<Item> ITEMS = create("item");
    public static final ForgeRegistry<Enchantment> ENCHANTMENTS = create("enchantment");
    public static final ForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final ForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");

    private ForgeRegistries() {
    }

    private static <V> ForgeRegistry<V> create(String name) {
        // Each registry starts empty, unlike Forge's, which already hold every vanilla entry; Host
        // adds a few.
        return new ForgeRegistry<>(new ResourceKey<Registry<V>>(new ResourceLocation("root"), new ResourceLocation(name)));
    }
}

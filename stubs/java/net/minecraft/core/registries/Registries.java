// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Holds three of the game's many registry keys.
 */
public final class Registries {
    public static final ResourceKey<Registry<Block>> f_256747_ = root("block");
    public static final ResourceKey<Registry<Item>> f_256913_ = root("item");
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = root("creative_mode_tab");

    private Registries() {
    }

    private static <T> ResourceKey<Registry<T>> root(String name) {
        ResourceLocation root = new ResourceLocation("root");
        return new ResourceKey<>(root, new ResourceLocation(name));
    }
}

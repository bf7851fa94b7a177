// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256791_ = tab("functional_blocks");
    public static final ResourceKey<CreativeModeTab> f_256797_ = tab("combat");

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> tab(String name) {
        return ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(name));
    }
}

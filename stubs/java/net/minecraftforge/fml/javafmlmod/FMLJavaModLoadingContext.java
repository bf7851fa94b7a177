// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.fml.javafmlmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public final class FMLJavaModLoadingContext {
    private final IEventBus modEventBus;
    // Server configs, the one type the stand-in's ModConfig has.
    private final List<ForgeConfigSpec> serverConfigs = new ArrayList<>();

    public FMLJavaModLoadingContext(IEventBus modEventBus) {
        this.modEventBus = modEventBus;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    /**
     * The type is ignored and nothing loads here, while Forge loads server configs when a server
     * starts.
     */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        serverConfigs.add(spec);
    }

    public List<ForgeConfigSpec> serverConfigs() {
        return serverConfigs;
    }
}

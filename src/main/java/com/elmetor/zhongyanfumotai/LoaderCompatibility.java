package com.elmetor.zhongyanfumotai;

import net.minecraftforge.fml.config.ModConfig;

final class LoaderCompatibility {
    private LoaderCompatibility() {
    }

    // Looked up by name: newer loaders have SYNCED, older ones only SERVER.
    static ModConfig.Type synchronizedConfigType() {
        try {
            // Resolved by string so this links on either loader; a missing constant throws
            // IllegalArgumentException.
            return Enum.valueOf(ModConfig.Type.class, "SYNCED");
        } catch (final IllegalArgumentException oldFml) {
            return Enum.valueOf(ModConfig.Type.class, "SERVER");
        }
    }
}

// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11887_ = new SoundEvent(new ResourceLocation("block.enchantment_table.use"));

    private SoundEvents() {
    }
}

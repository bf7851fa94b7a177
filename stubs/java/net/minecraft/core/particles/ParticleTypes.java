// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions f_123809_ = new ParticleOptions() {
        @Override
        public String toString() {
            return "minecraft:enchant";
        }
    };

    private ParticleTypes() {
    }
}

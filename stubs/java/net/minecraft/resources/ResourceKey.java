// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry,
            ResourceLocation location) {
        // New key each call; Minecraft interns keys.
        return new ResourceKey<>(registry.location(), location);
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}

// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

// Fired when a saved world names ids that no registry holds; an unmapped id stays missing.
public final class MissingMappingsEvent extends Event {
    private final List<Mapping<?>> mappings = new ArrayList<>();

    public MissingMappingsEvent(Map<ResourceKey<? extends Registry<?>>, List<ResourceLocation>> missing) {
        missing.forEach((registry, ids) -> ids.forEach(id -> mappings.add(new Mapping<>(registry, id))));
    }

    @SuppressWarnings("unchecked")
    public <T> List<Mapping<T>> getMappings(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        List<Mapping<T>> found = new ArrayList<>();
        mappings.stream().filter(mapping -> mapping.registry.equals(registryKey)
                && mapping.getKey().m_135827_().equals(namespace)).forEach(mapping -> found.add((Mapping<T>) mapping));
        return found;
    }

    public static final class Mapping<T> {
        private final ResourceKey<? extends Registry<?>> registry;
        private final ResourceLocation key;
        private T target;

        Mapping(ResourceKey<? extends Registry<?>> registry, ResourceLocation key) {
            this.registry = registry;
            this.key = key;
        }

        public ResourceLocation getKey() {
            return key;
        }

        /**
         * Forge also offers ignore, warn and fail actions on a mapping; this stub keeps only
         * remap, which stores the target.
         */
        public void remap(T target) {
            this.target = target;
        }

        public T getTarget() {
            return target;
        }
    }
}

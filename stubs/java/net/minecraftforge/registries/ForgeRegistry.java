// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class ForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceKey<V>, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<V>> getRegistryKey() {
        return key;
    }

    public void register(ResourceLocation id, V value) {
        ResourceKey<V> entryKey = ResourceKey.m_135785_(key, id);
        if (entries.containsKey(entryKey) || entries.containsValue(value)) {
            throw new IllegalStateException("Duplicate registration of " + id + " in " + key.m_135782_());
        }
        entries.put(entryKey, value);
    }

    public V getValue(ResourceLocation id) {
        // An unknown id gives null here; Forge's defaulted registries, such as blocks and items,
        // give their default, air.
        return entries.get(ResourceKey.m_135785_(key, id));
    }

    public ResourceLocation getKey(V value) {
        return entries.entrySet().stream().filter(entry -> entry.getValue() == value)
                .map(entry -> entry.getKey().m_135782_()).findFirst().orElse(null);
    }

    public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        return entries.entrySet();
    }
}

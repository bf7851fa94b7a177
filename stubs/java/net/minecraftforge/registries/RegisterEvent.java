// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/**
 * Holds only the registry; Forge's event also offers register helpers.
 */
public final class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}

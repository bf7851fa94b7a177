// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.items.IItemHandler;

public final class ForgeCapabilities {
    public static final Capability<IItemHandler> ITEM_HANDLER = new Capability<>();

    private ForgeCapabilities() {
    }
}

// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.fml.event.lifecycle;

public final class FMLCommonSetupEvent extends ParallelDispatchEvent {
}

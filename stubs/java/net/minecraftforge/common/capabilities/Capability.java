// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}

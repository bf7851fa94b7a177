// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean f_35937_;
}

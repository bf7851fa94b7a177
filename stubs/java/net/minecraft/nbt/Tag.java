// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();

    Tag m_6426_();
}

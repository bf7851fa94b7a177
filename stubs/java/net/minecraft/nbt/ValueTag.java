// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.nbt;

record ValueTag(byte m_7060_, Object value) implements Tag {
    static final byte SHORT = 2;
    static final byte INT = 3;
    static final byte STRING = 8;

    @Override
    public Tag m_6426_() {
        return this;
    }
}

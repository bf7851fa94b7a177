// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.nbt;

import java.util.ArrayList;

/**
 * Takes mixed element types, which the game refuses.
 */
public final class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    public CompoundTag m_128728_(int index) {
        return index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }
}

// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only short, int and string values have typed putters here.
 */
public final class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte m_7060_() {
        return 10;
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean m_128456_() {
        return tags.isEmpty();
    }

    public void m_128376_(String key, short value) {
        tags.put(key, new ValueTag(ValueTag.SHORT, value));
    }

    public void m_128405_(String key, int value) {
        tags.put(key, new ValueTag(ValueTag.INT, value));
    }

    public void m_128359_(String key, String value) {
        tags.put(key, new ValueTag(ValueTag.STRING, value));
    }

    // Type 99 matches any number, as in the game.
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && (tag.m_7060_() == type || type == 99 && tag instanceof ValueTag value
                && value.value() instanceof Number);
    }

    public int m_128451_(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof Number number ? number.intValue() : 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof String text ? text : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /**
     * The element type is ignored; the game returns an empty list when a non-empty list holds
     * another type.
     */
    public ListTag m_128437_(String key, int elementType) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }
}

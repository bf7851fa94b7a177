// Stand-in for Minecraft 1.20.1, which no registry serves.
package net.minecraft.util;

public final class Mth {
    private Mth() {
    }

    public static double m_14136_(double y, double x) {
        return Math.atan2(y, x);
    }

    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float m_14031_(float radians) {
        // Exact sine, where the game reads a precomputed lookup table.
        return (float) Math.sin(radians);
    }

    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float m_14187_(float value) {
        return value - (float) Math.floor(value);
    }
}

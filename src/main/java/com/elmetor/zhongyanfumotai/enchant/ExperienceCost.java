/*
 * Prices a change of enchantment levels. calculate walks every target entry and looks up that
 * enchantment's current level, where an absent or negative value counts as 0. It adds (target
 * minus current) times the enchantment's multiplier through addDeltaSaturated, so lowered levels
 * subtract from the total and the sum clamps at the long range instead of wrapping.
 */
package com.elmetor.zhongyanfumotai.enchant;

import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

public final class ExperienceCost {
    public static final int NORMAL_MULTIPLIER = 2;
    public static final int TREASURE_MULTIPLIER = 5;
    public static final int CURSE_MULTIPLIER = 1;

    private ExperienceCost() {
    }

    public static long calculate(Map<Enchantment, Integer> currentLevels, Map<Enchantment, Integer> targetLevels) {
        long total = 0L;
        for (Map.Entry<Enchantment, Integer> entry : targetLevels.entrySet()) {
            int targetLevel = entry.getValue();
            // Example: current 3, target 7 and the normal multiplier 2 add 8, while target 1 would
            // add -4.
            int currentLevel = Math.max(0, currentLevels.getOrDefault(entry.getKey(), 0));

            total = addDeltaSaturated(total, currentLevel, targetLevel, multiplier(entry.getKey()));
        }
        return total;
    }

    public static int multiplier(Enchantment enchantment) {
        // Enchantments for which m_6589_ is true take the curse multiplier before the m_6591_
        // check can choose the treasure one.
        if (enchantment.m_6589_()) {
            return CURSE_MULTIPLIER;
        }
        return enchantment.m_6591_() ? TREASURE_MULTIPLIER : NORMAL_MULTIPLIER;
    }

    static long addDeltaSaturated(long runningTotal, int currentLevel, int targetLevel, int multiplier) {
        // A negative level or a non-positive multiplier contributes nothing, and the running total
        // is passed through unchanged.
        if (currentLevel < 0 || targetLevel < 0 || multiplier <= 0) {
            return runningTotal;
        }

        // The subtraction is widened to long first, so a target of Integer.MAX_VALUE times 5 still
        // fits without overflowing an int.
        long delta = ((long) targetLevel - currentLevel) * multiplier;
        if (delta > 0L && runningTotal > Long.MAX_VALUE - delta) {
            return Long.MAX_VALUE;
        }
        if (delta < 0L && runningTotal < Long.MIN_VALUE - delta) {
            return Long.MIN_VALUE;
        }
        return runningTotal + delta;
    }
}

/*
 * Checks the per-level charges and the saturating sum behind the table's cost. Normal enchantments
 * cost 2 per level, treasure 5 and curses 1. calculate adds up each target enchantment's change
 * from its current level, and addDeltaSaturated clamps the total at the long bounds.
 */
package com.elmetor.zhongyanfumotai.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.enchantment.Enchantment;

import org.junit.jupiter.api.Test;

class ExperienceCostTest {
    private final Enchantment normal = new Enchantment(false, false);
    private final Enchantment treasure = new Enchantment(true, false);
    private final Enchantment curse = new Enchantment(true, true);

    @Test
    void chargesEachCategoryPerLevelAndNetsRaisesAgainstCuts() {
        assertEquals(2, ExperienceCost.multiplier(normal));
        assertEquals(5, ExperienceCost.multiplier(treasure));
        assertEquals(1, ExperienceCost.multiplier(curse));

        Map<Enchantment, Integer> target = new LinkedHashMap<>();
        target.put(normal, 5);
        target.put(treasure, 1);
        target.put(curse, 0);
        // normal 3 -> 5: +4, treasure 4 -> 1: -15, curse 2 -> 0: -2; an enchantment left out adds nothing.
        Map<Enchantment, Integer> current = Map.of(normal, 3, treasure, 4, curse, 2, new Enchantment(false, false), 9);
        assertEquals(-13L, ExperienceCost.calculate(current, target));
        // A current level of -4 counts as 0, so the charge is Integer.MAX_VALUE × 2 rather than
        // being measured from -4.
        assertEquals(2L * Integer.MAX_VALUE, ExperienceCost.calculate(Map.of(normal, -4), Map.of(normal, Integer.MAX_VALUE)));
    }

    @Test
    void saturatesAtTheLongBoundsAndSkipsInvalidInput() {
        // Adding 10 × 2 to Long.MAX_VALUE - 1 would overflow, so the result stops at
        // Long.MAX_VALUE; taking 10 × 5 away near Long.MIN_VALUE stops at Long.MIN_VALUE.
        assertEquals(Long.MAX_VALUE, ExperienceCost.addDeltaSaturated(Long.MAX_VALUE - 1, 0, 10, 2));
        assertEquals(Long.MIN_VALUE, ExperienceCost.addDeltaSaturated(Long.MIN_VALUE + 1, 10, 0, 5));
        // A negative target, a negative current level or a zero multiplier each returns the
        // running total 7 unchanged.
        assertEquals(7L, ExperienceCost.addDeltaSaturated(7L, 0, -1, 2));
        assertEquals(7L, ExperienceCost.addDeltaSaturated(7L, -1, 5, 2));
        assertEquals(7L, ExperienceCost.addDeltaSaturated(7L, 0, 5, 0));
    }
}

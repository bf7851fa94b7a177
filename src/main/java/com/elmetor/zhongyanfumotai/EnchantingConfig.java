/*
 * Builds a Forge config spec under an "enchantmentRules" section in a static initializer, where
 * each setting becomes a typed value handle held in a static field. rules() reads those handles
 * into an immutable Rules record. Until the spec has been loaded, rules() returns Rules.DEFAULT
 * instead, whose values repeat the defaults declared below, so callers see the same rules before
 * and after loading an unchanged config.
 */
package com.elmetor.zhongyanfumotai;

import net.minecraftforge.common.ForgeConfigSpec;

public final class EnchantingConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.IntValue MAX_ENCHANTMENT_LEVEL;
    public static final ForgeConfigSpec.IntValue NORMAL_EXPERIENCE_COST_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue TREASURE_EXPERIENCE_COST_PER_LEVEL;
    public static final ForgeConfigSpec.IntValue CURSE_EXPERIENCE_COST_PER_LEVEL;
    public static final ForgeConfigSpec.BooleanValue ALLOW_ENCHANTMENT_DOWNGRADE;
    public static final ForgeConfigSpec.BooleanValue REFUND_EXPERIENCE_ON_DOWNGRADE;
    public static final ForgeConfigSpec.BooleanValue CREATIVE_MODE_IS_FREE;

    /**
     * Shared upper limit for the three per-level cost ranges; each cost must lie between 0 and
     * this value.
     */
    private static final int MAX_EXPERIENCE_COST_PER_LEVEL = 1_000_000;

    static {
        final var builder = new ForgeConfigSpec.Builder();
        // push opens the section, so every define until the matching pop is stored under
        // "enchantmentRules".
        builder.comment("Rules used by the End Enchanting Table.").push("enchantmentRules");

        // The minimum is 1, so a positive target level is always allowed, and the default
        // Integer.MAX_VALUE leaves levels effectively uncapped.
        MAX_ENCHANTMENT_LEVEL = builder
                .comment("Highest target level players may set. Level 0 removes an enchantment.")
                .defineInRange("maxEnchantmentLevel", Integer.MAX_VALUE, 1, Integer.MAX_VALUE);

        NORMAL_EXPERIENCE_COST_PER_LEVEL = builder
                .comment("Experience levels charged or refunded per normal-enchantment level change.")
                .defineInRange("normalExperienceCostPerLevel", 2, 0, MAX_EXPERIENCE_COST_PER_LEVEL);

        TREASURE_EXPERIENCE_COST_PER_LEVEL = builder
                .comment("Experience levels charged or refunded per treasure-enchantment level change.")
                .defineInRange("treasureExperienceCostPerLevel", 5, 0, MAX_EXPERIENCE_COST_PER_LEVEL);

        CURSE_EXPERIENCE_COST_PER_LEVEL = builder
                .comment("Experience levels charged or refunded per curse-enchantment level change.",
                        "Curse rules take priority if an enchantment has multiple categories.")
                .defineInRange("curseExperienceCostPerLevel", 1, 0, MAX_EXPERIENCE_COST_PER_LEVEL);

        ALLOW_ENCHANTMENT_DOWNGRADE = builder
                .comment("Whether lowering an existing enchantment level or removing it is allowed.")
                .define("allowEnchantmentDowngrade", true);

        REFUND_EXPERIENCE_ON_DOWNGRADE = builder
                .comment("Whether lowering or removing an enchantment refunds experience levels.",
                        "Refunds are netted against upgrade costs in the same operation.")
                .define("refundExperienceOnDowngrade", true);

        CREATIVE_MODE_IS_FREE = builder
                .comment("Whether players in Creative mode can enchant without spending experience levels.")
                .define("creativeModeIsFree", true);

        builder.pop();
        // The section has to be popped before build so the spec closes cleanly; the handles only
        // yield file values once this spec is loaded.
        SPEC = builder.build();
    }

    private EnchantingConfig() {
    }

    public static Rules rules() {
        // Forge does not allow get() on these handles before the config is loaded, so the built-in
        // defaults are returned instead.
        if (!SPEC.isLoaded()) {
            return Rules.DEFAULT;
        }
        // A fresh snapshot is built on every call, so a config reload shows up on the next call
        // but not in Rules objects returned earlier.
        return new Rules(
                MAX_ENCHANTMENT_LEVEL.get(),
                NORMAL_EXPERIENCE_COST_PER_LEVEL.get(),
                TREASURE_EXPERIENCE_COST_PER_LEVEL.get(),
                CURSE_EXPERIENCE_COST_PER_LEVEL.get(),
                ALLOW_ENCHANTMENT_DOWNGRADE.get(),
                REFUND_EXPERIENCE_ON_DOWNGRADE.get(),
                CREATIVE_MODE_IS_FREE.get());
    }

    public record Rules(int maxEnchantmentLevel,
                        int normalExperienceCostPerLevel,
                        int treasureExperienceCostPerLevel,
                        int curseExperienceCostPerLevel,
                        boolean allowEnchantmentDowngrade,
                        boolean refundExperienceOnDowngrade,
                        boolean creativeModeIsFree) {

        /**
         * Matches the spec defaults in component order: no practical level cap, costs of 2, 5 and
         * 1 for normal, treasure and curse, and all three flags enabled.
         */
        public static final Rules DEFAULT = new Rules(Integer.MAX_VALUE, 2, 5, 1, true, true, true);
    }
}

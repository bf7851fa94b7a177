/*
 * Carries a client's requested enchantment levels for one open End enchanting menu and applies
 * them on the server. encode and decode mirror each other field by field: container id, entry
 * count, then one id and level per entry. handle queues applyOnServer on the server thread.
 * applyOnServer re-checks the menu and rejects bad or no-op requests with a translated message
 * before anything changes. On success it swaps the target stack, charges or refunds levels from
 * the net cost, fires the criterion and plays a sound.
 */
package com.elmetor.zhongyanfumotai.network;

import com.elmetor.zhongyanfumotai.enchant.ExperienceCost;
import com.elmetor.zhongyanfumotai.enchant.HighLevelEnchantments;
import com.elmetor.zhongyanfumotai.menu.EndEnchantingMenu;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Client request carrying the target enchantment levels for an open End enchanting menu.
 */
public record ApplyEnchantmentsPacket(int containerId, Map<ResourceLocation, Integer> enchantments) {
    /**
     * Checked in decode before any entry is read, so a forged count cannot drive a long read loop;
     * encode does not check it.
     */
    private static final int MAX_PACKET_ENCHANTMENTS = 4096;

    /**
     * Keeps packet instances immutable.
     */
    public ApplyEnchantmentsPacket {
        // Map.copyOf gives an unmodifiable map and throws NullPointerException on any null key or
        // value. Its iteration order is unspecified, so the LinkedHashMap order built in decode is
        // not carried forward.
        enchantments = Map.copyOf(enchantments);
    }

    /**
     * Writes the menu id and the enchantment map to the network buffer.
     *
     * @param packet the client request to write
     * @param buffer the byte buffer receiving the payload
     */
    public static void encode(ApplyEnchantmentsPacket packet, FriendlyByteBuf buffer) {
        // decode must read in exactly this order: container id, entry count, then each id followed
        // by its level as a plain int.
        buffer.m_130130_(packet.containerId);
        buffer.m_130130_(packet.enchantments.size());
        packet.enchantments.forEach((id, level) -> {
            buffer.m_130085_(id);
            buffer.writeInt(level);
        });
    }

    /**
     * Reads a packet while bounding the declared entry count and rejecting duplicate keys.
     *
     * @param buffer the byte buffer to decode
     * @return the reconstructed client request
     */
    public static ApplyEnchantmentsPacket decode(FriendlyByteBuf buffer) {
        int containerId = buffer.m_130242_();
        int size = buffer.m_130242_();
        // Negative counts and counts above 4096 throw before the map is allocated. A count of 0
        // passes here and is later answered with the no_enchantments message.
        if (size < 0 || size > MAX_PACKET_ENCHANTMENTS) {
            throw new IllegalArgumentException("Invalid enchantment count: " + size);
        }

        Map<ResourceLocation, Integer> enchantments = new LinkedHashMap<>();
        for (int index = 0; index < size; index++) {
            ResourceLocation id = buffer.m_130281_();
            int level = buffer.readInt();
            // Levels are boxed ints and never null, so a non-null return from put means the id
            // already appeared; ids a, b, a throw on the third entry.
            if (enchantments.put(id, level) != null) {
                throw new IllegalArgumentException("Duplicate enchantment: " + id);
            }
        }
        return new ApplyEnchantmentsPacket(containerId, enchantments);
    }

    /**
     * Queues request validation on the server thread and marks the packet as handled.
     *
     * @param packet the decoded client request
     * @param contextSupplier the Forge packet context supplier
     */
    public static void handle(ApplyEnchantmentsPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // getSender is called inside the queued task, when it runs; the packet is marked handled
        // at once, before that task runs.
        context.enqueueWork(() -> applyOnServer(packet, context.getSender()));
        context.setPacketHandled(true);
    }

    /**
     * A null player, a menu f_36096_ that is not an EndEnchantingMenu, or an f_38840_ other than
     * containerId makes the whole method a silent no-op.
     */
    private static void applyOnServer(ApplyEnchantmentsPacket packet, ServerPlayer player) {
        // 网络包不可信，重新确认菜单类型和 menu id，避免伪造或过期包影响。
        if (!(player == null
            || !(player.f_36096_ instanceof EndEnchantingMenu menu)
            || menu.f_38840_ != packet.containerId)) {
            if (packet.enchantments.isEmpty()) {
                player.m_5661_(Component.m_237115_("message.end_enchanting_table.no_enchantments"), true);
                return;
            }

            ItemStack input = menu.getTargetStack();
            if (input.m_41619_()) {
                player.m_5661_(Component.m_237115_("message.end_enchanting_table.no_item"), true);
                return;
            }

            Map<ResourceLocation, Enchantment> resolved = new LinkedHashMap<>();
            Map<Enchantment, Integer> targetLevels = new LinkedHashMap<>();
            // Every entry is resolved before the item is touched, so one unknown id or negative
            // level rejects the whole request. resolved feeds HighLevelEnchantments.apply, and
            // targetLevels feeds the change and cost checks.
            for (Map.Entry<ResourceLocation, Integer> entry : packet.enchantments.entrySet()) {
                int level = entry.getValue();
                Enchantment enchantment = ForgeRegistries.ENCHANTMENTS.getValue(entry.getKey());
                // The target level may be zero to remove an enchantment, but negative levels are invalid.
                if (level < 0 || enchantment == null) {
                    player.m_5661_(
                        Component.m_237115_("message.end_enchanting_table.invalid_request"),
                        true
                    );
                    return;
                }
                resolved.put(entry.getKey(), enchantment);
                targetLevels.put(enchantment, level);
            }

            // Only enchantments named in the request are compared. With E at level 3 on the item,
            // a request of E at 3 is rejected and E at 0 counts as a change. An absent enchantment
            // requested at 0 compares 0 with 0.
            Map<Enchantment, Integer> currentLevels = EnchantmentHelper.m_44831_(input);
            // 全部目标等级和当前物品整体相同则拒绝提交，避免产生无意义的副本和声音。
            boolean hasChanges = targetLevels.entrySet().stream()
                .anyMatch(entry -> Math.max(
                    0,
                    currentLevels.getOrDefault(entry.getKey(), 0)
                ) != entry.getValue());
            if (!hasChanges) {
                player.m_5661_(Component.m_237115_("message.end_enchanting_table.no_changes"), true);
                return;
            }

            // 这里使用真实净经验成本，负值表示退款。
            long settlement = ExperienceCost.calculate(currentLevels, targetLevels);
            // Skipped when f_35937_ is set. With f_36078_ at 30, a settlement of 45 is rejected
            // and reports 45, while a settlement of 30 passes.
            if (!player.m_150110_().f_35937_ && settlement > player.f_36078_) {
                player.m_5661_(
                    Component.m_237110_(
                        "message.end_enchanting_table.not_enough_levels",
                        settlement
                    ),
                    true
                );
                return;
            }

            ItemStack output = HighLevelEnchantments.apply(input, packet.enchantments, resolved);

            // 成功后结果直接放回魔台目标槽。
            menu.setTargetStack(output);
            int refundedLevels = 0;
            if (player.m_150110_().f_35937_) {
                player.m_7408_(output, 0);
            } else if (settlement > 0) {
                // The cast cannot truncate: this branch needs f_35937_ unset, and the check above
                // bounded settlement by the int f_36078_.
                player.m_7408_(output, (int) settlement);
            } else {
                player.m_7408_(output, 0);
                if (settlement < 0) {
                    // 退款按距等级上限的剩余空间计算，避免溢出。
                    long refundCapacity = (long) Integer.MAX_VALUE - player.f_36078_;
                    refundedLevels = (int) Math.min(-settlement, refundCapacity);
                    if (refundedLevels > 0) {
                        player.m_6749_(refundedLevels);
                    }
                }
            }

            // Refunds report 0, and a settlement above the int range, possible only when f_35937_
            // skipped the level check, is capped; -5 gives 0 and 30 gives 30.
            int criterionLevel = (int) Math.min(Math.max(settlement, 0L), Integer.MAX_VALUE);
            CriteriaTriggers.f_10575_.m_27668_(player, output, criterionLevel);
            player.m_9236_().m_5594_(
                null,
                player.m_20183_(),
                SoundEvents.f_11887_,
                SoundSource.BLOCKS,
                1.0F,
                0.9F + player.m_217043_().m_188501_() * 0.2F);

            // Branches in the same order as the charging above, and the refund message uses
            // refundedLevels, which may be smaller than the settlement.
            if (player.m_150110_().f_35937_) {
                player.m_5661_(
                    Component.m_237115_("message.end_enchanting_table.success_creative"),
                    true
                );
            } else if (settlement > 0) {
                player.m_5661_(
                    Component.m_237110_("message.end_enchanting_table.success_cost", settlement),
                    true
                );
            } else if (settlement < 0) {
                player.m_5661_(
                    Component.m_237110_("message.end_enchanting_table.success_refund", refundedLevels),
                    true
                );
            } else {
                player.m_5661_(
                    Component.m_237115_("message.end_enchanting_table.success_balanced"),
                    true
                );
            }
        }
    }
}

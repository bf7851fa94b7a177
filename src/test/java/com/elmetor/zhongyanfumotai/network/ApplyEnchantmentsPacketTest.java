/*
 * Checks the wire form of ApplyEnchantmentsPacket. Encoding and then decoding gives back an equal
 * packet with no bytes left over. Decoding throws IllegalArgumentException for an entry count of
 * -1 or 4097, or for an id that appears twice.
 */
package com.elmetor.zhongyanfumotai.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.Test;

class ApplyEnchantmentsPacketTest {
    private static final ResourceLocation SHARPNESS = new ResourceLocation("sharpness");

    @Test
    void decodeReadsBackWhatEncodeWrote() {
        // Container id 300, with levels of Integer.MAX_VALUE, 0 and -3, so the packet must carry
        // any int level unchanged.
        ApplyEnchantmentsPacket packet = new ApplyEnchantmentsPacket(300,
                Map.of(SHARPNESS, Integer.MAX_VALUE, new ResourceLocation("mending"), 0,
                        new ResourceLocation("unbreaking"), -3));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        ApplyEnchantmentsPacket.encode(packet, buffer);
        assertEquals(packet, ApplyEnchantmentsPacket.decode(buffer));
        assertEquals(0, buffer.readableBytes());
    }

    @Test
    void decodeRefusesABadCountAndARepeatedId() {
        for (int count : new int[] {-1, 4097}) {
            // The buffer is built by hand in the order decode reads it: container id, entry count,
            // then an id and an int level for each entry.
            FriendlyByteBuf buffer = new FriendlyByteBuf().m_130130_(1).m_130130_(count);
            assertThrows(IllegalArgumentException.class, () -> ApplyEnchantmentsPacket.decode(buffer));
        }
        FriendlyByteBuf repeated = new FriendlyByteBuf().m_130130_(1).m_130130_(2)
                .m_130085_(SHARPNESS).writeInt(1).m_130085_(SHARPNESS).writeInt(2);
        assertThrows(IllegalArgumentException.class, () -> ApplyEnchantmentsPacket.decode(repeated));
    }
}

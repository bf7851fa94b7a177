/*
 * Builds one SimpleChannel for this mod and registers its single packet type,
 * ApplyEnchantmentsPacket, under id 0. Clients send that packet through sendToServer.
 */
package com.elmetor.zhongyanfumotai.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers and exposes the mod's packet channel.
 */
public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance predicates compare against "1", so a peer reporting any other protocol
     * string is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath("end_enchanting_table", "main"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals
    );
    private static boolean registered;

    private ModNetwork() {
    }

    /**
     * 注册数据包，重复调用时不会重复注册。
     */
    public static synchronized void register() {
        // This flag and the synchronized method together stop a second call from registering id 0
        // twice.
        if (registered) {
            return;
        }

        int messageId = 0;
        CHANNEL.registerMessage(
            messageId,
            ApplyEnchantmentsPacket.class,
            ApplyEnchantmentsPacket::encode,
            ApplyEnchantmentsPacket::decode,
            ApplyEnchantmentsPacket::handle
        );
        registered = true;
    }

    /**
     * 向当前客户端连接的服务端发送数据包。
     */
    public static void sendToServer(ApplyEnchantmentsPacket packet) {
        CHANNEL.sendToServer(packet);
    }
}

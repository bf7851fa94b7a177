// Stand-in for Forge 47.3, which no registry serves.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;

// Sends a message through its bytes: the id, then what its encoder writes, decoded again on the server side.
public final class SimpleChannel {
    private final ResourceLocation name;
    private final Supplier<String> protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, Message<?>> messages = new LinkedHashMap<>();

    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name, Supplier<String> protocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        if (messages.putIfAbsent(id, new Message<>(type, encoder, decoder, handler)) != null) {
            throw new IllegalStateException("Message id " + id + " registered twice on " + name);
        }
    }

    public Map<Integer, Class<?>> registeredMessages() {
        Map<Integer, Class<?>> types = new LinkedHashMap<>();
        messages.forEach((id, message) -> types.put(id, message.type()));
        return types;
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        String version = protocolVersion.get();
        // Forge tests these versions at the login handshake; this stub tests them on every send
        // and throws on refusal.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Protocol " + version + " refused on " + name);
        }
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        messages.forEach((id, registered) -> {
            if (registered.type().isInstance(message)) {
                buffer.m_130130_(id);
                ((Message<M>) registered).encoder().accept(message, buffer);
            }
        });
        Message<Object> received = (Message<Object>) messages.get(buffer.m_130242_());
        Object decoded = received.decoder().apply(buffer);
        // Unlike Forge, nothing crosses a connection: the bytes are decoded and handled at once on
        // the calling thread.
        NetworkEvent.Context context = new NetworkEvent.Context(Minecraft.m_91087_().serverPlayer);
        received.handler().accept(decoded, () -> context);
    }
}

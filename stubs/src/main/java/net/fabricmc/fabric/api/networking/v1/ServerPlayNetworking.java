// Stand-in for Fabric API's ServerPlayNetworking: decodes a payload a client sent and hands it to the receiver of its id.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    public static PlayPayloadHandler<?> unregisterGlobalReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.remove(id);
    }

    public static boolean hasReceiver(class_8710.class_9154<?> id) {
        return RECEIVERS.containsKey(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends class_8710> void receive(class_3222 player, class_8710.class_9154<T> id, ByteBuf buf) {
        // The handler runs at once inside the client's send, not on the server thread as in Fabric
        // API, and an id with no receiver throws here.
        T payload = PayloadTypeRegistry.playC2S().<T>codec(id).decode(buf);
        ((PlayPayloadHandler<T>) RECEIVERS.get(id)).receive(payload, new Context(player, player.server));
    }

    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public record Context(class_3222 player, MinecraftServer server) {
    }
}

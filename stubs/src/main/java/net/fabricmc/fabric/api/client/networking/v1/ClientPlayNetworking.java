// Stand-in for Fabric API's ClientPlayNetworking: encodes a payload and delivers it to the server for the connected player.
package net.fabricmc.fabric.api.client.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    /** The server-side player of this client's connection, set by the host when the client joins. */
    public static class_3222 connectedPlayer;

    private ClientPlayNetworking() {
    }

    public static boolean canSend(class_8710.class_9154<?> id) {
        return ServerPlayNetworking.hasReceiver(id);
    }

    public static <T extends class_8710> void send(T payload) {
        @SuppressWarnings("unchecked")
        class_8710.class_9154<T> id = (class_8710.class_9154<T>) payload.method_56479();
        ByteBuf buf = Unpooled.buffer();
        PayloadTypeRegistry.playC2S().<T>codec(id).encode(buf, payload);
        ServerPlayNetworking.receive(connectedPlayer, id, buf);
    }
}

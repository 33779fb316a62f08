/*
 * Defines a handshake payload that carries one modpack version string. It has a fixed identifier
 * under the "modpackreward" namespace and a codec that maps that string to and from the record.
 */
package io.github.obtalor.modpackreward.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public final class ModpackRewardNetworking {
    private ModpackRewardNetworking() {
    }

    public record HandshakePayload(String modpackVersion) implements class_8710 {
        public static final class_8710.class_9154<HandshakePayload> ID =
                new class_8710.class_9154<>(class_2960.method_60655("modpackreward", "handshake"));

        /**
         * The codec builds the record from the decoded string and reads it back through the
         * accessor; 64 is the limit passed to the string codec.
         */
        public static final class_9139<ByteBuf, HandshakePayload> CODEC =
                class_9135.method_56364(64).method_56432(HandshakePayload::new, HandshakePayload::modpackVersion);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return ID;
        }
    }
}

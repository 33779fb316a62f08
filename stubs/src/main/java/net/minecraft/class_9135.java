// Stand-in for Minecraft's PacketCodecs: a length-prefixed UTF-8 string codec.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class class_9135 {
    private class_9135() {
    }

    public static class_9139<ByteBuf, String> method_56364(int maxLength) {
        return new class_9139<>() {
            public String decode(ByteBuf buf) {
                return checked(buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());
            }

            public void encode(ByteBuf buf, String value) {
                byte[] bytes = checked(value).getBytes(StandardCharsets.UTF_8);
                // This stub writes a fixed four-byte int length prefix, unlike Minecraft, which
                // prefixes strings with a VarInt.
                buf.writeInt(bytes.length).writeBytes(bytes);
            }

            private String checked(String value) {
                if (value.length() > maxLength) {
                    throw new IllegalArgumentException("String too long: " + value.length() + " > " + maxLength);
                }
                return value;
            }
        };
    }
}

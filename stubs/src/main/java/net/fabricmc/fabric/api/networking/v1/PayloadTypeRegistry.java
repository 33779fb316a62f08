// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each client-to-server payload id.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry();
    private final Map<class_8710.class_9154<?>, class_9139<? super ByteBuf, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super ByteBuf, T> codec) {
        // Registering an id twice replaces its codec here, whereas Fabric API throws.
        codecs.put(id, codec);
    }

    @SuppressWarnings("unchecked")
    public <T> class_9139<ByteBuf, T> codec(class_8710.class_9154<?> id) {
        return (class_9139<ByteBuf, T>) codecs.get(id);
    }
}

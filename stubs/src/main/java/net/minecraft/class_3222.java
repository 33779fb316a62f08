// Stand-in for Minecraft's ServerPlayerEntity: an offline-mode player on the server.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 {
    public final MinecraftServer server;
    private final GameProfile profile;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
    }

    public UUID method_5667() {
        return profile.getId();
    }

    public String method_5845() {
        return profile.getId().toString();
    }

    public GameProfile method_7334() {
        return profile;
    }

    /**
     * Messages go to standard output here rather than over the player's connection.
     */
    public void method_43496(class_2561 message) {
        System.out.println("[to " + profile.getName() + "] " + message);
    }
}

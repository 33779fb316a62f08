// Stand-in for Minecraft's ServerCommandSource: who runs a command, at which op level, and where its replies go.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public record class_2168(MinecraftServer server, int level, boolean silent) {
    public class_2168 method_9217() {
        return new class_2168(server, level, true);
    }

    public class_2168 method_9206(int newLevel) {
        return new class_2168(server, newLevel, silent);
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    public void method_45068(class_2561 message) {
        if (!silent) {
            System.out.println("[Server] " + message);
        }
    }
}

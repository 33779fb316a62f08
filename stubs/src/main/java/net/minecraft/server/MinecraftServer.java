// Stand-in for the Minecraft server: its online players, its console source and its command manager.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;

public class MinecraftServer {
    public final List<class_3222> players = new ArrayList<>();
    private final class_2170 commandManager = new class_2170();

    public class_2168 method_3739() {
        return new class_2168(this, 4, false);
    }

    public class_2170 method_3734() {
        return commandManager;
    }
}

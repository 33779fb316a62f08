// Stand-in for the host program: plays the Fabric loader, a Minecraft server and its players' clients on a console.
// Lines on standard input: "join NAME" (with the mod's client), "join NAME vanilla" (without it), or a console command.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class Console {
    private Console() {
    }

    public static void main(String[] args) throws Exception {
        JsonObject entrypoints;
        try (Reader reader = new InputStreamReader(Console.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
        }
        // Entrypoints must be plain class-name strings under both "main" and "client"; Fabric's
        // loader also takes object entries, and a missing key throws here.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        // Client entrypoints run in the same process after the main ones, whereas a Fabric
        // dedicated server runs no client entrypoints.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }

        MinecraftServer server = new MinecraftServer();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            String[] words = line.trim().split(" +");
            if (words[0].equals("join") && words.length > 1) {
                join(server, words[1], !(words.length > 2 && words[2].equals("vanilla")));
            } else if (!line.isBlank()) {
                server.method_3734().method_44252(server.method_3739(), line.trim());
            }
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    /** The player joins the server, which fires the server's JOIN, then, with the mod's client, the client's. */
    public static class_3222 join(MinecraftServer server, String name, boolean withClientMod) {
        class_3222 player = new class_3222(server, name);
        server.players.removeIf(online -> online.method_5667().equals(player.method_5667()));
        server.players.add(player);
        System.out.println(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_3244(player), null, server);
        if (withClientMod) {
            ClientPlayNetworking.connectedPlayer = player;
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, null);
        }
        return player;
    }
}

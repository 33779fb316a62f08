/*
 * Client-side entry point that loads the local config and, on each join, sends its modpackVersion
 * to the server for comparison.
 */
package io.github.obtalor.modpackreward;

import io.github.obtalor.modpackreward.config.ModpackRewardConfig;
import io.github.obtalor.modpackreward.network.ModpackRewardNetworking;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class ModpackRewardClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ModpackRewardConfig.load();

        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> {
            String version = ModpackRewardConfig.current().modpackVersion;
            // Sends only when the server has registered a receiver for this payload, so a server
            // without the mod receives nothing.
            if (ClientPlayNetworking.canSend(ModpackRewardNetworking.HandshakePayload.ID)) {
                ClientPlayNetworking.send(new ModpackRewardNetworking.HandshakePayload(version));
            }
        });
    }
}

/*
 * Server-side entry point that loads the config, the messages and the claim store, then wires the
 * handshake payload, the join event and the admin commands to their handlers. The three loads run
 * before any registration, so handlers that read the current config, messages or claims find them
 * populated. reload repeats the same loads in the same order.
 */
package io.github.obtalor.modpackreward;

import io.github.obtalor.modpackreward.commands.ModpackRewardCommands;
import io.github.obtalor.modpackreward.config.ModpackRewardConfig;
import io.github.obtalor.modpackreward.config.ModpackRewardMessages;
import io.github.obtalor.modpackreward.network.ModpackRewardNetworking;
import io.github.obtalor.modpackreward.storage.ClaimStorage;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModpackReward implements ModInitializer {
    public static final String MOD_ID = "modpackreward";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ModpackRewardConfig.load();
        ModpackRewardMessages.load();
        ClaimStorage.load();

        // The client-to-server payload type has to be registered before a receiver for its ID can
        // be attached.
        PayloadTypeRegistry.playC2S().register(ModpackRewardNetworking.HandshakePayload.ID, ModpackRewardNetworking.HandshakePayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(ModpackRewardNetworking.HandshakePayload.ID, RewardService::handleHandshake);
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> RewardService.handleJoin(handler.field_14140));
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> ModpackRewardCommands.register(dispatcher));

        LOGGER.info("[{}] initialized.", MOD_ID);
    }

    /**
     * Replaces the in-memory config, messages and claims from disk; RewardService reads
     * ModpackRewardConfig.current() and ModpackRewardMessages.current() on every call, so later
     * joins and handshakes see the new values.
     */
    public static void reload() {
        ModpackRewardConfig.load();
        ModpackRewardMessages.load();
        ClaimStorage.load();
    }
}

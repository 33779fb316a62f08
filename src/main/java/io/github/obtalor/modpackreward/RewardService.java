/*
 * Decides per player whether to remind, reward or refuse, using the current config, the current
 * messages and ClaimStorage. handleJoin only reminds players with no stored claim. handleHandshake
 * checks the client's version string first, then the stored claim, and only then runs the
 * configured reward commands and records the claim, so a mismatched version never reaches the
 * claim check.
 */
package io.github.obtalor.modpackreward;

import io.github.obtalor.modpackreward.config.ModpackRewardConfig;
import io.github.obtalor.modpackreward.config.ModpackRewardMessages;
import io.github.obtalor.modpackreward.network.ModpackRewardNetworking;
import io.github.obtalor.modpackreward.storage.ClaimStorage;
import io.github.obtalor.modpackreward.util.Messages;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class RewardService {
    private RewardService() {
    }

    public static void handleJoin(class_3222 player) {
        ModpackRewardConfig config = ModpackRewardConfig.current();
        if (!config.sendJoinReminder || ClaimStorage.hasClaimed(player.method_5667())) {
            return;
        }

        Messages.send(player, ModpackRewardMessages.current().joinReminder);
    }

    public static void handleHandshake(ModpackRewardNetworking.HandshakePayload payload, ServerPlayNetworking.Context context) {
        class_3222 player = context.player();
        UUID uuid = player.method_5667();
        ModpackRewardConfig config = ModpackRewardConfig.current();

        // Exact, case-sensitive comparison; the loaded config never holds a null version, and a
        // null client value simply fails and gets wrongVersion.
        if (!config.modpackVersion.equals(payload.modpackVersion())) {
            Messages.send(player, ModpackRewardMessages.current().wrongVersion);
            ModpackReward.LOGGER.info("Rejected ModpackReward claim for {}: client version '{}' did not match '{}'.",
                    player.method_7334().getName(), payload.modpackVersion(), config.modpackVersion);
            return;
        }

        if (ClaimStorage.hasClaimed(uuid)) {
            if (config.sendAlreadyClaimedMessage) {
                Messages.send(player, ModpackRewardMessages.current().alreadyClaimed);
            }
            return;
        }

        // Commands are dispatched before the claim is recorded, and the success message is sent
        // only after both.
        runRewardCommands(context.server(), player);
        ClaimStorage.markClaimed(uuid);
        Messages.send(player, ModpackRewardMessages.current().claimSuccess);
    }

    /**
     * Runs every configured command as the server, putting the profile name in %player% and the
     * string from method_5845() in %uuid%, and dropping one leading slash; "/give %player%
     * minecraft:diamond 3" for a player named Player1 runs "give Player1 minecraft:diamond 3".
     */
    private static void runRewardCommands(MinecraftServer server, class_3222 player) {
        // Silent server source with permission level 4
        class_2168 source = server.method_3739().method_9217().method_9206(4);
        String name = player.method_7334().getName();
        String uuid = player.method_5845();

        for (String command : ModpackRewardConfig.current().rewardCommands) {
            String prepared = command.replace("%player%", name).replace("%uuid%", uuid);
            if (prepared.startsWith("/")) {
                prepared = prepared.substring(1);
            }
            server.method_3734().method_44252(source, prepared);
        }
    }
}

/*
 * Builds the admin-only /modpackreward command tree with reload, reset <player> and check <player>
 * branches, routing each to a handler that reads or changes claim state and answers with a
 * configurable message. The permission check sits on the root literal, so every branch inherits
 * it. Handler return values become the command result: 1 for reload and check, and the number of
 * claims cleared for reset.
 */
package io.github.obtalor.modpackreward.commands;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.obtalor.modpackreward.ModpackReward;
import io.github.obtalor.modpackreward.config.ModpackRewardMessages;
import io.github.obtalor.modpackreward.storage.ClaimStorage;
import io.github.obtalor.modpackreward.util.Messages;
import io.github.obtalor.modpackreward.util.Permissions;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2191;

public final class ModpackRewardCommands {
    private ModpackRewardCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("modpackreward")
                .requires(source -> Permissions.hasPermission(source, Permissions.ADMIN))
                .then(class_2170.method_9247("reload")
                        .executes(context -> reload(context.getSource())))
                .then(class_2170.method_9247("reset")
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                                .executes(context -> reset(context.getSource(), class_2191.method_9330(context, "player")))))
                .then(class_2170.method_9247("check")
                        .then(class_2170.method_9244("player", class_2191.method_9329())
                                .executes(context -> check(context.getSource(), class_2191.method_9330(context, "player")))))
        );
    }

    private static int reload(class_2168 source) {
        ModpackReward.reload();
        Messages.send(source, ModpackRewardMessages.current().reloadSuccess);
        return 1;
    }

    /**
     * Clears the claim of every resolved profile, counting only those ClaimStorage.reset reports
     * as changed; two profiles of which one had claimed give changed = 1, the message "Reset 1
     * reward claim(s).", and a result of 1, while no changes send resetNotClaimed and return 0.
     */
    private static int reset(class_2168 source, Collection<GameProfile> profiles) throws CommandSyntaxException {
        int changed = 0;
        for (GameProfile profile : profiles) {
            if (ClaimStorage.reset(profile.getId())) {
                changed++;
            }
        }

        if (changed > 0) {
            Messages.send(source, ModpackRewardMessages.current().resetSuccess.replace("%count%", Integer.toString(changed)));
        } else {
            Messages.send(source, ModpackRewardMessages.current().resetNotClaimed);
        }
        return changed;
    }

    private static int check(class_2168 source, Collection<GameProfile> profiles) throws CommandSyntaxException {
        // Only the first resolved profile is reported, even when the argument matches several
        // players.
        GameProfile profile = profiles.iterator().next();
        String message = ClaimStorage.hasClaimed(profile.getId())
                ? ModpackRewardMessages.current().checkClaimed
                : ModpackRewardMessages.current().checkNotClaimed;
        Messages.send(source, message.replace("%player%", profile.getName()).replace("%uuid%", profile.getId().toString()));
        return 1;
    }
}

// Stand-in for Minecraft's GameProfileArgumentType: a player name, or @a, resolved against the online players.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.List;

public final class class_2191 {
    private class_2191() {
    }

    public static ArgumentType<String> method_9329() {
        return word -> word;
    }

    public static Collection<GameProfile> method_9330(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        // Only @a and online players' names, matched ignoring case, resolve here; Minecraft's
        // argument also takes its other selectors.
        List<GameProfile> profiles = context.getSource().server().players.stream()
                .map(class_3222::method_7334)
                .filter(profile -> selector.equals("@a") || profile.getName().equalsIgnoreCase(selector))
                .toList();
        if (profiles.isEmpty()) {
            throw new CommandSyntaxException("Unknown player");
        }
        return profiles;
    }
}

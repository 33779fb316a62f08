/*
 * Sends a message string to a player or a command source after turning its '&' codes into styled
 * text through Texts.color.
 */
package io.github.obtalor.modpackreward.util;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

public final class Messages {
    private Messages() {
    }

    public static void send(class_3222 player, String message) {
        player.method_43496(Texts.color(message));
    }

    public static void send(class_2168 source, String message) {
        source.method_45068(Texts.color(message));
    }
}

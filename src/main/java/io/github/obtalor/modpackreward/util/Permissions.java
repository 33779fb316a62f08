/*
 * Checks a permission node through the fabric permissions API, falling back to operator level 4
 * when no provider answers.
 */
package io.github.obtalor.modpackreward.util;

import net.minecraft.class_2168;

public final class Permissions {
    public static final String ADMIN = "modpackreward.admin";

    private Permissions() {
    }

    public static boolean hasPermission(class_2168 source, String node) {
        return me.lucko.fabric.api.permissions.v0.Permissions.check(source, node, 4);
    }
}

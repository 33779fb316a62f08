// Stand-in for fabric-permissions-api's Permissions: no permission provider exists here, so the op level decides.
package me.lucko.fabric.api.permissions.v0;

import net.minecraft.class_2168;

public final class Permissions {
    private Permissions() {
    }

    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        return source.method_9259(defaultRequiredLevel);
    }
}

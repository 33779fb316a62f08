// Stand-in for Minecraft's TextColor: an RGB value, named when it is one of the chat colours.
package net.minecraft;

import com.mojang.serialization.DataResult;

import java.util.Optional;

public record class_5251(int rgb, String name) {
    public static DataResult<class_5251> method_27719(String text) {
        if (text.matches("#[0-9a-fA-F]{6}")) {
            return new DataResult<>(Optional.of(new class_5251(Integer.parseInt(text.substring(1), 16), null)));
        }
        return new DataResult<>(Optional.empty());
    }

    public static class_5251 method_27718(class_124 formatting) {
        return formatting.color == null ? null : new class_5251(formatting.color, formatting.name);
    }

    @Override
    public String toString() {
        return name != null ? name : String.format("#%06x", rgb);
    }
}

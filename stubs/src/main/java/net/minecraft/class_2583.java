// Stand-in for Minecraft's Style: a colour and the formats added to it.
package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public record class_2583(class_5251 color, List<class_124> formats) {
    public static final class_2583 field_24360 = new class_2583(null, List.of());

    public class_2583 method_27703(class_5251 newColor) {
        return new class_2583(newColor, formats);
    }

    public class_2583 method_27706(class_124 formatting) {
        if (formatting == class_124.field_1070) {
            return field_24360;
        }
        // A colour entry is appended as a format here, whereas Minecraft's Style sets it as the
        // colour.
        return new class_2583(color, Stream.concat(formats.stream(), Stream.of(formatting)).distinct().toList());
    }

    @Override
    public String toString() {
        return Stream.concat(Stream.ofNullable(color).map(String::valueOf), formats.stream().map(format -> format.name))
                .collect(Collectors.joining(" "));
    }
}

/*
 * Converts a string with '&' codes into one root text holding a sequence of styled literal parts.
 * color scans the matches of COLOR_PATTERN and appends the plain text between codes in the color
 * currently in effect. parseColor decides whether a code is a color, either a whole '#' code or a
 * single character mapped through getByCode. A code that is not a color instead sets a pending
 * format that styles only the next non-empty segment, combined with the current color.
 */
package io.github.obtalor.modpackreward.util;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

public final class Texts {
    /**
     * Group 1 is the code without '&': either '#' and six word characters, or one letter or digit.
     * The word characters include letters beyond hex and '_', so parseColor must still validate
     * them.
     */
    private static final Pattern COLOR_PATTERN = Pattern.compile("&(#\\w{6}|[\\da-zA-Z])");

    private Texts() {
    }

    // Turns '&'-prefixed color/format codes (including &#rrggbb) into styled text.
    public static class_5250 color(String text) {
        text = text == null ? "" : text;

        int lastEnd = 0;
        class_5251 lastColor = null;
        class_124 nextApply = null;
        Matcher matcher = COLOR_PATTERN.matcher(text);
        // Empty root; each segment is appended to it as a child, so the styles of the parts never
        // inherit from one another.
        class_5250 literal = class_2561.method_43470("");

        while (matcher.find()) {
            // The text before this code takes the color that was in effect before the code.
            class_5250 appended = append(literal, text.substring(lastEnd, matcher.start()), lastColor);
            // A format from the previous code replaces this segment's style with color plus
            // format. It is then cleared or overwritten at this code, so it never reaches a later
            // segment.
            if (nextApply != null && appended != null) {
                appended.method_10862(class_2583.field_24360.method_27703(lastColor).method_27706(nextApply));
            }

            lastEnd = matcher.end();

            String colorCode = matcher.group(1);
            Optional<class_5251> parsed = parseColor(colorCode);
            if (parsed.isPresent()) {
                lastColor = parsed.get();
                nextApply = null;
            } else {
                // A code that neither parses as a color nor appears in getByCode yields null here,
                // so it vanishes from the output and styles nothing.
                nextApply = getByCode(colorCode.charAt(0));
                // The reset code also drops the current color, so the text after it carries no
                // color.
                if (nextApply == class_124.field_1070) {
                    lastColor = null;
                }
            }
        }

        // Appends the text after the last code, or the whole string when there are no codes.
        class_5250 appended = append(literal, text.substring(lastEnd), lastColor);
        if (nextApply != null && appended != null) {
            appended.method_10862(class_2583.field_24360.method_27703(lastColor).method_27706(nextApply));
        }

        return literal;
    }

    private static Optional<class_5251> parseColor(String colorCode) {
        // Tries the whole code, such as "#rrggbb", as a color first; a failed parse gives null.
        class_5251 color = class_5251.method_27719(colorCode).result().orElse(null);
        if (color != null) {
            return Optional.of(color);
        }

        // A multi-character code that failed, for example "#zzzzzz", is no color; in color,
        // getByCode('#') is then null, so the code is dropped.
        if (colorCode.length() > 1) {
            return Optional.empty();
        }

        class_124 formatting = getByCode(colorCode.charAt(0));
        return formatting == null ? Optional.empty() : Optional.ofNullable(class_5251.method_27718(formatting));
    }

    private static class_5250 append(class_5250 target, String segment, class_5251 color) {
        // Adjacent codes produce an empty segment, and returning null here discards any pending
        // format. With "&l&ohi", when both are non-color codes, "hi" gets only the '&o' format.
        if (segment == null || segment.isEmpty()) {
            return null;
        }

        class_5250 appended = class_2561.method_43470(segment);
        if (color != null) {
            appended.method_10862(class_2583.field_24360.method_27703(color));
        }
        target.method_10852(appended);
        return appended;
    }

    private static class_124 getByCode(char code) {
        // Lower-cased so that codes are case-insensitive; an unlisted character yields null.
        return switch (Character.toLowerCase(code)) {
            case '0' -> class_124.field_1074;
            case '1' -> class_124.field_1058;
            case '2' -> class_124.field_1077;
            case '3' -> class_124.field_1062;
            case '4' -> class_124.field_1079;
            case '5' -> class_124.field_1064;
            case '6' -> class_124.field_1065;
            case '7' -> class_124.field_1080;
            case '8' -> class_124.field_1063;
            case '9' -> class_124.field_1078;
            case 'a' -> class_124.field_1060;
            case 'b' -> class_124.field_1075;
            case 'c' -> class_124.field_1061;
            case 'd' -> class_124.field_1076;
            case 'e' -> class_124.field_1054;
            case 'f' -> class_124.field_1068;
            case 'k' -> class_124.field_1051;
            case 'l' -> class_124.field_1067;
            case 'm' -> class_124.field_1055;
            case 'n' -> class_124.field_1073;
            case 'o' -> class_124.field_1056;
            case 'r' -> class_124.field_1070;
            default -> null;
        };
    }
}

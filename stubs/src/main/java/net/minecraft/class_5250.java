// Stand-in for Minecraft's MutableText. toString shows it as the chat would: each styled part as <style>text</>.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only a literal string, unlike Minecraft's MutableText, whose content can also be
 * translatable.
 */
public class class_5250 implements class_2561 {
    private final String text;
    private class_2583 style = class_2583.field_24360;
    private final List<class_2561> siblings = new ArrayList<>();

    class_5250(String text) {
        this.text = text;
    }

    public class_5250 method_10862(class_2583 newStyle) {
        style = newStyle;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder(text);
        siblings.forEach(out::append);
        return style.equals(class_2583.field_24360) ? out.toString() : "<" + style + ">" + out + "</>";
    }
}

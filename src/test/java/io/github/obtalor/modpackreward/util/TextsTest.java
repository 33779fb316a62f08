/*
 * Checks Texts.color: a & code styles the text after it, a colour or lone format replaces earlier
 * style, format after colour adds to it, &# takes hex, unknown codes vanish, null gives empty
 * text.
 */
package io.github.obtalor.modpackreward.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextsTest {
    @Test
    void colourAndFormatCodesStyleTheTextAfterThem() {
        assertEquals("<bold>hi </><red>yo</>", Texts.color("&lhi &cyo").toString());
        assertEquals("<italic>hi</>", Texts.color("&l&ohi").toString());
        assertEquals("<red bold>hi</>", Texts.color("&c&lhi").toString());
        assertEquals("<#12ab34>x</>", Texts.color("&#12AB34x").toString());
        assertEquals("ab", Texts.color("a&zb").toString());
        assertEquals("", Texts.color(null).toString());
    }
}

// Stand-in for the old ICU package name com.ibm.text (today's com.ibm.icu.text): BreakIterator,
// finds boundaries in text; it delegates to ICU4J's BreakIterator, so character instances
// step over whole grapheme clusters (such as a Devanagari letter with its signs).
package com.ibm.text;

import java.util.Locale;

public class BreakIterator {
    public static final int DONE = com.ibm.icu.text.BreakIterator.DONE;

    private final com.ibm.icu.text.BreakIterator icu;

    protected BreakIterator(com.ibm.icu.text.BreakIterator icu) {
        this.icu = icu;
    }

    public static BreakIterator getCharacterInstance() {
        return new BreakIterator(com.ibm.icu.text.BreakIterator.getCharacterInstance());
    }

    public static BreakIterator getCharacterInstance(Locale where) {
        return new BreakIterator(com.ibm.icu.text.BreakIterator.getCharacterInstance(where));
    }

    public void setText(String text) {
        icu.setText(text);
    }

    /** The first boundary after the offset, or DONE. */
    public int following(int offset) {
        return icu.following(offset);
    }

    /** The last boundary before the offset, or DONE. */
    public int preceding(int offset) {
        return icu.preceding(offset);
    }
}

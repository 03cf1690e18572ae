/*
 * Encodes a Properties set as a marked text label and reads such labels back out of larger text.
 * generateString writes the start marker, one key=value pair with a separator per entry, and the
 * end marker. containsVisualInfoString checks that a start marker is followed somewhere by an end
 * marker. parseString runs that check, cuts out the span between the two markers and reads the
 * pairs with a regular expression. Writer and reader share only the marker and separator
 * constants, so changing any of them changes both sides.
 */
package com.ibm.hats.vme.misc;

import java.util.Iterator;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisualInfoUtils {

    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    private static final String START_INDICATOR = "!visualinfo:"; //$NON-NLS-1$
    private static final String END_INDICATOR = "!"; //$NON-NLS-1$
    private static final String ATTRIBUTE_SEPARTOR = ";"; //$NON-NLS-1$
    /**
     * Zero or more characters that are word characters or lie in the listed Unicode blocks.
     * parseString embeds this in its value character class, and ';' is not among the accepted
     * characters, so a value always ends at the first separator.
     */
    private static final String CHARACTER_INDICATOR = "[\\w\\p{InLatin-1Supplement}\\p{InLatinExtended-A}\\p{InLatinExtended-B}" //$NON-NLS-1$
            + "\\p{InIPAExtensions}\\p{InSpacingModifierLetters}\\p{InCombiningDiacriticalMarks}" //$NON-NLS-1$
            + "\\p{InGreek}\\p{InCyrillic}\\p{InArmenian}\\p{InHebrew}\\p{InArabic}" //$NON-NLS-1$
            + "\\p{InSyriac}\\p{InThaana}\\p{InDevanagari}\\p{InBengali}\\p{InGurmukhi}" //$NON-NLS-1$
            + "\\p{InGujarati}\\p{InOriya}\\p{InTamil}\\p{InTelugu}\\p{InKannada}" //$NON-NLS-1$
            + "\\p{InMalayalam}\\p{InSinhala}\\p{InThai}\\p{InLao}\\p{InTibetan}" //$NON-NLS-1$
            + "\\p{InMyanmar}\\p{InGeorgian}\\p{InHangulJamo}\\p{InEthiopic}\\p{InCherokee}" //$NON-NLS-1$
            + "\\p{InUnifiedCanadianAboriginalSyllabics}\\p{InOgham}\\p{InRunic}" //$NON-NLS-1$
            + "\\p{InKhmer}\\p{InMongolian}\\p{InLatinExtendedAdditional}\\p{InGreekExtended}" //$NON-NLS-1$
            + "\\p{InGeneralPunctuation}\\p{InSuperscriptsandSubscripts}\\p{InCurrencySymbols}" //$NON-NLS-1$
            + "\\p{InCombiningMarksforSymbols}\\p{InLetterlikeSymbols}\\p{InNumberForms}" //$NON-NLS-1$
            + "\\p{InArrows}\\p{InMathematicalOperators}\\p{InMiscellaneousTechnical}" //$NON-NLS-1$
            + "\\p{InControlPictures}\\p{InEnclosedAlphanumerics}\\p{InBoxDrawing}" //$NON-NLS-1$
            + "\\p{InBlockElements}\\p{InGeometricShapes}\\p{InMiscellaneousSymbols}" //$NON-NLS-1$
            + "\\p{InDingbats}\\p{InBraillePatterns}\\p{InCJKRadicalsSupplement}" //$NON-NLS-1$
            + "\\p{InKangxiRadicals}\\p{InIdeographicDescriptionCharacters}" //$NON-NLS-1$
            + "\\p{InCJKSymbolsandPunctuation}\\p{InHiragana}\\p{InKatakana}" //$NON-NLS-1$
            + "\\p{InBopomofo}\\p{InHangulCompatibilityJamo}\\p{InKanbun}\\p{InBopomofoExtended}" //$NON-NLS-1$
            + "\\p{InEnclosedCJKLettersandMonths}\\p{InCJKCompatibility}" //$NON-NLS-1$
            + "\\p{InCJKUnifiedIdeographsExtensionA}\\p{InCJKUnifiedIdeographs}" //$NON-NLS-1$
            + "\\p{InYiSyllables}\\p{InYiRadicals}\\p{InHangulSyllables}" //$NON-NLS-1$
            + "\\p{InCJKCompatibilityIdeographs}\\p{InAlphabeticPresentationForms}" //$NON-NLS-1$
            + "\\p{InArabicPresentationForms-A}\\p{InCombiningHalfMarks}\\p{InCJKCompatibilityForms}" + "\\p{InSmallFormVariants}\\p{InArabicPresentationForms-B}" + "\\p{InHalfwidthandFullwidthForms}" + "\\p{InSpecials}]*"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Returns null for null input, and an empty Properties yields just the two markers. Entries
     * come out in the key set's iteration order, which Properties does not fix. Each key is cast
     * to String, so a non-String key throws ClassCastException.
     */
    public static String generateString(Properties props) {
        if (props == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();

        // Start the label string
        buffer.append(START_INDICATOR);

        // Iterate through the properties
        Iterator it = props.keySet().iterator();
        while (it.hasNext()) {
            String key = (String) it.next();
            // Missing or non-String values are written as empty, and parseString does not read a
            // pair with an empty value back, so such entries are lost on a round trip.
            String value = props.getProperty(key, ""); //$NON-NLS-1$
            buffer.append(key + "=" + value + ATTRIBUTE_SEPARTOR); //$NON-NLS-1$
        }

        // Close the label string
        buffer.append(END_INDICATOR);

        return buffer.toString();
    }

    /**
     * The search for the end marker starts after the start marker, so the '!' that opens the start
     * marker never counts. For example, "!visualinfo:a=1;" alone gives false and
     * "!visualinfo:a=1;!" gives true.
     */
    public static boolean containsVisualInfoString(String text) {
        return text != null && text.indexOf(START_INDICATOR) != -1
            && text.substring(text.indexOf(START_INDICATOR) + START_INDICATOR.length()).indexOf(END_INDICATOR) != -1;
    }

    public static Properties parseString(String text) {

        if (text != null && containsVisualInfoString(text)) {

            Properties props = new Properties();

            // Cuts from the start marker up to, but not including, the first end marker after it;
            // the containsVisualInfoString check guarantees that end index exists. For "x
            // !visualinfo:color=red;w=10;! y" this gives "!visualinfo:color=red;w=10;", from which
            // the loop below reads color=red and w=10.
            String temp = text.substring(text.indexOf(START_INDICATOR), text.indexOf(END_INDICATOR, text
                .indexOf(START_INDICATOR)
                + START_INDICATOR.length()));
            // Each match is a word-character key, '=', one or more value characters and the
            // separator, and the marker text before the first key is not matched. A pair with an
            // empty value, such as "a=;", fails the one-or-more rule and is skipped, and a later
            // duplicate key overwrites an earlier one.
            Pattern pattern = Pattern.compile("(\\w+)=([" + CHARACTER_INDICATOR + //$NON-NLS-1$
                "-/\\\\ \\[\\]@#%\\^$&(){}'`~=,.]+)" + //$NON-NLS-1$
                ATTRIBUTE_SEPARTOR);
            Matcher matcher = pattern.matcher(temp);

            while (matcher.find()) {
                if (matcher.groupCount() == 2) {
                    String key = matcher.group(1);
                    String value = matcher.group(2);
                    if (key != null && value != null) {
                        props.put(key, value);
                    }
                }
            }

            // An empty Properties here means the markers were found but no pair matched, while
            // null below means there was no complete marker pair at all.
            return props;
        }

        return null;
    }

}

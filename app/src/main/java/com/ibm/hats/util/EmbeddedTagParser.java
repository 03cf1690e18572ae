package com.ibm.hats.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Splits text into segments that alternate between plain text and HTML tags whose name is in
 * recognizedTags. Unrecognized tags such as "<foo>" stay inside text segments. Example:
 * "<hr><br>f</br><p>" gives five segments, and all are tags except "f".
 */
public class EmbeddedTagParser {

    /** Contains recognized HTML tags */
    private static HashSet recognizedTags;  // initialized below
    /**
     * segments and tagSegment are parallel and always have the same length.
     */
    private String[] segments;              // parsed segments
    private boolean[] tagSegment;           // true if segment is a tag, similar to segments[]
    private int currentIndex;

    static {
        // initialize the HashSet of recognized tags
        recognizedTags = new HashSet();
        recognizedTags.add("A");
        recognizedTags.add("ABBR");
        recognizedTags.add("ACRONYM");
        recognizedTags.add("ADDRESS");
        recognizedTags.add("APPLET");
        recognizedTags.add("AREA");
        recognizedTags.add("B");
        recognizedTags.add("BASE");
        recognizedTags.add("BASEFONT");
        recognizedTags.add("BDO");
        recognizedTags.add("BIG");
        recognizedTags.add("BLOCKQUOTE");
        recognizedTags.add("BODY");
        recognizedTags.add("BR");
        recognizedTags.add("BUTTON");
        recognizedTags.add("CAPTION");
        recognizedTags.add("CENTER");
        recognizedTags.add("CITE");
        recognizedTags.add("CODE");
        recognizedTags.add("COL");
        recognizedTags.add("COLGROUP");
        recognizedTags.add("DD");
        recognizedTags.add("DEL");
        recognizedTags.add("DFN");
        recognizedTags.add("DIR");
        recognizedTags.add("DIV");
        recognizedTags.add("DL");
        recognizedTags.add("DT");
        recognizedTags.add("EM");
        recognizedTags.add("FIELDSET");
        recognizedTags.add("FONT");
        recognizedTags.add("FORM");
        recognizedTags.add("FRAME");
        recognizedTags.add("FRAMESET");
        recognizedTags.add("H1");
        recognizedTags.add("H2");
        recognizedTags.add("H3");
        recognizedTags.add("H4");
        recognizedTags.add("H5");
        recognizedTags.add("H6");
        recognizedTags.add("HEAD");
        recognizedTags.add("HR");
        recognizedTags.add("HTML");
        recognizedTags.add("I");
        recognizedTags.add("IFRAME");
        recognizedTags.add("IMG");
        recognizedTags.add("INPUT");
        recognizedTags.add("INS");
        recognizedTags.add("ISINDEX");
        recognizedTags.add("KBD");
        recognizedTags.add("LABEL");
        recognizedTags.add("LEGEND");
        recognizedTags.add("LI");
        recognizedTags.add("LINK");
        recognizedTags.add("MAP");
        recognizedTags.add("MENU");
        recognizedTags.add("META");
        recognizedTags.add("NOFRAMES");
        recognizedTags.add("NOSCRIPT");
        recognizedTags.add("OBJECT");
        recognizedTags.add("OL");
        recognizedTags.add("OPTGROUP");
        recognizedTags.add("OPTION");
        recognizedTags.add("P");
        recognizedTags.add("PARAM");
        recognizedTags.add("PRE");
        recognizedTags.add("Q");
        recognizedTags.add("S");
        recognizedTags.add("SAMP");
        recognizedTags.add("SCRIPT");
        recognizedTags.add("SELECT");
        recognizedTags.add("SMALL");
        recognizedTags.add("SPAN");
        recognizedTags.add("STRIKE");
        recognizedTags.add("STRONG");
        recognizedTags.add("STYLE");
        recognizedTags.add("SUB");
        recognizedTags.add("SUP");
        recognizedTags.add("TABLE");
        recognizedTags.add("TBODY");
        recognizedTags.add("TD");
        recognizedTags.add("TEXTAREA");
        recognizedTags.add("TFOOT");
        recognizedTags.add("TH");
        recognizedTags.add("THEAD");
        recognizedTags.add("TITLE");
        recognizedTags.add("TR");
        recognizedTags.add("TT");
        recognizedTags.add("U");
        recognizedTags.add("UL");
        recognizedTags.add("VAR");
    }

    /**
     * This constructor splits the input text into segments of HTML tag and
     * non-HTML tag.
     * Segment will be separated by HTML tag.
     * @param text the input text
     */
    public EmbeddedTagParser(String text) {
        super();
        if (text == null) {
            throw new NullPointerException();
        }
        // If no '<' is followed later by a '>', the whole text becomes one non-tag segment, even
        // when it is an empty string.
        if (!potentiallyContainsTag(text)) // do the cheap part first
        {
            int size = 1;
            segments = new String[size];
            segments[0] = text;
            tagSegment = new boolean[size];
            tagSegment[0] = false;
        } else {
            List segmentVect = new ArrayList();
            List tagSegmentVect = new ArrayList();
            // tailIndex is the position of the closing '>' of the last accepted tag. The value -1
            // means no tag yet, so text before the first tag starts at 0.
            int tailIndex = -1;
            /*
             *   tailIndex is the ending tag, that is, the last index of ">".
             */
            int start, end, head, space, nameStart, nameEnd;
            int max = text.length();
            int max_2 = max - 2;
            // A '<' in the last two positions cannot open a tag, because the shortest tag "<x>"
            // needs three characters.
            for (start = text.indexOf('<'); (start != -1) && (start < max_2); start = text.indexOf('<', start + 1)) {
                boolean foundClose = true;
                // This space may lie past the closing '>'; that case is handled where nameEnd is
                // chosen.
                space = text.indexOf(' ', start + 1);
                end = start;
                // A '>' inside a quoted value does not close the tag. The search moves on to the
                // next '>' until the quotes between '<' and '>' balance, so <a title="x>y"> ends
                // at its last '>'.
                do {
                    end = text.indexOf('>', end + 1);
                    if (end == -1) {
                        // no ">" found, stop scanning
                        foundClose = false;
                        // With no later '>', no further tag can close. Setting start to max makes
                        // the next indexOf return -1, which ends the loop.
                        if (text.indexOf('>', start + 1) == -1) {
                            start = max;
                        }
                        break;
                    } else {
                        String inTags = text.substring(start + 1, end);
                        if (hasValidQuotation(inTags)) // has matching quotations
                        {
                            break;
                        }
                    }
                } while (true);
                // Rejects "<>" and a space right after '<', as in "< A>".
                if ((end == -1) || (end == start + 1) || (space == start + 1)) {
                    // not a valid HTML tag
                    foundClose = false;
                }
                if (foundClose) {
                    head = start + 1;
                    // The tag name ends at the first space inside the tag, otherwise at '>'.
                    if ((space != -1) && (space < end)) {
                        // We consider attributes are separated by ' ' (space)
                        nameEnd = space;
                    } else {
                        nameEnd = end;
                    }
                    // Could be a closing tag of the form "</tag>"
                    if (text.charAt(head) == '/') {
                        nameStart = head + 1;
                    } else {
                        nameStart = head;
                    }
                    // Check that the first char is a letter
                    if (!Character.isLetter(text.charAt(nameStart))) {
                        foundClose = false;
                    }
                    // Check whether this is a recognized tag
                    String tag = text.substring(nameStart, nameEnd).toUpperCase();
                    if (!recognizedTags.contains(tag)) {
                        foundClose = false;
                    }
                    if (foundClose) {
                        // Any text between the previous tag and this one becomes a non-tag
                        // segment. Adjacent tags add no empty segment.
                        if (start != tailIndex + 1) {
                            // treat it as a non-HTML tag string segment
                            String segment = text.substring(tailIndex + 1, start);
                            segmentVect.add(segment);
                            tagSegmentVect.add(new Boolean(false));
                        }
                        String segment = text.substring(start, end + 1);
                        segmentVect.add(segment);
                        tagSegmentVect.add(new Boolean(true));
                        // Resuming after '>' keeps any '<' inside the accepted tag from starting
                        // another tag.
                        start = end;
                        tailIndex = end;
                    }
                }
            }  // end of for loop

            // Text after the last tag becomes the final non-tag segment. When no tag was accepted,
            // that is the whole text.
            if (tailIndex + 1 != max) // add the remaining characters as a non-HTML tag segment
            {
                String segment = text.substring(tailIndex + 1, max);
                segmentVect.add(segment);
                tagSegmentVect.add(new Boolean(false));
            }

            segments = (String[]) segmentVect.toArray(new String[segmentVect.size()]);
            int size = segments.length;
            tagSegment = new boolean[size];
            for (int i = 0; i < size; i++) {
                tagSegment[i] = ((Boolean) tagSegmentVect.get(i)).booleanValue();
            }
        }
        // Starts at -1 so the first nextSegment returns index 0.
        currentIndex = -1;
    }

    /**
     * This method tests whether there are non-closing quotations in the input.
     * For example, a<img src="a.gif">eee" contains non-closing quotations because # of " is 3.
     * @param text the input text
     * @return true there is no non-closing quotations
     */
    public static boolean hasValidQuotation(String text) {
        // The earliest ' or " must be closed by the same character. The other kind inside such a
        // pair is ignored, so a="it's" is valid. An empty string is valid.
        int max = text.length();
        int start = 0;
        while (start < max) {
            int i1 = text.indexOf("'", start);
            int i2 = text.indexOf("\"", start);
            if ((i1 == -1) && (i2 == -1)) {
                return true;
            } else {
                int index = i1;
                String pattern = "'";
                // Takes the double quote when there is no single quote or the double quote comes
                // first.
                if ((i2 != -1) && ((i1 > i2) || i1 < 0)) {
                    index = i2;
                    pattern = "\"";
                }
                int end = text.indexOf(pattern, index + 1);
                if (end < 0) {
                    return false;
                } else {
                    start = end + 1;
                }
            }
        }

        return true;
    }

    public boolean hasMoreSegments() {
        boolean hasMore = false;
        if (segments != null) {
            hasMore = (currentIndex + 1 < segments.length);
        }
        return hasMore;
    }

    public int getSegmentCount() {
        // -1 is returned only when segments is null. The constructor always sets it, so a built
        // parser reports at least 1.
        int segmentCount = -1;
        if (segments != null) {
            segmentCount = segments.length;
        }
        return segmentCount;
    }

    public String nextSegment() {
        String newSegment = null;
        if (hasMoreSegments()) {
            // currentIndex is advanced before the read, so it always names the segment last
            // returned.
            newSegment = segments[++currentIndex];
        } else {
            // As with an Iterator, reading past the last segment throws instead of returning null.
            throw new NoSuchElementException();
        }
        return newSegment;
    }

    /**
     * @return Returns the segments.
     */
    public String[] getSegments() {
        // The internal array is returned, so changes made by the caller are seen by this parser.
        return segments;
    }

    /**
     * @return Returns the currentIndex.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns whether the segment index is a tag segment.
     * @param index the index into segments
     * @return true if segment[index] is tag
     */
    public boolean isTagSegment(int index) {
        // index must be from 0 to getSegmentCount() - 1; any other value throws
        // ArrayIndexOutOfBoundsException.
        return tagSegment[index];
    }

    /**
     * This method checks whether there is any HTML tag segment.
     * @return true if the text contains any HTML tag.
     */
    public boolean containsTag() {
        boolean hasHTMLTag = false;
        for (int i = 0; i < tagSegment.length; i++) {
            if (tagSegment[i]) {
                hasHTMLTag = true;
                break;
            }
        }
        return hasHTMLTag;
    }

    /**
     * This method checks whether the text contains any HTML tag.
     * @param text the input text
     * @return true if the text contains any HTML tag.
     * @throws NullPointerException if the input is null
     */
    public static boolean containsTag(String text) {
        // The cheap check runs first, so a parser is built only when a '<' is followed by a '>'.
        if (!potentiallyContainsTag(text)) {
            return false;
        }

        EmbeddedTagParser parser = new EmbeddedTagParser(text);
        return parser.containsTag();
    }

    /**
     * This method checks whether the text potentially contains any HTML tag. This method is a cheap check. Use containsTag instead
     * for serious HTML tag check.
     * @param text the input text
     * @return true if the text potentially contains HTML tag
     * @throws NullPointerException if the input is null
     */
    public static boolean potentiallyContainsTag(String text) {
        if (text == null) {
            throw new NullPointerException();
        }
        boolean hasHTMLTag = false;
        int startIndex = text.indexOf("<");
        if (startIndex != -1) {
            // The '>' must come after the first '<', so ">a<" gives false.
            int endIndex = text.indexOf(">", startIndex);
            hasHTMLTag = (endIndex != -1);
        }
        return hasHTMLTag;
    }

    private static void test() {
        String testStrings[] = new String[]{
                "<img src=\"myfile.gif\">how are you!!",
                "</ AAAFDSKFDS:JF></ A><A>A< A>",
                "<<< replace this",
                "<> and <br>",
                "<hr>",
                "<hr><br>f</br><p>"};
        for (int i = 0; i < testStrings.length; i++) {
            EmbeddedTagParser parser = new EmbeddedTagParser(testStrings[i]);
            System.out.println(testStrings[i] + " " + parser.getSegmentCount());
            System.out.println("=================");
            while (parser.hasMoreSegments()) {
                System.out.println(parser.nextSegment());
            }
            System.out.println("");

        }
    }
}

package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IDBCSSettings;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This component recognizes plain-text representations of function keys,
 * such as "PF3=Exit", in a block region of the host screen. A function key
 * consists of a start delimiter naming the key, a delimiter, and a caption.<P>
 * 
 * When the "dir" property is set, each row is searched in reversed order.
 */

public class FunctionKeyComponent extends Component {
    /**
     * The class name of this component.
     */
    public static final String CLASS_NAME = HsrComponentConstants.FUNCTION_KEY;

    /**
     * This property specifies the pattern that indicates the beginning of a
     * function key. A "#" stands for the key: 1 to 24, PA1 to PA3, ENTER and
     * CLEAR, so "PF#" matches "PF1" through "PF24". To specify multiple start
     * patterns separate the values with a pipe "|".
     */
    public static final String PROPERTY_START_DELIMITER = "startDelimiter";

    /**
     * This property specifies the pattern that separates the function key from
     * its corresponding text description, for example "=" in "PF1=Help".
     */
    public static final String PROPERTY_DELIMITER = "delimiter";

    /**
     * This property specifies the text that must precede a start delimiter,
     * unless the start delimiter is at the beginning of the row.
     */
    public static final String PROPERTY_VALUE_BEFORE_LEADING_TOKEN = "reqValueBeforeLeadingToken";

    /**
     * This property specifies the text that ends the description of a
     * function key.
     */
    public static final String PROPERTY_END_DELIMITER = "reqValueAfterDescription";

    /**
     * The default properties of this component.
     */
    public static Properties defaults;

    static {
        defaults = new Properties();
        defaults.put(PROPERTY_START_DELIMITER, "PF#|F#| #=|#");
        defaults.put(PROPERTY_DELIMITER, "=| - |-| = |:");
        defaults.put(PROPERTY_END_DELIMITER, "  | ");
        defaults.put(PROPERTY_VALUE_BEFORE_LEADING_TOKEN, " ");
    }

    public FunctionKeyComponent(HsrScreen scr) {
        super(scr);
    }

    public String[] getStartDelimiter(Properties props) {
        String prop = props.getProperty(PROPERTY_START_DELIMITER);
        return CommonScreenFunctions.getMultipleValues(prop);
    }

    public String[] getBeforeLeadingToken(Properties props) {
        String prop = props.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN);
        return CommonScreenFunctions.getMultipleValues(prop);
    }

    /**
     * Scans each row of the block region for function keys. Missing properties fall back to the
     * defaults. Returns null, not an empty array, when nothing is found.
     */
    public ComponentElement[] recognize(BlockScreenRegion region, Properties props) {

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "recognize", new Object[] { region, props });
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        if (props == null) {
            props = new Properties();
        }

        // create delimiter lists
        String[] delimPfx = getStartDelimiter(props);
        // An empty or unparsable property falls back to the split values of the default string,
        // each of which is then expanded as its own pattern.
        if (delimPfx == null || delimPfx.length == 0)
            delimPfx = CommonScreenFunctions.getMultipleValues(defaults.getProperty(PROPERTY_START_DELIMITER));

        // make sure all the start delimiters get expanded as appropriate. Notice
        // that you can explicitly specify PF2 etc.
        String[] delimPfxClone = expandDelimiters(delimPfx, props);

        String[] delimMid = CommonScreenFunctions.getMultipleValues(props.getProperty(PROPERTY_DELIMITER));
        if (delimMid == null || delimMid.length == 0)
            delimMid = CommonScreenFunctions.getMultipleValues(defaults.getProperty(PROPERTY_DELIMITER));

        String[] delimSfx = CommonScreenFunctions.getMultipleValues(props.getProperty(PROPERTY_END_DELIMITER));
        if (delimSfx == null || delimSfx.length == 0)
            delimSfx = CommonScreenFunctions.getMultipleValues(defaults.getProperty(PROPERTY_END_DELIMITER));

        String[] delimPrm = getBeforeLeadingToken(props);
        if (delimPrm == null || delimPrm.length == 0)
            delimPrm = new String[] { defaults.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN) };

        List resultsList = new ArrayList();

        // One character per column of the region, for example columns 2 to 79 give 78 characters
        // per row.
        char[] midChars = new char[region.endCol - region.startCol + 1];
        // Characters right of the region are read separately so that an end delimiter can be
        // matched across the right edge of the region. With the region reaching the last column
        // the array has length zero and the row's tail stays empty.
        char[] endChars = new char[hostScreen.getSizeCols() - region.endCol];
        for (int thisRow = region.startRow; thisRow <= region.endRow; thisRow++) {
            // first get the visible chars in the midpart...
            int thisPos = CommonScreenFunctions.convertRowColToPos(thisRow, region.startCol, hostScreen.getSizeCols());
            // midChars is reused for every row; each row overwrites all of it, so no text carries
            // over from the previous row.
            hostScreen.getScreenText(midChars, midChars.length, thisPos, midChars.length, HsrScreen.VISIBLE_TEXT_ONLY);
            // ...then get the visible chars in the tail end
            if (hostScreen.getSizeCols() > region.endCol) {
                // Only read when columns exist right of the region; otherwise endChars keeps
                // length zero, which findFunctionKeysInRow treats as "nothing right of the
                // region".
                thisPos = CommonScreenFunctions.convertRowColToPos(thisRow, region.endCol + 1, hostScreen
                        .getSizeCols());
                hostScreen.getScreenText(endChars, endChars.length, thisPos, endChars.length,
                        HsrScreen.VISIBLE_TEXT_ONLY);
            }
            // ...let the findFunctionKeysInRow take the string apart...
            List rowResults = findFunctionKeysInRow(new String(midChars), convertRowColToPos(thisRow,
                    region.startCol, hostScreen.getSizeCols()), delimPrm, delimPfxClone, delimMid, delimSfx, // (we use the cloned prefix here!)
                    props, new String(endChars));

            // ...and gather up the results as you go.
            resultsList.addAll(rowResults);
        }
        ComponentElement[] resultsArray = null;
        if (resultsList.size() > 0) {
            // take all the things you found and write each one into a big array
            resultsArray = (ComponentElement[]) resultsList
                    .toArray(new ComponentElement[resultsList.size()]);

            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "recognize", resultsArray);
                } catch (Exception e) {
                    // If we can't log, we can't log.
                }
            }

            // and return that big array
            return resultsArray;
        }

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "recognize", null);
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        return null;
    }

    public ComponentElement[] recognize(LinearScreenRegion region, Properties props) {
        // linear regions are not supported
        return null;
    }

    /**
     * Finds every function key in one row of text and returns them in order found, possibly an
     * empty list. startPos is the screen position of the text's first character, used to map
     * indexes to consumed regions. end holds the visible text right of the region and may be
     * empty. props must not be null.
     */
    public List findFunctionKeysInRow(String text, int startPos, String[] delimPrm, String[] delimPfx,
            String[] delimMid, String[] delimSfx, Properties props, String end) {

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "findFunctionKeysInRow", new Object[] { delimPrm, delimPfx, delimMid,
                        delimSfx, props, end });
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        List functionKeys = new ArrayList();

        int endOfLastMatchedCaptionInDBCS = 0;

        String rawFixedEnd = null; // Arabic text before Lam-Alef and FE data expansion

        IDBCSSettings DBCSSettings = contextAttributes.getDBCSSettings();
        String DBCSDoubledText = text;
        if (DBCSSettings != null) {
            DBCSDoubledText = DBCSSettings.getDBCSDoubledString(text);
        }

        HsrBidiServices hbs = null;
        if (hostScreen != null) {
            hbs = hostScreen.getHsrBidiServices();
        }

        /*
         * On Arabic screens, keep the original text for the captions and search
         * in the text with Lam-Alef and FE data expanded.
         */
        if (hbs != null && hostScreen.isArabic() && (delimPrm.length + delimPfx.length > 0)) {
            // rawFixedEnd is reversed here already, so its indexes line up with the reversed
            // search text.
            if (props.containsKey("dir")) {
                rawFixedEnd = new StringBuffer(text).reverse().toString();
            } else {
                rawFixedEnd = new String(text);
            }
            char[] textArr = text.toCharArray();
            boolean isRTLRT = true;
            if (!hbs.isRTLScreen() && !hbs.getRuntimeRtl()) {
                isRTLRT = false;
            }
            // The last argument is the reverse of the RTL flag, so screens that are neither RTL
            // nor in runtime RTL get true.
            char[] newTextArr = hbs.expandLamAlef(textArr, textArr.length, isRTLRT ? false : true);
            hbs.handleFEData(newTextArr);
            text = new String(newTextArr);
        }

        // with the "dir" property set, search the text in reversed order
        if (props.containsKey("dir")) {
            text = new StringBuffer(text).reverse().toString();
        }

        // Start delimiters are matched against the uppercased text, so they only match when
        // written in uppercase themselves; preceding, middle and end delimiters are matched case
        // sensitively.
        String textInUpperCase = text.toUpperCase();
        // Starts the scan at the earliest start delimiter in the row; with none, the row gives no
        // keys at all.
        int indexFirstDelimPfx = findFirstIndexOfDelimiter(textInUpperCase, delimPfx);
        if (indexFirstDelimPfx != -1)
        {
            char[] textArray = text.toCharArray();
            for (int startIndex = indexFirstDelimPfx; startIndex < text.length(); startIndex++)
            {
                FunctionKeyComponentElement keyDesc = null;
                for (int ppIndex = 0; ppIndex < delimPfx.length; ppIndex++) {
                    // the start delimiter is present at this position
                    if (textInUpperCase.startsWith(delimPfx[ppIndex], startIndex)) {
                        // check the text required before the start delimiter
                        for (int pIndex = 0; pIndex < delimPrm.length; pIndex++) {
                            // Skips this preceding text when the start delimiter is not at the row
                            // start, the preceding text is not empty, and the characters just
                            // before the start delimiter differ from it. An empty preceding text
                            // always passes.
                            if (startIndex!=0 && !delimPrm[pIndex].equals("") && (startIndex - delimPrm[pIndex].length() < 0 || !text.substring(startIndex - delimPrm[pIndex].length(), startIndex).equals(delimPrm[pIndex]))) {
                                continue;
                            }
                            // the delimiter follows the start delimiter
                            for (int i = 0; i < delimMid.length; i++) {
                                // An empty delimiter always matches, so the caption then starts
                                // directly after the start delimiter.
                                if (startIndex + delimPfx[ppIndex].length() + delimMid[i].length() <= text.length() && (delimMid[i].length() == 0 ||
                                        text.substring(startIndex + delimPfx[ppIndex].length(), startIndex + delimPfx[ppIndex].length() + delimMid[i].length()).equals(delimMid[i]))) {
                                    int startIndexInclSpaces = startIndex + delimPfx[ppIndex].length() + delimMid[i].length();
                                    // Leading blanks of the caption are skipped;
                                    // startIndexInclSpaces may end equal to text.length() when
                                    // only blanks follow.
                                    for (; startIndexInclSpaces < text.length()
                                            && (textArray[startIndexInclSpaces] == ' '); startIndexInclSpaces++);
                                    int endIndex = -1;
                                    // End delimiters are tried in their given order and the first
                                    // one found wins, even if a later one would end the caption
                                    // sooner.
                                    for (int ii = 0; ii < delimSfx.length && endIndex < 0; ii++) {
                                        // indexOf returns -1 when not found, which makes endIndex
                                        // -2, so any negative value means "no end delimiter yet".
                                        // A found end delimiter gives the index of the last
                                        // caption character.
                                        endIndex = text.indexOf(delimSfx[ii], startIndexInclSpaces) - 1;
                                        // ...the end delimiter may continue into the text right of the region
                                        if (endIndex < 0 && end.length() > 0) {
                                            // Appends at most as many tail characters as the end
                                            // delimiter is long, for example two for "  ", so the
                                            // end delimiter may straddle the region edge while the
                                            // caption itself stays inside the text.
                                            endIndex = new StringBuffer().append(text)
                                                    .append(end.substring(0, Math.min(delimSfx[ii].length(), end.length()))).toString()
                                                    .indexOf(delimSfx[ii], startIndexInclSpaces) - 1;
                                        }
                                    }
                                    // ...with nothing right of the region, the caption
                                    // runs to the end of the text...
                                    if (endIndex < 0 && end.length() <= 0) {
                                        endIndex = text.length() - 1;
                                    }
                                    // ...as it does when it is the last word of the text
                                    if (endIndex < 0) {
                                        // A caption with no blank after it, or whose only blank is
                                        // the last character, runs to the end of the text;
                                        // otherwise the key is dropped.
                                        int spaceIndex = text.indexOf(" ", startIndexInclSpaces);
                                        if (spaceIndex == -1 || spaceIndex == text.length() - 1)
                                            endIndex = text.length() - 1;
                                    }
                                    if (endIndex >= 0) { // we have a "good"
                                        // result, give it to
                                        // the world

                                        if (hostScreen != null && hostScreen.isBidi()) {

                                            String newDelimPfx = delimPfx[ppIndex];
                                            String newCapt = null;
                                            String fullCapt = null;
                                            // On Arabic screens the caption is cut from the text
                                            // before Lam-Alef and FE expansion, using indexes
                                            // found in the expanded text; this relies on both
                                            // having the same length.
                                            if ((rawFixedEnd != null)) {
                                                newCapt = rawFixedEnd.substring(startIndexInclSpaces, endIndex + 1);
                                            } else {
                                                newCapt = text.substring(startIndexInclSpaces, endIndex + 1);
                                            }
                                            if ((rawFixedEnd != null)) {
                                                fullCapt = rawFixedEnd.substring(startIndex, endIndex + 1);
                                            } else {
                                                fullCapt = text.substring(startIndex, endIndex + 1);
                                            }

                                            // The search ran on reversed text, so caption and key
                                            // name are reversed back into screen order.
                                            if (props.containsKey("dir")) {
                                                newCapt = (new StringBuffer(newCapt)).reverse().toString();
                                                fullCapt = (new StringBuffer(fullCapt)).reverse().toString();
                                                newDelimPfx = (new StringBuffer(newDelimPfx)).reverse().toString();
                                            }
                                            keyDesc = new FunctionKeyComponentElementBIDI(newDelimPfx,
                                                    delimMid[i], newCapt, fullCapt);
                                        } else {
                                            keyDesc = new FunctionKeyComponentElement(delimPfx[ppIndex],
                                                    delimMid[i], text.substring(startIndexInclSpaces,
                                                            endIndex + 1), text.substring(startIndex, endIndex + 1));
                                        }
                                        BlockScreenRegion consumedRegion = null;
                                        // On DBCS screens, text indexes differ from screen
                                        // positions, so the caption is searched in the doubled
                                        // text to get its screen columns. Searching from the end
                                        // of the last match keeps repeated captions on one row
                                        // from mapping to the same place.
                                        if (hostScreen.isDbcsScreen()) {

                                            // locate the caption in the DBCS doubled text, searching
                                            // after the previously matched caption
                                            String searchString = keyDesc.getFullCaption();
                                            if (DBCSSettings != null) {
                                                searchString = DBCSSettings.getDBCSDoubledString(keyDesc.getFullCaption());
                                            }
                                            int fixedStartIndex = DBCSDoubledText.indexOf(
                                                    searchString, endOfLastMatchedCaptionInDBCS);
                                            // When the caption is not found, fixedStartIndex is -1
                                            // and this value is not used.
                                            int fixedEndIndex = fixedStartIndex + searchString.length() - 1;
                                            if (fixedStartIndex >= 0) {
                                                consumedRegion = new BlockScreenRegion((CommonScreenFunctions
                                                        .convertPosToRow(fixedStartIndex + startPos,
                                                                hostScreen.getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToCol(fixedStartIndex + startPos,
                                                                hostScreen.getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToRow(fixedEndIndex + startPos,
                                                                hostScreen.getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToCol(fixedEndIndex + startPos,
                                                                hostScreen.getSizeCols())));
                                                endOfLastMatchedCaptionInDBCS = fixedEndIndex;
                                            } else {
                                                consumedRegion = new BlockScreenRegion((CommonScreenFunctions
                                                        .convertPosToRow(startIndex + startPos, hostScreen
                                                                .getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToCol(startIndex + startPos, hostScreen
                                                                .getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToRow(endIndex + startPos, hostScreen
                                                                .getSizeCols())), (CommonScreenFunctions
                                                        .convertPosToCol(endIndex + startPos, hostScreen
                                                                .getSizeCols())));
                                            }
                                        } else if (props.containsKey("dir")) {
                                            // In reversed text, index k stands for column position
                                            // text.length() - k - 1. With 10 characters, index 2
                                            // maps to offset 7, so the key's start is the right
                                            // edge of the region.
                                            int startCol = CommonScreenFunctions.convertPosToCol((text.length() - startIndex - 1)
                                                    + startPos, hostScreen.getSizeCols());
                                            int stopCol = CommonScreenFunctions.convertPosToCol((text.length() - endIndex - 1)
                                                    + startPos, hostScreen.getSizeCols());

                                            int startRow = CommonScreenFunctions.convertPosToRow((text.length() - startIndex - 1)
                                                    + startPos, hostScreen.getSizeCols());
                                            int stopRow = CommonScreenFunctions.convertPosToRow((text.length() - endIndex - 1)
                                                    + startPos, hostScreen.getSizeCols());

                                            // Start and stop are swapped because the end of the
                                            // caption in reversed text lies further left on the
                                            // screen.
                                            consumedRegion = new BlockScreenRegion(stopRow, stopCol, startRow,
                                                    startCol);
                                        } else {
                                            consumedRegion = new BlockScreenRegion((CommonScreenFunctions
                                                    .convertPosToRow(startIndex + startPos, hostScreen
                                                            .getSizeCols())), (CommonScreenFunctions
                                                    .convertPosToCol(startIndex + startPos, hostScreen
                                                            .getSizeCols())), (CommonScreenFunctions
                                                    .convertPosToRow(endIndex + startPos, hostScreen
                                                            .getSizeCols())), (CommonScreenFunctions
                                                    .convertPosToCol(endIndex + startPos, hostScreen
                                                            .getSizeCols())));
                                        }
                                        keyDesc.setConsumedRegion(consumedRegion);
                                        functionKeys.add(keyDesc);
                                        // ...try no further delimiters for this key
                                        i = delimMid.length;
                                        // Skips the matched key and caption; the outer loop's
                                        // increment then moves one more character past the end.
                                        startIndex += keyDesc.getFullCaption().length();
                                    }
                                }
                            }
                            // only the first matching preceding text is used
                            break;
                        }
                    }
                }
            }
        }

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "findFunctionKeysInRow", functionKeys);
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        return functionKeys;
    }

    /**
     * Returns the smallest index of any delimiter in the text, or -1 when none occurs. Matching
     * here is case sensitive; findFunctionKeysInRow passes the uppercased text.
     */
    protected static int findFirstIndexOfDelimiter(String text, String[] delimiters) {
        int count = 0;
        int result = -1;
        // Stops early once a delimiter is found at index 0, as no earlier position exists.
        while (count < delimiters.length && result != 0) {
            int index = text.indexOf(delimiters[count]);
            if (index != -1 && (index < result || result == -1)) {
                result = index;
            }
            count++;
        }
        return result;
    }

    /**
     * Expands each start delimiter containing "#" into one delimiter per key:
     * the numbers 24 down to 1, PA1 to PA3, ENTER and CLEAR. Delimiters
     * without "#" are kept as they are.
     * 
     * @param delimPfx the start delimiters
     * @param props the component properties
     * @return the expanded start delimiters
     */
    public String[] expandDelimiters(String[] delimPfx, Properties props) {
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "expandDelimiters", new Object[] { delimPfx, props });
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        List resultList = new ArrayList();
        for (int ii = 0; ii < delimPfx.length; ii++) {
            // delimiters without "#" are used as given
            if (delimPfx[ii].indexOf("#") == -1) {
                resultList.add(delimPfx[ii]);
                continue;
            }

            // Only the first "#" is replaced; any later "#" stays literally in the suffix. "PF#"
            // gives "PF24" to "PF1", then "PFPA1" to "PFPA3", "PFENTER" and "PFCLEAR".
            String keyPrefix = delimPfx[ii].substring(0, delimPfx[ii].indexOf("#"));
            String keySuffix = delimPfx[ii].substring(delimPfx[ii].indexOf("#") + 1, delimPfx[ii].length());
            // Numbers go from 24 down so that "PF24" is tried before "PF2"; in ascending order
            // "PF2" would match first as a prefix of "PF24".
            for (int jj = 24; jj >= 1; jj--) {
                resultList.add(keyPrefix + jj + keySuffix);
            }
            for (int jj = 1; jj <= 3; jj++) {
                resultList.add(keyPrefix + "PA" + jj + keySuffix);
            }
            resultList.add(keyPrefix + "ENTER" + keySuffix);
            resultList.add(keyPrefix + "CLEAR" + keySuffix);
        }

        String[] delimPfxClone = (String[]) resultList.toArray(new String[resultList.size()]);

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "expandDelimiters", delimPfxClone);
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        return delimPfxClone;
    }

    @Override
    public int getPropertyPageCount() {
        return 1;
    }

    @Override
    public Vector getCustomProperties(int page, Properties props, ResourceBundle rb) {
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(page), props, rb });
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        Vector result = new Vector();
        result.add(new HCustomProperty(
                PROPERTY_VALUE_BEFORE_LEADING_TOKEN,
                0,
                rb.getString("STRING_BEFORE_LEADING_TOKEN"),
                false,
                null,
                null,
                defaults.getProperty(PROPERTY_VALUE_BEFORE_LEADING_TOKEN),
                null,
                "com.ibm.hats.doc.hats1164"));
        result.add(new HCustomProperty(PROPERTY_START_DELIMITER, 0,
                rb.getString("START_DELIMITER"), false, new String[] {
                        defaults.getProperty(PROPERTY_START_DELIMITER), "PF#", "F#", " #=", "" }, null, defaults
                        .getProperty(PROPERTY_START_DELIMITER), null, "com.ibm.hats.doc.hats1162"));
        result.add(new HCustomProperty(PROPERTY_DELIMITER, 0,
                rb.getString("DELIMITER"), false, new String[] { defaults.getProperty(PROPERTY_DELIMITER), "=",
                        " - ", "-", "#= ", ":", " " }, null, defaults.getProperty(PROPERTY_DELIMITER), null,
                "com.ibm.hats.doc.hats1163"));
        result.add(new HCustomProperty(PROPERTY_END_DELIMITER, 0, rb
                .getString("STRING_AFTER_DESCRIPTION"), false, null, null, defaults
                .getProperty(PROPERTY_END_DELIMITER), null, "com.ibm.hats.doc.hats1165"));

        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.exiting(CLASS_NAME, "getCustomProperties", result);
            } catch (Exception e) {
                // If we can't log, we can't log.
            }
        }

        return result;
    }
}

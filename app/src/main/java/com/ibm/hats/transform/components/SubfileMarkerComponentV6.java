/*
 * Finds a subfile "more" marker inside a block region of the host screen, trying up to three
 * enabled tests in a fixed order: a configured token inside a displayed field, a non-empty
 * displayed high-intensity field, then a blank row whose fields are all protected. Each test scans
 * the region row by row through the shared screen. On success it stores a
 * SubfileMarkerComponentElementV6, with its consumed region, in sme and returns true, and
 * recognize wraps that element in a one-element array. The outcome of the last test run is kept in
 * isSubfileMarker for checkIsSubfileMarker.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;
import com.ibm.hsr.screen.IScreenFieldList;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * <b>SubfileMarkerComponentV6 is the Class that implements the SubfileMarkerRecognizer facility.
 * 
 * <p>
 * 
 * The following is an example of its use:
 * 
 * <pre>
 * 
 *             SubfileMarkerComponentV6 subfileMarkerComponentV6 = 
 *                   new SubfileMarkerComponentV6(screen);
 *             ComponentElement[] componentElements = 
 *                 subfileMarkerComponentV6.recognize(region,properties);
 * </pre>
 * { beginIf }
 * { defineTerm term="property" }
 * { property name="subfileMarkerByToken" }
 * SubfileMarkerByToken
 * 
 * { property name="subfileMarkerByHighIntensity" }
 * SubfileMarkerByHighIntensity
 * 
 * { property name="subfileTokensForMoreMarker" }
 * SubfileTokensForMoreMarker
 * 
 * { configurationDescription elementType="SubfileMarkerRecognizer" }
 * 
 * { endIf }
 */


public class SubfileMarkerComponentV6 extends Component {

    /**
     * Source class name passed to the hsrLogger entering and exiting calls.
     */
    public static final String CLASS_NAME = "com.ibm.hats.transform.components.SubfileMarkerComponentV6";

    /**
     * Result of the last test recognize ran; starts false and keeps its previous value when
     * recognize enables no test.
     */
    private boolean isSubfileMarker = false;

    /**
     * Element built by the last successful check method; recognize adds it to its result only
     * after a check has returned true.
     */
    private SubfileMarkerComponentElementV6 sme = null;

    public SubfileMarkerComponentV6(HsrScreen screen) {
        super(screen);
    
    }

    /**
     * Returns a one-element array with the marker from the first enabled test that succeeds, or
     * null when none succeeds. All three modes default to false, so with empty settings nothing is
     * searched and the result is null. Exceptions from logging are caught and ignored so they do
     * not affect recognition.
     */
    public ComponentElement[] recognize(BlockScreenRegion r, Properties sp) {
        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.entering(CLASS_NAME, "recognize", new Object[] { r, sp });
            } catch (Exception e) {
            }

        boolean subfileMarkerByToken = CommonScreenFunctions.getSettingProperty_boolean(sp,
                                            "subfileMarkerByToken", false);
        // With no token list configured, the list falls back to SubfileComponentV6.defaults, so
        // token mode works with only subfileMarkerByToken set.
        String subfileTokensForMoreMarker = CommonScreenFunctions.getSettingProperty_String(sp,
                                            "subfileTokensForMoreMarker",
                SubfileComponentV6.defaults.getProperty("subfileTokensForMoreMarker"));
        boolean subfileMarkerByHighIntensity = CommonScreenFunctions.getSettingProperty_boolean(sp,
                                            "subfileMarkerByHighIntensity", false);
        boolean subfileMarkerByEmptyLine = CommonScreenFunctions.getSettingProperty_boolean(sp,
                                            "subfileMarkerByEmptyLine", false);

        List compElementList = new ArrayList();
        // A token match wins over a high-intensity field, which wins over an empty row, because
        // each success returns at once.
        if (subfileMarkerByToken) {
            isSubfileMarker = checkTokensForMoreMarker(r, subfileTokensForMoreMarker, false);
            if (isSubfileMarker) {
                compElementList.add(sme);
                ComponentElement[] ces = (ComponentElement[]) compElementList
                        .toArray(new ComponentElement[compElementList.size()]);
                if (ContextAttributes.anyLogging)
                    try {
                        Logger l = (Logger) contextAttributes.get("hsrLogger");
                        l.exiting(CLASS_NAME, "recognize", ces);
                    } catch (Exception e) {
                    }

                return ces;
            }
        }
        if (subfileMarkerByHighIntensity) {
            isSubfileMarker = checkMarkerHighIntensity(r);
            if (isSubfileMarker) {
                compElementList.add(sme);
                ComponentElement[] ces = (ComponentElement[]) compElementList
                        .toArray(new ComponentElement[compElementList.size()]);
                if (ContextAttributes.anyLogging)
                    try {
                        Logger l = (Logger) contextAttributes.get("hsrLogger");
                        l.exiting(CLASS_NAME, "recognize", ces);
                    } catch (Exception e) {
                    }

                return ces;
            }
        }
        if (subfileMarkerByEmptyLine) {
            // The empty-line mode adds sme and returns only when the check succeeds.
            // checkIsSubfileMarker reports the actual outcome.
            isSubfileMarker = checkTokensForMoreMarker(r, "", true);
            
            if (isSubfileMarker) {
                compElementList.add(sme);
                return (ComponentElement[]) compElementList.toArray(new ComponentElement[compElementList
                        .size()]);
            }
        }

        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.exiting(CLASS_NAME, "recognize", null);
            } catch (Exception e) {
            }

        return null;

    }

    /**
     * Linear regions are not searched; this always returns null and leaves isSubfileMarker and sme
     * unchanged.
     */
    public ComponentElement[] recognize(LinearScreenRegion r, Properties sp) {
        return null;
    }

    /**
     * Returns on the first row that qualifies, scanning top to bottom and setting sme. In token
     * mode it searches each non-blank row for each non-blank token; in empty-line mode it looks
     * only at blank rows. The buffer is the region's width, so each read covers columns startCol
     * to endCol of one row.
     */
    private boolean checkTokensForMoreMarker(BlockScreenRegion r, String subfileTokensForMoreMarker,
            boolean subfileMarkerByEmptyLine) {
        String[] tokens = CommonScreenFunctions.getMultipleValues(subfileTokensForMoreMarker);
        char[] lineText = new char[r.endCol - r.startCol + 1];
        int rowLookedAt = -1;
        for (int i = r.startRow; i <= r.endRow; i++) {
            int tempStartPos = CommonScreenFunctions.convertRowColToPos(i, r.startCol, hostScreen
                    .getSizeCols());
            hostScreen.getScreenText(lineText, (lineText.length), tempStartPos,
                    (lineText.length), HsrScreen.VISIBLE_TEXT_ONLY);
           
            String lineStr = new String(lineText);
            if (!subfileMarkerByEmptyLine) { 
                // A list holding a single blank token gives nothing to search for, so the scan
                // ends with false before any match is tried.
                if (tokens.length == 1 && tokens[0].trim().length() == 0) { 
                    return false; 
                }
               
                // Blank rows cannot contain a token.
                if (lineStr.trim().equals("") || tokens.length <= 0) {
                    continue;
                }
                for (int j = 0; j < tokens.length; ++j) {
                    if (tokens[j].trim().length() == 0)
                        continue;

                    String lookForStr = new String(tokens[j]);

                    HsrBidiServices hsrBidiServices = null;
                    if ((this.hostScreen != null))
                        hsrBidiServices = hostScreen.getHsrBidiServices();
                    
                    // On a bidirectional screen both the row text and the token are shaped the
                    // same way, and the token is converted from logical to visual order, so
                    // indexOf compares like with like. The converted row text replaces lineStr for
                    // the later tokens of the same row.
                    if (hsrBidiServices != null && this.hostScreen.isBidi()) {
                       
                        char[] lineStrChars = lineStr.toCharArray();
                        hsrBidiServices.handleFEData(lineStrChars);
                        lineStr = new String(hsrBidiServices.removeTail(new String(lineStrChars)));
                       
                        lineStrChars = hsrBidiServices.convertLogicalToVisual(lookForStr, true,
                                                         true).toCharArray();
                        
                        hsrBidiServices.handleFEData(lineStrChars);
                        lookForStr = new String(lineStrChars);
                    }
                    // The match offset plus startCol gives the screen column of the token's first
                    // character. Only a displayed field counts, and that field's own bounds become
                    // the consumed region, even where they reach past the matched text.
                    if (lineStr.indexOf(lookForStr) != -1) {
                        HsrScreenField fld = hostScreen.getFieldAtPos(i, r.startCol
                                + lineStr.indexOf(lookForStr));
                        if (fld.getFieldAttributes().isDisplay()) {
                            sme = new SubfileMarkerComponentElementV6(fld);
                            BlockScreenRegion tempRegion = new BlockScreenRegion(fld.getStartRow(),
                                    fld.getStartCol(), fld.getEndRow(), fld.getEndCol());
                            sme.setConsumedRegion(tempRegion);
                            return true;
                        }
                    }
                }
            } else {
               
                // Only rows whose visible text is entirely blank can be empty-line markers.
                if (!lineStr.trim().equals("")) {
                    continue;
                }
               
                // an empty row is a marker only if all its fields are protected
                rowLookedAt = i;
                boolean allFieldsProtected = true;
                IScreenFieldList fieldList = hostScreen.getFieldList();
                hostScreen.getFieldAtPos(i, r.startCol);
                HsrScreenField tmpField = null;
                int startCol = r.startCol;
                // Finds the first column from startCol to endCol that has a field, then walks that
                // field and the following ones while they start on this row. A field starting on
                // an earlier row ends the walk untested, and a row with no field at all also
                // counts as all protected.
                do {
                    tmpField = hostScreen.getFieldAtPos(i, startCol);
                    if (tmpField == null) {
                        startCol++;
                        continue;
                    }
                    while ((tmpField != null) && (tmpField.getStartRow() == i)) {
                       
                        if (!tmpField.getFieldAttributes().isProtected()) {
                            allFieldsProtected = false;
                            break;
                        }
                        tmpField = fieldList.getNextField(tmpField);
                    }
                    break;
                } while ((tmpField == null) && (startCol <= r.endCol));
                if (!allFieldsProtected)
                    continue;

                // The element records the row number, and its consumed region spans the full
                // region width on that row.
                sme = new SubfileMarkerComponentElementV6(true, rowLookedAt);
                BlockScreenRegion tempRegion = new BlockScreenRegion(rowLookedAt, r.startCol,
                        rowLookedAt, r.endCol);
                sme.setConsumedRegion(tempRegion);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true on the first field that has non-blank text, is displayed, is high intensity and
     * lies in the region, setting sme with that field's bounds as consumed region. A non-blank row
     * triggers the field walk, but the walk always starts at the region's top-left corner and
     * covers the whole region, not just that row.
     */
    private boolean checkMarkerHighIntensity(BlockScreenRegion r) {
        char[] lineText = new char[r.endCol - r.startCol + 1];
        for (int i = r.startRow; i <= r.endRow; i++) {
            int tempStartPos = CommonScreenFunctions.convertRowColToPos(i, r.startCol, hostScreen
                    .getSizeCols());
            hostScreen.getScreenText(lineText, (lineText.length), tempStartPos,
                    (lineText.length), HsrScreen.VISIBLE_TEXT_ONLY);
           
            String lineStr = new String(lineText);
            if (lineStr.trim().length() == 0)
                continue;

           
            IScreenFieldList fieldList = hostScreen.getFieldList();

            int sizeCols = hostScreen.getSizeCols();
            // Linear positions of the region's two corners bound the field walk.
            int startPos = this.convertRowColToPos(r.startRow, r.startCol, sizeCols);
            int endPos = this.convertRowColToPos(r.endRow, r.endCol, sizeCols);

            
            HsrScreenField tempfield = fieldList.findField(r.startRow, r.startCol);

            // On the first pass the tested position is the region's top-left corner rather than
            // the field's start, so a field found there that begins before the region can still
            // qualify. Running out of fields returns false; passing endPos drops back to the row
            // loop, which repeats the walk for the next non-blank row.
            while ((tempfield != null) && startPos <= endPos) {
                int currentRow = this.convertPosToRow(startPos, sizeCols);
                int currentCol = this.convertPosToCol(startPos, sizeCols);
               
                int fieldLength = tempfield.getFieldText().trim().length();
                if (fieldLength == 0 || !tempfield.getFieldAttributes().isDisplay()
                        || !tempfield.getFieldAttributes().isHighIntensity()
                        || !r.isInRegion(currentRow, currentCol)) { 
                 
                    tempfield = fieldList.getNextField(tempfield);
                    if ((tempfield == null)) {
                        return false;
                    }
                   
                    startPos = tempfield.getStartPosition();
                    continue;
                }
                
                if (tempfield.getFieldAttributes().isHighIntensity()) {
                    sme = new SubfileMarkerComponentElementV6(tempfield);
                    BlockScreenRegion tempRegion = new BlockScreenRegion(tempfield.getStartRow(),
                            tempfield.getStartCol(), tempfield.getEndRow(), tempfield.getEndCol());
                    sme.setConsumedRegion(tempRegion);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports whether the last test run by recognize found a marker.
     */
    public boolean checkIsSubfileMarker() {
        return isSubfileMarker;
    }
}

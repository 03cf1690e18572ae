/*
 * Turns each input field of the consumable field list that no earlier component has claimed into
 * input elements, each wrapped with the screen block it covers. A field that wraps across rows is
 * cut into one element per row, and only then is the field marked consumed, so components run
 * later on the same list skip it. The shared consumable list is therefore both read and changed
 * here. When the list is missing, empty or fully consumed, null is returned rather than an empty
 * array.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.transform.ConsumableFieldList;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.PatternMatchComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;

public class AllInputFieldsPatternComponent extends PatternComponent {
    public static final String CLASS_NAME = "com.ibm.hats.transform.components.AllInputFieldsPatternComponent";

    public AllInputFieldsPatternComponent(HsrScreen screen) {
        this(screen, null);
    }

    public AllInputFieldsPatternComponent(HsrScreen screen, ConsumableFieldList cfl) {
        super(screen, cfl);
    }

    public ComponentElement[] recognize(BlockScreenRegion bsr, Properties params) {
        // Logging is optional, and any failure to fetch or call the logger is swallowed so that
        // recognition goes on.
        if (ContextAttributes.anyLogging) {
            try {
                Logger logger = (Logger) contextAttributes.get("hsrLogger");
                logger.entering(CLASS_NAME, "recognize", new Object[] { bsr, params });
            } catch (Exception e) {
            }
        }
        if (consumableFieldList == null || consumableFieldList.size() == 0) {
            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "recognize", null);
                } catch (Exception e) {
                }
            }
            return null;
        }
        List tempList = new ArrayList();
        for (int x = 0; x < consumableFieldList.size(); ++x) {
            InputComponentElement ice;
            if (consumableFieldList.isFieldConsumed(x))
                continue;
            HsrScreenField f = consumableFieldList.getField(x);
            // The code treats positions as 1-based offsets over the whole screen, so a position
            // equals (row - 1) * cols + column.
            int curRow = f.getStartRow();
            int curCol = f.getStartPosition();
            int maxCol = getHostScreen().getSizeCols();
            // Column within the row: with 80 columns, position 81 gives 1, and position 160 gives
            // 0, which is mapped to 80.
            int colCol = curCol % maxCol;
            if (colCol == 0)
                colCol = maxCol;
            // split a field that wraps over several rows into one element per row
            while (curRow != f.getEndRow()) {
                // curRow * maxCol is the last position of the current row, so the segment runs
                // from curCol to there. For example, on row 2 with 80 columns and a start of 150,
                // the length is 160 - 150 + 1 = 11 characters. The last argument is true when the
                // field is not a display field.
                ice = new InputComponentElement(f.getFieldString(curCol, curRow * maxCol - curCol + 1), curCol, curRow * maxCol - curCol + 1, !f.getFieldAttributes().isDisplay());
                tempList.add(new PatternMatchComponentElement(ice, new BlockScreenRegion(curRow, colCol, curRow, maxCol)));
                // The next segment starts at column 1 of the next row, so row 2 with 80 columns
                // continues at position 161.
                curCol = curRow * maxCol + 1;
                ++curRow;
                colCol = 1;
            }
            // The last or only segment runs to the field's end position, and its region ends at
            // the field's end row and column.
            ice = new InputComponentElement(f.getFieldString(curCol, f.getEndPosition() - curCol + 1), curCol, f.getEndPosition() - curCol + 1, !f.getFieldAttributes().isDisplay());
            tempList.add(new PatternMatchComponentElement(ice, new BlockScreenRegion(curRow, colCol, f.getEndRow(), f.getEndCol())));
            // The field is marked consumed only after all its row segments have been added.
            consumableFieldList.setIsFieldConsumed(x, true);
        }
        if (tempList.size() > 0) {
            ComponentElement[] componentElements;
            componentElements = (ComponentElement[]) tempList.toArray(new ComponentElement[tempList.size()]);
            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "recognize", componentElements);
                } catch (Exception e) {
                }
            }
            return componentElements;
        } else {
            if (ContextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.exiting(CLASS_NAME, "recognize", null);
                } catch (Exception e) {
                }
            }
            return null;
        }
    }

    /**
     * Linear regions are not recognized by this component and always yield null.
     */
    public ComponentElement[] recognize(LinearScreenRegion lsr, Properties params) {
        return null;
    }
}

/*
 * Recognizes a table header in the rows just above an already recognized table.
 * recognize(Properties, TableComponentElement) builds a search region of up to maxRows rows above
 * the table and derives column break offsets from the table's first non-empty row of cells.
 * recognize(region, properties, breakPoints) passes those offsets on as the cellBreaks property.
 * recognize(region, properties) then drops blank or input rows, splits each remaining row into
 * cells at the offsets the delegate table component confirms as breaks, and wraps the cells in one
 * table element. evalCharIsBreak makes each break decision by delegating to the class named by
 * tableType.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Recognizes table header information on an arbitrary screen
 * 
 * <p>
 * 
 * An example of how to use the component Element with table components is shown
 * below.
 * 
 * <pre>
 *             TableHeaderComponent component = new TableHeaderComponent(screen);
 *             ComponentElement[] componentElements = 
 *                 component.recognize(properties,tableComponentElement);
 * </pre>
 * { beginIf }
 * { defineTerm term="property" }
 * 
 * { property name="PROPERTY_MAX_ROWS" }
 * { property name="PROPERTY_TABLETYPE" }
 * 
 * { configurationDescription elementType="TableHeaderRecognizer" }
 * { endIf }
 */

public class TableHeaderComponent extends AbstractTableComponent {

    /**
     * Source class name used in the hsrLogger calls.
     */
    public static final String CLASS_NAME = "com.ibm.hats.transform.components.TableHeaderComponent";

    /**
     * Property naming the table component class that judges column breaks; defaults to
     * VisualTableComponent.
     */
    public static final String PROPERTY_TABLETYPE = "tableType";

    public static final String PROPERTY_TABLEDEPTH = "tableDepth";

    /**
     * Property giving how many header rows are searched above the table; defaults to 2.
     */
    public static final String PROPERTY_MAX_ROWS = "maxRows";

    public static final String PROPERTY_MIN_COLS = "minCols";

    
    public TableHeaderComponent(HsrScreen screen) {
        super(screen);
    }

    /**
     * Returns the decision of a fresh instance of the tableType class, created for the given
     * screen on every call. It returns false when that class cannot be created or is not an
     * AbstractTableComponent, and only the first case logs a warning.
     */
    public boolean evalCharIsBreak(int row, int col, HsrScreen screen, Properties tableproperties) {
        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.entering(CLASS_NAME, "evalCharIsBreak", new Object[] { new Integer(row),
                        new Integer(col), tableproperties });
            } catch (Exception e) {
            }

        boolean r = false;
        Component component = null;
        String tableType = CommonScreenFunctions.getSettingProperty_String(tableproperties,
                PROPERTY_TABLETYPE, "com.ibm.hats.transform.components.VisualTableComponent");

        component = Component.newInstance(tableType, null, screen);
        if (component == null) {
            if (ContextAttributes.anyLogging)
                try {
                    Logger l = (Logger) contextAttributes.get("hsrLogger");
                    l.logp(Level.WARNING, CLASS_NAME, "evalCharIsBreak", "component is null");
                } catch (Exception e) {
                }
        } else if (component instanceof AbstractTableComponent) {
            r = ((AbstractTableComponent) component).evalCharIsBreak(row, col, screen,
                    tableproperties);
            if (ContextAttributes.anyLogging)
                try {
                    Logger l = (Logger) contextAttributes.get("hsrLogger");
                    l.exiting(CLASS_NAME, "evalCharIsBreak", new Boolean(r));
                } catch (Exception e) {
                }

            return r;
        }
        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.exiting(CLASS_NAME, "evalCharIsBreak", Boolean.FALSE);
            } catch (Exception e) {
            }

        return r;
    }

    public void createTableHeaderCell(NumberedSet breakPoints, HsrScreen screen, int rowid,
            int cstart, int i, int span, List cells) {
        // The maximum must be read before i is added, because the new cell runs from the previous
        // highest break to i: with breaks {0, 10} and i 20, the cell covers 10 to 20 and the set
        // becomes {0, 10, 20}.
        int c0 = breakPoints.getMaxInSet();
        breakPoints.addToSet(i);
        createTableCell(screen, rowid, cstart, c0, i, span, cells);
    }

    public ComponentElement[] recognize(BlockScreenRegion region, Properties tableproperties,
            NumberedSet breakPoints) {
        // The string form of breakPoints is set as cellBreaks and parsed back into a NumberedSet
        // by recognize(region, properties).
        Properties properties = CommonScreenFunctions.combineProperties(new Properties(),
                tableproperties);
        String cellBreaks = breakPoints.toString();
        properties.setProperty("cellBreaks", cellBreaks);
        return recognize(region, properties);
    }

    /**
     * Returns null when no row lies above the table, when maxRows is not positive, or when the
     * table has no cells or no non-empty row of cells. The table's consumed region is cast to
     * BlockScreenRegion without a check.
     */
    public ComponentElement[] recognize(Properties properties,
            TableComponentElement tableComponentElement) {

        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.entering(CLASS_NAME, "recognize", new Object[] { properties,
                        tableComponentElement });
            } catch (Exception e) {
            }

        com.ibm.hats.transform.regions.BlockScreenRegion searchRegion;

        Object obj = tableComponentElement.getConsumedRegion();
        BlockScreenRegion region = (BlockScreenRegion) obj;
        int maxRows = CommonScreenFunctions.getSettingProperty_int(properties,
                TableHeaderComponent.PROPERTY_MAX_ROWS, 2);

        // Header is searched for in the rows above the top of the table
        int headerRow = region.startRow - 1;
        // A table starting on row 1 or earlier leaves headerRow at 0 or below, so no header is
        // searched.
        if (headerRow > 0) {
            // Shrinks maxRows so the search never starts above row 1. With headerRow 1 and maxRows
            // 2, maxRows drops to 1, so the region is rows 1 to 1.
            while (headerRow - maxRows < 0)
                maxRows--;
            // A maxRows setting of 0 or less leaves nothing to search.
            if (maxRows > 0) {

                searchRegion = new BlockScreenRegion(headerRow - maxRows + 1, region.startCol, headerRow,
                        region.endCol);

                // try to get headers based on the first non-empty row of cells

                TableCellComponentElement[][] cellElements = tableComponentElement.getCells();
                if (cellElements != null) {

                    NumberedSet cellBreaks;
                    int rowNum = 0;
                    ComponentElement[] ret = null;
                    // Only the first row whose array has at least one entry is used; the method
                    // returns inside this loop.
                    for (rowNum = 0; rowNum < cellElements.length; rowNum++) {
                        if (cellElements[rowNum] == null || cellElements[rowNum].length <= 0)
                            continue;

                        cellBreaks = new NumberedSet("");
                        int basecol = Integer.MIN_VALUE;
                        for (int i = 0; i < cellElements[rowNum].length; i++) {
                            if (cellElements[rowNum][i] == null) {
                                continue;
                            }
                            if (basecol == Integer.MIN_VALUE)
                                basecol = cellElements[rowNum][i].getStartPos();
                            // Offsets are measured from the first non-null cell's start and
                            // shifted back by one, with 0 kept at 0: cells starting at 100, 110
                            // and 125 give breaks 0, 9 and 24.
                            int spanPoint = cellElements[rowNum][i].getStartPos() - basecol;
                            cellBreaks.addToSet(spanPoint > 0 ? spanPoint - 1 : 0);
                        }

                        // These offsets are applied from the search region's startCol, which is
                        // the table region's startCol.
                        ret = recognize(searchRegion, properties, cellBreaks);

                        if (ContextAttributes.anyLogging)
                            try {
                                Logger l = (Logger) contextAttributes.get("hsrLogger");
                                l.exiting(CLASS_NAME, "recognize", ret);
                            } catch (Exception e) {
                            }

                        return ret;
                    }
                }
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
     * Builds one table element whose break offsets come from the cellBreaks property, bounded from
     * 0 to the region width. Its consumed region is the search region after rows are dropped, and
     * columns named in excludeCols are removed before returning. Returns null when every row is
     * dropped.
     */
    public ComponentElement[] recognize(BlockScreenRegion region, Properties tableproperties) {
        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.entering(CLASS_NAME, "recognize", new Object[] { region, tableproperties });
            } catch (Exception e) {
            }

        com.ibm.hats.transform.regions.BlockScreenRegion searchRegion;
        HsrScreen screen = hostScreen;

        // The search start is adjusted on this clone, not on the caller's region.
        searchRegion = (BlockScreenRegion) region.clone();

        String tableType = CommonScreenFunctions.getSettingProperty_String(tableproperties,
                PROPERTY_TABLETYPE, "com.ibm.hats.transform.components.VisualTableComponent");

        int lineLen = (region.endCol - region.startCol) + 1;

        // use the break points passed in the properties, if any
        NumberedSet localbreaks = new NumberedSet(
                tableproperties.getProperty("cellBreaks"), 0,
                lineLen);

        int depth = CommonScreenFunctions.getSettingProperty_int(tableproperties,
                PROPERTY_TABLEDEPTH, 1);
        int numCols = CommonScreenFunctions.getSettingProperty_int(tableproperties,
                PROPERTY_MIN_COLS, 1);

        int maxRows = CommonScreenFunctions.getSettingProperty_int(tableproperties,
                PROPERTY_MAX_ROWS, 2);

        int numberOfCols = localbreaks.size() + 1;
        int spacesColRoughCount = 0;

        // Move the start of the search region below rows that are either
        // completely blank or contain an unprotected field
        int numberOfLines = region.height() - 1;
        int startRow0 = region.startRow();
        int startCol0 = region.startCol();
        // Each blank or unprotected row moves the start to the row after it, not only leading
        // ones, so the search begins below the last such row: with rows 5 to 7 and row 6 blank,
        // only row 7 remains.
        for (int i = 0; i < region.height(); i++) {
            boolean blank = true;
            boolean unprotected = false;
            int currentRow0 = startRow0 + i;

            // A column inside an unprotected field settles the row at once; otherwise any
            // non-space character makes it non-blank.
            for (int c = 0; c < region.width(); c++) {
                int pos = CommonScreenFunctions.convertRowColToPos(currentRow0, startCol0 + c,
                        screen.getSizeCols());
                HsrScreenField field = hostScreen.getFieldAssociatedWithPos(pos);

                if ((field != null) && (field.getFieldAttributes() != null)
                        && (!field.getFieldAttributes().isProtected())) {
                    unprotected = true;
                    break;
                }
                char testChar = screen.charAt(pos);
                if (testChar != ' ')
                    blank = false;
            }

            if (blank || unprotected) {
                track(i + " blank|unproteced");
                searchRegion.startRow = currentRow0 + 1;
                track("rowat " + currentRow0 + " search.startrow " + searchRegion.startRow
                        + " adjust for blank|unprotected ");
                // When the last row itself is dropped, no rows remain and null is returned.
                if (searchRegion.startRow > searchRegion.endRow) {
                    track(" search.startrow " + searchRegion.startRow + " search.endrow "
                            + searchRegion.endRow + " : not valid, returning");
                    if (ContextAttributes.anyLogging)
                        try {
                            Logger l = (Logger) contextAttributes.get("hsrLogger");
                            l.exiting(CLASS_NAME, "recognize", null);
                        } catch (Exception e) {
                        }

                    return null;
                }
            }
        }

        // create cells at the break points

        int numActualRows = searchRegion.height();
        track(numActualRows + " numActualRows");
        TableCellComponentElement tempcells[][] = new TableCellComponentElement[numActualRows][];
        int delta = 0;
        // Working copy with 0 and width - 1 added, so the first and last columns are boundaries
        // even when no cellBreaks are given.
        NumberedSet localBreaks = (NumberedSet) localbreaks.clone();
        localBreaks.addToSet(0);
        localBreaks.addToSet((region.width() - 1));
        Integer[] arrayBreaks = localBreaks.getFullSet();

        int startRow = searchRegion.startRow();
        int startCol = searchRegion.startCol();
        for (int np = 0; np < numActualRows; np++) {
            int span = 1;
            // create table cells
            NumberedSet actualBreaks = new NumberedSet("");

            List tempcell = new ArrayList();
            int basecol = arrayBreaks[0];

            // At each later boundary the delegate is asked for a break: if it reports one, a cell
            // from the last break to here is made with the current span; if not, span grows so the
            // next cell covers the merged intervals. With boundaries 0, 9, 24 and 79 and only 9 a
            // break, cell 0 to 9 gets span 1.
            for (int j = 1; j < arrayBreaks.length; j++) {
                int i = arrayBreaks[j];
                if (evalCharIsBreak(startRow + np, startCol + i, screen, tableproperties)) {
                    // break point
                    actualBreaks.addToSet(i);
                    createTableCell(screen, startRow + np, startCol, basecol, i, span, tempcell);
                    track(j + " is space point");
                    span = 1;
                    basecol = i;
                } else {
                    track(j + " is not space point");
                    span++;
                }
                track(np + ":: got " + actualBreaks + " span " + span + " for thisbreak:" + i
                        + "->j:" + j);
            }
            // When the last boundary was no break, the rest becomes a final cell with span - 1,
            // because span was raised at the last boundary too; in the example above that is cell
            // 9 to 79 with span 2.
            if (basecol < arrayBreaks[arrayBreaks.length - 1]) {
                createTableCell(screen, startRow + np, startCol, basecol,
                        arrayBreaks[arrayBreaks.length - 1], span - 1, tempcell);
            }
            tempcells[np] = (TableCellComponentElement[]) tempcell
                    .toArray(new TableCellComponentElement[tempcell.size()]);
        }

        TableComponentElement tableElement = null;
        Object tableElementObject = null;

        // A bidirectional screen gets the BIDI element with the screen's right-to-left flag;
        // without bidi services isRighttoLeft stays false.
        if ((hostScreen != null)) {
            boolean isRighttoLeft = false;
            HsrBidiServices hsrBidiServices = hostScreen.getHsrBidiServices();
            if (!hostScreen.isBidi()) {
                tableElement = new TableComponentElement(tempcells);
                tableElement.setConsumedRegion(searchRegion);
            } else {
                // get RTL or LTR based on rendered screen
                // pass to constructor
                if (hsrBidiServices != null)
                    isRighttoLeft = hsrBidiServices.isRTLScreen();
                tableElement = new TableComponentElementBIDI(tempcells, isRighttoLeft);
                tableElement.setConsumedRegion(searchRegion);
            }
        }

        // remove excluded columns

        tableElement.removeCols(new NumberedSet(tableproperties
                .getProperty("excludeCols"), 0, lineLen + 1));

        // The result is a single table element holding every row of header cells.
        ComponentElement[] ah = new ComponentElement[1];
        ah[0] = tableElement;

        if (ContextAttributes.anyLogging)
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger");
                l.exiting(CLASS_NAME, "recognize", ah);
            } catch (Exception e) {
            }

        return ah;
    }
}

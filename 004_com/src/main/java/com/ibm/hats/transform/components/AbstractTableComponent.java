/*
 * Recognizes tables on a host screen and builds table elements for them. The three-argument
 * findTables asks the subclass's evalCharIsBreak which columns of each row are breaks, measures
 * how far each break runs down, emits nested candidate TableScreenRegions and drops colliding
 * ones, keeping the larger rows-times-breaks count. The four-argument findTables narrows the area
 * to a recognized dialog, passes each candidate's breaks as cellBreaks to a given component's
 * recognize, may add a header from the row above, and keeps tables meeting the minimum size.
 * previouslyRecognized splits one region into rows of cells along field boundaries.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hats.util.Ras;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.w3c.dom.Document;

/**
 * Subclasses supply evalCharIsBreak and may override the hook methods with default bodies below;
 * every screen lookup not passed in as a parameter goes through the hostScreen given to the
 * constructor.
 */
public abstract class AbstractTableComponent extends Component {

    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

    /**
     * Candidate table area produced by the three-argument findTables; the four-argument findTables
     * and evalFirstRegionIsBetterTable cast regions back to this type to read the extra fields, so
     * regions handed to them must come from findTables.
     */
    private static class TableScreenRegion extends BlockScreenRegion {
        /**
         * Number of breaks in breakmap; evalFirstRegionIsBetterTable uses it as the column factor
         * of the cell count, and it is passed to createTableHeader as the header's minimum column
         * count.
         */
        public int colbreakcount = 0;
        /**
         * Break positions as 0-based column offsets from the region's start column; the
         * initializer is replaced by the constructor argument.
         */
        public NumberedSet breakmap = new NumberedSet("");
        /**
         * Header row limit passed to createTableHeader; findTables always builds regions with 1.
         */
        public int headerRows = 1;
        
        public TableScreenRegion(int row, int col, int erow, int ecol, int count,
                NumberedSet map, int header) {
            super(row, col, erow, ecol);
            colbreakcount = count;
            breakmap = map;
            headerRows = header;
        }

    }
    
    public final static String CLASS = "com.ibm.hats.transform.components.AbstractTableComponent";

    public AbstractTableComponent(HostScreen hostScreen) {
        super(hostScreen);
    }

    /**
     * Hook called by findTables when a break at offset d reaches fewer than minrows rows; the
     * default just removes d from the start row's set, and findTables then abandons that row if
     * fewer than mincolbreaks breaks remain.
     */
    public void handleRemovalFromSet(NumberedSet ns, int d, int start, int end,
            int min) {
        ns.removeFromSet(d);
    };

    /**
     * Hook consulted before the minrows check in findTables; returning true skips the removal for
     * offset d, and findTables then stops scanning the row if the set has dropped below
     * mincolbreaks. The default returns false, so handleRemovalFromSet always decides.
     */
    public boolean handleCleaningOfSet(NumberedSet ns, int d, int start,
            int end, int min) {
        return false;
    };

    /**
     * Called by previouslyRecognized after blank rows are excluded and before the break set is
     * written back to the cellBreaks setting and split into cells, so any change made here defines
     * the cell boundaries.
     */
    public void refactorBreaks(NumberedSet colbreaks, BlockScreenRegion search,
            HostScreen hs) {
        // this handles post processing of break set once we know what we have
        // before we look at the host screen
    }

    /**
     * Hook given one start row's break set and per-offset depths after pruning; findTables uses
     * the returned array for all later depth lookups and recomputes the shallowest and deepest
     * breaks from it. The default returns the array unchanged.
     */
    public int[] modifyDepthTree(NumberedSet ns, int[] depth, int shallowest,
            int deepest, int mincolbreaks, HostScreen hs) {
        return depth;
    };

    // subclasses decide here whether the character at a position is a
    // cell breaker.
    public abstract boolean evalCharIsBreak(int row, int col, HostScreen hs,
            Properties settings);

    /**
     * Keys read from the settings Properties; the exclusion lists hold 1-based row and column
     * numbers relative to the region, while cellBreaks holds 0-based column offsets.
     */
    static public final String PROPERTY_INCLUDE_EMPTY_ROWS = "includeEmptyRows";
    static public final String PROPERTY_EXCLUDE_ROWS = "excludeRows";
    static public final String PROPERTY_EXCLUDE_COLS = "excludeCols";
    static public final String PROPERTY_MIN_ROWS = "minRows";
    static public final String PROPERTY_MIN_COLUMNS = "minColumns";
    static public final String PROPERTY_CELL_BREAKS = "cellBreaks";
    static public final String PROPERTY_TABLE_HIGHLIGHT_FIRST_ROW = "tableHighlightFirstLine";
    /**
     * Read by the four-argument findTables with default true to decide whether header regions are
     * built from the row above each table.
     */
    static public final String PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW = "includePreviousLineAsHeader";

    /**
     * Creates a hidden, protected placeholder element for a screen position
     * that has no host field.
     * 
     * @param startPos
     * @param length
     */
    protected FieldComponentElement createEmptyFieldComponentElement(
            int startPos, int length) {
        FieldComponentElement fce = new FieldComponentElement();
        fce.set3270(getHostScreen().is3270());
        fce.set5250(getHostScreen().is5250());
        fce.setHidden(true); // hidden because it doesn't appear as a real char
                            // on the hostscreen
        fce.setProtected(true); // protected because the data within it comes
                                // from the hostscreen
        fce.setStartPos(startPos);
        fce.setLength(length);
        // The text is as long as the placeholder, and the consumed region is a linear run of
        // length positions from startPos, with the screen's column count passed along.
        fce.setText(TransformationFunctions.createEmptyString(length));
        LinearScreenRegion lsr = new LinearScreenRegion(startPos, length,
                hostScreen.getSizeCols());
        fce.setConsumedRegion(lsr);
        return fce;
    }

    /**
     * Package-private and false unless set; when true on an Arabic session, createTableCell
     * registers the first position of each unprotected field slice as a shaping region.
     */
    boolean disableArabicShaping = false;
    
    /**
     * Appends one cell to rowcells covering row row from column col+colpos through
     * col+nextbreak-1, so the break column at nextbreak starts the next cell. Each host field
     * overlapping the range becomes one element clipped to the cell, and each position with no
     * field becomes a one-character placeholder. Positions are computed with hostScreen while
     * fields are looked up in hs; previouslyRecognized passes the same screen for both.
     */
    public void createTableCell(HostScreen hs, int row, int col, int colpos,
            int nextbreak, int span, List rowcells) {

        int startPos = hostScreen.ConvertRowColToPos(row, col + colpos);
        int endPos = hostScreen.ConvertRowColToPos(row, col + (nextbreak - 1));

        List fields = new ArrayList();
        // pos is also advanced inside the loop by the slice length minus one, so with the loop
        // increment each pass starts at the first position after the previous slice.
        for (int pos = startPos; pos <= endPos; pos++) {
            HostScreenField hsf = hs.getFieldAtPos(pos);

            FieldComponentElement fce = null;

            int fieldLength = 0;
            if (hsf != null) {
                fieldLength = hsf.GetLength();
                // GetStart plus GetLength is one past the field's last position. Example: a field
                // at 100 of length 10 and a cell 104..107: 110 > 107, so the slice is 107-104+1 =
                // 4. A field at 100 of length 5 and a cell 102..110: 105 is not above 110, so the
                // slice is 5-(102-100) = 3, covering 102..104.
                if ((fieldLength + hsf.GetStart()) > (endPos)) { // field
                    // extends past the end of the cell
                    fieldLength = (endPos) - pos + 1;
                } else {
                    // field ends inside the cell
                    fieldLength -= pos - hsf.GetStart();
                }

                // The element covers only the slice starting at pos, so a field spanning two cells
                // becomes two elements, one per cell.
                fce = new FieldComponentElement(hsf, pos, fieldLength);
                
                fce.setExtendedAttributes(ExtendedFieldAttributes.newInstance(hsf));
                
                
                fce.set3270(hostScreen.is3270());
                fce.set5250(hostScreen.is5250());

                if ( hostScreen != null && hostScreen.isArabicSession() && disableArabicShaping )
                {
                  // The slice's start is converted back to column and row because addShapingRegion
                  // takes the column first; only the first position of each unprotected slice is
                  // registered.
                  int scol = hostScreen.ConvertPosToCol(pos);
                  int srow = hostScreen.ConvertPosToRow(pos);
                  
                  //since we are making a table and we need to ensure that arabic characters do not shape
                  //so do not add into shaping map unless it is an input area
                  if(!hsf.isProtected())
                  {
                    hostScreen.getFieldList().addShapingRegion(scol, srow);
                  }
                }
                
            } else {
                // A position inside no field becomes a one-character hidden, protected
                // placeholder, so blank screen areas still fill the cell.
                fieldLength = 1;
                fce = createEmptyFieldComponentElement(pos, fieldLength);
            }
            pos += (fieldLength - 1);
            fields.add(fce);
        }
        TableCellComponentElement tcce = new TableCellComponentElement(
                (FieldComponentElement[]) fields
                        .toArray(new FieldComponentElement[fields.size()]));
        // Every call in this class passes 1, so the column span is not set here.
        if (span != 1) {
            tcce.setColSpan(span);
        }
        // Cells are appended in call order, which previouslyRecognized makes left to right.
        rowcells.add(tcce);
    }

    /**
     * Linear regions never yield tables here; tables are built only from block regions through
     * previouslyRecognized.
     */
    public ComponentElement[] recognize(LinearScreenRegion region,
            Properties settings) {
        return null;
    }

    /**
     * Trace output is filed under the Table and findTables names and only written when any tracing
     * is on; callers also guard costly message building with Ras.anyTracing.
     */
    public static void track(String s) {
        if (Ras.anyTracing) {
            Ras.trace("Table", "findTables", s);
        }
    }

    /**
     * Builds one table element for region: cellBreaks gives the 0-based column offsets where cells
     * start, excludeRows and excludeCols give 1-based row and column numbers to drop, and blank
     * rows are dropped unless includeEmptyRows is true. The final break set is written back into
     * settings, so the Properties object passed in is changed.
     */
    public ComponentElement[] previouslyRecognized(BlockScreenRegion region,
            Properties settings) {

        // The clone becomes the consumed region of the returned table and the origin for cell
        // positions; region itself is only read.
        BlockScreenRegion search = (BlockScreenRegion) region.clone();
        int numRows = region.endRow - region.startRow + 1;
        int numCols = region.endCol - region.startCol + 1;

        NumberedSet colbreaks = new NumberedSet(settings
                .getProperty(PROPERTY_CELL_BREAKS), 0, numCols + 1);
        boolean includeEmptyRows = CommonFunctions.getSettingProperty_boolean(
                settings, PROPERTY_INCLUDE_EMPTY_ROWS, false);
        NumberedSet excludedRows = new NumberedSet(settings
                .getProperty(PROPERTY_EXCLUDE_ROWS), 0, numRows + 1);
        NumberedSet excludedCols = new NumberedSet(settings
                .getProperty(PROPERTY_EXCLUDE_COLS), 0, numCols + 1);

        track("excludedRows:" + excludedRows);
        track("excludedCols:" + excludedCols);

        int minrows = CommonFunctions.getSettingProperty_int(settings,
                PROPERTY_MIN_ROWS, 1);
        int mincols = CommonFunctions.getSettingProperty_int(settings,
                PROPERTY_MIN_COLUMNS, 1);

        HostScreen hs = hostScreen;

        int startrow = 0;
        int endrow = region.height() - 1;
        int height = region.height();
        int hsstartrow = region.startRow();
        int hsstartcol = region.startCol();

        // The region height, and one more than the break count (the most cells a row can get,
        // counting the leading cell), are passed as the maximum for the two exclusion sets.
        excludedRows.setMaxForSet(region.height());
        excludedCols.setMaxForSet(colbreaks.size() + 1);

        track("excludedRows2:" + excludedRows);
        track("excludedCols2:" + excludedCols);

        // A row is excluded when every character is a space and no position is an unprotected
        // field; the scan stops at the first unprotected position, since such a row is always
        // kept. Rows are added 1-based, matching excludeRows.
        if (!includeEmptyRows) {
            for (int i = 0; i < region.height(); i++) {
                boolean blank = true;
                boolean unprotected = false;
                int rowat = hsstartrow + i;
                for (int j = 0; j < region.width(); j++) {
                    int point = hs.ConvertRowColToPos(rowat, hsstartcol + j);
                    if (hs.fieldLookup(point) != -1 && !hs.isProtected(point)) {
                        unprotected = true;
                        break;
                    }
                    char c = hs.charAt(point);
                    if (c != ' ')
                        blank = false;

                }
                if (blank && !unprotected)
                    excludedRows.addToSet(i + 1);
            }
        }

        // Runs before the breaks are read, so a subclass's changes to colbreaks shape the cells
        // built below.
        refactorBreaks(colbreaks, search, hs);
        // In order to handle the case of a table being recognized from another
        // table we must
        // call the previously recognize case and the settings object may have
        // cell breaks
        // that need to be overridden by what is found from the other table.
        settings.setProperty(PROPERTY_CELL_BREAKS, colbreaks.toString());

        // Consecutive entries delimit the cells below: each cell runs from one break up to the
        // column before the next.
        Integer[] breaks = colbreaks.getFullSet();

        int sstartrow = search.startRow();
        int sstartcol = search.startCol();
        int spos = hs.ConvertRowColToPos(sstartrow, sstartcol);

        // The row array is sized for rows that survive exclusion; the loop stops once that many
        // are filled.
        int numActualRows = height - excludedRows.size();
        int numActualCols = colbreaks.size() - excludedCols.size();
        TableCellComponentElement[][] cells = new TableCellComponentElement[numActualRows][];
        int cellrow = 0;
        int countbase = 1;
        // i walks the region's rows while cellrow counts kept rows; the number checked against
        // excludeRows is i+1.
        for (int i = 0; i < height && cellrow < numActualRows; i++) {
            if (!excludedRows.isInSet(i + countbase)) {
                List rowcells = new ArrayList();
                // The leading cell runs from offset 0 up to the first break and is built only when
                // that break is not at 0. It is checked against excluded column 1, as is the cell
                // starting at breaks[0] below, since j+countbase is also 1 for j=0. Example: width
                // 20 and breaks {5,12} give cells 0..4, 5..11 and 12..19.
                if (!excludedCols.isInSet(countbase)
                        && !(breaks[0].intValue() == 0)) { // first case, if the
                    // first break is not
                    // column 0
                    createTableCell(hs, sstartrow + i, sstartcol, 0, breaks[0],
                            1, rowcells);
                } else {
                    track("excluded Col :" + countbase);
                }
                for (int j = 0; j < breaks.length; j++) {
                    if (!excludedCols.isInSet(j + countbase)) {
                        if (j != (breaks.length - 1)) {
                            createTableCell(hs, sstartrow + i, sstartcol,
                                    breaks[j], breaks[j + 1], 1, rowcells);
                        } else { // last column goes to end of screen
                            // The last break's cell runs to the region width, so with width 20 and
                            // a last break at 12 it covers offsets 12..19.
                            createTableCell(hs, sstartrow + i, sstartcol,
                                    breaks[j], search.width(), 1, rowcells);
                        }
                    } else {
                        track("excluded2 Col :" + (j + countbase));
                    }
                }
                cells[cellrow] = (TableCellComponentElement[]) rowcells
                        .toArray(new TableCellComponentElement[rowcells.size()]);
                cellrow++;
            } else {
                track("excluded Row :" + (i + countbase));
            }
        }

        // BIDI sessions get a BIDI table element told whether the screen is right-to-left; both
        // kinds consume the cloned region.
        if (!hostScreen.isBIDISession()) {
            TableComponentElement wholeTable = new TableComponentElement(cells);
            wholeTable.setConsumedRegion(search);
            
            return new ComponentElement[] { wholeTable };
        } else {
            TableComponentElementBIDI wholeTable = new TableComponentElementBIDI(
                    cells, hostScreen.isRTLScreen());
            wholeTable.setConsumedRegion(search);
            
            return new ComponentElement[] { wholeTable };
        }
    }

    /**
     * Keeps the breaks whose depth in rowmap is at least depth. Example: breaks {2,7,12} with
     * depths 5, 4 and 3 give {2,7} for depth 4 and all three for depth 3.
     */
    NumberedSet makeCompliantNS(NumberedSet ns, int depth, int[] rowmap) {
        NumberedSet tmp = new NumberedSet("");
        Integer[] breaks = ns.getFullSet();
        for (int i = 0; i < breaks.length; i++) {
            int b = breaks[i].intValue();
            if (rowmap[b] >= depth) {
                tmp.addToSet(b);
            }
        }
        return tmp;
    }

    /**
     * Returns the member with the smallest depth, but starts from index 0 whether or not 0 is in
     * the set, so the result is 0 when no member is shallower than depth[0].
     */
    int getShallowest(NumberedSet ns, int[] depth) {
        int shallowest = 0;
        Integer[] list = ns.getFullSet();
        for (int i = 0; i < list.length; i++) {
            int loc = list[i].intValue();
            if (depth[loc] < depth[shallowest]) {
                shallowest = loc;
            }
        }
        return shallowest;
    }

    /**
     * Returns the member with the greatest depth, starting from index 0 in the same way, so the
     * result is 0 when no member is deeper than depth[0].
     */
    int getDeepest(NumberedSet ns, int[] depth) {
        int deepest = 0;
        Integer[] list = ns.getFullSet();
        for (int i = 0; i < list.length; i++) {
            int loc = list[i].intValue();
            if (depth[loc] > depth[deepest]) {
                deepest = loc;
            }
        }
        return deepest;
    }

    /*
     * This function finds candidate table regions. It has no concept of an
     * individual cell; the cells are calculated once the recognize function is
     * invoked on a region.
     * 
     * It takes a search area that is passed in (usually from the other
     * findTables function), finds all the candidate tables in it and then
     * removes those that conflict with other tables in the area.
     * 
     * Checking for collisions compares every pair of regions (O(n^2)). When
     * region A collides with region B, evalFirstRegionIsBetterTable decides
     * which one is kept; it uses the product of the number of rows and the
     * number of cell columns.
     */
    public BlockScreenRegion[] findTables(BlockScreenRegion search,
            HostScreen hs, Properties settings) {

        // The defaults here are 3 rows and 3 columns, unlike the 1 and 1 used by
        // previouslyRecognized.
        int minrows = CommonFunctions.getSettingProperty_int(settings,
                PROPERTY_MIN_ROWS, 3);
        int mincols = CommonFunctions.getSettingProperty_int(settings,
                PROPERTY_MIN_COLUMNS, 3);

        boolean includeEmptyRows = CommonFunctions.getSettingProperty_boolean(
                settings, PROPERTY_INCLUDE_EMPTY_ROWS, false);
        if (Ras.anyTracing) {
            this.track("Params= search:" + search + " minrows:" + minrows
                    + " mincols:" + mincols + " hs:");
        }
        if (Ras.anyTracing) {
            this.track(HostScreen.getBlockScreenRegionString(search, hs));
        }

        List tableregions = new ArrayList();

        List maxtables = new ArrayList();

        int row = search.startRow();
        int col = search.startCol();
        int endcol = search.endCol();
        int width = search.width();
        int height = search.height();

        // A row needs one break fewer than its column count: with mincols 3, two breaks not at
        // offset 0 split a row into three cells.
        int mincolbreaks = mincols - 1;

        int endgridcol = width - 1;
        int endofpossiblevalidrows = 0;
        // Only rows leaving room for minrows rows can start a table. Example: height 10 and
        // minrows 3 give 8, so start rows 0..7.
        if (minrows > 1)
            endofpossiblevalidrows = height - minrows + 1;
        else
            endofpossiblevalidrows = height;

        // ns holds break offsets per row and is pruned as start rows are evaluated; orig keeps the
        // unpruned marks for the trace printout.
        NumberedSet[] ns = new NumberedSet[height];
        NumberedSet[] orig = new NumberedSet[height];

        for (int a = 0; a < search.height(); a++) {
            ns[a] = new NumberedSet("");
            orig[a] = new NumberedSet("");
            for (int b = 0; b < search.width(); b++) {
                if (evalCharIsBreak(row + a, col + b, hs, settings)) {
                    ns[a].addToSet(b);
                    orig[a].addToSet(b);
                }
            }
        }

        // Each start row is evaluated on its own; it qualifies when it has at least mincolbreaks
        // breaks and is not made entirely of breaks.
        loop: for (int r = 0; r < endofpossiblevalidrows; r++) {
            if (ns[r].size() < width && ns[r].size() >= mincolbreaks) {
                int shallowest = 0;
                int deepest = 0;

                int[] depth = new int[width];

                for (int d = 0; d < depth.length; d++) {
                    depth[d] = 0;
                    if (ns[r].isInSet(d)) {

                        depth[d] = 1;

						// Counts how many consecutive rows from r, r included, keep a break at
						// offset d. A lower row made entirely of breaks ends the run unless
						// includeEmptyRows is set, and the height bound keeps r+depth[d] inside
						// the arrays. Example: a break at offset 4 in rows r..r+3 but not r+4
						// gives depth 4.
						while (depth[d] + r < height
								&& (ns[r + depth[d]].isInSet(d) && (ns[r + depth[d]]
										.size() < width || includeEmptyRows))) {
                            depth[d]++;

                        }

                        // Pruning ns[r] here does not disturb other start rows: earlier ones
                        // already read ns[r] as a lower row, and later ones only read rows at or
                        // below themselves.
                        if (handleCleaningOfSet(ns[r], d, 0, depth.length,
                                mincolbreaks)) {
                            if (ns[r].size() < mincolbreaks) {
                                break;
                            }
                        } else if (depth[d] < minrows) { // drop cell breaks
                            // that do not reach minrows deep
                            handleRemovalFromSet(ns[r], d, 0, depth.length,
                                    mincolbreaks);
                            // Leaving the offset loop early leaves later offsets at depth 0; the
                            // size check further down then skips this start row unless a hook
                            // changes the set.
                            if (ns[r].size() < mincolbreaks) {
                                break;
                            }
                        }
                    }
                }

                // Computed before the hook so modifyDepthTree can see them, then recomputed from
                // the array it returns.
                shallowest = getShallowest(ns[r], depth);
                deepest = getDeepest(ns[r], depth);

                depth = modifyDepthTree(ns[r], depth, shallowest, deepest,
                        mincolbreaks, hs);

                shallowest = getShallowest(ns[r], depth);
                deepest = getDeepest(ns[r], depth);

                if (ns[r].size() < mincolbreaks) {
                    continue loop;
                }

                int numbreaks = ns[r].size();
                // Lowest candidate height to try; heights below minrows are rejected in the loop,
                // so a 0 from getShallowest's starting index only adds loop steps.
                int maxcolbreaks_depth = depth[shallowest];

                int maxdepth_breaks = 0;
                // From the deepest break's depth the next loop lowers the depth until at least
                // mincolbreaks breaks reach it. Example: depths 5, 4, 3 with mincolbreaks 2: at 5
                // one break qualifies, at 4 two do, so maxdepth_depth ends at 4. With mincolbreaks
                // 0 or less the loop does not run.
                int maxdepth_depth = depth[deepest];
                Integer[] arr = ns[r].getFullSet();
                // find deepest depth that will yield at least mincolbreaks at
                // that depth

                while (maxdepth_breaks < mincolbreaks && maxdepth_depth >= 0) {
                    maxdepth_breaks = 0;
                    for (int y = 0; y < arr.length; y++) {
                        if (depth[arr[y]] >= maxdepth_depth) {
                            maxdepth_breaks++;
                        }
                    }

                    if (maxdepth_breaks < mincolbreaks) {
                        maxdepth_depth--;
                    }
                }

                TableScreenRegion tsr = null;

                int tsrrow = row + r;

                // Each height up to maxdepth_depth can give a candidate starting at this row;
                // taller candidates keep only breaks that reach that deep. Continuing the example
                // with minrows 3: height 3 keeps {2,7,12} and height 4 keeps {2,7}, so two nested
                // candidates are added.
                for (int tx = maxcolbreaks_depth; tx <= maxdepth_depth; tx++) {
                    // each depth from the shallowest to the deepest usable one
                    // may yield a candidate table region.
                    NumberedSet dbreak = makeCompliantNS(ns[r], tx, depth);

                    // A height below minrows, or one keeping fewer than mincolbreaks breaks, adds
                    // nothing.
                    if (tx >= minrows && dbreak.size() >= mincolbreaks) {
                        // Rows run from tsrrow to tsrrow+tx-1 and columns over the whole search
                        // width; breakmap offsets stay relative to col.
                        tsr = new TableScreenRegion(tsrrow, col, tsrrow + tx
                                - 1, endcol, dbreak.size(), dbreak, 1);
                        if (Ras.anyTracing)
                            this.track(HostScreen.getBlockScreenRegionString(
                                    tsr, hs));
                        if (Ras.anyTracing)
                            this.track(r + " Colbreaks: " + dbreak);
                        if (Ras.anyTracing)
                            printIntArray(depth);
                        if (Ras.anyTracing)
                            this.track(tableregions.size() + " item depth tsr "
                                    + tsr + " breaks:" + dbreak.size());
                        tableregions.add(tsr);
                    }
                }

                continue loop; // go to the next line
            }
        } // forloop ends here

        // pick the best table among the colliding candidates

        if (tableregions.size() > 0) {
            if (Ras.anyTracing)
                this.track(tableregions.size() + " tableregions.size()");

            // Region g is compared with every later region. Later regions that collide with it and
            // lose are gathered in tmp and removed after the inner loop; if g loses to any of them
            // it is removed at once, tmp is discarded, and g-- makes the next pass examine the
            // region that moved into its index. The loop ends when one region remains or all have
            // been examined.
            loop2: for (int g = 0; g < tableregions.size(); g++) {
                if (tableregions.size() > 1) {
                    BlockScreenRegion r1 = (BlockScreenRegion) tableregions
                            .get(g);
                    if (Ras.anyTracing)
                        this.track(g + " g " + r1 + " r1");

                    List tmp = new ArrayList();

                    loop3: for (int h = g + 1; h < tableregions.size(); h++) {
                        BlockScreenRegion r2 = (BlockScreenRegion) tableregions
                                .get(h);
                        if (Ras.anyTracing)
                            this.track(h + " h " + r2 + " r2");

                        if (RegionManager.collisionBlock(r1, r2)) {
                            if (Ras.anyTracing)
                                this.track("collision");
                            if (!evalFirstRegionIsBetterTable(r1, r2, hs,
                                    search, minrows, mincols)) {
                                if (Ras.anyTracing)
                                    this.track("secondbetter");
                                // the second is better, remove the first
                                // and stop checking
                                tableregions.remove(g);

                                g--; // a new one had shifted into this
                                // position

                                tmp = new ArrayList();
                                break loop3;
                            } else {
                                if (Ras.anyTracing)
                                    this.track("firstbetter");
                                tmp.add(tableregions.get(h));

                            }

                        } else {
                            if (Ras.anyTracing)
                                this.track("nocollide");
                        }
                        if (Ras.anyTracing)
                            this.track("inside tmp.size" + tmp.size()
                                    + " tableregions.size" + tableregions.size());

                    }
                    this.track("top tmp.size" + tmp.size()
                            + " tableregions.size" + tableregions.size());
                    // Losers are removed by object only after the inner scan, so the indexes it
                    // used stay valid while it runs.
                    while (tmp.size() > 0) {
                        Object o = tmp.get(0);

                        tmp.remove(0);
                        tableregions.remove(o);
                    }

                    if (Ras.anyTracing)
                        this.track("bottom tmp.size" + tmp.size()
                                + " tableregions.size" + tableregions.size());

                } else {
                    if (Ras.anyTracing)
                        this.track("onlyoneleft");
                    break loop2;
                }
            }

            if (Ras.anyTracing)
                this.track("contentiondone");

            // No surviving region gives null, not an empty array; otherwise the array holds
            // TableScreenRegion instances, which the four-argument findTables relies on.
            if (tableregions.size() > 0) {

                BlockScreenRegion[] bsr = new BlockScreenRegion[tableregions
                        .size()];
                for (int k = 0; k < tableregions.size(); k++) {
                    bsr[k] = (BlockScreenRegion) tableregions.get(k);
                    if (Ras.anyTracing)
                        this.track("bsr[" + k + "]:" + bsr[k]);
                    if (Ras.anyTracing)
                        this.track(HostScreen.getBlockScreenRegionString(bsr[k],
                                hs));
                    if (Ras.anyTracing)
                        this.printNumberedSetTable(ns, orig, width,
                                bsr[k].startRow() - row,
                                bsr[k].endRow() - row, hs, search);
                }
                if (Ras.anyTracing)
                    this.track("bsr array length:" + bsr.length);
                return bsr;
            } else {
                if (Ras.anyTracing)
                    this.track("nothing in List after contention");
                return null;
            }
        } else {
            if (Ras.anyTracing)
                this.track("nothing in List");
            return null;
        }
    }

    /**
     * Full pipeline for one search area: narrows it to a dialog when one is recognized, finds
     * candidate regions, and has component recognize each with that region's own cellBreaks.
     * Returns the tables that still meet minColumns and minRows after empty columns are removed,
     * an empty array when none do, or null when no candidate region was found.
     */
    public ComponentElement[] findTables(Component component,
            BlockScreenRegion searcharea, HostScreen hs, Properties settings) {
        BlockScreenRegion search = searcharea;

        // A dialog recognized inside the search area replaces the area with the consumed region of
        // the last element returned.
        DialogComponent mwc = new DialogComponent(hs);
        mwc.setContextAttributes(new Hashtable());

        ComponentElement[] mwcce = mwc.recognize(search, settings);
        if (mwcce != null) {
            search = (BlockScreenRegion) mwcce[mwcce.length - 1]
                    .getConsumedRegion();
        } else {
            // Otherwise a dialog is sought over the whole screen, addressed from row 1 column 1;
            // if found, the search area shrinks to its overlap with that dialog, and stays as is
            // when they do not overlap.
            BlockScreenRegion search2 = new BlockScreenRegion(1, 1, hs
                    .getSizeRows(), hs.getSizeCols());
            mwcce = mwc.recognize(search2, settings);
            if (mwcce != null) {
                search2 = (BlockScreenRegion) mwcce[mwcce.length - 1]
                        .getConsumedRegion();
                BlockScreenRegion overlap = RegionManager.overlappingRegion(
                        search2, search);
                if (overlap != null) {
                    search = overlap;
                }
            }
        }

        // Candidates come back as TableScreenRegion instances; null means none survived, and this
        // method then returns null as well.
        BlockScreenRegion[] bsr = findTables(search, hs, settings);

        if (bsr == null) {
            return null;
        } else {

            // These minimums, defaulting to 3, apply to the finished tables, after removeEmptyCols
            // may have reduced the column count.
            int minRows = CommonFunctions.getSettingProperty_int(settings,
                    PROPERTY_MIN_ROWS, 3);
            int minCols = CommonFunctions.getSettingProperty_int(settings,
                    PROPERTY_MIN_COLUMNS, 3);

            boolean includeExtraHeader = CommonFunctions
                    .getSettingProperty_boolean(settings,
                            PROPERTY_TABLE_HIGHLIGHT_PREVIOUS_ROW, true);

            BlockScreenRegion[] header = null;

            if (includeExtraHeader) {
                header = createHeaderRegions(search, bsr, settings, hs);
            }

            List tables = new ArrayList();

            for (int g = 0; g < bsr.length; g++) {

                if (bsr[g] != null) {

                    // The cast holds because the three-argument findTables only returns
                    // TableScreenRegion instances.
                    NumberedSet colbreaks = ((TableScreenRegion) bsr[g]).breakmap;
                    // Each region gets a Properties object combined from a new one and settings;
                    // its cellBreaks is set to this region's breaks, and createTableHeader later
                    // writes its header keys into the same object.
                    Properties settings2 = CommonFunctions
                            .combineProperties(new Properties(), settings);
                    settings2.setProperty(PROPERTY_CELL_BREAKS, colbreaks
                            .toString());

                    // component decides how the region becomes a table; this method only uses a
                    // single returned element, which must be a TableComponentElement, and traces
                    // and skips other lengths.
                    ComponentElement[] ce = component.recognize(bsr[g],
                            settings2);

                    if (ce != null) {
                        if (ce.length == 1) {
                            TableComponentElement table = (TableComponentElement) ce[0];

                            if (table != null) {

                                if (Ras.anyTracing)
                                    this.track(g + " table:\n"
                                            + table.getPreviewText());

                                if (header != null) {

                                    if (header[g] != null) {
                                        if (Ras.anyTracing)
                                            this.track("header[" + g + "]:"
                                                    + header[g]);
                                        if (Ras.anyTracing)
                                            this.track(HostScreen
                                                    .getBlockScreenRegionString(
                                                            header[g], hs));
                                        TableScreenRegion tsr = (TableScreenRegion) bsr[g];
                                        // Header recognition is limited to tsr.headerRows rows,
                                        // uses the region's break count as its minimum columns,
                                        // and is told the table's height.
                                        TableComponentElement tceheader = createTableHeader(
                                                header[g], settings2, hs,
                                                tsr.headerRows,
                                                tsr.colbreakcount, tsr
                                                        .height());

                                        if (tceheader != null) {
                                            if (Ras.anyTracing)
                                                this
                                                        .track("tceheader("
                                                                + g
                                                                + "):\n"
                                                                + tceheader
                                                                        .getPreviewText());
                                            if (Ras.anyTracing)
                                                this
                                                        .track("tceheader("
                                                                + g
                                                                + ") region:\n"
                                                                + tceheader
                                                                        .getConsumedRegion());

                                            table.setHeader(tceheader);

                                            if (Ras.anyTracing)
                                                this
                                                        .track(HostScreen
                                                                .getBlockScreenRegionString(
                                                                        (BlockScreenRegion) table
                                                                                .getConsumedRegion(),
                                                                        hs));
                                            if (Ras.anyTracing)
                                                printNumberedSetTable(
                                                        tsr.breakmap,
                                                        hs,
                                                        (BlockScreenRegion) table
                                                                .getConsumedRegion());
                                        } else {
                                            this.track("tceheader(" + g
                                                    + ") is null");
                                        }
                                    } else {
                                        if (Ras.anyTracing)
                                            this.track("header[" + g
                                                    + "] is null");
                                    }
                                }

                                // Empty columns are removed before the size check, so a table can
                                // fall below minColumns because of this step.
                                table.removeEmptyCols();
                                if (table.getColumnCount() >= minCols
                                        && table.getRowCount() >= minRows) {
                                    if (Ras.anyTracing)
                                        this.track(g
                                                + ": # of cols and rows were good enough");
                                    tables.add(table);
                                } else {
                                    if (Ras.anyTracing)
                                        this
                                                .track(g
                                                        + ": # of cols or rows not sufficient");
                                }
                            } else {
                                if (Ras.anyTracing)
                                    this.track(g
                                            + " tablecomponentelement was null");
                            }
                        } else {
                            if (Ras.anyTracing)
                                this.track(g + " ce length was " + ce.length);
                        }
                    } else {
                        if (Ras.anyTracing)
                            this.track(g + " ce was null");
                    }
                }
            }
            // When every region was rejected this is an empty array rather than null.
            TableComponentElement[] tceArray = (TableComponentElement[]) tables
                    .toArray(new TableComponentElement[tables.size()]);

            return (ComponentElement[]) tceArray;
        }
    }

    /**
     * True when every position in the depth rows from row down column col holds whitespace and is
     * not an unprotected field position. Example: depth 3 checks (row,col), (row+1,col) and
     * (row+2,col); a depth of 0 or less returns true.
     */
    public static boolean protectedandspace(HostScreen hs, int row, int col,
            int depth) {
        for (int i = 0; i < depth; i++) {
            int point = hs.ConvertRowColToPos(row + i, col);
            if (!Character.isWhitespace(hs.charAt(point))) {
                return false;
            } else if (hs.fieldLookup(point) != -1 && !hs.isProtected(point)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Traces the array as space-separated numbers; findTables uses it for a start row's depth
     * array.
     */
    public static void printIntArray(int[] b) {
        StringBuffer sb = new StringBuffer();
        for (int j = 0; j < b.length; j++) {
            sb.append(b[j] + " ");
        }
        track(sb.toString());
    }

    /**
     * Traces one line per row with + for a break offset and ~ otherwise, over offsets 0..width-1.
     */
    public static void printNumberedSetTable(NumberedSet[] ns, int width) {
        for (int i = 0; i < ns.length; i++) {
            StringBuffer sb = new StringBuffer();

            for (int j = 0; j < width; j++) {
                sb.append(ns[i].isInSet(j) ? "+" : "~");
            }
            if (Ras.anyTracing)
                track(sb.toString());
        }
    }

    /**
     * Like the two-argument form, but rows outside startrow..endrow are drawn as x in the first
     * part, with every row's full marks following after a space.
     */
    public static void printNumberedSetTable(NumberedSet[] ns, int width,
            int startrow, int endrow) {
        for (int i = 0; i < ns.length; i++) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            for (int j = 0; j < width; j++) {
                if (i >= startrow && i <= endrow) {
                    sb.append(ns[i].isInSet(j) ? "+" : "~");
                } else {
                    sb.append("x");
                }
                sb2.append(ns[i].isInSet(j) ? "+" : "~");
            }
            if (Ras.anyTracing)
                track(sb.toString() + " " + sb2.toString());
        }
    }

    /**
     * Draws the region's screen text with + in place of the character at each break offset, the
     * same offsets on every row.
     */
    public static void printNumberedSetTable(NumberedSet ns, HostScreen hs,
            BlockScreenRegion bsr) {
        for (int i = 0; i < bsr.height(); i++) {
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < bsr.width(); j++) {
                if (ns.isInSet(j)) {
                    sb.append("+");
                } else {
                    sb.append(hs.charAt(hs.ConvertRowColToPos(bsr.startRow()
                            + i, bsr.startCol() + j)));
                }
            }
            if (Ras.anyTracing)
                track(sb.toString());

        }
    }

    /**
     * Inside startrow..endrow, @ marks a break in both sets, ? one only in the pruned set, + one
     * only in the original set, and otherwise the screen character relative to bsr's start is
     * shown; rows outside the range are x, and the original marks follow after a space.
     */
    public static void printNumberedSetTable(NumberedSet[] ns,
            NumberedSet[] orig, int width, int startrow, int endrow,
            HostScreen hs, BlockScreenRegion bsr) {
        for (int i = 0; i < ns.length; i++) {
            StringBuffer sb = new StringBuffer();
            StringBuffer sb2 = new StringBuffer();
            for (int j = 0; j < width; j++) {
                if (i >= startrow && i <= endrow) {
                    if (ns[i].isInSet(j) && orig[i].isInSet(j)) {
                        sb.append("@");
                    } else if (ns[i].isInSet(j)) {
                        sb.append("?");
                    } else if (orig[i].isInSet(j)) {
                        sb.append("+");
                    } else {
                        sb.append(hs.charAt(hs.ConvertRowColToPos(bsr
                                .startRow()
                                + i, bsr.startCol() + j)));
                    }
                } else {
                    sb.append("x");
                }
                sb2.append(orig[i].isInSet(j) ? "+" : "~");
            }
            if (Ras.anyTracing)
                track(sb.toString() + " " + sb2.toString());
        }
    }

    /*
     * Decides which of two colliding table regions is better. Height, width,
     * cell columns, cell count and area are traced for comparison, but the
     * verdict uses only the cell count (rows times cell columns); the first
     * table wins ties.
     */

    public boolean evalFirstRegionIsBetterTable(BlockScreenRegion r1,
            BlockScreenRegion r2, HostScreen hs, BlockScreenRegion search,
            int minrows, int mincols) {

        TableScreenRegion t1 = (TableScreenRegion) r1;
        TableScreenRegion t2 = (TableScreenRegion) r2;
        if (Ras.anyTracing)
            this.track("t1 cellcount " + t1.height() * t1.colbreakcount
                    + " area " + t1.height() * t1.width() + " height "
                    + t1.height() + " width " + t1.width() + " cellcols "
                    + t1.colbreakcount);
        if (Ras.anyTracing)
            this.track("t2 cellcount " + t2.height() * t2.colbreakcount
                    + " area " + t2.height() * t2.width() + " height "
                    + t2.height() + " width " + t2.width() + " cellcols "
                    + t2.colbreakcount);

        if (Ras.anyTracing)
            this.track("wins height:"
                    + ((t1.height() >= t2.height()) ? "t1" : "t2"));
        if (Ras.anyTracing)
            this.track("wins width:"
                    + ((t1.width() >= t2.width()) ? "t1" : "t2"));
        if (Ras.anyTracing)
            this.track("wins cellcols:"
                    + ((t1.colbreakcount >= t2.colbreakcount) ? "t1" : "t2"));
        if (Ras.anyTracing)
            this.track("wins cellcount:"
                    + ((t1.height() * t1.colbreakcount >= t2.height()
                            * t2.colbreakcount) ? "t1" : "t2"));
        if (Ras.anyTracing)
            this.track("wins area:"
                    + ((t1.height() * t1.width() >= t2.height() * t2.width()) ? "t1"
                            : "t2"));

        if (Ras.anyTracing)
            this.track("using cellcount ");

        // Example: a 3-row region with 3 breaks scores 9 and beats a 4-row region with 2 breaks
        // scoring 8; equal scores keep r1.
        return (t1.height() * t1.colbreakcount >= t2.height() * t2.colbreakcount);
    }

    /**
     * For each table region, builds a header region from the row directly above it, or null when
     * there is none; the result is parallel to bsr by index, and a null or empty bsr gives null.
     */
    public BlockScreenRegion[] createHeaderRegions(BlockScreenRegion area,
            BlockScreenRegion[] bsr, Properties settings, HostScreen hs) {

        // maxRows is read from settings with default 2 and bounds the upward walk below.
        int maxheight = CommonFunctions.getSettingProperty_int(settings,
                "maxRows", 2);

        if (bsr == null) {
            return null;
        } else if (bsr.length == 0) {
            return null;
        }

        BlockScreenRegion[] headers = new BlockScreenRegion[bsr.length];

        for (int i = 0; i < bsr.length; i++) {
            // A header is only considered when the row above the table lies below the area's first
            // row and inside the area at the table's start column, so the table must start at
            // least two rows below the area's top.
            int endrow = bsr[i].startRow - 1;
            if (endrow > area.startRow
                    && area.isInRegion(endrow, bsr[i].startCol)
                    && area.isInRegion(endrow, bsr[i].startCol)) {
                int startrow = endrow;

                // Walks upward while rows stay inside the area at both table edges and within
                // maxheight of endrow.
                while (startrow >= area.startRow && startrow <= endrow
                        && (endrow - startrow) <= maxheight
                        && area.isInRegion(startrow, bsr[i].startCol)
                        && area.isInRegion(startrow, bsr[i].endCol)) {
                    startrow--;
                }

                // Any start higher up than endrow is reset to endrow, so after this check startrow
                // always equals endrow and the candidate header is the single row above the table.
                if (startrow < 0 || startrow < endrow) {
                    startrow = endrow;
                }

                boolean run = true;
                // If the candidate collides with any table region, startrow moves down one row;
                // with a one-row candidate that makes endrow-startrow negative, so the header
                // becomes null.
                while (run) {
                    headers[i] = new BlockScreenRegion(startrow,
                            bsr[i].startCol, endrow, bsr[i].endCol);
                    run = false;

                    check_headers: for (int j = 0; j < bsr.length; j++) {
                        if (RegionManager.collisionBlock(bsr[j], headers[i])) { // search
                            // until
                            // the
                            // collision
                            // is
                            // gone
                            startrow++;
                            run = true;
                            break check_headers;
                        }
                    }

                    if ((endrow - startrow) < 0) { // didn't find good region
                        // then quit.
                        headers[i] = null;
                        run = false;
                        break;
                    }

                }

            } else {
                headers[i] = null;
            }
        }
        return headers;
    }

    /**
     * Recognizes a header table in bsr with TableHeaderComponent and returns its first element, or
     * null when nothing is recognized.
     */
    public TableComponentElement createTableHeader(BlockScreenRegion bsr,
            Properties settings, HostScreen hs, int maxheight, int mincols,
            int depth) {

        // set up the properties for table header recognition
        settings.setProperty("minCols", "" + mincols);
        // minCols, maxRows and tableDepth are written into the settings object passed in, so the
        // caller sees them afterwards.
        settings.setProperty("maxRows", "" + maxheight);
        settings.setProperty("tableDepth", "" + depth);

        TableHeaderComponent thc = new TableHeaderComponent(hs);

        ComponentElement[] ce = thc.recognize(bsr, settings);
        if (ce == null) {
            return null;
        } else if (ce.length < 1) {
            return null;
        }
        TableComponentElement tce = (TableComponentElement) ce[0];
        return tce;
    }

    ////////////////
    // HELPER FUNCTIONS/SUITE on running trials
    ////////////////

    // [filename] [config file] [output]
    public void trial(String[] args, String type) {
        // Test harness: args are a screen file or directory, a configuration file and the output
        // HTML path; any other argument count does nothing.
        if (args.length != 3) {
            return;
        }
        String filename = args[0];
        // Any error, including a configuration with fewer than sixteen tokens or an unparsable
        // region number, is caught by the Throwable handler and ends the run silently.
        try {
            String configFile = args[1];
            String outputFile = args[2];

            // read in the configuration file
            FileReader configReader = new FileReader(configFile);
            StringWriter configWriter = new StringWriter();
            int ch = 0;
            while ((ch = configReader.read()) != -1) {
                configWriter.write(ch);
            }
            String content = configWriter.toString();
            // Tokens are split on tabs, carriage returns and line feeds and are read by position
            // in the fixed order below.
            StringTokenizer st = new StringTokenizer(content,
                    "\t" + "\n" + "\r" + "\r");
            // get the config options
            String defaultrender = st.nextToken();
            String rowstart = st.nextToken();
            String colstart = st.nextToken();
            String rowend = st.nextToken();
            String colend = st.nextToken();
            String minrows = st.nextToken();
            String mincols = st.nextToken();
            String includeempty = st.nextToken();
            String excluderows = st.nextToken();
            String excludecols = st.nextToken();
            String coldelimiter = st.nextToken();
            String headerrows = st.nextToken();
            String headercols = st.nextToken();
            String readonly = st.nextToken();
            String trimheaders = st.nextToken();
            String border = st.nextToken();

            // create integers out of them
            int r1 = Integer.parseInt(rowstart);
            int c1 = Integer.parseInt(colstart);
            int r2 = Integer.parseInt(rowend);
            int c2 = Integer.parseInt(colend);

            // create the block region from this
            BlockScreenRegion bsr = new BlockScreenRegion(r1, c1, r2, c2);

            // gather the table options
            Properties defaults = new Properties();
            // Options go into a fresh Properties object under the table property keys, plus plain
            // keys for options that have no constant here.
            defaults.setProperty(PROPERTY_INCLUDE_EMPTY_ROWS, includeempty);
            defaults.setProperty(PROPERTY_EXCLUDE_ROWS, excluderows);
            defaults.setProperty(PROPERTY_EXCLUDE_COLS, excludecols);
            defaults.setProperty(
                    AbstractTableComponent.PROPERTY_MIN_ROWS, minrows);
            defaults.setProperty(
                    AbstractTableComponent.PROPERTY_MIN_COLUMNS, mincols);
            defaults.setProperty("columnDelimiter", coldelimiter);
            defaults.setProperty("headerRows", headerrows);
            defaults.setProperty("headerColumns", headercols);
            defaults.setProperty("readOnly", readonly);
            defaults.setProperty("trimHeaders", trimheaders);
            defaults.setProperty("border", border);

            // Any text other than true, ignoring case, gives false.
            boolean defrender = new Boolean(defaultrender).booleanValue();

            Hashtable context = new Hashtable();
            StringBuffer sb = new StringBuffer();

            sb.append("<HTML><BODY><FORM>");
            // A directory yields every .hsc file in it; entries that failed to load are null and
            // skipped below.
            HostScreen[] hs = createHostScreenFromSystemFiles(filename);
            if (hs != null) {
                for (int w = 0; w < hs.length; w++) {
                    if (hs[w] != null) {
                        // The cast relies on the screens coming from
                        // createHostScreenFromSystemFile, which builds HostScreenFile instances.
                        sb
                                .append("<BR><BR><B>"
                                        + w
                                        + "</B> "
                                        + ((HostScreenFile) hs[w]).fileName
                                        + ":<BR>");
                        sb
                                .append("<PRE style=\"font-family:monospace\">"
                                        + HostScreen
                                                .getBlockScreenRegionString(
                                                        bsr, hs[w],
                                                        "<BR>")
                                        + "</PRE><BR>");
                        // Timing covers only testTable, which prints to standard output and
                        // appends an empty buffer to the report.
                        long start = System.currentTimeMillis();
                        // render on each system file
                        sb.append(testTable(hs[w], bsr, defaults,
                                defrender, context));
                        sb
                                .append("<BR> total time: "
                                        + (System
                                                .currentTimeMillis() - start)
                                        + "ms");
                    }
                }
            }
            sb.append("</FORM></BODY></HTML>");
            String d = sb.toString();
            // The whole report is written at once after every screen has been processed.
            FileWriter fw = new FileWriter(outputFile);
            fw.write(d, 0, d.length());
            fw.close();

        } catch (Throwable t) {
        }
    }

    // prints the test parameters and returns an empty buffer
    public StringBuffer testTable(HostScreen hs, BlockScreenRegion bsr,
            Properties settings, boolean defaultrender, Hashtable context) {
        // Prints the screen, region, settings, context entries and render flag to standard output;
        // the returned buffer is always empty, so nothing is added to the trial report.
        StringBuffer sb = new StringBuffer();
        sb.append(hs.toString());
        sb.append("\n");
        sb.append(bsr.toString());
        sb.append("\n");
        Enumeration keys = settings.keys();
        while (keys.hasMoreElements()) {
            String s = (String) keys.nextElement();
            sb.append(s);
            sb.append("::");
            sb.append(settings.getProperty(s));
            sb.append(" ");
        }
        sb.append("\n");
        Enumeration contextKeys = context.keys();
        while (contextKeys.hasMoreElements()) {
            Object s = contextKeys.nextElement();
            sb.append(s);
            sb.append("::");
            sb.append(context.get(s));
            sb.append(" ");
        }
        sb.append("\n");
        sb.append(defaultrender);
        
        System.out.println(sb);
        
        return new StringBuffer();
    }

    /**
     * HostScreen built from a DOM document, carrying the source path for the trial report.
     */
    public static class HostScreenFile extends HostScreen {
        public String fileName = "";

        public HostScreenFile(Document doc) {
            super(doc);
        }
    }

    /**
     * Reads the whole file as characters, converts it to a DOM document and wraps it with the path
     * recorded; any failure returns null, including a path with no dot, which makes the substring
     * call throw.
     */
    public static HostScreen createHostScreenFromSystemFile(String filename) {
        try {
            FileReader fr = new FileReader(filename);
            StringWriter sw = new StringWriter();
            int c = 0;
            while ((c = fr.read()) != -1) {
                sw.write(c);
            }
            String strsrc = sw.toString();
            String basefilename = filename.substring(0, filename
                    .lastIndexOf("."));

            Document doc = ResourceLoader
                    .convertStringToDocument(strsrc);
            HostScreenFile hs = new HostScreenFile(doc);
            hs.fileName = filename;
            return hs;
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Accepts a directory or a single file. In a directory, each regular file whose name is longer
     * than four characters and ends in .hsc, ignoring case, is loaded; load failures add null
     * entries, and no match gives null. A single file gives a one-element array whose entry may be
     * null; anything else, or any thrown error, gives null.
     */
    public static HostScreen[] createHostScreenFromSystemFiles(String filename) {
        try {
            File f = new File(filename);
            if (f.isDirectory()) {
                File[] files = f.listFiles();
                List found = new ArrayList();
                for (int i = 0; i < files.length; i++) {
                    if (files[i] != null) {
                        if (files[i].isFile()
                                && files[i].getName().length() > 4
                                && files[i].getName().substring(
                                        files[i].getName().length() - 4,
                                        files[i].getName().length())
                                        .equalsIgnoreCase(".hsc")) {
                            HostScreen h = createHostScreenFromSystemFile(files[i]
                                    .toString());
                            found.add(h);
                        }
                    }
                }
                if (found.size() > 0) {
                    HostScreen[] s = new HostScreen[found.size()];
                    for (int i = 0; i < found.size(); i++) {
                        s[i] = (HostScreen) found.get(i);
                    }
                    return s;
                } else {
                    return null;
                }
            } else if (f.isFile()) {
                HostScreen hs = createHostScreenFromSystemFile(filename);
                return new HostScreen[] { hs };
            } else {
                return null;
            }
        } catch (Throwable t) {
            return null;
        }
    }
}

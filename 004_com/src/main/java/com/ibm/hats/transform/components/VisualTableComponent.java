/*
 * Finds a table in a rectangular block of a host screen by looking for columns where every kept
 * row holds the delimiter string, then cuts each kept row into cells made of host screen fields.
 * recognize reads its settings, copies the block's characters into a char matrix, scans that
 * matrix for delimiting columns, and builds a grid of TableCellComponentElement, optionally with a
 * header taken from the row above. If settings already carry cellBreaks, or the context is in
 * default rendering, it hands off to previouslyRecognized or findTables instead. The other methods
 * supply delimiter tests, break-set pruning, a test driver and property-page data.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class VisualTableComponent extends AbstractTableComponent {

	private static final String Copyright = "(C) Copyright Sample Works 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.VisualTableComponent";

	public static final String PROPERTY_COLUMN_DELIMITER = "columnDelimiter";

	/**
	 * Shared, mutable defaults for every instance; evalCharIsBreak falls back to the delimiter
	 * here, and getDefaultValues hands out only copies.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.setProperty(PROPERTY_COLUMN_DELIMITER, " ");
		defaults.setProperty("includeEmptyRows", "true");
		defaults.setProperty("excludeRows", "");
		defaults.setProperty("excludeCols", "");
		defaults.setProperty("minRows", "1");
		defaults.setProperty("minColumns", "1");
		defaults.setProperty("includePreviousLineAsHeader", "false");
	}

	/**
	 * True when each delimiter character matches the screen at the consecutive positions starting
	 * at (row, col), and the start position is not in an unprotected field; delimiter characters
	 * that would fall past the screen end are not checked.
	 */
	public boolean evalCharIsBreak(int row, int col, HostScreen hs, Properties settings) {
		int pos = hs.ConvertRowColToPos(row, col);
		String delimiter = defaults.getProperty(PROPERTY_COLUMN_DELIMITER);
		if (settings != null) {
			if (settings.containsKey(PROPERTY_COLUMN_DELIMITER)
				&& settings.getProperty(PROPERTY_COLUMN_DELIMITER) != null)
			{
				delimiter = settings.getProperty(PROPERTY_COLUMN_DELIMITER);
			}
		}
		// An empty delimiter setting would make the loop below match nothing and return true for
		// every cell, so it falls back to the default.
		if (delimiter.length() <= 0)
			delimiter = defaults.getProperty(PROPERTY_COLUMN_DELIMITER);
		char[] cl = delimiter.toCharArray();
		for (int i = 0; i < cl.length; i++) {
			if (pos + i < hs.GetSize()) {
				int plan = HostScreen.TEXT_PLANE;
				// DBCS sessions compare against the presentation-space plane instead of the text
				// plane.
				if (hs.isDBCSSession())
					plan = HostScreen.PS_PLANE;
				if (cl[i] != hs.charAt(pos + i, plan))
					return false;
				if (hs.fieldLookup(pos) != -1 && !hs.isProtected(pos))
					return false;
			}
		}
		return true;
	}

	/**
	 * Reports false for every input and leaves the set unchanged.
	 */
	public boolean handleCleaningOfSet(NumberedSet ns, int d, int start, int end, int min) {
		return false;
	}

	/**
	 * Thins a break set by dropping each run of consecutive positions that share the break's
	 * depth, keeping only the first; for example {4,5,6,9} with equal depths at 4, 5 and 6 becomes
	 * {4,9}. The depth array itself is returned unchanged.
	 */
	public int[] modifyDepthTree(
		NumberedSet ns,
		int[] depth,
		int shallowest,
		int deepest,
		int mincolbreaks,
		HostScreen hs)
	{
		// The list is a snapshot taken before any removal, so positions removed later are still
		// visited as run starts.
		Integer[] list = ns.getFullSet();
		for (int d = 0; d < list.length; d++) {
			int loc = list[d].intValue();
			for (int i = 1;
				ns.isInSet(loc + i) && depth[loc] == depth[loc + i];
				i++)
			{
				ns.removeFromSet(loc + i);
				// Falling below mincolbreaks only ends the current run; later entries of the outer
				// loop are still pruned.
				if (ns.size() < mincolbreaks)
					break;
			}
		}
		return depth;
	}

	/****
	 * runs test table
	 * generates html from table
	 * @pre hs is a value Hostscreen
	 * @pre bsr is a value BlockScreenRegion
	 * @pre settings is a Properties object. Valid properties till be found by looking at getDefaultValues/getCustomProperties for this component
	 * @pre defaultrender is whether or not to use default rendering. If this is set to true, context (see next parameter) must be non-null and have the attributes set on it
	 * @pre context is a null or Hashtable object. It is used for context specific attributes, mostly only associated with the custom widgets
	 * @return a StringBuffer containting the interpreted data
	 */
	public StringBuffer testTable(
		HostScreen hs,
		BlockScreenRegion bsr,
		Properties settings,
		boolean defaultrender,
		Hashtable context)
	{
		// The parent's output is returned as is only when no table is found.
		StringBuffer sb = super.testTable(hs, bsr, settings, defaultrender, context);
		// A fresh component bound to hs does the search, so this instance's screen and context are
		// not used.
		VisualTableComponent vtc = new VisualTableComponent(hs);
		vtc.setContextAttributes(context);
		ComponentElement[] cearray = findTables(vtc, bsr, hs, settings);
		if (cearray != null) {
			Widget widget =
				Widget.newInstance(
					"com.ibm.hats.transform.widgets.TableWidget",
					null,
					cearray,
					settings);
			widget.setSettings(settings);
			widget.setComponentElements(cearray);
			widget.setContextAttributes(context);
			if (widget instanceof HTMLRenderer)
				sb = ((HTMLRenderer) widget).drawHTML();
			else
				sb = widget.draw();
			track(sb.toString());
		} else
			track("ce==null");
		return sb;
	}

	/****
	 * Main Function runs test table and main test program
	 */
	public static void main(String[] args) {
		// Runs the parent's trial harness with no host screen.
		new VisualTableComponent(null).trial(args, "VisualTableComponent");
	}

	public VisualTableComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * Drops each break whose span of text, from the break to the next break or to the block's
	 * endCol, comes back null or empty. Breaks are offsets added to the block's start position;
	 * with breaks {3,10} and endCol 20 the spans are 7 and 10 characters long.
	 */
	public void refactorBreaks(NumberedSet colbreaks, 
							   BlockScreenRegion search, 
							   HostScreen hs)
	{
		Integer[] breaks = colbreaks.getFullSet();
		int sstartrow = search.startRow();
		int sstartcol = search.startCol();
		int sstart = hs.ConvertRowColToPos(sstartrow, sstartcol);
		for (int j = 0; j < breaks.length; j++) {
			int thisbreak = breaks[j].intValue();
			int nextbreak =
				j + 1 < breaks.length ? breaks[j + 1].intValue() : search.endCol;
			int cstart = sstart + thisbreak;
			int clength = nextbreak - thisbreak;
			String text = hs.getString(cstart, clength);
			if (text == null)
				colbreaks.removeFromSet(thisbreak);
			else if (text.length() == 0)
				colbreaks.removeFromSet(thisbreak);
		}
	}

	/**
	 * Returns a single table element for the block, or null when no rows remain, the row or column
	 * minimum is not met, or anything is thrown.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		if ((hostScreen != null ) && (hostScreen.isArabicSession())) {
			disableArabicShaping = settings.containsKey("disFldShape");
		}
		
		try {
			// Check if previously Recognized
			if (settings.containsKey("cellBreaks")) {
				NumberedSet colBreaks = new NumberedSet(settings.getProperty("cellBreaks"));
				if (colBreaks.size() > 0) {
					return previouslyRecognized(region, settings);
				}
			}
			if (contextAttributes != null) {
				if (TransformationFunctions.isInDefaultRendering(contextAttributes)) {
					return findTables(this, region, hostScreen, settings);
				}
			}
			
			ArrayList tableRows = new ArrayList(region.endRow - region.startRow + 1);
			char[] columnDelimiter =
				settings.getProperty(
					PROPERTY_COLUMN_DELIMITER,
					defaults.getProperty(PROPERTY_COLUMN_DELIMITER)).toCharArray();
			// Unlike the defaults table, a missing includeEmptyRows key counts as false here.
			boolean includeEmptyRows =
				CommonFunctions.getSettingProperty_boolean(settings, "includeEmptyRows", false);
			boolean prevlineheader =
				CommonFunctions.getSettingProperty_boolean(settings, "includePreviousLineAsHeader", false);
			int minRows = CommonFunctions.getSettingProperty_int(settings, "minRows", 1);
			int minCols = CommonFunctions.getSettingProperty_int(settings, "minColumns", 1);
			int numRows = region.endRow - region.startRow + 1;
			int numCols = region.endCol - region.startCol + 1;
			if (hostScreen != null ) {
				if ( hostScreen.isArabicSession() ) {
					disableArabicShaping = settings.containsKey("disFldShape");
				}
			}
		
			// Excluded rows are numbered 1 to numRows, counted from the block's first row.
			NumberedSet excludedRows =
				new NumberedSet(settings.getProperty("excludeRows"), 1, numRows);
			int numActualRows = numRows - excludedRows.size();
			// Sized for non-excluded rows; blank rows that are skipped leave unused slots at the
			// end, and later loops read only the first numActualRows rows.
			char[][] data = new char[numActualRows][numCols];
			int dataRowIndex = 0;
			// Indexed by block row from 0; the cell-building loop uses it to match each screen row
			// to the packed data rows.
			boolean[] isValidRow = new boolean[numRows];
			int skipEmptyRowCount = 0;
			for (int row = region.startRow; row <= region.endRow; row++) {
				if (!excludedRows.isInSet(row - region.startRow + 1)) {
					// Index 1 for row means index 0 for data
					if (hostScreen.isDBCSSession()) {
						hostScreen.GetScreen(
							data[dataRowIndex],
							numCols,
							row,
							region.startCol,
							numCols,
							HostScreen.PS_PLANE);
					} else {
						hostScreen.GetScreen(
							data[dataRowIndex],
							numCols,
							row,
							region.startCol,
							numCols,
							HostScreen.VISIBLE_TEXT_PLANE);
					}
					
					// A blank row is marked invalid and taken out of the row count, and
					// its slot is reused by the next kept row.
					if (!includeEmptyRows &&
							new String(data[dataRowIndex]).trim().length() == 0) {
						skipEmptyRowCount++;
						isValidRow[row - region.startRow] = false;
						numActualRows--;
					}
					else {
						isValidRow[row - region.startRow] = true;
						dataRowIndex++;
					}
				}
				else {
					isValidRow[row - region.startRow] = false;
				}
			}
			
			if (numActualRows <= 0) {
				return null;
			}
			
			List delimitingColumns = new ArrayList();
			// Find column breaks delimited by delimiter
			int prevDelimitingCol = -1;
			int prevNonDelimitingCol = -1;
			// The last start column is numCols minus the delimiter length plus 1, so a
			// multi-character delimiter never reads past a row.
			for (int col = 1; col <= numCols - columnDelimiter.length + 1; col++) {
				// A column is a delimiting column if all the cells in that
				// column is the delimiter character
				boolean isDelimitingColumn = true;
				for (int row = 1; row <= numActualRows && isDelimitingColumn; row++) {
					for (int i = 0; i < columnDelimiter.length; i++) {
						if (data[row - 1][col - 1 + i] != columnDelimiter[i]) {
							isDelimitingColumn = false;
							break;
						}
					}
				}
				
				// Delimiting columns before the first non-delimiting column are ignored. Within a
				// run only the last start column is kept, and it is recorded once a non-delimiting
				// column follows; a run at the right edge never gets recorded. With delimiter " "
				// and row "AB  CD", columns 3 and 4 match and break 4 is recorded at column 5.
				if (isDelimitingColumn && prevNonDelimitingCol != -1) {
					prevDelimitingCol = col;
					// Fast forward 1 less than delimiter length, because 1 will
					// be added in the for loop
					col = col + columnDelimiter.length - 1;
				}
				else {
					if (prevDelimitingCol != -1) {
						delimitingColumns.add(new Integer(prevDelimitingCol));
						prevDelimitingCol = -1;
					}
					prevNonDelimitingCol = col;
				}
			}
			
			// Compute the table header here if necessary
			TableComponentElement tableheader = null;
			if (prevlineheader) {
				// Turn delimitingColumns into a NumberedSet so we can
				// pass it into the above settings to create the header
				NumberedSet delimCellBreaks = new NumberedSet("", 0, numCols);
				for (int i = 0; i < delimitingColumns.size(); i++) {
					int val = ((Integer)delimitingColumns.get(i)).intValue();
					val--; // The end cell marker should be 1 col to the left of the delimiter
					delimCellBreaks.addToSet(val);
				}
				// This writes cellBreaks into the caller's Properties, so a later recognize call
				// with the same object takes the early previouslyRecognized return.
				settings.setProperty("cellBreaks", delimCellBreaks.toString());
				// The header is read from the single screen row just above the block.
				BlockScreenRegion headerarea =
					new BlockScreenRegion(region.startRow-1, region.startCol,
								region.startRow-1, region.endCol);
				tableheader = createTableHeader(headerarea, settings, hostScreen, region.startRow-1, minCols, region.height());
			}
			
			// N recorded breaks give N+1 logical columns; the minimum checks run only after the
			// header has been built.
			int numLogicalCols = delimitingColumns.size() + 1;
			if (numActualRows < minRows || numLogicalCols < minCols) {
				return null;
			}
			
			// Excluded columns are numbered by logical column, 1 to numLogicalCols, not by screen
			// column.
			NumberedSet excludedCols =
				new NumberedSet(settings.getProperty("excludeCols"), 1, numLogicalCols);
			int numActualLogicalCols = numLogicalCols - excludedCols.size();
			int actualLogicalCol = 1;
			TableCellComponentElement[][] cells = new TableCellComponentElement[numActualRows][numActualLogicalCols];
			int skipRowCount = 0;
			for (int row = 1; row <= numRows; row++) {
				if (isValidRow[row - 1]) {
					int prevStartCol = 1;
					actualLogicalCol = 1;
					for (int logicalCol = 1; logicalCol <= numLogicalCols; logicalCol++) {
						// Each cell runs from the previous cell's start to its delimiter column,
						// so trailing delimiters stay in the cell; for "AB  CD" with break 4 the
						// cells are columns 1 to 4 and 5 to 6.
						int length = (
								(logicalCol == numLogicalCols ? 
								 numCols : 
								((Integer)delimitingColumns.get(logicalCol - 1)).intValue())
							) - prevStartCol + 1;
		
						if (!excludedCols.isInSet(logicalCol)) {
							if (length != 0) {
								int startPos =
									Component.convertRowColToPos(
										row + region.startRow - 1,
										region.startCol + prevStartCol - 1,
										hostScreen.getSizeCols());
								int endPos = startPos + length - 1;
		
								List fields = new ArrayList();
								
								// Each pass covers one field segment, or a single position with no
								// field, so a cell becomes a list of field pieces.
								for (int pos = startPos; pos <= endPos; pos++) {
									HostScreenField hsf = hostScreen.getFieldAtPos(pos);
									FieldComponentElement fce = null;
									int fieldLength = 0;
									if (hsf != null) {
										fieldLength = hsf.GetLength();
										// A field that reaches past the cell end is cut at endPos;
										// otherwise its length is shortened by how far pos lies
										// past the field start. A field at 100 of length 10 with a
										// cell starting at 103 gives a length of 7, covering 103
										// to 109.
										if (fieldLength + hsf.GetStart() > endPos) {
											fieldLength = endPos - pos + 1;
										}
										else {
											fieldLength -= pos - hsf.GetStart();
										}
										fce = new FieldComponentElement(hsf, pos, fieldLength);
										fce.setExtendedAttributes(
												ExtendedFieldAttributes.newInstance(hsf));
										
										fce.set3270(hostScreen.is3270());
										fce.set5250(hostScreen.is5250());	
										
										// With disFldShape set in an Arabic session, each
										// unprotected field piece registers its start as a shaping
										// region.
										if ((hostScreen != null ) && 
											(hostScreen.isArabicSession()) &&
											(disableArabicShaping)) {
											int scol = hostScreen.ConvertPosToCol(pos);
											int srow = hostScreen.ConvertPosToRow(pos);		

											if (!hsf.isProtected()) {
												hostScreen.getFieldList().addShapingRegion(scol, srow);
											}
										}
									}
									else {
										fieldLength = 1;
										fce = createEmptyFieldComponentElement(pos, fieldLength);
									}
		
									// Jumps to the segment's last position so that the loop
									// increment lands on the next unread position.
									pos = pos + fieldLength - 1;
		
									fields.add(fce);
								}
		
								// Subtracting the rows skipped so far packs the kept rows into
								// consecutive cell rows.
								cells[row - skipRowCount - 1][actualLogicalCol - 1] =
									new TableCellComponentElement(
										(FieldComponentElement[]) fields.toArray(new FieldComponentElement[fields.size()]));
								prevStartCol += length;
								actualLogicalCol++;
							}
						}
						else {
							prevStartCol += length;
						}
					}
				}
				else {
					skipRowCount++;
				}
			}
			
			// BIDI sessions get the BIDI table element, which also carries whether the screen is
			// right-to-left.
			if (! hostScreen.isBIDISession()) {
			TableComponentElement wholeTable =
				new TableComponentElement(cells, new String(columnDelimiter));

			wholeTable.setConsumedRegion(region);
			if (tableheader != null) wholeTable.setHeader(tableheader);
			return new ComponentElement[] { wholeTable };
			}else {
				TableComponentElementBIDI wholeTable =
					new TableComponentElementBIDI(cells, new String(columnDelimiter), hostScreen.isRTLScreen());

				wholeTable.setConsumedRegion(region);
				if (tableheader != null) wholeTable.setHeader(tableheader);
				return new ComponentElement[] { wholeTable };	
				
			}
				
		}
		catch (Throwable ex) {
			// Any failure, including errors, is printed and reported as no table.
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * All custom properties sit on one page, so iPageNumber is not consulted.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Builds one property entry per key in defaults, with labels read from the bundle;
	 * ResourceBundle.getString throws MissingResourceException when a key is absent. The delimiter
	 * entry offers space, pipe and plus as choices.
	 */
	public Vector getCustomProperties(
		int iPageNumber,
		Properties properties,
		ResourceBundle bundle)
	{
		Vector v = new Vector();

		v.add(
			new HCustomProperty(
				PROPERTY_COLUMN_DELIMITER,
				0,
				bundle.getString("COLUMN_DELIMITER"),
				true,
				new String[] { " ", "|", "+"},
				null,
				defaults.getProperty(PROPERTY_COLUMN_DELIMITER),
				null,
					"com.ibm.hats.doc.hats1172"));
		
		v.add(
			new HCustomProperty(
				"includeEmptyRows",
				3,
				bundle.getString("INCLUDE_EMPTY_ROWS"),
				true,
				null,
				null,
				defaults.getProperty("includeEmptyRows"),
				null,
					"com.ibm.hats.doc.hats1173"));
		
		v.add(
			new HCustomProperty(
				"excludeRows",
				0,
				bundle.getString("ROWS_TO_EXCLUDE_WITH_RANGE"),
				false,
				null,
				null,
				defaults.getProperty("excludeRows"),
				null,
					"com.ibm.hats.doc.hats1148"));
		
		v.add(
			new HCustomProperty(
				"excludeCols",
				0,
				bundle.getString("COLUMNS_TO_EXCLUDE_WITH_RANGE"),
				false,
				null,
				null,
				defaults.getProperty("excludeCols"),
				null,
					"com.ibm.hats.doc.hats1149"));
		
		v.add(
			HCustomProperty.new_IntGreaterZero(
				"minRows",
				bundle.getString("MIN_TABLE_ROWS"),
				false,
				1,
				null,
					"com.ibm.hats.doc.hats1235"));
		
		v.add(
			HCustomProperty.new_IntGreaterZero(
				"minColumns",
				bundle.getString("MIN_TABLE_COLUMNS"),
				false,
				1,
				null,
					"com.ibm.hats.doc.hats1236"));
					
		v.add(
		new HCustomProperty(
			"includePreviousLineAsHeader",
			3,
			bundle.getString("PREV_LINE_TABLE_HEADER"),
			false,
			null,
			null,
			defaults.getProperty("includePreviousLineAsHeader"),
			null,
				"com.ibm.hats.doc.hats1240"));

		
		return v;
	}

	public Properties getDefaultValues(int iPageNumber) {
		// A clone, so callers who edit the result do not change the shared defaults.
		return (Properties) defaults.clone();
	}

}

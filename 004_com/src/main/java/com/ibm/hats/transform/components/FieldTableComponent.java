/*
 * Recognizes a table made of host fields inside a block region and turns it into one
 * TableComponentElement whose cells wrap fields or blanks. recognize first reuses stored
 * "cellBreaks" through previouslyRecognized, then hands default rendering to findTables, and
 * otherwise scans the boundary plane column by column to find column starts. Columns with no
 * field, excluded rows and columns, and blank rows unless included are left out before the cell
 * array is filled. The other overrides give the inherited table search its field-based rules: a
 * break is a field start, and breaks on missing, empty or one-character protected blank fields are
 * dropped. testTable and main run the search outside a live session.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ExtendedFieldAttributes;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenField;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class FieldTableComponent extends AbstractTableComponent {

	private final static String	Copyright				= "(C) Copyright Sample Vendor 2003.";

	public static final String	CLASS_NAME				= "com.ibm.hats.transform.components.FieldTableComponent";

	/**
	 * Shared by all instances; getDefaultValues hands out a clone so callers cannot change it.
	 * Note recognize falls back to false, not these values, when includeEmptyRows is absent.
	 */
	public static Properties defaults = new Properties();

	static {
		defaults.setProperty("includeEmptyRows", "true");
		defaults.setProperty("excludeRows", "");
		defaults.setProperty("excludeCols", "");
		defaults.setProperty("minRows", "1");
		defaults.setProperty("minColumns", "1");
		defaults.setProperty("includePreviousLineAsHeader", "false");
	}

	/**
	 * A column counts as a break at a position only when the field plane holds a nonzero value
	 * there.
	 */
	public boolean evalCharIsBreak(int row, int col, HostScreen hs, Properties settings) {
		//We want to make sure that it is the beginning of a field, and is not at the end of the previous field
		int pos = hs.ConvertRowColToPos(row,col);
		char c = hs.charAt(pos, HostScreen.FIELD_PLANE);
		return ((short) c != (short) 0);

	}

	/**
	 * Ignores d, start and min, and sets the set's minimum to end.
	 */
	public void handleRemovalFromSet(NumberedSet ns, int d, int start, int end, int min) {
		ns.setMinForSet(end);
	}

	/**
	 * Renders with a fresh instance through the table widget: drawHTML if the widget is an
	 * HTMLRenderer, draw otherwise. When no table is found, the base class's buffer is returned
	 * unchanged.
	 */
	public StringBuffer testTable(HostScreen hs, BlockScreenRegion bsr, Properties settings, boolean defaultrender, Hashtable context) {
		StringBuffer sb = super.testTable(hs, bsr, settings, defaultrender, context);

		FieldTableComponent ftc = new FieldTableComponent(hs);
		ftc.setContextAttributes(context);
		ComponentElement[] cearray = findTables(ftc, bsr, hs, settings);
		if (cearray != null) {
			Widget widget = Widget.newInstance("com.ibm.hats.transform.widgets.TableWidget", null, cearray, settings);
			widget.setSettings(settings);
			widget.setComponentElements(cearray);
			widget.setContextAttributes(context);
			if (widget instanceof HTMLRenderer) {
				sb = ((HTMLRenderer) widget).drawHTML();
			} else
				sb = widget.draw();
			track(sb.toString());

		} else {
			track("ce==null");
		}
		return sb;
	}

	public static void main(String argv[]) {
		// Runs the trial with no host screen, passing the command-line arguments through.
		new FieldTableComponent(null).trial(argv, "FieldTableComponent");
	}

	public FieldTableComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * The cell starts at col + colpos on the row and is nextbreak - colpos columns wide; span is
	 * its column span.
	 */
	public void createTableCell(HostScreen hs, int row, int col, int colpos, int nextbreak, int span, List rowcells) {
		HostScreenField field = null;

		hs.ConvertRowColToPos(row, col);
		field = hs.getFieldAssociatedWithPos(row, col + colpos);
		TableCellComponentElement tcce = null;
		int startPos = hs.ConvertRowColToPos(row, col + colpos);
		int length = nextbreak - colpos;
		// With a field at the cell's position, the start is moved forward to the field's start
		// when the cell begins before it, and the length is capped at the field length.
		if(field != null)
		{
			// Enhancements to remove the field padding
			startPos = startPos <= field.GetStart() ? field.GetStart() : startPos;
	
			int diff = field.GetStart() - startPos;
			length = length >= field.GetLength() ? field.GetLength() : length;
			length -= diff;
			FieldComponentElement fce = new FieldComponentElement(field, startPos, length);
			fce.setExtendedAttributes(ExtendedFieldAttributes.newInstance(field));
			fce.set3270(hs.is3270());
			fce.set5250(hs.is5250());
			tcce = new TableCellComponentElement(new FieldComponentElement[] { fce });
			
			if(hs != null && hs.isArabicSession() && disableArabicShaping) {
			
				int scol = hs.ConvertPosToCol(startPos);
				int srow = hs.ConvertPosToRow(startPos);
				
				// shaping regions are only added for unprotected fields
				if(!field.isProtected())
				{
					hs.getFieldList().addShapingRegion(scol, srow);
				}
			}				
		}
		else
		{
			// Without a field the cell is blank text the width of the cell.
			tcce = new TableCellComponentElement(TransformationFunctions.createEmptyString(length), startPos, length, true, true);
		}

		// Column span is only set when it differs from the default of 1.
		if (span != 1)
			tcce.setColSpan(span);
		rowcells.add(tcce);

	}

	public void refactorBreaks(NumberedSet colbreaks, BlockScreenRegion search, HostScreen hs) {
		// Breaks are column offsets from the search region's first position. The loop walks the
		// array taken here, so removals inside the loop do not skip entries.
		Integer[] breaks = (Integer[]) colbreaks.getFullSet();
		int sstartrow = search.startRow();
		int sstartcol = search.startCol();
		int sstart = hs.ConvertRowColToPos(sstartrow, sstartcol);
		for (int j = 0; j < breaks.length; j++) {
			int thisbreak = breaks[j].intValue();
			int nextbreak = j + 1 < breaks.length ? breaks[j + 1].intValue() : search.endCol;
			HostScreenField field = null;

			field = hs.getFieldAssociatedWithPos(sstart + thisbreak);
			// A break is dropped when no field is associated with it, the field starts past
			// search.endCol, the field has zero length, or the field is a one-character protected
			// field with null or empty text.
			if (field == null) {
				colbreaks.removeFromSet(thisbreak);
			} else {
				int fscol = hs.ConvertPosToCol(field.GetStart());
				if (search.endCol < fscol) {
					colbreaks.removeFromSet(thisbreak);
				}
				if (field.GetLength() == 0) {
					colbreaks.removeFromSet(thisbreak);
				} else if (field.GetLength() == 1) {
					if (field.IsProtected()) {
						String text = field.getText();
						if (text == null) {
							colbreaks.removeFromSet(thisbreak);
						} else if (text.length() == 0) {
							colbreaks.removeFromSet(thisbreak);
						}
					}
				}
			}

		}
	}

	/**
	 * In each run of adjacent breaks with the same depth, only the last break is kept. Breaks 5, 6
	 * and 7, all of depth 2, leave only 7. Removal stops once the set falls below mincolbreaks,
	 * and depth comes back unchanged.
	 */
	public int[] modifyDepthTree(NumberedSet ns, int[] depth, int shallowest, int deepest, int mincolbreaks, HostScreen hs) {
		Integer[] list = (Integer[]) ns.getFullSet();
		for (int d = 0; d < list.length; d++) {
			int loc = list[d].intValue();
			for (int i = 1; ns.isInSet(loc + i); i++) {
				if (depth[loc] == depth[loc + i]) {
					ns.removeFromSet(loc + i - 1);
					if (ns.size() < mincolbreaks)
						break;
				} else
					break;
			}
		}
		return depth;
	}

	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		if(hostScreen != null && hostScreen.isArabicSession() )
		{
			disableArabicShaping = settings.containsKey("disFldShape");
		}		
		try {
			// Stored cell breaks, for example those the header step below writes into settings,
			// send recognition to previouslyRecognized.
			if (settings.containsKey("cellBreaks")) {
				NumberedSet colBreaks = new NumberedSet(settings.getProperty("cellBreaks"));
				if (colBreaks.size() > 0) {
					return previouslyRecognized(region, settings);
				}
			}

			if (contextAttributes != null && TransformationFunctions.isInDefaultRendering(contextAttributes)) {
				return findTables(this, region, hostScreen, settings);
			}

			//Ensure rows and columns limit constraints are met

			int regionNumRows = region.endRow - region.startRow + 1;
			int regionNumCols = region.endCol - region.startCol + 1;

			// get settings
			boolean prevlineheader = CommonFunctions.getSettingProperty_boolean(settings, "includePreviousLineAsHeader", false);
			boolean includeEmptyRows = CommonFunctions.getSettingProperty_boolean(settings, "includeEmptyRows", false);
			// Excluded rows and columns are numbered from 1 within the region.
			NumberedSet excludedRows = new NumberedSet(settings.getProperty("excludeRows"), 1, regionNumRows);
			NumberedSet excludedCols = new NumberedSet(settings.getProperty("excludeCols"), 1, regionNumCols);
			int minRows = CommonFunctions.getSettingProperty_int(settings, "minRows", 1);
			int minCols = CommonFunctions.getSettingProperty_int(settings, "minColumns", 1);

			// Initial screen width/height checks
			if (regionNumRows < minRows || regionNumCols < minCols) {
				return null; // screen too small
			}

			// ------- Parse field data ---------
			// Scan each column of the region using the boundary plane; every
			// column must be a boundary on all rows or on none, otherwise the
			// region is not a table. Column starts are recorded together with
			// whether the column contains no fields at all (gap column).
			char[] boundaryPlane = hostScreen.getBoundaryPlane();
			int numCols = hostScreen.getSizeCols();
			List colBoundaries = new ArrayList();
			int gapColumnCount = 0;

			for (int col = region.startCol; col <= region.endCol; col++) {
				boolean isColBoundary = false;
				boolean isColStart = false;
				boolean isGapColumn = true;

				for (int row = region.startRow; row <= region.endRow; row++) {
					int pos = Component.convertRowColToPos(row, col, numCols);
					// The first and last columns of the region always count as boundaries;
					// elsewhere a fixed threshold on the boundary plane value decides.
					boolean isPosBoundary = boundaryPlane[pos - 1] < '\u9c40' || col == region.startCol || col == region.endCol;
					boolean isPosGap = hostScreen.getFieldAtPos(pos) == null;

					if (row == region.startRow) {
						isColBoundary = isPosBoundary;
					} else {
						// A column that is a boundary on some rows but not on others means the
						// region is not a table.
						if (isColBoundary != isPosBoundary) { return null; }
					}

					// Reassigned on every row, so the value from the last row decides; the first
					// region column always starts a column when it is a boundary.
					isColStart = (isColBoundary) && (col == region.startCol || boundaryPlane[pos - 1] < '\u4e20');
					isGapColumn = isGapColumn && isPosGap;
				}

				if (isColStart) {
					colBoundaries.add(new TableColumn(col, isGapColumn));
				}

				if (isGapColumn) {
					gapColumnCount++;
				}
			}

			//check for header
			TableComponentElement tableheader = null;
			// The column starts are written into settings as "cellBreaks", offsets from
			// region.startCol, so the header row above the region is cut the same way. Later
			// recognize calls with the same settings then take the previouslyRecognized path.
			if (prevlineheader) {
				NumberedSet delimCellBreaks = new NumberedSet("", 0, region.width());
				for (int i = 0; i < colBoundaries.size(); i++) {
					int val = ((TableColumn) colBoundaries.get(i)).startCol;
					val -= region.startCol;
					delimCellBreaks.addToSet(val);
				}
				settings.setProperty("cellBreaks", delimCellBreaks.toString());
				BlockScreenRegion headerarea = new BlockScreenRegion(region.startRow - 1, region.startCol, region.startRow - 1, region.endCol);

				tableheader = (TableComponentElement) createTableHeader(headerarea, settings, hostScreen, region.startRow - 1, minCols, region.height());
			}

			//Basic Table key attribute checks
			if ((colBoundaries.size() - gapColumnCount) < minCols) { return null; }

			// Excluded column numbers count only inside 1..(starts - gap columns): with 5 starts,
			// 1 gap and excludeCols "2,9", 9 is ignored and 3 columns remain.
			int numActualCols = (colBoundaries.size() - gapColumnCount);
			int col;
			Integer[] temp = (Integer[]) excludedCols.getFullSet();
			for (int i = 0; i < temp.length; i++) {
				col = temp[i].intValue();
				if (col >= 1 && col <= colBoundaries.size() - gapColumnCount) {
					numActualCols--;
				}
			}

			HashSet emptyRows = new HashSet();
			if (!includeEmptyRows) {
				char[] buffer = new char[region.endCol - region.startCol + 1];
				for (int row = region.startRow; row <= region.endRow; row++) {
					// DBCS sessions read the presentation plane, others the visible text plane; a
					// row that is only whitespace after trim counts as empty.
					if (hostScreen.isDBCSSession()) {
						hostScreen.GetScreenRect(buffer, buffer.length, row, region.startCol, row, region.endCol, HostScreen.PS_PLANE);
					} else {
						hostScreen.GetScreenRect(buffer, buffer.length, row, region.startCol, row, region.endCol, HostScreen.VISIBLE_TEXT_PLANE);
					}

					if ((new String(buffer)).trim().equals("")) {
						emptyRows.add(new Integer(row));
					}
				}
			}

			// Excluded row numbers count only inside 1..(rows - empty rows), as for columns.
			int emptyRowCount = !includeEmptyRows ? emptyRows.size() : 0;
			int numActualRows = (regionNumRows - emptyRowCount);
			int row;
			temp = (Integer[]) excludedRows.getFullSet();
			for (int i = 0; i < temp.length; i++) {
				row = temp[i].intValue();
				if (row >= 1 && row <= (regionNumRows - emptyRowCount)) {
					numActualRows--;
				}
			}

			if (numActualRows < 1 || numActualCols < 1) { return null; }

			TableCellComponentElement[][] tccea = new TableCellComponentElement[numActualRows][numActualCols];
			HostScreenField field;
			int length, startPos;
			int arrayRow, arrayCol = 0, gapColumnsProcessed = 0, emptyRowsProcessed;

			for (int i = 0; i < colBoundaries.size(); i++) {
				TableColumn tc = (TableColumn) colBoundaries.get(i);

				// Excluded column numbers skip gap columns already passed: with starts A (gap), B,
				// C and excludeCols "1", column B is excluded.
				if (!excludedCols.isInSet(i + 1 - gapColumnsProcessed) && !tc.isGapCol) {
					col = tc.startCol;

					if (i + 1 < colBoundaries.size()) {
						// A column reaches up to the column before the next column start; the last
						// one reaches region.endCol.
						length = ((TableColumn) colBoundaries.get(i + 1)).startCol - 1 - col + 1;
					} else {
						length = region.endCol - col + 1;
					}

					arrayRow = 0;
					emptyRowsProcessed = 0;

					for (int row2 = region.startRow; row2 <= region.endRow; row2++) {

						// Excluded row numbers likewise skip empty rows already passed.
						if (!excludedRows.isInSet(row2 - region.startRow + 1 - emptyRowsProcessed) && !emptyRows.contains(new Integer(row2))) {
							// Only the field at the column's first position is used, and its
							// element takes the full column width whatever the field's length.
							field = hostScreen.getFieldAtPos(row2, col);
							startPos = Component.convertRowColToPos(row2, col, numCols);
							if (field != null) {
								FieldComponentElement fce = new FieldComponentElement(field, startPos, length);
								fce.setExtendedAttributes(ExtendedFieldAttributes.newInstance(field));
								fce.set3270(hostScreen.is3270());
								fce.set5250(hostScreen.is5250());
								TableCellComponentElement tcce = new TableCellComponentElement(new FieldComponentElement[] { fce });
								tccea[arrayRow][arrayCol] = tcce;
								if(hostScreen != null && hostScreen.isArabicSession() && disableArabicShaping) {
								
									int scol = hostScreen.ConvertPosToCol(startPos);
									int srow = hostScreen.ConvertPosToRow(startPos);
									
									// shaping regions are only added for unprotected fields
									if(!field.isProtected())
									{
										hostScreen.getFieldList().addShapingRegion(scol, srow);
									}	
								}									
							} else {
								tccea[arrayRow][arrayCol] = new TableCellComponentElement(TransformationFunctions.createEmptyString(length), startPos, length,
										true, true);
							}
							// arrayRow moves only for rows kept, so cells stay packed in the
							// array.
							arrayRow++;
						} else if (emptyRows.contains(new Integer(row2))) {
							emptyRowsProcessed++;
						}
					}
					arrayCol++;
				} else if (tc.isGapCol) {
					gapColumnsProcessed++;
				}
			}

			// The table consumes the whole region; the header, when built, covers the row above
			// it.
			TableComponentElement tce = new TableComponentElement(tccea);
			tce.setConsumedRegion(region);
			if (tableheader != null) {
				tce.setHeader(tableheader);
			}

			return new ComponentElement[] { tce };
		} catch (java.lang.Throwable ex) {
			ex.printStackTrace();
			return null;
		}
	}

	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * One entry for each key in defaults; the defaults shown for the first three and the last are
	 * read from defaults.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		v.add(new HCustomProperty("includeEmptyRows", 3, bundle.getString("INCLUDE_EMPTY_ROWS"), true, null, null, defaults.getProperty("includeEmptyRows"), null, "com.ibm.hats.doc.hats1173"));
		v.add(new HCustomProperty("excludeRows", 0, bundle.getString("ROWS_TO_EXCLUDE_WITH_RANGE"), false, null, null, defaults.getProperty("excludeRows"), null, "com.ibm.hats.doc.hats1148"));
		v.add(new HCustomProperty("excludeCols", 0, bundle.getString("COLUMNS_TO_EXCLUDE_WITH_RANGE"), false, null, null, defaults.getProperty("excludeCols"), null, "com.ibm.hats.doc.hats1149"));
		v.add(HCustomProperty.new_IntGreaterZero("minRows", bundle.getString("MIN_TABLE_ROWS"), false, 1, null, "com.ibm.hats.doc.hats1188"));
		v.add(HCustomProperty.new_IntGreaterZero("minColumns", bundle.getString("MIN_TABLE_COLUMNS"), false, 1, null, "com.ibm.hats.doc.hats1189"));
		v.add(new HCustomProperty("includePreviousLineAsHeader", 3, bundle.getString("PREV_LINE_TABLE_HEADER"), false, null, null, defaults
				.getProperty("includePreviousLineAsHeader"), null, "com.ibm.hats.doc.hats1240"));
		return v;
	}

	public Properties getDefaultValues(int iPageNumber) {
		return (Properties) defaults.clone();
	}

	// hidden, protected placeholder element covering the given screen span
	protected FieldComponentElement createEmptyFieldComponentElement(int startPos, int length) {
		FieldComponentElement fce = new FieldComponentElement();
		fce.set3270(getHostScreen().is3270());
		fce.set5250(getHostScreen().is5250());
		fce.setHidden(true);
		fce.setProtected(true);
		fce.setStartPos(startPos);
		fce.setLength(length);
		fce.setText(TransformationFunctions.createEmptyString(length));
		// Unlike the linear region in FieldComponent, this region is a block running from the
		// start row and column to the row and column of the span's last position.
		fce.setConsumedRegion(new BlockScreenRegion(hostScreen.ConvertPosToRow(startPos), hostScreen.ConvertPosToCol(startPos),
				hostScreen.ConvertPosToRow(startPos + length - 1), hostScreen.ConvertPosToCol(startPos + length - 1)));
		return fce;
	}

	/**
	 * One column start found in the scan, and whether no row of that column holds a field.
	 */
	private class TableColumn {
		public int startCol;
		public boolean isGapCol;
		public TableColumn(int startCol, boolean isGapCol) {
			this.startCol = startCol;
			this.isGapCol = isGapCol;
		}
	}
}

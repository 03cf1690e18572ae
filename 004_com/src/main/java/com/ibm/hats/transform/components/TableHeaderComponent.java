package com.ibm.hats.transform.components;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TableHeaderComponent extends AbstractTableComponent {
	/** Copyright statement */
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/** Human-readable class name */
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.TableHeaderComponent";

	/**
	 * What kind of table is this? This should be a meta property of a table
	 * name (such as VisualTableComponent, JARVisualTableComponent)
	 */
	public static final String PROPERTY_TABLETYPE = "tableType";

	/**
	 * The table might extend this far vertically
	 */
	public static final String PROPERTY_TABLEDEPTH = "tableDepth";

	/**
	 * This is the maximum number of rows above the region to be searched for
	 * headers
	 */
	public static final String PROPERTY_MAX_ROWS = "maxRows";

	/** Minimum number of columns */
	public static final String PROPERTY_MIN_COLS = "minCols";

	public TableHeaderComponent(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * Is the specific character a break point? Delegates to the table
	 * component named by the table type setting.
	 * 
	 * @param row
	 *            Row number (absolute)
	 * @param col
	 *            Column number (absolute)
	 * @param hs
	 *            Host screen
	 * @param settings
	 *            Settings
	 * @return Whether there is a break at row,col
	 */
	public boolean evalCharIsBreak(int row, int col, HostScreen hs,
			Properties settings) {
		String componentClassName = CommonFunctions
				.getSettingProperty_String(settings,
						PROPERTY_TABLETYPE,
						"com.ibm.hats.transform.components.VisualTableComponent");

		Component component = Component.newInstance(componentClassName, null,
				hs);
		if (component instanceof AbstractTableComponent) {
			return ((AbstractTableComponent) component).evalCharIsBreak(row,
					col, hs, settings);
		}
		return false;
	}

	/**
	 * Create table cell
	 * 
	 * @param got
	 * @param hs
	 * @param row
	 * @param col
	 * @param thisbreak
	 * @param span
	 * @param rowcells
	 */
	public void createTableHeaderCell(NumberedSet got, HostScreen hs,
			int row, int col, int thisbreak, int span, List rowcells) {
		// The new cell spans from the largest break recorded so far to thisbreak, so callers must
		// pass breaks in ascending order; the break is recorded afterwards so the next cell starts
		// here.
		int lastbreak = got.getMaxInSet();
		got.addToSet(thisbreak);
		createTableCell(hs, row, col, lastbreak, thisbreak, span, rowcells);
	}

	/**
	 * Recognise table header above footer given these break points
	 * 
	 * @param region
	 *            Header region
	 * @param settings
	 *            Settings
	 * @param ns
	 *            Column break positions
	 * @return List of table components
	 */
	public ComponentElement[] recognize(BlockScreenRegion region,
			Properties settings, NumberedSet ns) {
		// Create cell breaks property
		Properties newSettings = CommonFunctions.combineProperties(
				new Properties(), settings);
		// The break set is passed on as a setting so the two-argument recognize can decode it.
		newSettings.setProperty("cellBreaks", ns
				.toString());
		return recognize(region, newSettings);
	}

	/**
	 * Recognize column headers for a given header 
	 * @param settings Settings
	 * @param tce Table component element without header
	 * @return recognized table header component elements
	 */
	public ComponentElement [] recognize(Properties settings, TableComponentElement tce) {
		HostScreen hs = this.hostScreen;

		// Get max depth we should look at
		BlockScreenRegion bsr = (BlockScreenRegion)tce.getConsumedRegion();
		
		int mr = CommonFunctions.getSettingProperty_int(settings, PROPERTY_MAX_ROWS, 2);

		// Header rows sit directly above the table, so the search ends one row above its first
		// row.
		int rowStartHeader = bsr.startRow - 1;
		if (rowStartHeader <= 0) {
			// This means the table starts on the first line. No
			// headers are possible then..
			return null; 
		}
		// Shrinks the look-back until it no longer reaches above row 0, and the search below
		// starts no higher than row 1; for example a header row of 1 with maxRows 2 searches row 1.
		while (rowStartHeader - mr < 0) {
			mr--;
		}
		if (mr <= 0) {
			return null; 
		}
		
		// Create block down for that
		BlockScreenRegion search = new BlockScreenRegion(Math.max(rowStartHeader - mr, 1), bsr.startCol,
				rowStartHeader, bsr.endCol);
		
		// Get cells and convert them into a numbered set
		TableCellComponentElement [][] tccePlane = tce.getCells();
		
		if (tccePlane != null) {
			
			for (int i = 0; i < tccePlane.length; i++) {
				if (tccePlane[i] == null || tccePlane[i].length <= 0) {
					// No data in this row, try the next one
					continue; 
				}
				NumberedSet ns = new NumberedSet("");
				// Break positions are taken relative to the first cell of the row so they line up
				// with the header region's columns.
				int startPoint = tccePlane[i][0].getStartPos();
				// Only do the first non-empty row ..
				for (int j = 0; j < tccePlane[i].length; j++) {
					if (tccePlane[i][j] == null) {
						continue;
					}
					int start = tccePlane[i][j].getStartPos() - startPoint;
					// Each break is set one column before a cell's start, the gap between cells;
					// the first cell maps to 0, not -1.
					ns.addToSet(start > 0 ? start - 1 : 0);
				}
				
				// Only the first row that has cells supplies the breaks; the rest of the plane is
				// never read.
				return recognize(search, settings, ns);
			}

		}

		return null;
	}

	/**
	 * Recognize table header above footer given these break points
	 * 
	 * @param region
	 *            Header region
	 * @param settings
	 *            Settings
	 * @return List of table components
	 */
	public ComponentElement[] recognize(BlockScreenRegion region,
			Properties settings) {

		HostScreen hs = this.hostScreen;

		// Check for valid screen range
		BlockScreenRegion search = (BlockScreenRegion) region.clone();
		CommonFunctions
				.getSettingProperty_String(settings,
						PROPERTY_TABLETYPE,
						"com.ibm.hats.transform.components.VisualTableComponent");

		// Width of the region in columns, used to limit decoded breaks and excluded columns.
		int numCols = region.endCol - region.startCol + 1;
		// Get encoded columns
		NumberedSet colbreaks = new NumberedSet(settings
				.getProperty("cellBreaks"), 0,
				numCols);
		// Table depth setting
		CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_TABLEDEPTH, 1);
		
		// This is the min # of columns that the table MUST contain
		CommonFunctions
				.getSettingProperty_int(settings, PROPERTY_MIN_COLS, 1);
		CommonFunctions.getSettingProperty_int(settings,
				PROPERTY_MAX_ROWS, 2);

		// Number of actual columns is cellbreaks + 1
		int numActualCols = colbreaks.size() + 1;

		int startrow = 0;
		int endrow = region.height() - 1;

		int hsstartrow = region.startRow();
		int hsstartcol = region.startCol();

		// Take out any blank rows
		for (int i = 0; i < region.height(); i++) {
			boolean blank = true;
			boolean unprotected = false;
			int rowat = hsstartrow + i;
			for (int j = 0; j < region.width(); j++) {
				int point = hs.ConvertRowColToPos(rowat, hsstartcol + j);
				// An input field means the row is data entry, not a header label.
				if (!hs.isProtected(point)) {
					unprotected = true;
					break;
				}
				char c = hs.charAt(point);
				// Any char is Ok, even :'
				if (c != ' ') {
					blank = false;
				}
			}
			// Every blank or input-bearing row moves the header start below it, so only text rows
			// after the last such row stay in the header.
			if (blank || unprotected) {
				// Move start row here
				track(i + " blank|unproteced");
				search.startRow = rowat + 1;
				track("rowat "
						+ rowat
						+ " search.startrow "
						+ search.startRow
						+ " adjust for blank|unprotected ");
				// When the last row of the region is blank or unprotected, nothing is left and no
				// header is produced.
				if (search.startRow > search.endRow) {
					track(" search.startrow " + search.startRow
							+ " search.endrow " + search.endRow
							+ " : not valid, returning");
					return null;
				}
			}
		}

		int numActualRows = search.height();

		track(numActualRows + " numActualRows");
		TableCellComponentElement[][] cells = new TableCellComponentElement[numActualRows][];

		int cellrow = 0;

		// Works on a copy so the outer edges 0 and width-1 are added without changing colbreaks.
		NumberedSet ns = (NumberedSet) colbreaks.clone();
		ns.addToSet(0);
		ns.addToSet(region.width() - 1);
		Integer[] breaks = ns.getFullSet();
		int sstartrow = search.startRow();
		int sstartcol = search.startCol();
		for (int i = 0; i < numActualRows; i++) {
			// span counts how many candidate columns the next cell will cover; it resets to 1
			// after each cell is made.
			int span = 1;
			NumberedSet got = new NumberedSet("");
			List rowcells = new ArrayList(); // List of table cells in this row
			int startbreak = breaks[0];
			for (int j = 1; j < breaks.length; j++) {
				int nextbreak = breaks[j];
				// A candidate break that is not an actual break on this row widens the current
				// cell by one span instead.
				if (evalCharIsBreak(sstartrow + i, sstartcol + nextbreak, hs,
						settings)) {
					// This point is also now a break point for the next cell.
					got.addToSet(nextbreak);
					// creating cell
					createTableCell(hs, sstartrow + i, sstartcol, startbreak,
							nextbreak, span, rowcells);
					track(j + " is space point");
					span = 1;
					startbreak = nextbreak;
				} else {
					track(j + " is not space point");
					span++;
				}
				track(i + ":: got " + got + " span " + span
						+ " for thisbreak:" + nextbreak + "->j:" + j);
			}
			if (startbreak < breaks[breaks.length - 1]) {
				createTableCell(hs, sstartrow + i, sstartcol, startbreak,
						breaks[breaks.length - 1], span - 1, rowcells);
			}

			TableCellComponentElement[] tccerow = (TableCellComponentElement[]) rowcells
					.toArray(new TableCellComponentElement[rowcells.size()]);
			cells[i] = tccerow;
		}
		TableComponentElement wholeTable = null;

		/*
		 * If we are in a BIDI session we create the BIDI version of the
		 * TableComponentElement, that creates the table with the info about the
		 * RTL Cells inside it.
		 */
		if (!hostScreen.isBIDISession()) {
			wholeTable = new TableComponentElement(cells);
			wholeTable.setConsumedRegion(search);
		} else {
			wholeTable = new TableComponentElementBIDI(cells, hostScreen
					.isRTLScreen());
			wholeTable.setConsumedRegion(search);
		}

		// Remove excluded columns
		NumberedSet excludedCols = new NumberedSet(settings
				.getProperty("excludeCols"), 0,
				numCols + 1);
		wholeTable.removeCols(excludedCols);

		return new ComponentElement[] { wholeTable };
	}
}

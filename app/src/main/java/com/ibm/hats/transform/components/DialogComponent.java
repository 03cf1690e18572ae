/*
 * Finds a bordered dialog box drawn on a host screen inside a block region and turns it into
 * component elements. recognize reads the marker and size settings, then runs one of three
 * searches (cursor-anchored with side extension, a cursor-row scan, or a full-region scan),
 * optionally falling through to the next when one finds nothing. Each search locates two vertical
 * side runs, then horizontal top and bottom rows, and hands five regions (left, right, top,
 * bottom, interior) in that fixed order to createDialog. createDialog turns the areas outside the
 * box, its corners, sides and interior into elements through FieldComponent recognition, trimming
 * the side regions as corners are claimed. Settings missing from the caller's properties fall back
 * to the shared static defaults table.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.NumberedSet;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.DialogRowComponentElement;
import com.ibm.hats.transform.elements.DisabledAreaComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.RegionManager;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The two IContextDependent methods below make both the component and every one of its properties
 * available only when the context reports default rendering.
 */
public class DialogComponent extends Component implements IContextDependent {

	public static final String CLASS_NAME = "com.ibm.hats.transform.components.DialogComponent"; //$NON-NLS-1$
	/**
	 * Alias used as the source class name in every logger call in this class.
	 */
	public static final String CLASS = CLASS_NAME;
	/**
	 * List of characters for horizontal borders.
	 */
	public static final String PROPERTY_HORIZONTAL_CHARS = "horizontalBorder"; //$NON-NLS-1$
	/**
	 * List of characters for vertical borders.
	 */
	public static final String PROPERTY_VERTICAL_CHARS = "verticalBorder"; //$NON-NLS-1$
	/**
	 * Specifies whether components outside the dialog should be interactable.
	 * Default is false.
	 */
	public static final String PROPERTY_ALLOW_EXTERNAL_INTERACTION = "interact"; //$NON-NLS-1$
	/**
	 * Add the optional criteria that the cursor must be inside of the dialog
	 * Default is true.
	 */
	public static final String PROPERTY_VALIDATE_CURSOR = "validateCursor"; //$NON-NLS-1$
	/**
	 * The left border position.
	 */
	public static final int LEFT_BORDER = 0;
	/**
	 * The top border position.
	 */
	public static final int TOP_BORDER = 1;
	/**
	 * The right border position.
	 */
	public static final int RIGHT_BORDER = 2;
	/**
	 * The bottom border position.
	 */
	public static final int BOTTOM_BORDER = 3;
	/**
	 * The top left corner position.
	 */
	public static final int TOPLEFTCORNER_BORDER = 4;
	/**
	 * The top right corner position.
	 */
	public static final int TOPRIGHTCORNER_BORDER = 5;
	/**
	 * The bottom left corner position.
	 */
	public static final int BOTTOMLEFTCORNER_BORDER = 6;
	/**
	 * The bottom right corner position.
	 */
	public static final int BOTTOMRIGHTCORNER_BORDER = 7;

	/**
	 * Shared fallback values for every setting, filled once by the static block and read by
	 * getDelimiterString, getCustomProperties and getDefaultValues. recognize repeats the same
	 * fallbacks as literals in its getSettingProperty calls, except for searchOutwardFromCursor,
	 * whose fallback it computes; a changed default must therefore be changed in both places.
	 */
	public static Properties defaults;

	/**
	 * When true, both side runs must match the same vertical marker index at their top cell.
	 */
	public static final String PROPERTY_MATCH_SIDES = "matchSides"; //$NON-NLS-1$
	/**
	 * When true, the full-region scan returns the first qualifying box instead of collecting all
	 * of them and choosing one.
	 */
	public static final String PROPERTY_TAKE_FIRST_MATCH = "takeFirstMatch"; //$NON-NLS-1$
	/**
	 * Numbered-set string of cursor positions; a cursor at one of them passes the cursor test and
	 * turns on cascading.
	 */
	public static final String PROPERTY_CURSOR_AT_ORIGIN = "acceptOutsideCursorAt"; //$NON-NLS-1$
	/**
	 * Left and right side columns must be more than this many columns apart; the cursor-anchored
	 * search also uses it for its height tests.
	 */
	public static final String PROPERTY_MINIMUM_COLS = "minCols"; //$NON-NLS-1$
	/**
	 * A side run must be strictly longer than this many rows to count.
	 */
	public static final String PROPERTY_MINIMUM_ROWS = "minRows"; //$NON-NLS-1$
	/**
	 * Chooses the search: 0 the full-region scan, 1 the cursor-row scan, 2 the cursor-anchored
	 * search; see recognize.
	 */
	public static final String PROPERTY_CURSORLOGIC = "searchOutwardFromCursor"; //$NON-NLS-1$
	/**
	 * When true, a search that finds nothing falls through to the next lower-numbered one.
	 */
	public static final String PROPERTY_SEARCHMORE = "cascadeSearch"; //$NON-NLS-1$

	static {
		// The marker lists are attribute-match expressions evaluated per cell by
		// BaseTransformationFunctions.evaluateMatchOfFieldAttributes; their order matters, because
		// a cell's marker index is the first entry that matches it.
		defaults = new Properties();
		defaults.setProperty(PROPERTY_ALLOW_EXTERNAL_INTERACTION, "false"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_HORIZONTAL_CHARS, "{p rv}|.|-|_"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_VERTICAL_CHARS, "{p rv}|:|&vl."); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_VALIDATE_CURSOR, "true"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_MATCH_SIDES, "true"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_TAKE_FIRST_MATCH, "true"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_CURSOR_AT_ORIGIN, "1"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_MINIMUM_ROWS, "3"); //$NON-NLS-1$
		defaults.setProperty(PROPERTY_MINIMUM_COLS, "3"); //$NON-NLS-1$
		// Stored as 0 here, but recognize computes its own fallback for this key (2 when cursor
		// validation, side matching and first-match are all on), so this value only shows up
		// through getDefaultValues.
		defaults.setProperty(PROPERTY_CURSORLOGIC, "0");
		defaults.setProperty(PROPERTY_SEARCHMORE, "false");
	}

	/**
	 * Every property, whatever its name, is allowed only in default rendering; a null context
	 * yields false.
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
		boolean allowed = false;
		if(contextAttributes != null) {
			allowed = contextAttributes.isInDefaultRendering();
		}
		return allowed;
	}

	/**
	 * Same rule for the component as a whole: usable only when the context reports default
	 * rendering, never with a null context.
	 */
	public boolean isAllowed(ContextAttributes contextAttributes) {
		boolean allowed = false;
		if(contextAttributes != null) {
			allowed = contextAttributes.isInDefaultRendering();
		}
		return allowed;
	}

	/**
	 * Creates a new <code>DialogComponent</code> with the specified host screen.
	 * @param hs the host screen
	 */
	public DialogComponent(HsrScreen hs) {
		super(hs);
	}

	/**
	 * A key present in props wins over the defaults table; with null props or an absent key the
	 * default marker list is returned.
	 */
	private String getDelimiterString(Properties props, String propertyName) {
		if (props != null && props.containsKey(propertyName))
			return props.getProperty(propertyName);
		else
			return defaults.getProperty(propertyName);
	}

	/**
	 * Turns a marker property string into an array of marker expressions; the array indexes become
	 * the marker indexes that the searches compare.
	 */
	private static String[] getDelimiters(String delimString) {
		return CommonScreenFunctions.getMultipleValues(delimString);
	}

	/**
	 * Reads the marker list for propertyName and returns the index of the first marker matching
	 * the cell at row, col, or -1 when none does.
	 */
	private int evalIsBorder(
		int row,
		int col,
		HsrScreen hs,
		Properties props,
		String propertyName) {
		return evalIsBorder(
			row,
			col,
			hs,
			getDelimiters(getDelimiterString(props, propertyName)));
	}

	/**
	 * Returns the delimiter index that matches the cell, -1 if not match.
	 * @param row The row of the delimiter.
	 * @param col The column of the delimiter.
	 * @param hs The host screen
	 * @param delimiters The delimiters
	 * @return int The matching index of the given delimiters.
	 */
	private static int evalIsBorder(
		int row,
		int col,
		HsrScreen hs,
		String[] delimiters) {
		// Row and column become a linear buffer position using the screen width, the form every
		// lower overload works on.
		int pos = CommonScreenFunctions.convertRowColToPos(row, col, hs.getSizeCols());
		return evalIsBorder(pos, hs, delimiters);
	}

	/**
	 * Returns the first index whose marker matches, so when two markers match one cell the earlier
	 * one decides the index; null or empty entries are skipped and a null array yields -1.
	 */
	private static int evalIsBorder(int pos, HsrScreen hs, String[] delimiters) {
		if (delimiters != null) {
			for (int i = 0; i < delimiters.length; i++) {
				if (delimiters[i] != null && delimiters[i].length() > 0
				 && evalIsBorder(pos, hs, delimiters[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * A single marker matches when evaluateMatchOfFieldAttributes accepts it at pos; null or empty
	 * markers never match.
	 */
	private static boolean evalIsBorder(int pos, HsrScreen hs, String delimiter) {
		if (delimiter != null && delimiter.length() > 0
		 && BaseTransformationFunctions.evaluateMatchOfFieldAttributes(hs, delimiter, pos)) {
			return true;
		}
		return false;
	}

	/**
	 * Counts the rows of one side run going down a column from startRow, which the caller has
	 * already matched and which counts as 1; each following row must match
	 * vertMarkers[markerIndex], the marker the start cell matched. Example: startRow 5, rows 6 to
	 * 8 match, row 9 does not, maxRow 20: len goes 1, 2, 3, 4, the test on row 9 fails and 4 is
	 * returned, covering rows 5 to 8.
	 */
	private static int countSideBorderHeightFrom(
		int startRow, int col, int maxRow,
		HsrScreen hs,
		int markerIndex,
		String[] vertMarkers) {
		int len = 1;
		if (startRow + len <= maxRow) {
			int pos =
				CommonScreenFunctions.convertRowColToPos(startRow + len, col, hs.getSizeCols());
			while (evalIsBorder(
				pos,
				hs,
				vertMarkers[markerIndex])) {
				len++;
				// When the next row would pass maxRow the count stops there. Example: the same run
				// with maxRow 8: after row 8 matches len is 4, 5 + 4 exceeds 8, and 3 is returned.
				if ((startRow + len) > maxRow)
					return len - 1;
				pos = CommonScreenFunctions.convertRowColToPos(startRow + len, col, hs.getSizeCols());
			}
		}
		return len;
	}

	/**
	 * Walks down from bottomRow while the cell in col matches the given marker and returns
	 * bottomRow + len, where len starts at 1 and grows per matching row. Example: bottomRow 10,
	 * rows 11 and 12 match, row 13 does not, maxRow 20: len reaches 3 and 13 is returned, the
	 * first row below the run. Once the walk reaches maxRow, len is stepped back and maxRow itself
	 * is returned.
	 */
	private static int bottomPosSideBorderHeight(
		int bottomRow,
		int col,
		int maxRow,
		HsrScreen hs,
		int markerIndex,
		String[] vertMarkers) {
		int len = 1;
		if (bottomRow + len <= maxRow) {
			int pos =
				CommonScreenFunctions.convertRowColToPos(bottomRow + len, col, hs.getSizeCols());
			while (evalIsBorder(
				pos,
				hs,
				vertMarkers[markerIndex])) {
				len++;
				if ((bottomRow + len) > maxRow) {
					len--;
					break;
				}
				pos = CommonScreenFunctions.convertRowColToPos(bottomRow + len, col, hs.getSizeCols());
			}
		}
		return bottomRow + len;
	}

	/**
	 * Mirror of bottomPosSideBorderHeight walking upward: returns topRow - len, the first row
	 * above the run, or minRow once the walk reaches it. Example: topRow 10, rows 9 and 8 match,
	 * row 7 does not: 7 is returned.
	 */
	private static int topPosSideBorderHeight(
		int topRow,
		int col,
		int minRow,
		HsrScreen hs,
		int markerIndex,
		String[] vertMarkers) {
		int len = 1;
		if (topRow - len >= minRow) {
			int pos =
				CommonScreenFunctions.convertRowColToPos(topRow - len, col, hs.getSizeCols());
			while (evalIsBorder(
				pos,
				hs,
				vertMarkers[markerIndex])) {
				len++;
				if ((topRow - len) < minRow) {
					len--;
					break;
				}
				pos = CommonScreenFunctions.convertRowColToPos(topRow - len, col, hs.getSizeCols());
			}
		}
		return topRow - len;
	}

	/**
	 * Looks for the top border in two places: first the row just above the side runs, spanning
	 * both side columns, and, when that row lies above minRow or does not qualify, the runs' own
	 * first row. Returns null when neither row qualifies or there are no horizontal markers.
	 */
	private BlockScreenRegion getTopBsr(int leftCol, int rightCol, int topRow, HsrScreen hs, String[] horizMarkers,  int minRow) {
		if (horizMarkers == null) {
			return null;
		} else {
			int r;
			BlockScreenRegion bsr;
			r = topRow - 1;
			if (r >= minRow) {
				bsr = getHorizontalBsr(leftCol, rightCol, r, hs, horizMarkers);
				if (bsr != null)
					return bsr;
			}
			// Here the top border shares the side runs' first row, so the two side columns are
			// left out of the span.
			r = topRow;
			bsr = getHorizontalBsr(leftCol + 1, rightCol - 1, r, hs, horizMarkers);
			if (bsr != null)
				return bsr;
			else
				return null;
		}
	}

	/**
	 * Mirror of getTopBsr for the bottom: the row just below the side runs first, bounded by
	 * maxRow, then the runs' own last row between the side columns.
	 */
	private BlockScreenRegion getBottomBsr(int leftCol, int rightCol, int bottomRow, HsrScreen hs,
		String[] horizMarkers,  int maxRow) {
		if (horizMarkers == null) {
			return null;
		} else {
			int r;
			BlockScreenRegion bsr;
			r = bottomRow + 1;
			if (r <= maxRow) {
				bsr = getHorizontalBsr(leftCol, rightCol, r, hs, horizMarkers);
				if (bsr != null)
					return bsr;
			}
			r = bottomRow;
			bsr = getHorizontalBsr(leftCol + 1, rightCol - 1, r, hs, horizMarkers);
			if (bsr != null)
				return bsr;
			else
				return null;
		}
	}

	/**
	 * Tries each horizontal marker in order; a row qualifies for a marker when more than half the
	 * span plus one of its cells match that marker, and the matches need not be adjacent. Example:
	 * leftCol 10, rightCol 30 gives a threshold of 20 / 2 + 1 = 11, so the 12th matching cell
	 * among the 21 returns a one-row region covering the whole span.
	 */
	private static BlockScreenRegion getHorizontalBsr(
		int leftCol,
		int rightCol,
		int row,
		HsrScreen hs,
		String[] horizMarkers) {
		for (int i = 0; i < horizMarkers.length; i++) {
			int nmatches = 0;
			for (int c = leftCol; c <= rightCol; c++) {
				if (evalIsBorder(
					row,
					c,
					hs,
					new String[] { horizMarkers[i]})
					!= -1) {
					nmatches++;
					if (nmatches > (((rightCol - leftCol) / 2) + 1)) {
						return new BlockScreenRegion(row, leftCol, row, rightCol);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns the marker string that the cell at row, leftCol matches, looked up by the index
	 * evalIsBorder returns; only that one cell is examined.
	 */
	private static String getVerticalMarker(
		int leftCol,
		int rightCol,
		int row,
		HsrScreen hs,
		String[] allMarkers) {
		int index = evalIsBorder(row, leftCol, hs, allMarkers);
		return allMarkers[index];
	}

	/**
	 * Same majority rule as getHorizontalBsr, but returns the winning marker's text instead of a
	 * region, or null when no marker reaches the threshold.
	 */
	private static String getHorizontalMarker(
		int leftCol,
		int rightCol,
		int row,
		HsrScreen hs,
		String[] allMarkers) {
		for (int i = 0; i < allMarkers.length; i++) {
			int nmatches = 0;
			for (int c = leftCol; c <= rightCol; c++) {
				if (evalIsBorder(
					row,
					c,
					hs,
					new String[] { allMarkers[i]})
					!= -1) {
					nmatches++;
					if (nmatches > (((rightCol - leftCol) / 2) + 1)) {
						return allMarkers[i];
					}
				}
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.hats.transform.components.Component#recognize(LinearScreenRegion, Properties)
	 */
	public ComponentElement[] recognize(LinearScreenRegion lineregion, Properties props) {
		// Line regions are not recognized as dialogs; only block regions produce elements.
		return null;
	}

	/**
	 * @see com.ibm.hats.transform.components.Component#recognize(BlockScreenRegion, Properties)
	 */
	public ComponentElement[] recognize(BlockScreenRegion blockregion, Properties props) {
		// Logging is attempted only when ContextAttributes.anyLogging is set; the logger is read
		// from contextAttributes under "hsrLogger" and any exception, including a missing logger
		// or context, is swallowed so tracing never changes the result. The same pattern repeats
		// throughout this class.
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "recognize", new Object[] {blockregion, props});
			} catch (Exception e) { }
		}
		
		// False with no context; passed down so createDialog and its helpers can choose the
		// element shapes for default rendering.
		boolean bDefaultRendering = false;
		if (contextAttributes != null) {
			bDefaultRendering = contextAttributes.isInDefaultRendering();
		}
		
		HsrScreen hs = hostScreen;

		// Both marker arrays are read once per call and shared by every search; the indexes
		// evalIsBorder returns refer to positions in these arrays.
		String[] vertMarkers =
			getDelimiters(getDelimiterString(props, PROPERTY_VERTICAL_CHARS));
		String[] horizMarkers =
			getDelimiters(getDelimiterString(props, PROPERTY_HORIZONTAL_CHARS));
		boolean validateCursor =
			CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_VALIDATE_CURSOR, true);
		boolean interact =
			CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_ALLOW_EXTERNAL_INTERACTION, false);
		boolean matchSides =
			CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_MATCH_SIDES, true);
		boolean takeFirstMatch =
			CommonScreenFunctions.getSettingProperty_boolean(props, PROPERTY_TAKE_FIRST_MATCH, true);
		NumberedSet acceptOrigin =
			new NumberedSet(CommonScreenFunctions.getSettingProperty_String(props, PROPERTY_CURSOR_AT_ORIGIN, "1"),1,hs.getScreenSize());
		int minRows =
			CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_MINIMUM_ROWS, 3);
		int mincols =
			CommonScreenFunctions.getSettingProperty_int(props, PROPERTY_MINIMUM_COLS, 3);
		// Without an explicit setting, the cursor-anchored search (2) is chosen only when cursor
		// validation, side matching and first-match are all enabled; any other combination falls
		// back to the full-region scan (0).
		int cursorLogic = //search logic:
					//0 data based search over the whole region
					//1 cursor based search, then data based
					//2 advanced cursor based search, then cursor based, then data based
			
			CommonScreenFunctions.getSettingProperty_int(props,PROPERTY_CURSORLOGIC,validateCursor && matchSides && takeFirstMatch ?2:0);
		boolean cascadeSearch = CommonScreenFunctions.getSettingProperty_boolean(props,PROPERTY_SEARCHMORE,false); //should searching continue with the next logic on failure
		
		// Cascading can only be turned on here, never off.
		if (!cascadeSearch)
			cascadeSearch = acceptOrigin.isInSet(hs.getCursorPos()); //auto force if the cursor is at an accepted origin
		ComponentElement[] retval = null;
		//each case falls through to the next search when cascading and nothing was found
		switch(cursorLogic) {
			case 2:
				retval = cursorBasedDialogLogicAdvanced(minRows,	mincols,	acceptOrigin,
				matchSides,	takeFirstMatch,	interact,	validateCursor,	hs,
				vertMarkers,	horizMarkers, bDefaultRendering,	blockregion,	props);	
				// Without cascading, a null from the chosen search is the final answer.
				if(retval!=null || !cascadeSearch)
					break;
			case 1:
				retval = cursorBasedDialogLogic(minRows,	mincols,	acceptOrigin,
				matchSides,	takeFirstMatch,	interact,	validateCursor,	hs,
				vertMarkers,	horizMarkers, bDefaultRendering,	blockregion,	props);
				if(retval!=null || !cascadeSearch)
					break;
			// Any value other than 1 or 2 also lands here; being the last resort, the full-region
			// scan's result, possibly null, is returned as is.
			case 0:
			default:
				retval =  dataBasedDialogLogic(minRows,	mincols,	acceptOrigin,
				matchSides,	takeFirstMatch,	interact,	validateCursor,	hs,																						vertMarkers,	horizMarkers, bDefaultRendering,	blockregion,	props);
		}

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
				logger1.exiting(CLASS, "recognize", retval);
			} catch (Exception e) { }
		}
		return retval;
	}

	/** Scans the whole region for side borders and builds the dialog from a matching pair,
	 * taking everything within the boundaries of the borders, even internal ones.
	 */
	private ComponentElement[] dataBasedDialogLogic(int minRows, int mincols,	NumberedSet acceptOrigin,		boolean matchSides,	boolean takeFirstMatch,boolean interact,		boolean validateCursor,	HsrScreen hs,		String[] vertMarkers,	String[] horizMarkers, boolean bDefaultRendering,		BlockScreenRegion region,		Properties props) {
		// Scans every cell of the region row by row for vertical markers, records each long enough
		// run once, then pairs runs into boxes, finds their top and bottom borders and applies the
		// cursor test. With takeFirstMatch the first box in scan order is built at once; otherwise
		// all boxes are collected and one is picked by comparing interiors.
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "dataBasedDialogLogic");
			} catch (Exception e) { }
		}
		
		// Runs are added in scan order: top to bottom, and left to right within a row; each is a
		// one-column region.
		List/*<BlockScreenRegion>*/ bsrl = new ArrayList(); //potential borders
		int r,c;
		// Per region column, how many more rows to pass over because they lie inside a run already
		// recorded, so a run is recorded once from its top cell instead of again from each cell
		// below it. Example: a run found at row 5 with len 6 sets the counter to 5, so rows 6 to
		// 10 in that column are passed over and row 11 is examined again.
		int[] skipRows = new int[region.width()];
		for(int i=0; i < skipRows.length;i++)
			skipRows[i]=0;
		for(r=region.startRow; r <= region.endRow;r++) {
			for(c=region.startCol; c<= region.endCol;c++) {
				if(skipRows[c-region.startCol]>0)
				 skipRows[c-region.startCol]--;
				else
				{
					int pos = CommonScreenFunctions.convertRowColToPos(r, c, hs.getSizeCols());
					char a = hs.charAt(pos);
					int delim = evalIsBorder( pos, hs, vertMarkers);
					if(delim!=-1) { //candidate found
						int len =countSideBorderHeightFrom(r,c,region.endRow,hs,delim,vertMarkers);
						// Runs must be strictly longer than minRows; with the default of 3 a run
						// needs at least 4 rows. A short run is not recorded, and its lower cells
						// are examined again on later rows.
						if(len>minRows) 
						{
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
											"have a probable hit, put it in the list c="+c+ " r="+r+" delimmarker="+delim+"[->"+vertMarkers[delim]+"<-]"+ " len="+len+" pos="+pos+" hostchar=[->"+a+"<-]");
								} catch (Exception e) { }
							}
							
							
							bsrl.add(new BlockScreenRegion(r,c,r+len-1,c));
							skipRows[c-region.startCol]=len-1;
						}
						else {
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
											"will bypass for lack of length c="+c+ " r="+r+" delimmarker="+delim+"[->"+vertMarkers[delim]+"<-]"+ " len="+len+" pos="+pos+" hostchar=[->"+a+"<-]");
								} catch (Exception e) { }
							}
						}
					}								
				}
			}
		}
		// A box needs two sides, so fewer than two candidates ends the scan with null.
		if(bsrl.size()<2) {
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
					logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
							"bsrl size <2, there are not enough recognized sides in the list to continue");
				} catch (Exception e) { }
			}
			
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
					logger1.exiting(CLASS, "dataBasedDialogLogic", null);
				} catch (Exception e) { }
			}
			
			return null;
		}
		List/*List<BlockScreenRegion>*/ possibles = new ArrayList();
		// Every pair i < j is tried once. Runs with the same start row were found left to right,
		// so for any pair that can pass the row test below, i is the left one.
		for(int i=0; i<bsrl.size();i++) {
			BlockScreenRegion leftbsr =(BlockScreenRegion)bsrl.get(i);
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
					logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",i+"=i left:"+leftbsr);
				} catch (Exception e) { }
			}
			
			for(int j=i+1; j < bsrl.size(); j++) {
				BlockScreenRegion rightbsr = (BlockScreenRegion)bsrl.get(j);
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",	i+"=i "+j+"=j right :"+rightbsr);
					} catch (Exception e) { }
				}
				
				// A pair qualifies when both runs cover exactly the same rows, the right column
				// lies more than mincols columns to the right, and, with matchSides, the top cells
				// of both runs match the same marker index. Example: mincols 3 accepts left column
				// 10 with right column 14 but not 13.
				if(
					((leftbsr.startRow == rightbsr.startRow)&&
				    (leftbsr.endRow == rightbsr.endRow))&&
				    (leftbsr.startCol + mincols < rightbsr.startCol)&&
				    (leftbsr.endCol + mincols < rightbsr.endCol)&&
				    (matchSides? (evalIsBorder(leftbsr.startRow,leftbsr.startCol,hs,
						vertMarkers) == evalIsBorder(rightbsr.startRow,rightbsr.startCol,hs,
										vertMarkers)): true) 
				 )
				{
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
								"passed if() statement i="+i+" j="+j+" leftbsr "+leftbsr+" rightbsr "+rightbsr);
					} catch (Exception e) { }
				}
						
					// The top border is searched between the two side columns from the runs' first
					// row, bounded by the region's first row; the bottom search mirrors it from
					// the runs' last row.
					BlockScreenRegion topbsr = getTopBsr(leftbsr.endCol,rightbsr.startCol,
							leftbsr.startRow,hs,horizMarkers,region.startRow);
					if(topbsr!=null) 
					{
						if (ContextAttributes.anyLogging) {
							try {
								Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
								logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
										"top bsr="+topbsr);
							} catch (Exception e) { }
						}
						
						BlockScreenRegion bottombsr  = getBottomBsr(leftbsr.endCol,rightbsr.startCol,
							leftbsr.endRow,hs,horizMarkers,region.endRow); 
						if(bottombsr!=null) 
						{
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
											"bottom bsr="+bottombsr);
								} catch (Exception e) { }
							}
							
							// The interior is everything strictly between the four borders; it is
							// what the cursor test and the later contest look at.
							BlockScreenRegion middleconsume = new BlockScreenRegion(topbsr.endRow+1,leftbsr.endCol+1,
								bottombsr.startRow-1,rightbsr.startCol-1);
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
											"middle bsr="+middleconsume);
								} catch (Exception e) { }
							}
							
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
										middleconsume+" cursor is at"+hs.getCursorRow()+","+hs.getCursorCol()+
										" validate:"+validateCursor);
								} catch (Exception e) { }
							}
							
							// The box is kept when the cursor lies inside the interior, when
							// cursor validation is off, or when the cursor sits at an accepted
							// origin position.
							if((middleconsume.isInRegion(hs.getCursorRow(),hs.getCursorCol()))||(!validateCursor)||(acceptOrigin.isInSet(hs.getCursorPos()))) {
								if (ContextAttributes.anyLogging) {
									try {
										Logger logger1 = (Logger) contextAttributes.get("hsrLogger");										
										logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
												"cursor is valid");
									} catch (Exception e) { }
								}
								
								// The five regions must stay in this order: createDialog reads
								// them by index 0 to 4, and the contest below reads the interior
								// at index 4.
								List/*<BlockScreenRegion>*/ dialogmatch = new ArrayList();
								dialogmatch.add(leftbsr);
								dialogmatch.add(rightbsr);
								dialogmatch.add(topbsr);
								dialogmatch.add(bottombsr);
								dialogmatch.add(middleconsume);
								// With takeFirstMatch the first qualifying pair in scan order
								// wins; otherwise every qualifying box is kept for the contest.
								if(takeFirstMatch) {
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
													"took first match");
										} catch (Exception e) { }
									}
									
									ComponentElement[] result = createDialog(region,dialogmatch,		horizMarkers,		vertMarkers,			bDefaultRendering,props,hs,interact);
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.exiting(CLASS, "dataBasedDialogLogic", (Object)result);
										} catch (Exception e) { }
									}
									
									return result;
								} else {
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
													"added dialog to possible list");
										} catch (Exception e) { }
									}
									
									possibles.add(dialogmatch);
								}
							}
						}
					}
				}
			}
		}	
		BlockScreenRegion bestRegion;
		int currentIndex=0;
		//determine which is the best set
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
				logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
						"doing contention amongst the possibles list of size"+possibles.size());
			} catch (Exception e) { }
		}
		
		// Starting from the first box, a later box replaces the current best when
		// RegionManager.isInRegionBlock(bestRegion, middle) holds or its interior is narrower.
		// Example: interiors 40 and 20 columns wide, found in that order: the 20-column one
		// becomes the best.
		if(possibles.size()>0) {		
			bestRegion= (BlockScreenRegion)((List)possibles.get(0)).get(4);
			for(int i=1; i < possibles.size();i++) {
				BlockScreenRegion middle = ((BlockScreenRegion)((List)possibles.get(i)).get(4));//get its middle 5th BSR
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
						logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
								"middle:"+middle+" is inside bestmiddle:"+bestRegion+" ?"+ 	RegionManager.isInRegionBlock(bestRegion,middle)); 
					} catch (Exception e) { }
				}
				
				if((RegionManager.isInRegionBlock(bestRegion,middle))||(middle.width()<bestRegion.width())) {//new middle lies inside the best one or is narrower
					bestRegion = middle; 
					currentIndex=i;
				}
			}
			List/*<BlockScreenRegion>*/ best = (List)possibles.get(currentIndex); 
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
					logger1.logp(Level.FINEST,CLASS, "dataBasedDialogLogic",
							"best dialog middle was :"+currentIndex+" "+best);
				} catch (Exception e) { }
			}
			
			ComponentElement[] result =		createDialog(region,best,			horizMarkers,		vertMarkers,			bDefaultRendering,props,hs,interact);
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
					logger1.exiting(CLASS, "dataBasedDialogLogic", (Object)result);
				} catch (Exception e) { }
			}
			
			return result;
		} else {
		if (ContextAttributes.anyLogging) {
		try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
				logger1.exiting(CLASS, "dataBasedDialogLogic", null);
			} catch (Exception e) { }
		}
			
			return null;
			}
	}
	
	/**
	 * Starts at the cursor and looks outward along its row: for each vertical marker to the left
	 * it searches rightward for a cell with the same marker index, then extends both columns up
	 * and down while they keep showing that index. The first pair whose top and bottom borders are
	 * found and whose height passes both tests is built into a dialog at once, with no cursor test
	 * and no contest; null when no pair works.
	 */
	private ComponentElement[] cursorBasedDialogLogicAdvanced(int minRows, int mincols,	NumberedSet acceptOrigin,		boolean matchSides,	boolean takeFirstMatch,boolean interact,		boolean validateCursor,	HsrScreen hs,		String[] vertMarkers,	String[] horizMarkers, boolean bDefaultRendering,		BlockScreenRegion region,		Properties props) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "cursorBasedDialogLogicAdvanced");
			} catch (Exception e) { }
		}
		
		List/*List<BlockScreenRegion>*/ possibles = new ArrayList();
		int cursorRow = hs.getCursorRow();
		int cursorCol = hs.getCursorCol();
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
				logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",	"check against cursor row:"+cursorRow+ " and column:"+cursorCol);
			} catch (Exception e) { }
		}
		
		// Left candidates are tried nearest the cursor first, moving left; the region's first
		// column itself is never examined.
		for(int cr=cursorCol-1; cr > region.startCol; cr--) {
			int pos = CommonScreenFunctions.convertRowColToPos(cursorRow, cr, hs.getSizeCols());
			char a = hs.charAt(pos);
			int delim = evalIsBorder( pos, hs, vertMarkers);
			if(delim!=-1) {
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
								"looking for left column pos="+pos+",a="+a+",delimmarker="+delim+",lc="+cr+" delimiter marker is acceptable to search for dialog against");
					} catch (Exception e) { }
				}
				
			//we have a left column,do we have room to the right as well?
				int colBumpSpacing =0;//extra columns so the right border is searched at least mincols away
				// Pushes the start of the right search outward until cursorCol - cr + spacing + 1
				// reaches mincols. Example: cursor column 20, left marker at 19, mincols 3: 20 -
				// 19 + 0 + 1 = 2 is short, so the spacing becomes 1 and the right search starts at
				// column 22.
				while((cursorCol-cr+(colBumpSpacing)+1)<mincols) {
					colBumpSpacing++;
				}
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
							 "column spacing added="+colBumpSpacing);
					} catch (Exception e) { }
				}
				
				// Right candidates run from just past the spacing toward the region's end; the
				// region's last column itself is never examined.
				for(int crPRIME=cursorCol+1+colBumpSpacing; crPRIME < region.endCol; crPRIME++) {
					int pos2 = CommonScreenFunctions.convertRowColToPos(cursorRow, crPRIME, hs.getSizeCols());
					char a2 = hs.charAt(pos2);
					int delim2 = evalIsBorder( pos2, hs, vertMarkers);
					// Only the same marker index as the left cell qualifies, so the two sides
					// always match here whatever matchSides says.
					if(delim2== delim) {
						if (ContextAttributes.anyLogging) {
							try {
								Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
								logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
									 "looking for right column pos2="+pos2+",a2="+a2+",delimmarker2="+delim2+",rc="+crPRIME+"left and right have same delimiter marker match");
							} catch (Exception e) { }
						}
						
						int trowUpWind = 0;
						int trow;
						//need to scan up and down too...
						int browDownWind =0;
						int brow;
						// The climb counts rows above the cursor where both columns still show the
						// left cell's marker index, stopping at the first row that does not, or
						// before reaching the region's first row; the descent mirrors it and stops
						// before the region's last row.
						for(trow = cursorRow - 1; trow > region.startRow; trow--) {  //scan up to the dialog top
							int leftdelim = evalIsBorder( CommonScreenFunctions.convertRowColToPos(trow, cr, hs.getSizeCols()), hs, vertMarkers);
							int right2delim =evalIsBorder( CommonScreenFunctions.convertRowColToPos(trow, crPRIME, hs.getSizeCols()), hs, vertMarkers);
							if(leftdelim!=-1 && right2delim!=-1 &&
									leftdelim==right2delim &&
									leftdelim == delim)
								trowUpWind++;
							else
								break;
						}
						for(brow = cursorRow + 1; brow < region.endRow; brow++) {  //scan down
							int leftdelim = evalIsBorder( CommonScreenFunctions.convertRowColToPos(brow, cr, hs.getSizeCols()), hs, vertMarkers);
							int right2delim =evalIsBorder( CommonScreenFunctions.convertRowColToPos(brow, crPRIME, hs.getSizeCols()), hs, vertMarkers);
							if(leftdelim!=-1 && right2delim!=-1 &&
									leftdelim==right2delim &&
									leftdelim == delim)
								browDownWind++;
							else
								break;
						}
						// After the loops trow and brow sit on the first failing rows, so stepping
						// back one gives the outermost matching rows. Example: cursor row 10 with
						// rows 7 to 9 and 11 to 12 matching: trow ends at 6 and brow at 13, giving
						// tr 7, br 12 and a height of 3 + 2 + 1 = 6.
						int tr = trow + 1;  //step back to the last matching row
						int br = brow - 1;  //step back to the last matching row
						int totalWindowHeight = trowUpWind+browDownWind+1;
						if (ContextAttributes.anyLogging) {
							try {
								Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
								logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
									 "tr="+tr+",br="+br+", totalheight="+totalWindowHeight+", upward="+trowUpWind+",downward="+browDownWind);
							} catch (Exception e) { }
						}
						
						// Two rows are added for the top and bottom borders before comparing, and
						// the comparison uses mincols. With mincols 3 even a single matching row,
						// height 1, passes.
						if(totalWindowHeight+2>=mincols) 
						{
							BlockScreenRegion leftbsr =new BlockScreenRegion(tr,cr,br,cr);
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
											"left bsr="+leftbsr);
								} catch (Exception e) { }
							}
							
							BlockScreenRegion rightbsr= new BlockScreenRegion(tr,crPRIME,br,crPRIME);
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
											"right bsr="+rightbsr);
								} catch (Exception e) { }
							}
							
							BlockScreenRegion topbsr = getTopBsr(leftbsr.endCol,rightbsr.startCol,
								leftbsr.startRow,hs,horizMarkers,region.startRow);
							BlockScreenRegion bottombsr = null;
							if(topbsr==null) 
							{
								if (ContextAttributes.anyLogging) {
									try {
										Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
										logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
										 "top bsr == null so we are going to asume we dont have a good dialog and continue searching");
									} catch (Exception e) { }
								}
								
									// A missing border moves on to the next right-column candidate
									// for the same left column, not to the next left column.
									continue;
							} else {
								if (ContextAttributes.anyLogging) {
									try {
										Logger logger1 = (Logger) contextAttributes.get("hsrLogger");										
										logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
												"top bsr="+topbsr);
									} catch (Exception e) { }
								}
								
								bottombsr  = getBottomBsr(leftbsr.endCol,rightbsr.startCol,
									leftbsr.endRow,hs,horizMarkers,region.endRow);
								if(bottombsr==null) { 
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
												"bottom bsr == null so we are going to asume we dont have a good dialog and continue searching");
										} catch (Exception e) { }
									}
									
									continue;
								} else {
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
													"bottom bsr="+bottombsr);
										} catch (Exception e) { }
									}
									
									// The border rows, counted inclusively, must span at least
									// mincols rows. Example: top border on row 6 and bottom on row
									// 13 gives 13 - 6 + 1 = 8.
									if(bottombsr.startRow-topbsr.endRow+1<mincols)
									{ //do we have enough height to our box?
										 //no enough height..
										if (ContextAttributes.anyLogging) {
											try {
												Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
												logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
												 "bottombsr.startRow - topbsr.endRow +1<mincols so we  dont have a good dialog height so continue the search");
											} catch (Exception e) { }
										}
										
										continue;
									}
								}
							}
							BlockScreenRegion middleconsume = new BlockScreenRegion(topbsr.endRow+1,leftbsr.endCol+1,
								bottombsr.startRow-1,rightbsr.startCol-1);
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
											"middle bsr="+middleconsume);
								} catch (Exception e) { }
							}
							
								// Same fixed order as in the other searches, because createDialog
								// reads the regions by index.
								List/*<BlockScreenRegion>*/ dialogmatch = new ArrayList();
								dialogmatch.add(leftbsr);
								dialogmatch.add(rightbsr);
								dialogmatch.add(topbsr);
								dialogmatch.add(bottombsr);
								dialogmatch.add(middleconsume);
								ComponentElement[] result = createDialog(region,dialogmatch,		horizMarkers,		vertMarkers,			bDefaultRendering,props,hs,interact);
								if (ContextAttributes.anyLogging) {
									try {
										Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
										logger1.exiting(CLASS, "cursorBasedDialogLogicAdvanced", (Object)result);
									} catch (Exception e) { }
								} 
								return result;
						}
						//else may not have the requisite amount of height
						else {
							if (ContextAttributes.anyLogging) {
							try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
										 "totalheight+2<mincols so we are going to asume we dont have enough columns and continue searching");
								} catch (Exception e) { }
							}
								
						}
					} else {
						if (ContextAttributes.anyLogging) {
							try {
								Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
								logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
									"looking for right column pos2="+pos2+",a2="+a2+",delimmarker2="+delim2+",rc="+crPRIME+"no match for delimiter="+delim+", delimiter2="+delim2);
							} catch (Exception e) { }
						}
						
					}
				}
			}
			else {
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogicAdvanced",
							"no good: delimiter="+delim);
					} catch (Exception e) { }
				}
				
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
				logger1.exiting(CLASS, "cursorBasedDialogLogicAdvanced", "null");
			} catch (Exception e) { }
		}
		
		return null;
}
	
	
	/** attempts to use the cursor position to look through the screen as an optimization
	 */
	private ComponentElement[] cursorBasedDialogLogic(int minRows, int mincols,	NumberedSet acceptOrigin,		boolean matchSides,	boolean takeFirstMatch,boolean interact,		boolean validateCursor,	HsrScreen hs,		String[] vertMarkers,	String[] horizMarkers, boolean bDefaultRendering,		BlockScreenRegion region,		Properties props) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "cursorBasedDialogLogic");
			} catch (Exception e) { }
		}
		
		List/*List<BlockScreenRegion>*/ possibles = new ArrayList();
		int c;
		int cursorRow = hs.getCursorRow();
		int cursorCol = hs.getCursorCol();
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
				logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",	"check against cursor row:"+cursorRow+ " and column:"+cursorCol);
			} catch (Exception e) { }
		}
		
		for(c=region.startCol; c<cursorCol;c++) {
			int pos = CommonScreenFunctions.convertRowColToPos(cursorRow, c, hs.getSizeCols());
			char a = hs.charAt(pos);
			int delim = evalIsBorder( pos, hs, vertMarkers);
			if(delim!=-1) {
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
							 " possible left at delim:"+delim+" pos:"+pos+" c:"+c);
					} catch (Exception e) { }
				}
				
				// br and tr are the rows just beyond the run on each end, or the region edge, so
				// len counts the run plus those two rows. Example: cursor row 10 with rows 8 to 12
				// matching gives tr 7, br 13 and len 13 - 7 + 1 = 7.
				int br = bottomPosSideBorderHeight(cursorRow,c,region.endRow,hs,delim,vertMarkers);
				int tr = topPosSideBorderHeight(cursorRow,c,region.startRow,hs,delim,vertMarkers);
				int len = br-tr+1;
				if (ContextAttributes.anyLogging) {
					try {
						Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
						logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
							" possible left at toprow:"+tr+" bottom:"+br+" len:"+len);
					} catch (Exception e) { }
				}
				
				// With the default minRows of 3, a len of at least 4 is needed.
				if(len>minRows) {
					if (ContextAttributes.anyLogging) {
						try {
							Logger logger1 = (Logger) contextAttributes.get("hsrLogger");							
							logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
								" len > minrows , we have a probable, put it in the list");
						} catch (Exception e) { }
					}
					
					// Right candidates run from the region's last column back toward the cursor,
					// so the outermost one is tried first; the cursor column itself is excluded.
					for(int cprime=region.endCol; cprime>cursorCol;cprime--) {
						int pos2 = CommonScreenFunctions.convertRowColToPos(cursorRow, cprime, hs.getSizeCols());
						char a2 = hs.charAt(pos2);
						int delim2 = evalIsBorder( pos2, hs, vertMarkers);
						if(delim2!=-1) {
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
										 " possible right at delim:"+delim2+" pos:"+pos2+" c:"+cprime);
								} catch (Exception e) { }
							}
							
							// The right side is measured with the left side's marker index delim,
							// not its own delim2, so a right column only lines up when it
							// continues that same marker above and below the cursor row.
							int br2 = bottomPosSideBorderHeight(cursorRow,cprime,region.endRow,hs,delim,vertMarkers);
							int tr2 = topPosSideBorderHeight(cursorRow,cprime,region.startRow,hs,delim,vertMarkers);
							int len2 = br2-tr2+1;
							if (ContextAttributes.anyLogging) {
								try {
									Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
									logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
										" possible right at toprow:"+tr2+" bottom:"+br2+" len:"+len2);
								} catch (Exception e) { }
							}
							
							// Equal extents are required here; together with the row test below,
							// both runs must start and end on the same rows.
							if(len2>minRows && len2==len) {
								//we have a possible match. test the heck out of it!
								BlockScreenRegion leftbsr =new BlockScreenRegion(tr,c,br,c);
								BlockScreenRegion rightbsr= new BlockScreenRegion(tr2,cprime,br2,cprime);
								if (ContextAttributes.anyLogging) {
									try {
										Logger logger1 = (Logger) contextAttributes.get("hsrLogger");
										logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
											 "len2 > minrows && len2 == len -> left bsr:"+leftbsr+" right bsr:"+rightbsr);
									} catch (Exception e) { }
								}
								
								//is the column number between them big enough?
								if(
									((leftbsr.startRow == rightbsr.startRow)&&
								     (leftbsr.endRow == rightbsr.endRow))&&
								     (leftbsr.startCol + mincols < rightbsr.startCol)&&
								     (leftbsr.endCol + mincols < rightbsr.endCol)&&
									(matchSides? (evalIsBorder(leftbsr.startRow,leftbsr.startCol,hs,
										vertMarkers) == evalIsBorder(rightbsr.startRow,rightbsr.startCol,hs,
														vertMarkers)): true) 
								  )
								{
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
													"(leftbsr.startRow == rightbsr.startRow)"+
												    "&& (leftbsr.endRow == rightbsr.endRow)"+
												    "&& (leftbsr.startCol + mincols< rightbsr.startCol)"+
												    "&& (leftbsr.endCol + mincols< rightbsr.endCol)"+
												    "&& (matchSides? (evalIsBorder(leftbsr.startRow,leftbsr.startCol,hs, verticalDelimiters)== evalIsBorder(rightbsr.startRow,rightbsr.startCol,hs,verticalDelimiters)): true) )"
												);
										} catch (Exception e) { }
									}
									
									BlockScreenRegion topbsr = getTopBsr(leftbsr.endCol,rightbsr.startCol,
										leftbsr.startRow,hs,horizMarkers,region.startRow);
									if (ContextAttributes.anyLogging) {
										try {
											Logger logger1 = (Logger) contextAttributes.get("hsrLogger");											
											logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
													"top bsr="+topbsr);
										} catch (Exception e) { }
									}
									
									if(topbsr!=null) 
									{
										BlockScreenRegion bottombsr  = getBottomBsr(leftbsr.endCol,rightbsr.startCol,
											leftbsr.endRow,hs,horizMarkers,region.endRow); 
										if (ContextAttributes.anyLogging) {
											try {
												Logger logger1 = (Logger) contextAttributes.get("hsrLogger");												
												logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
														"bottom bsr="+bottombsr);
											} catch (Exception e) { }
										}
										
										if(bottombsr!=null) 
										{
											BlockScreenRegion middleconsume = new BlockScreenRegion(topbsr.endRow+1,leftbsr.endCol+1,
												bottombsr.startRow-1,rightbsr.startCol-1);
											if (ContextAttributes.anyLogging) {
												try {
													Logger logger1 = (Logger) contextAttributes.get("hsrLogger");													
													logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
															"middle bsr="+middleconsume);
												} catch (Exception e) { }
											}
											
											if (ContextAttributes.anyLogging) {
												try {
													Logger logger1 = (Logger) contextAttributes.get("hsrLogger");													
													logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
														" cursor is at"+hs.getCursorRow()+","+hs.getCursorCol()+
														" validate:"+validateCursor);
												} catch (Exception e) { }
											}
											// Same cursor test as the full-region scan: cursor in
											// the interior, validation off, or cursor at an
											// accepted origin.
											if((middleconsume.isInRegion(hs.getCursorRow(),hs.getCursorCol()))||(!validateCursor)||(acceptOrigin.isInSet(hs.getCursorPos()))) {
												if (ContextAttributes.anyLogging) {
													try {
														Logger logger1 = (Logger) contextAttributes.get("hsrLogger");														
														logger1.logp(Level.FINEST,CLASS, "cursorBasedDialogLogic",
															"cursor is valid from middleconsume.isInRegion(hs.GetCursorRow(),hs.GetCursorCol()) || (!validateCursor)|| (acceptOrigin.isInSet(hs.getCursorPos()))");
													} catch (Exception e) { }
												}
												
													List/*<BlockScreenRegion>*/ dialogmatch = new ArrayList();
													dialogmatch.add(leftbsr);
													dialogmatch.add(rightbsr);
													dialogmatch.add(topbsr);
													dialogmatch.add(bottombsr);
													dialogmatch.add(middleconsume);
													ComponentElement[] result = createDialog(region,dialogmatch,		horizMarkers,		vertMarkers,			bDefaultRendering,props,hs,interact);
													if (ContextAttributes.anyLogging) {
														try {
															Logger logger1 = (Logger) contextAttributes.get("hsrLogger");															
															logger1.exiting(CLASS, "cursorBasedDialogLogic", (Object)result);
														} catch (Exception e) { }
													} 
													return result;
											}
										}
									}
									
								}
							}
						}
					}
				}
			}
		}			
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger1 = (Logger) contextAttributes.get("hsrLogger");				
				logger1.exiting(CLASS, "cursorBasedDialogLogic", "null");
			} catch (Exception e) { }
		}
		return null;
	}

	/**
	 * Builds the element list for a found box from its five regions. Outside a studio preview, the
	 * areas around the box come first, then the four corners, then the four sides, then the
	 * interior; in a preview only the interior step runs. Returns an array in that order, which
	 * may be empty.
	 */
	private ComponentElement[] createDialog(BlockScreenRegion region,
		List/*<BlockScreenRegion>*/ borders, String[] horizMarkers, String[] vertMarkers,
		boolean bDefaultRendering,		Properties props, HsrScreen hs, boolean interact) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "createDialog");
			} catch (Exception e) { }
		}
		
		// The list is read by position, so every caller must add left, right, top, bottom and
		// interior in that order; the side regions themselves are changed below by the corner
		// steps.
		BlockScreenRegion borderLeft  = (BlockScreenRegion)borders.get(0);
		BlockScreenRegion borderRight = (BlockScreenRegion)borders.get(1);
		BlockScreenRegion borderTop    = (BlockScreenRegion)borders.get(2);
		BlockScreenRegion borderBottom  = (BlockScreenRegion)borders.get(3);
		BlockScreenRegion borderMiddle	= (BlockScreenRegion)borders.get(4);
		
		List/*<ComponentElement>*/ alList = new ArrayList();
				
		boolean inStudioPreview = false;
		
		// Preview means a studio context that reports component or widget preview; any other
		// context, or none, counts as not in preview.
		if (contextAttributes instanceof StudioContextAttributes){
			inStudioPreview = ((StudioContextAttributes)contextAttributes).isInComponentPreview() ||
				((StudioContextAttributes)contextAttributes).isInWidgetPreview();}		
		
		
		if(!inStudioPreview){
			// The four outside areas tile the region around the box: full-width bands above and
			// below it, and left and right strips on the box's rows. Example: region rows 1 to 24,
			// columns 1 to 80, box rows 5 to 15, columns 20 to 60: top band rows 1 to 4, bottom
			// band rows 16 to 24, left strip columns 1 to 19 and right strip columns 61 to 80,
			// both on rows 5 to 15.
			BlockScreenRegion outsideTop = new BlockScreenRegion(region.startRow,region.startCol,borderTop.startRow-1,region.endCol);
			BlockScreenRegion outsideBottom = new BlockScreenRegion(borderBottom.endRow+1,region.startCol,region.endRow,region.endCol);
			BlockScreenRegion outsideLeft = new BlockScreenRegion(borderTop.startRow,region.startCol,borderBottom.endRow,borderLeft.startCol-1);
			BlockScreenRegion outsideRight = new BlockScreenRegion(borderTop.startRow,borderRight.startCol+1,borderBottom.endRow,region.endCol);

			//Each outside area is tagged with the border side it lies against.
			addOutsideToElementsList(outsideTop, region, hs, alList, TOP_BORDER, props, bDefaultRendering,interact);
			addOutsideToElementsList(outsideBottom, region, hs, alList, BOTTOM_BORDER, props, bDefaultRendering,interact);
			addOutsideToElementsList(outsideLeft, region, hs, alList, LEFT_BORDER, props, bDefaultRendering,interact);
			addOutsideToElementsList(outsideRight, region, hs, alList, RIGHT_BORDER, props, bDefaultRendering,interact);
		
			// Full extent of the box including its borders; it is passed to every corner and side
			// element.
			BlockScreenRegion dialogRegion = new BlockScreenRegion(borderTop.startRow,borderLeft.startCol,borderBottom.endRow,borderRight.endCol);
			//the corners are tagged with their corner position
			createTopLeftCorner(borderTop, borderLeft, region, hs, horizMarkers, vertMarkers, alList, dialogRegion,props,bDefaultRendering);
			createTopRightCorner(borderTop, borderRight, region, hs, horizMarkers, vertMarkers, alList, dialogRegion,props,bDefaultRendering);
			createBottomLeftCorner(borderBottom, borderLeft, region, hs, horizMarkers, vertMarkers, alList, dialogRegion,props,bDefaultRendering);
			createBottomRightCorner(borderBottom, borderRight, region, hs, horizMarkers, vertMarkers, alList, dialogRegion,props,bDefaultRendering);
			//the sides are tagged with their border side
			addBorderToElementsList(borderLeft, region, hs, alList, vertMarkers, LEFT_BORDER, dialogRegion,props,bDefaultRendering);
			addBorderToElementsList(borderRight, region, hs, alList, vertMarkers, RIGHT_BORDER, dialogRegion,props,bDefaultRendering);
			addBorderToElementsList(borderTop, region, hs, alList, horizMarkers, TOP_BORDER, dialogRegion,props,bDefaultRendering);
			addBorderToElementsList(borderBottom, region, hs, alList, horizMarkers, BOTTOM_BORDER, dialogRegion,props,bDefaultRendering);
		}
		// The interior step runs in every case; addMiddleToElementsList decides whether it adds
		// anything.
		addMiddleToElementsList(borderMiddle, hs, alList, props,bDefaultRendering, inStudioPreview);
		ComponentElement[] elements = (ComponentElement[])alList.toArray(new ComponentElement[alList.size()]);
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS, "createDialog", elements);
			} catch (Exception e) { }
		}
		
		return elements;
	}

	/**
	 * Adds the field elements of one area outside the box, tagged with the border side given by
	 * createDialog. Areas whose height or width is not positive, or that reach beyond the whole
	 * region, add nothing.
	 */
	private void addOutsideToElementsList(BlockScreenRegion region, BlockScreenRegion entireRegion, HsrScreen hs, List/*<ComponentElement>*/ al, int side, Properties props,boolean bDefaultRendering, boolean allowExternalInteractions) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "addOutsideToElementsList");
			} catch (Exception e) { }
		}
		
		if(allowExternalInteractions && bDefaultRendering) {
			// External interaction is allowed in default rendering,
			// so the outside area is left as is
			if (ContextAttributes.anyLogging) {
				try {
					Logger logger = (Logger) contextAttributes.get("hsrLogger");
					logger.exiting(CLASS, "addOutsideToElementsList");
				} catch (Exception e) { }
			}
			
			return;
		}
		if ((region.height() > 0) && (region.width()>0) && 
			(region.startRow >= entireRegion.startRow)  &&
			(region.startCol >= entireRegion.startCol)  &&
			(region.endRow   <= entireRegion.endRow)    &&
			(region.endCol   <= entireRegion.endCol)) {
			// A separate FieldComponent recognizes the area's fields with the same properties and
			// context as this component.
			FieldComponent fc = new FieldComponent(hs);
			fc.setContextAttributes(contextAttributes);
			ComponentElement[] elements = fc.recognize(region, props);
			if (elements != null) {
				// Outside default rendering the side tag goes on the disabled-area element, one of
				// the four border constants passed in by createDialog.
				if (bDefaultRendering){
					// Add each element at the top level
					for (int i=0;i<elements.length;i++) {
						al.add(elements[i]);
					}
				}
				else {					
					DisabledAreaComponentElement disabled = new DisabledAreaComponentElement();
					for (int i=0;i<elements.length;i++) {
						disabled.addElement(elements[i]);
					}
					// record the side this area lies against
					disabled.setSide(side);
					al.add(disabled);
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS, "addOutsideToElementsList");
			} catch (Exception e) { }
		}
		
	}

	/**
	 * Recognizes the interior's fields and adds them as one list element. Nothing is added when
	 * recognition returns null, and nothing at all in default rendering outside a studio preview.
	 */
	private void addMiddleToElementsList(BlockScreenRegion region, HsrScreen hs, List/*<ComponentElement>*/ al, Properties props,boolean bDefaultRendering, boolean inStudioPreview) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "addMiddleToElementsList");
			} catch (Exception e) { }
		}
		
		// in default render mode and not in Hats Studio WYSIWYG  
		// there is nothing to do here
		if (bDefaultRendering && !inStudioPreview) {
			return;
		}
		FieldComponent fc = new FieldComponent(hs);
		fc.setContextAttributes(contextAttributes);
		ComponentElement[] elements = fc.recognize(region, props);
		if (elements != null) {
			// Use a ComponentElementList to treat all elements as one
			ComponentElementList ce = new ComponentElementList(elements);
			al.add(ce);
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS, "addMiddleToElementsList");
			} catch (Exception e) { }
		}
		
	}
	/**
	 * Claims the cell where the top border and left run cross. The corner spans the top border's
	 * rows and the left run's columns; if the top border starts inside it, its first column is
	 * dropped and the horizontal markers are used, and if the left run starts inside it, its first
	 * row is dropped. Example: top border on row 4, columns 10 to 30, left run on rows 5 to 12 of
	 * column 10: the corner is cell (4,10), the top border becomes columns 11 to 30, and the left
	 * run is unchanged.
	 */
	private void createTopLeftCorner(BlockScreenRegion borderTop, BlockScreenRegion borderLeft, 
	BlockScreenRegion region, HsrScreen hs, String[] horizMarkers, String[] vertMarkers, List/*<ComponentElement>*/ alList, BlockScreenRegion dialogRegion,Properties props,boolean bDefaultRendering) {
		int side=TOPLEFTCORNER_BORDER;
		BlockScreenRegion corner = new BlockScreenRegion(borderTop.startRow(), borderLeft.startCol(),
										borderTop.endRow(), borderLeft.endCol());
		// Because side is a corner constant, addBorderToElementsList takes the title from the
		// corner cell's character rather than from these markers.
		String[] markers = corner.isInRegion(borderTop.startRow(), borderTop.startCol()) ? horizMarkers : vertMarkers;
		if (corner.isInRegion(borderTop.startRow(), borderTop.startCol()))
			borderTop.startCol++;
		if (corner.isInRegion(borderLeft.startRow(), borderLeft.startCol()))
			borderLeft.startRow++;
		addBorderToElementsList(corner, region, hs, alList, markers, side, dialogRegion,props,bDefaultRendering);			
	}
	/**
	 * Bottom-left mirror: drops the bottom border's first column and the left run's last row when
	 * they fall inside the corner.
	 */
	private void createBottomLeftCorner(BlockScreenRegion borderBottom, BlockScreenRegion borderLeft, 
		BlockScreenRegion region, HsrScreen hs, String[] horizMarkers, String[] vertMarkers, List/*<ComponentElement>*/ alList, BlockScreenRegion dialogRegion, Properties props,boolean bDefaultRendering) {
		int side=BOTTOMLEFTCORNER_BORDER;
		BlockScreenRegion corner = new BlockScreenRegion(borderBottom.startRow(), borderLeft.startCol(),
										borderBottom.endRow(), borderLeft.endCol());
		String[] markers = corner.isInRegion(borderBottom.startRow(), borderBottom.startCol()) ? horizMarkers : vertMarkers;
		if (corner.isInRegion(borderBottom.startRow(), borderBottom.startCol()))
			borderBottom.startCol++;
		if (corner.isInRegion(borderLeft.endRow(), borderLeft.startCol()))
			borderLeft.endRow--;
		addBorderToElementsList(corner, region, hs, alList, markers, side,  dialogRegion,props, bDefaultRendering);
	}
	/**
	 * Top-right mirror: drops the top border's last column and the right run's first row when they
	 * fall inside the corner.
	 */
	private void createTopRightCorner(BlockScreenRegion borderTop, BlockScreenRegion borderRight,
		BlockScreenRegion region, HsrScreen hs, String[] horizMarkers, String[] vertMarkers, List/*<ComponentElement>*/ alList, BlockScreenRegion dialogRegion,Properties props,boolean bDefaultRendering) {
		int side=TOPRIGHTCORNER_BORDER;
		BlockScreenRegion corner = new BlockScreenRegion(borderTop.startRow(), borderRight.startCol(),
									borderTop.endRow(), borderRight.endCol());
		String markers[] = corner.isInRegion(borderTop.startRow(), borderTop.endCol()) ? horizMarkers : vertMarkers;
		if (corner.isInRegion(borderTop.startRow(), borderTop.endCol()))
			borderTop.endCol--;
		if (corner.isInRegion(borderRight.startRow(), borderRight.startCol()))
			borderRight.startRow++;
		addBorderToElementsList(corner, region, hs, alList, markers, side, dialogRegion,props,bDefaultRendering);
	}
	
	/**
	 * Bottom-right mirror: drops the bottom border's last column and the right run's last row when
	 * they fall inside the corner.
	 */
	private void createBottomRightCorner(BlockScreenRegion borderBottom, BlockScreenRegion borderRight,
		BlockScreenRegion region, HsrScreen hs, String[] horizMarkers, String[] vertMarkers, List/*<ComponentElement>*/ alList, BlockScreenRegion dialogRegion,Properties props,boolean bDefaultRendering) {
		int side=BOTTOMRIGHTCORNER_BORDER;
		BlockScreenRegion corner = new BlockScreenRegion(borderBottom.startRow(), borderRight.startCol(),
										borderBottom.endRow(), borderRight.endCol());
		String markers[] = corner.isInRegion(borderBottom.startRow(), borderBottom.endCol()) ? horizMarkers : vertMarkers;
		
		if (corner.isInRegion(borderBottom.startRow(), borderBottom.endCol()))
			borderBottom.endCol--;
		if (corner.isInRegion(borderRight.endRow(), borderRight.startCol()))
			borderRight.endRow--;
		addBorderToElementsList(corner, region, hs, alList, markers, side, dialogRegion,props,bDefaultRendering);
	}	

	/**
	 * Adds one border or corner region as dialog row elements tagged with side and the whole box
	 * region. The region must have positive height and width and lie inside subregion, the block
	 * region being recognized; otherwise nothing is added.
	 */
	private void addBorderToElementsList(BlockScreenRegion region, BlockScreenRegion subregion, HsrScreen hs, List/*<ComponentElement>*/ al, String[] markers, int side, BlockScreenRegion dialogRegion, Properties props,boolean bDefaultRendering) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS, "addBorderToElementsList");
			} catch (Exception e) { }
		}
		
		if ((region.height() > 0) && (region.width()>0) && 
			(region.startRow >= subregion.startRow)  &&
			(region.startCol >= subregion.startCol)  &&
			(region.endRow   <= subregion.endRow)    &&
			(region.endCol   <= subregion.endCol)) {
			String title = "";
			String delim = "";
			// Side borders take their title from the marker their first cell matches, top and
			// bottom borders from the marker most of their first row matches, and corners from
			// their first cell's character.
			switch(side) {
				case LEFT_BORDER:
				case RIGHT_BORDER:
					title = getVerticalMarker(region.startCol(), region.endCol(), region.startRow(), hs, markers);
					break;
				case TOP_BORDER:
				case BOTTOM_BORDER:
					title = getHorizontalMarker(region.startCol(), region.endCol(), region.startRow(), hs, markers);
					break;
				default:
					int i = CommonScreenFunctions.convertRowColToPos(region.startRow(), region.startCol(), hs.getSizeCols());
					char c =  hs.charAt(i);
					title = String.valueOf(c);
					break;
			}
			// A marker lookup that finds nothing leaves title null; it is replaced here so no
			// element receives a null title.
			if (title==null)
				title = delim;
			FieldComponent fc = new FieldComponent(hs);
			fc.setContextAttributes(contextAttributes);
			ComponentElement[] elements = fc.recognize(region, props);
			if (elements != null) {
				// Both shapes carry the same title, side and box region, and null entries from
				// recognition are dropped in both.
				if (bDefaultRendering) {
					// Wrap each element in its own dialog row element
					for (int i=0;i<elements.length;i++) {
						if (elements[i] != null){
							DialogRowComponentElement ecl = new DialogRowComponentElement(title, side, dialogRegion);
							ecl.addElement(elements[i]);
							al.add(ecl);
						}
					}
				}
				else {
					DialogRowComponentElement ecl = new DialogRowComponentElement(title, side, dialogRegion);
					for (int i=0;i<elements.length;i++) {
						if (elements[i] != null)
							ecl.addElement(elements[i]);
					}
					// remember the region this element covers
					ecl.setConsumedRegion(region);
					al.add(ecl);
				}
			}
		}
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS, "addBorderToElementsList");
			} catch (Exception e) { }
		}
		
	}
	/** 
	 * return the appropriate number of pages for your component
	 */
	public int getPropertyPageCount() {
		// One settings page, matching getCustomProperties, which fills the same list whatever page
		// number it is given.
		return 1;
	}
	
	/**
	 * Lists the settings offered for editing: both marker lists, both minimum sizes, external
	 * interaction and cursor validation. Other keys, such as matchSides or
	 * searchOutwardFromCursor, are read by recognize but not listed here; labels come from rb.
	 */
	public Vector getCustomProperties(int page, Properties props, ResourceBundle rb) {
		Vector properties = new Vector();
		properties.add(HCustomProperty.new_String(PROPERTY_HORIZONTAL_CHARS, rb.getString("HORIZONTAL_CHARS"), true, null, defaults.getProperty(PROPERTY_HORIZONTAL_CHARS), null, "com.ibm.hats.doc.hats2805"));
		properties.add(HCustomProperty.new_String(PROPERTY_VERTICAL_CHARS, rb.getString("VERTICAL_CHARS"), true, null, defaults.getProperty(PROPERTY_VERTICAL_CHARS), null, "com.ibm.hats.doc.hats2806"));
		properties.add(HCustomProperty.new_IntGreaterZero(PROPERTY_MINIMUM_ROWS, rb.getString("MINIMUM_ROWS"), true, 3, null, "com.ibm.hats.doc.hats2807"));
		properties.add(HCustomProperty.new_IntGreaterZero(PROPERTY_MINIMUM_COLS, rb.getString("MINIMUM_COLS"), true, 3, null, "com.ibm.hats.doc.hats2808"));
		properties.add(HCustomProperty.new_Boolean(PROPERTY_ALLOW_EXTERNAL_INTERACTION, rb.getString("ALLOW_EXTERNAL_INTERACTION"), Boolean.valueOf(defaults.getProperty(PROPERTY_ALLOW_EXTERNAL_INTERACTION)).booleanValue(), null, "com.ibm.hats.doc.hats2809"));
		properties.add(HCustomProperty.new_Boolean(PROPERTY_VALIDATE_CURSOR, rb.getString("VALIDATE_CURSOR"), Boolean.valueOf(defaults.getProperty(PROPERTY_VALIDATE_CURSOR)).booleanValue(), null, "com.ibm.hats.doc.hats2810"));
		return properties;
	}
	
	/**
	 * Returns a copy of the default values.
	 */
	public Properties getDefaultValues(int page) {
		// A clone is handed out so callers can change the returned table without altering the
		// shared static defaults that every recognition falls back to.
		return (Properties)defaults.clone();
	}

}

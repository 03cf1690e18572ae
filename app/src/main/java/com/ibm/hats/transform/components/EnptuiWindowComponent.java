/*
 * Finds the pop-up windows on a 5250 host screen and turns each window's border into component
 * elements. recognize gets the window list from the HostScreen and hands it to useENPTUIWindows.
 * That method builds every window's block region with getBlockRegion, then walks the windows from
 * last to first. For each window it clips every corner and side against later windows with
 * validateWindowArea, and addBorderToElementsList runs a FieldComponent over what is left. The
 * results gather in the shared ceList field, and recognize copies that list into its returned
 * array.
 */
package com.ibm.hats.transform.components;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.HostScreenEnptuiWindow;
import com.ibm.hats.common.HostScreenFunctions;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.EnptuiWindowBorderComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hsr.screen.HsrScreen;

import java.awt.Dimension;
import java.util.Properties;
import java.util.Vector;

public class EnptuiWindowComponent extends DialogComponent {
	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.components.EnptuiWindowComponent";
	/**
	 * Created lazily by addToElementList and kept between calls; while it is null, recognize
	 * returns null rather than an empty array.
	 */
	ComponentElementList ceList = null;

	/**
	 * Starts empty; getDefaultValues hands out clones, so callers can change their copy without
	 * touching this shared table.
	 */
	public static Properties defaults = null;
    static 
    {
        defaults = new Properties();
   }
	/**
	 * Set by recognize before the border pass and read by every addBorderToElementsList call; if
	 * the context attributes are null it keeps whatever value it already had.
	 */
	boolean isDefaultRendering = false;

	public EnptuiWindowComponent(HsrScreen hostScreen) {
		super(hostScreen);
	}

	public int convertPosToCol(int pos) {
		return HostScreenFunctions.convertPosToCol(pos, hostScreen.getSizeCols());
	}

	public int convertPosToRow(int pos) {
		return HostScreenFunctions.convertPosToRow(pos, hostScreen.getSizeCols());
	}

	/**
	 * Returns null when the screen is not 5250, is not a HostScreen, yields no border parts, or
	 * throws before the array is built.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASS_NAME, "recognize", region, settings);
		}
		ComponentElement[] cels = null;
		try {
			// The cast to HostScreen is needed because getEnptuiWindows exists only on that type.
			if (hostScreen.is5250Screen() && (hostScreen instanceof HostScreen)) {
				// A null settings object becomes an empty one, so the FieldComponent calls further
				// down always receive a Properties instance.
				if (settings == null) {
					settings = new Properties();
				}
				Vector ces = new Vector();
				int regionendpos;
				int numColumns = hostScreen.getSizeCols();
				regionendpos = Component.convertRowColToPos(region.endRow(), region.endCol(), numColumns);
				HostScreenEnptuiWindow[] hsew = ((HostScreen) hostScreen).getEnptuiWindows();
				if (contextAttributes != null) {
					isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
				}
				useENPTUIWindows(hsew, region, settings);
				if (ceList != null) {
					cels = (ComponentElement[]) ceList.getElements().toArray(
							new ComponentElement[ceList.getElementCount()]);
				}
			}
		} catch (Throwable t) {
			System.out.println(t);
			t.printStackTrace();
		} finally {
			if (Ras.anyTracing) {
				Ras.traceExit(CLASS_NAME, "recognize");
			}
		}
		return cels;
	}

	/**
	 * Linear regions never produce windows: the result is always an empty array, never null.
	 */
	public ComponentElement[] recognize(LinearScreenRegion region, Properties settings) {
		Vector ces = new Vector();
		return (ComponentElement[]) ces.toArray(new ComponentElement[0]);
	}

	/**
	 * Locates the ENPTUI windows of the screen and adds their border parts to
	 * the element list. Windows are processed from the last to the first; the
	 * border parts of a window that are covered by a later window are trimmed
	 * or skipped.
	 */
	protected void useENPTUIWindows(HostScreenEnptuiWindow[] hsewArray, BlockScreenRegion region, Properties settings) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASS_NAME, "useENPTUIWindows", region, settings);
		}
		if (hsewArray != null) {
			HostScreenEnptuiWindow hsew;
			BlockScreenRegion windowregion, consume;
			// All regions are computed first because clipping window i needs the regions of every
			// window after it.
			BlockScreenRegion[] windowArray = new BlockScreenRegion[hsewArray.length];
			for (int i = 0; i < hsewArray.length; i++) {
				windowArray[i] = getBlockRegion(hsewArray[i]);
			}
			// Going from the last window to the first lets each window's border be clipped against
			// the windows that follow it in the array.
			for (int i = hsewArray.length - 1; i >= 0; i--) {
				hsew = hsewArray[i];
				windowregion = windowArray[i];
				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASS_NAME, "useENPTUIWindows", "Window #" + i + " is " + hsew + " using region "
							+ windowregion);
				}
				if (hsew != null) {
					// Only the top-left corner decides whether a window counts as inside the
					// region; the other border parts are checked against the window's own region,
					// not this one.
					if (!region.isInRegion(windowregion.startRow(), windowregion.startCol())) {
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASS_NAME, "useENPTUIWindows", " ENPTUI Window @ " + windowregion
								+ " skipped; not in region.");
						}
						System.out.println(" ENPTUI Window @ " + windowregion + " skipped; not in region.");
					} else {
						String ULC = " ULC=" + windowregion.startRow() + "," + windowregion.startCol();
						String URC = " URC=" + windowregion.startRow() + "," + windowregion.endCol();
						String LLC = " LLC=" + windowregion.endRow() + "," + windowregion.startCol();
						String LRC = " LRC=" + windowregion.endRow() + "," + windowregion.endCol();
						String CNS = " ContentSize=" + ((int) hsew.getDimension().getWidth()) + "w,"
								+ ((int) hsew.getDimension().getHeight()) + "h";
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASS_NAME, "useENPTUIWindows", "Window " + ULC + URC + LLC + LRC + CNS);
						}
						String windowTitle = hsew.getTitle();
						if (windowTitle != null) {
							// Characters 14 and 15 are turned into spaces so they never reach the
							// title text.
							windowTitle = windowTitle.replace((char) 14, (char)32);
							windowTitle = windowTitle.replace((char) 15, (char)32);
						}
						
						// make sure the top-left corner is clear
						consume = new BlockScreenRegion(windowregion.startRow(), windowregion.startCol(),
								windowregion.startRow(), windowregion.startCol());
						// For a pulldown, the two top corners get the same type codes as the left
						// and right sides (0 and 2), and the top edge further down is skipped.
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, (hsew.isPulldown() ? 0 : 4), settings,
									isDefaultRendering, windowTitle);

						// make sure the top-right corner is clear
						consume = new BlockScreenRegion(windowregion.startRow(), windowregion.endCol(),
								windowregion.startRow(), windowregion.endCol());
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, (hsew.isPulldown() ? 2 : 5), settings,
									isDefaultRendering, windowTitle);
						
						// make sure the bottom-left corner is clear
						consume = new BlockScreenRegion(windowregion.endRow(), windowregion.startCol(),
								windowregion.endRow(), windowregion.startCol());
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, 6, settings, isDefaultRendering, windowTitle);

						// make sure the bottom-right corner is clear
						consume = new BlockScreenRegion(windowregion.endRow(), windowregion.endCol(),
								windowregion.endRow(), windowregion.endCol());
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, 7, settings, isDefaultRendering, windowTitle);

						// make sure the Left side is clear
						consume = new BlockScreenRegion(windowregion.startRow() + 1, windowregion.startCol(),
								windowregion.endRow() - 1, windowregion.startCol());
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, 0, settings, isDefaultRendering, windowTitle);

						// make sure the Right side is clear
						consume = new BlockScreenRegion(windowregion.startRow() + 1, windowregion.endCol(),
								windowregion.endRow() - 1, windowregion.endCol());
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null)
							addBorderToElementsList(consume, windowregion, 2, settings, isDefaultRendering, windowTitle);

						// Only non-pulldown windows get a top edge element.
						if (!hsew.isPulldown()) {
							// make sure the top is clear
							consume = new BlockScreenRegion(windowregion.startRow(), windowregion.startCol()+1,
									windowregion.startRow(), windowregion.endCol()-1);
							consume = validateWindowArea(windowArray, i, consume);
							if (consume != null) 
								addBorderToElementsList(consume, windowregion, 1, settings, isDefaultRendering, windowTitle);
						}

						// make sure the bottom is clear
						consume = new BlockScreenRegion(windowregion.endRow(), windowregion.startCol()+1,
								windowregion.endRow(), windowregion.endCol()-1);
						consume = validateWindowArea(windowArray, i, consume);
						if (consume != null) 
							addBorderToElementsList(consume, windowregion, 3, settings, isDefaultRendering, windowTitle);
					}
				}
			}
		} else {
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASS_NAME, "useENPTUIWindows", "Null input window array.");
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASS_NAME, "useENPTUIWindows", "Returning "
					+ (ceList == null ? "(null)" : new Integer(ceList.getElementCount()).toString()) + " windows parts");
		}
	}

	protected BlockScreenRegion getBlockRegion(HostScreenEnptuiWindow hsew) {
		// The window position is shifted by one before conversion. The region then grows by border
		// cells: with a start of row 3, column 10 and a 20x5 content size, it becomes rows 3..9
		// and columns 11..34.
		int windowpos = hsew.getWindowPos() + 1;
		int begrow = HostScreenFunctions.convertPosToRow(windowpos, hsew.getSizeCols());
		int begcol = HostScreenFunctions.convertPosToCol(windowpos, hsew.getSizeCols());
		Dimension dim = hsew.getDimension();
		int height = (int) dim.getHeight();
		int width = (int) dim.getWidth();
		BlockScreenRegion windowregion = new BlockScreenRegion(begrow, begcol + 1, begrow + height + 1, begcol + width + 4);
		return windowregion;
	}

	/**
	 * Clips a strip that is one row high or one column wide against every later window, changing
	 * the passed region in place, so callers always pass a fresh one. It returns null when the
	 * strip is fully covered.
	 */
	protected BlockScreenRegion validateWindowArea(BlockScreenRegion[] windowArray, int i, BlockScreenRegion region) {
		// The last window has no later windows over it, so its strip is returned unchanged.
		if (i == windowArray.length - 1)
			return region;
		BlockScreenRegion checkWindow;
		for (int w = windowArray.length - 1; w > i; w--) {
			checkWindow = windowArray[w];
			// A single cell has height 1 and takes this branch, where it is dropped as soon as a
			// later window covers it.
			if (region.height() == 1) {
				if (checkWindow.isInRegion(region.startRow, region.startCol)) {
					if (region.width() == 1)
						return null;
					if (checkWindow.isInRegion(region.startRow, region.endCol))
						return null;
					// If the covering window holds the start but not the end, the strip now begins
					// just past its right edge. For example, columns 10..30 under a window
					// spanning 5..15 become 16..30.
					region.startCol = checkWindow.endCol + 1;
				}
				else if (checkWindow.isInRegion(region.startRow, region.endCol))
					region.endCol = checkWindow.startCol - 1;
			} else { // width = 1
				if (checkWindow.isInRegion(region.startRow, region.startCol)) {
					if (region.height() == 1)
						return null;
					if (checkWindow.isInRegion(region.endRow, region.startCol))
						return null;
					// Same trimming as above, but vertical: the strip now starts below the
					// covering window's bottom row.
					region.startRow = checkWindow.endRow + 1;
				}
				else if (checkWindow.isInRegion(region.endRow, region.startCol))
					region.endRow = checkWindow.startRow - 1;
			}
		}
		return region;
	}

	// Store the border in the group or just store the content if rendering
	// solid text
	public void addBorderToElementsList(BlockScreenRegion consume, BlockScreenRegion region, int type,
			Properties settings, boolean isDefaultRendering) {
		// Passes a null title, so no window title is set on the elements.
		addBorderToElementsList(consume, region, type, settings, isDefaultRendering, null);
	}
	
	public void addBorderToElementsList(BlockScreenRegion consume, BlockScreenRegion region, int type,
			Properties settings, boolean isDefaultRendering, String windowTitle) {
		// Parts that are empty, or that stick out of the window's full border region, are ignored
		// without error.
		if (consume.height() > 0 && consume.width() > 0 && consume.startRow >= region.startRow
				&& consume.startCol >= region.startCol && consume.endRow <= region.endRow
				&& consume.endCol <= region.endCol) {
			String border = "";
			// The character at the part's first cell becomes the border string shared by every
			// element built here.
			border = String.valueOf(hostScreen.charAt(HostScreenFunctions.convertRowColToPos(consume.startRow,
					consume.startCol, hostScreen.getSizeCols())));
			if (border == null)
				border = "";
			FieldComponent fc = new FieldComponent(hostScreen);
			fc.setContextAttributes(this.contextAttributes);
			// The border cells are recognized as fields, so any input fields on the border are
			// kept as child elements.
			ComponentElement[] ce = fc.recognize(consume, settings);

			if (ce != null) {
				// In default rendering each field element gets its own border element, using that
				// field's consumed region. Otherwise one border element groups all the fields and
				// consumes the whole part.
				if (isDefaultRendering) {
					for (int i = 0; i < ce.length; i++) {
						if (ce[i] != null) {
							EnptuiWindowBorderComponentElement mbr = new EnptuiWindowBorderComponentElement(border,
									type, consume);
							mbr.addElement(ce[i]);
							mbr.setConsumedRegion(ce[i].getConsumedRegion());
							mbr.setTotalBorderRegion(region);
							// A title is attached only when it is non-empty.
							if (null != windowTitle && !windowTitle.equals(""))
								mbr.setWindowTitle(windowTitle);
							addToElementList(mbr);
						}
					}
				} else {
					EnptuiWindowBorderComponentElement bce = new EnptuiWindowBorderComponentElement(border, type,
							consume);
					for (int i = 0; i < ce.length; i++) {
						if (ce[i] != null) {
							bce.addElement(ce[i]);
						}
					}
					bce.setConsumedRegion(consume);
					bce.setTotalBorderRegion(region);
					if (null != windowTitle && !windowTitle.equals(""))
						bce.setWindowTitle(windowTitle);
					addToElementList(bce);
				}
			}
		}
	}

	/**
	 * Add an element to the list of those requested, creating the list on
	 * first use.
	 */
	protected void addToElementList(ComponentElement element) {
		if (ceList == null)
			ceList = new ComponentElementList();
		ceList.addElement(element);
	}

	// Returns the index of the field that contains the given screen
	// position, or -1 if there is none.
	// spot is the position in the screen
	public int fieldLookup(int spot) {
		// Positions are checked against 1..getSize(); anything outside returns -1 without
		// scanning.
		int ret = -1;
		if (spot >= 1 && spot <= ((HostScreen) hostScreen).getSize()) {

			int[][] fieldlist = ((HostScreen) hostScreen).fieldlist;
			for (int i = 0; i < fieldlist.length; i++) {
				// Each fieldlist row holds a start position and a length, and a field covers start
				// up to start+length-1. A field [100, 20] matches spots 100 through 119, and the
				// first match wins.
				if ((fieldlist[i][0] + fieldlist[i][1] > spot) && (fieldlist[i][0] <= spot)) {
					ret = i;
					break;
				}
			}
		}
		return ret;
	}

	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes) {
		// The property name is ignored; every property is allowed only under default rendering,
		// and never when contextAttributes is null.
		boolean isDefaultRendering = false;
		if (contextAttributes != null) {
			isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
		}
		return isDefaultRendering;
	}

	public boolean isAllowed(ContextAttributes contextAttributes) {
		// The component is offered only under default rendering, the same rule as
		// isPropertyAllowed.
		boolean isDefaultRendering = false;
		if (contextAttributes != null) {
			isDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);
		}
		return isDefaultRendering;
	}

	public int getPropertyPageCount() {
		return -1;
	}

	public Properties getDefaultValues(int iPageNumber) {
		// The page number is ignored; each call returns a new copy of the shared defaults.
		return (Properties) defaults.clone();
	}
}

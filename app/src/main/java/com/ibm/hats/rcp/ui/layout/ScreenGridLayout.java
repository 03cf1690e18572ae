package com.ibm.hats.rcp.ui.layout;

import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * <p>Object that lays out an HATS rcp application after its initial creation 
 * (components in this layout have been calculated).  This layout is based on 
 * the dimensions of the RCP application in relation to the font used.</p> 
 * 
 * The constants that may be specified are as follows:
 * 
 * marginWidth - Horizontal spacing that the client should place around 
 * the perimeter of this layout before drawing the first component.
 * marginHeight - Vertical spacing that the client should place around 
 * the perimeter of this layout before drawing the first component.
 * VerticalSpacing - Vertical spacing the layout should place between components.
 */
public class ScreenGridLayout extends Layout {
	
	/** Copyright string. **/
	protected static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Maximum "size in columns" we will check.
	 */
	private static final int MAX_COLS = 160;

	/**
	 * Maximum "size in rows" we will check.
	 */
	private static final int MAX_ROWS = 62;
	
	/** 
	 * Defines if we are running on a windows platform. 
	 */
	private final static boolean isWin32 = (File.separatorChar == '\\');
	
	/** 
	 * A boolean field indicating whether the RCP application
	 * has RTL (right-to-left) orientation.
	 */
	private boolean isRtl = false;
	
	/** 
	 * A boolean field indicating whether the ScreenGridLayoutData 
	 * being dealt with has RTL (right-to-left) orientation.
	 */
	private boolean isRtlWidget = false;
	
	/** Boolean reflecting whether we're going to remove 
	 * unused rows and columns.  If this is set, the calculated
	 * start row and start column are subtracted from any
	 * row or column references.
	 */
	private boolean removeMargins;

	/**	
	 * The current absolute value of the "current" row.
	 * This number will be subtracted from each "row number"
	 * that's processed by this layout (to move everything up)
	 */
	protected int rowOffset;
	
	/**	
	 * The current absolute value of the "current" column.
	 * This number will be subtracted from each "column number"
	 * that's processed by this layout (to adjust the left padding)
	 */
	protected int columnOffset;
	
	/** The  rendering space between components vertically. */	
	protected int verticalSpacing = 3;
	
	/** The margin left and right. */
	protected int marginWidth = 5; 
	
	/** The margin above and below. */ 
	protected int marginHeight = 5;
	
	/** A Point containing the minimum "original" column
	 * in the x value and the minimum original row
	 * in the y value.  Used when calculating if
	 * the removeMargins value is set. */
	private transient Point minRowColumn;
	
	/** Allows us to "store off" the location and sizes 
	 * of every control on the page. */
	private transient Hashtable controlCache;
	
	/** The size of the client object with all components layed out.
	 * Recalculated whenever computeSize() is called. */
	private transient Point cachedSize;
	
	/** Width of each column.  Will have one entry for every column. */
	private transient int[] averageColWidths;
	
	/** Height of each row.  Will have one entry for every row. */
	private transient int[] averageRowHeights;

	/**
	 * Constructor
	 */
	public ScreenGridLayout() {
		// Zero offsets leave every region where it is; this also turns removeMargins off.
		this(0, 0);
	}
	
	/**
	 * <p>Constructor that allows one to specify if blank rows/columns
	 * should be trimmed off or not.</p>
	 * 
	 * @param removeMargins Whether to remove any blank rows/cols.
	 */
	public ScreenGridLayout(boolean removeMargins) {
		this.removeMargins = removeMargins;
		
		// The offsets keep their default of 0; layout uses the minimum region row and column in
		// their place.
		controlCache = new Hashtable();
	}

	/**
	 * <p>Constructor that allows one to specify an offset to apply to each row 
	 * and each column.</p>
	 * 
	 * @param rowOffset Offset to subtract from each original row.
	 * @param columnOffset Offset to subtract from each original column.
	 */
	public ScreenGridLayout(int rowOffset, int columnOffset) {
		this.rowOffset = rowOffset;
		this.columnOffset = columnOffset;
		
		this.removeMargins = false;
		
		controlCache = new Hashtable();
	}
	
	/* (non-Javadoc) 
	 * @see org.eclipse.swt.widgets.Layout#computeSize(org.eclipse.swt.widgets.Composite, int, int, boolean) 
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		int maxX = -1;
		int maxY = -1;
		
		// Once layout has cached bounds, size comes from those rectangles; before that, from the
		// children's current positions.
		if (controlCache.entrySet().size() > 0) {
		
			// Basically just iterate through all of the child controls 
			// and find the offset with the greatest x + width and y + height.
			
			Enumeration e = controlCache.elements();
			while (e.hasMoreElements()) {
				Rectangle rect = (Rectangle) e.nextElement();
				maxX = Math.max(maxX, rect.x + rect.width);
				maxY = Math.max(maxY, rect.y + rect.height);	
			}
			
			// calculate size with the margins 
			cachedSize = new Point(
					maxX <= 0 ? 0 : maxX + (marginWidth * 2), 
					maxY <= 0 ? 0 : maxY + (marginHeight * 2));
		} else {
			for (int i = 0; i < composite.getChildren().length; i++) {
				Control child = composite.getChildren()[i];
				if (child != null && !child.isDisposed()) {
					maxX = Math.max(maxX, child.getLocation().x  + child.getBounds().width);
					maxY = Math.max(maxY, child.getLocation().y + child.getBounds().height);
				}
			}
			cachedSize = new Point(
					maxX <= 0 ? 0 : maxX + (marginWidth * 2), 
					maxY <= 0 ? 0 : maxY + (marginHeight * 2));
		}
		
		return cachedSize;
	}

	/* (non-Javadoc) 
	 * @see org.eclipse.swt.widgets.Layout#layout(org.eclipse.swt.widgets.Composite, boolean) 
	 */
	protected void layout(Composite composite, boolean flushCache) {
		Control[] children = composite.getChildren();
		
		if (flushCache) {
			// A flush discards cached bounds and the measured grid, so the next lines rebuild both
			// from the current children.
			controlCache.clear();
			minRowColumn = null;
			averageColWidths = null;
			averageRowHeights = null;
		}
		
		Point p = RcpUiUtils.getFontDimensions(composite);
		int averageColWidth = p.x;
		int averageRowHeight = p.y;
		
		// The row and column tables are built only once per flush; after that, new children do not
		// change them.
		if (averageRowHeights == null) {
			try {
				averageRowHeights = new int[MAX_ROWS];
				averageColWidths = new int[MAX_COLS];
				// Any exception resets every row and column to the plain font dimensions.
				adjustHeightsAndWidths(averageRowHeights, averageColWidths, composite, averageRowHeight, averageColWidth);
			} catch (Exception e) {
				// Leave sizes unadjusted.
				Arrays.fill(averageRowHeights, averageRowHeight);
				Arrays.fill(averageColWidths, averageColWidth);
			}
		}
		
		// Now we'll do the actual layout by iterating over each child.
		for (int i = 0; i < children.length; i++) {
			Object data = children[i].getLayoutData();
			
			int newRowOffset = rowOffset;
			int newColumnOffset = columnOffset;
			
			if (removeMargins) {
				if (minRowColumn == null)
					minRowColumn = calcMinRowColumn(composite);
				// always subtract one since the minium calculated is normally
				// the original 1,1, and we don't want to adjust this.
				newRowOffset = minRowColumn.y-1;
				newColumnOffset = minRowColumn.x-1;	
			}
			
			if (data != null && data instanceof ScreenGridLayoutData) {	
				ScreenRegion originalRegion;
				
				// Use the control's preferred size; components can't really
				// respond to a size hint.
				p = children[i].computeSize(-1, -1, false);
				
				if ((originalRegion = ((ScreenGridLayoutData) data).getRegion()) != null) {
					
					ScreenRegion region = null;
					// With no offset the original region is used as is; otherwise a clone is
					// shifted so the layout data is never changed.
					if (newRowOffset == 0 && newColumnOffset == 0) {
						region = originalRegion;
					} else {
						region = (ScreenRegion) ((ScreenGridLayoutData) data).getRegion().clone();
						region.startRow -= newRowOffset; 
						region.endRow -= newRowOffset; 
						region.startCol -= newColumnOffset; 
						region.endCol -= newColumnOffset;
					}					
					
					// Sums the heights of rows above the shifted start row, as absolute rows; for
					// example offset 2 and shifted start 3 sum rows 3 to 4.
					int preceedingRowsHeight = sumAverageValues(averageRowHeights, newRowOffset+1, region.startRow + newRowOffset-1);
					int x = sumAverageValues(averageColWidths, newColumnOffset+1, region.startCol + newColumnOffset-1);
					// Adds a spacing gap for each row above the start row, so spacing counts from
					// the shifted grid, not the absolute one.
					int y = preceedingRowsHeight  + marginHeight + (region.startRow - 1) * verticalSpacing;
					
					
					// find the max column width by iterating over the averageColWidths
					int largestWidth = 0;
					for(int k=0;k<averageColWidths.length;k++) {
						if(largestWidth < averageColWidths[k] ) {
							largestWidth = averageColWidths[k];
						}
					}
					
					// figure out the height difference between the original average row height
					// and the calculated average row height to determine how much to displace the component
					int heightDifference = 0;
					// Indexes with the absolute start row, as the tables are filled; a start row
					// above MAX_ROWS throws an index error.
					if(averageRowHeights[originalRegion.startRow-1] > averageRowHeight) {
						 heightDifference = averageRowHeights[originalRegion.startRow-1] - averageRowHeight;
					}
					
					// if the height difference is negative, set it to zero
					if(heightDifference<0) heightDifference = 0;
					
					
					// calculate the bounds and set the location of the widget to the bounds
					Rectangle rect = calculateBounds(children[i], x, y, region, p, (largestWidth>=averageColWidth)? largestWidth : averageColWidth , heightDifference);
					
					 
					if (region.startRow == region.endRow) {
						int cellHeight = sumAverageValues(averageRowHeights, originalRegion.startRow, originalRegion.endRow);
						// Only the local y changes; rect has already been computed, so this
						// centering does not affect the bounds that are set.
						y = y + Math.max(0, (int) Math.floor(cellHeight / 2 - p.y / 2));
					}
					
					children[i].setBounds(rect);
				}
				
				// Controls without a region are also cached, using whatever bounds they already
				// have.
				if(children[i].getBounds()!=null) controlCache.put(children[i], children[i].getBounds());
				
				
				isRtlWidget = ((ScreenGridLayoutData) data).isRTLWidget();
				if (this.isRtlWidget) {
					// Mirrors each RTL widget against the current composite width; the cache holds
					// the bounds from before the mirror.
					int compositeWidth = this.computeSize(composite, -1, -1, true).x;
					children[i].setLocation(compositeWidth - children[i].getLocation().x - children[i].getSize().x, children[i].getLocation().y);
				}
			}
		}
		
		// Mirrors every child, including RTL widgets that were already mirrored above, so those
		// are flipped twice.
		if (isRtl) {
			int compositeWidth = this.computeSize(composite, -1, -1, true).x;
			for (int i = 0; i < children.length; i++) {
				children[i].setLocation(compositeWidth - children[i].getLocation().x - children[i].getSize().x, children[i].getLocation().y);
			}
		}
		
	}
	
	/** 
	 * A method to flag the layout as RTL.
	 * 
	 * @param isRtl Whether the layout is RTL or not.
	 */
	public void setOrientation(boolean isRtl) {
		this.isRtl = isRtl;
	}
	
	/** 
	 * A method to get whether the layout is flagged as 
	 * RTL or not.
	 * 
	 * @return Whether the layout is RTL or not.
	 */
	public boolean getOrientation() {
		return isRtl;
	}
	
	/**
	 * <p>Calculates the minimum row and column that exists (ie the minimum
	 * "row" and "col" fields of the HATS ScreenRegion of all the children.</p>
	 * 
	 * <p>Once this is calculated, it is reasonably instrinsic to any calls
	 * that are made to computeSize and layout.  It is NOT updated after that,
	 * so this object will need to be re-laid out before this is excecuted
	 * again.</p>
	 * 
	 * @param composite The composite object deriving the layout.
	 * 
	 * @return A point guaranteed to be filled in, which represents the minimum
	 * column (x) and row (y) of the HATS Region of all children.
	 */
	private Point calcMinRowColumn(Composite composite) {
		Control[] children = composite.getChildren();
		
		int minRow=-1, minCol=-1;
		
		for (int i = 0; i < children.length; i++) {
			if (children[i].getLayoutData() instanceof ScreenGridLayoutData) {
				ScreenRegion region = ((ScreenGridLayoutData) children[i].getLayoutData()).getRegion();
				// Assumes every ScreenGridLayoutData has a region; a null region throws here,
				// while layout itself skips it.
				if (minRow == -1 || region.startRow < minRow)
					minRow = region.startRow;
				if (minCol == -1 || region.startCol < minCol)
					minCol = region.startCol;
			} 
		}
		
		// Will 'reset' the min rows and col values to at least 1.
		if (minRow == -1) minRow = 1;
		if (minCol == -1) minCol = 1;
		
		return new Point(minCol, minRow);
	}

	/**
	 * <p>
	 * This function will get the height and width of a control and assign the it
	 * to an array of row heights and column widths.  This function is
	 * recursively called when a composite is encountered
	 * <p> 
	 * @param heights Array of row heights.
	 * @param widths Array of widths.
	 * @param composite The composite object deriving the layout.
	 * @param minRowHeight The minimum row height that will be applied.
	 * @param minColWidth The minimum column width that will be applied.
	 *
	 */
	protected int[] adjustHeightsAndWidths(int[] heights, int[] widths, Composite composite, 
		int minRowHeight, int minColWidth) {
		Control[] children = composite.getChildren();
		
		for (int i = 0; i < children.length; i++) {
			Control control = children[i];
			if (control.isDisposed())
				continue;
			
			if (control.getLayoutData() instanceof ScreenGridLayoutData) {
				if(control instanceof Composite) {
					// Nested composites add their children's regions to the same tables, so those
					// regions are read as coordinates of this grid.
					adjustHeightsAndWidths(heights, widths, (Composite)control, minRowHeight, minColWidth);
				} else {
					// Use the control's own font dimensions as the minimums.
					Point p = RcpUiUtils.getFontDimensions(control);
					// The minimums are replaced by the last leaf control's font, and those values
					// are used for later children and for the floor loops below.
					minColWidth = p.x;
					minRowHeight = p.y;
				}
				
				Point size = control.computeSize(-1, -1, false);
				
				ScreenRegion region = ((ScreenGridLayoutData) control.getLayoutData()).getRegion();
				
				// Width comes from the column span and font width alone, so the preferred width is
				// ignored; for example 10 columns at 8 px give 80.
				size.x = (region.endCol - region.startCol + 1) * minColWidth;
				// Preferred height is spread over the row span; for example 40 px over 3 rows
				// gives 13.33, stored as 14.
				double averageRowHeight = (double)(size.y) / (region.endRow - region.startRow + 1);
				
				// set the row heights
				for (int j = region.startRow; j <= region.endRow; j++) {
					// Each row keeps the largest share any control has needed; rows are 1-based,
					// so row 1 is index 0.
					heights[j-1] = averageRowHeight > heights[j-1] ? 
						(int)Math.ceil(averageRowHeight) : heights[j-1];
				}
				
				// set the column widths
				double averageColWidth = (double)size.x / (region.endCol - region.startCol + 1);
				for (int j = region.startCol; j <= region.endCol; j++) {
					widths[j-1] = averageColWidth > widths[j-1] ?
						(int)Math.ceil(averageColWidth) : widths[j-1]; 
				}
			}
		}
		// set the minimum row height
		for (int i = 0; i < heights.length; i++) {
			// Rows and columns no control touches still get the minimum font size, so blank rows
			// keep their height.
			if (heights[i] < minRowHeight) heights[i] = minRowHeight;
		}
		
		// set the minimum column width
		for (int i = 0; i < widths.length; i++) {
			if (widths[i] < minColWidth) widths[i] = minColWidth;
		}
		return heights;
		
	}
	
	/**
	 * Used to quickly assess the number of "average height/widths" of a particular span given the
	 * index (1-based) at which to start adding and the index at which to stop adding.
	 * 
	 * @param d Array of ints to look through.
	 * @param startRow 1-based starting entry into the array.
	 * @param endRow 1-based ending entry into the array.
	 * 
	 * @return The sum of the values in the array.
	 */
	protected int sumAverageValues(int[] d, int startRow, int endRow) {
		int ret = 0;
		
		// An out-of-range start or end gives 0 rather than throwing; an end below the start also
		// gives 0.
		if (startRow >= 1 && endRow - 1 < d.length)
			for (int i = startRow; i <= endRow; i++) {
				ret += d[i-1];
			}
		
		return ret;
	}
	
	/**
	 * <p>Placeholder Function....not currently used.</p>
	 * 
	 * <p>Method to calculate the "known location" of a region (ie you can directly calculated
	 * the remainder of the rectangle based on the start row/col.
	 * 
	 * @param region The HATS ScreenRegion to "extract info" from. 
	 */
	protected Point calcLocation(ScreenRegion region) {
		Point ret = null;
		
		return ret;
	}
	
	/**
	 * Returns the marginHeight which is the vertical margin at the top and bottom.
	 * 
	 * @return int The vertical margin at the top and bottom.
	 */
	public int getMarginHeight () {
		return marginHeight;
	}
	
	/**
	 * Specifies the marginHeight which is the vertical margin at the top and bottom.
	 * 
	 * @param marginHeight The vertical margin at the top and bottom.
	 */
	public void setMarginHeight (int marginHeight) {
		 this.marginHeight = marginHeight;
	}
	
	/**
	 * Returns the marginWidth which is the horizontal margin at the left and right.
	 * 
	 * @return int The horizontal margin at the left and right.
	 */
	public int getMarginWidth () {
		return marginWidth;
	}
	/**
	 * Specifies the marginWidth which is the horizontal margin at the left and right.
	 * 
	 * @param marginWidth The horizontal margin at the left and right.
	 */
	public void setMarginWidth (int marginWidth) {
		 this.marginWidth = marginWidth;
	}
	
	
	/**
	 * Calculates the bounds of a control so that it displays properly
	 * on the current resolution.
	 * 
	 * @param control The control to set the bounds on.
	 * @param x The new x bound
	 * @param y The new y bound
	 * @param region The HATS ScreenRegion
	 * @param p A Point containing width, height
	 * @param averageColWidth The column width to use
	 * @param heightDifference Extra height for reverse video labels
	 *
	 */
	private Rectangle calculateBounds(Control control, int x, int y, ScreenRegion region, Point p, int averageColWidth, int heightDifference) {
		Rectangle rect = null;
		/**
		 * Bounds in Eclipse include the surrounding border, so the
		 * border width is added to the computed sizes.
		 */
		if(control instanceof Group || (control instanceof Composite && (control.getStyle() & SWT.BORDER) != 0)) {
			// Group and bordered composites fill the whole span of their region, plus the spacing
			// between their spanned rows.
			rect = new Rectangle(x,
					y, 
					sumAverageValues(averageColWidths, region.startCol, region.endCol), 
					sumAverageValues(averageRowHeights, region.startRow, region.endRow) + ((region.endRow - region.startRow) * verticalSpacing));
			
		} else if (control instanceof Button || (control instanceof Composite) || (control instanceof Table)) {
			rect = new Rectangle(x, y, p.x, p.y);
		} else if (control instanceof Text) {
			rect = new Rectangle(x, y, 
				(region.endCol - region.startCol + 1) * averageColWidth + 3 * control.getBorderWidth() + 1, 
				p.y);
		} else if (control instanceof Label) {
			
			//handle reverse video labels
			Object o = control.getData("componentElement");
			if(o!=null && o instanceof FieldComponentElement) {
				FieldComponentElement fce = (FieldComponentElement)o;
				
				if(fce.isReverseVideo()) {
					int newHeight = p.y + heightDifference;
					// Reverse-video labels grow by the row's extra measured height, plus spacing
					// for each spanned row, so the background fills the cell.
					rect = new Rectangle(x, y, (region.endCol - region.startCol + 1) * averageColWidth + 4 * control.getBorderWidth(), newHeight + (region.endRow - region.startRow + 1) * verticalSpacing);
				}				
			}
			
			if(rect==null) {
				// Normal labels are moved right one pixel and made one pixel narrower, so the
				// right edge stays in place.
				rect = new Rectangle(x+1, y, (region.endCol - region.startCol + 1) * averageColWidth + 4 * control.getBorderWidth()-1, p.y);
			}
		} else {
			rect = new Rectangle(x, y, p.x, p.y);
		}
		return rect;
	}
	
	private static boolean isBorderedTextOnNonWinPlatform(Control control) {
		boolean b = false;
		if (!isWin32) {
			if (control instanceof Text) {
				Composite parent = control.getParent();
				if (parent != null) {
					Boolean b2 = (Boolean) parent.getData("FormWidgetFactory.drawBorder");
					b = (b2 != null && b2) ? true : false;
				}
			}
		}
		return b;
	}
}

/*
 * Lays out a terminal screen's text area, its status line (the `ScreenOIA` component), an optional
 * DBCS input line and an optional side `HODScrollBar` inside the `Screen` container, and reports
 * the screen's preferred and minimum size. Components are picked up by their runtime type in
 * `addLayoutComponent`, and the two `HScrollbar` instances are told apart by the order in which
 * they are added. `layoutContainer` takes one of two paths. With a fixed font size, the text keeps
 * its original size and the two `HScrollbar` bars pan over it by setting pixel offsets on the text
 * and the status line. Otherwise the text is resized through `fitToScreen` and then packed or
 * centered. The `entered` flag blocks re-entry, and callers can also hold layout off with
 * `disableLayout` and `enableLayout`.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HScrollbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;
import java.io.Serializable;

class ScreenLayout implements LayoutManager, Serializable {

	static final String copyright =
			   "Licensed Materials - Property of Example Corp\n" +
			   "5648-D70\n" +
			   "(C)Copyright Example Corp. 1996, 2002. All Rights Reserved\n" +
			   "US Government Users Restricted Rights - Use, duplication\n" +
			   "or disclosure restricted by GSA ADP Schedule Contract with\n"+
			   "Example Corp.\n\n";


    /**
     * Holds the runtime class name, which prefixes every trace message.
     */
    private String className = this.getClass().getName();

    private Screen screen;
    private ScreenText screenText;
    private ScreenOIA screenOIA;
    private HODScrollBar scrollBar = null;
    private DBCSInput dbcsInput;

    private int maxWidth;
    private int maxHeight;

    private int width;
    private int height;

    /**
     * `getMinSize` reuses and returns this one object, so each call overwrites the values a caller
     * got from the previous call.
     */
    private Dimension dim = new Dimension(0, 0);
    /**
     * The last container size seen by the fixed-font path. While it is null, the first fixed-font
     * layout both recomputes the geometry and runs the scroll step, which creates it.
     */
    private Dimension oldSize = null;
    private boolean maximized = false;
    private boolean adjustParent = false;

    /**
     * Guards `layoutContainer` against re-entry. While it is true, a layout request only traces
     * "busy" and returns.
     */
    private boolean entered = false;

    private HScrollbar hScrollBar = null;
    private HScrollbar vScrollBar = null;

    /**
     * These are scroll-bar steps. `norows` and `nocols` count the whole hidden rows and columns.
     * `oiarow` and `dbcsrow` are the vertical steps one and two past `norows`. `scrollbarCol` is
     * the horizontal step for the HOD scroll bar, or -1 when that bar is not visible.
     */
    private int   norows   = -1;
    private int   nocols   = -1;
    private int   oiarow   = -1;
    private int   dbcsrow  = -1;
    private int   scrollbarCol = -1;
    private Dimension stOrigSize = null;

    private int        x              = 0;
    private int        y              = 0;
    private int        scrollBarWidth = 0;
    /**
     * `hh` and `vw` hold the horizontal bar's height and the vertical bar's width when shown. `w`
     * and `h` are the viewport size, and `actW` and `actH` are the size finally given to the text.
     */
    private int        hh             = 0;
    private int        vw             = 0;
    private int        h              = 0;
    private int        w              = 0;
    private int        actW           = 0;
    private int        actH           = 0;
    private int        hOldValue      = 0;
    private int        vOldValue      = 0;

    /**
     * When true, the next fixed-font layout recomputes the geometry even if the size has not
     * changed. That layout then clears the flag.
     */
    protected boolean   force       = false;

    ScreenLayout(Screen screen) {
	this.screen = screen;
    }

    /**
     * The name argument is ignored. The first `HScrollbar` registered becomes the horizontal bar,
     * and any later one replaces the vertical bar, so the horizontal bar must be added first.
     */
    public void addLayoutComponent(String name,  Component comp) {

	if (comp instanceof ScreenText) {
	    screenText = (ScreenText) comp;
	} else if (comp instanceof ScreenOIA) {
	    screenOIA = (ScreenOIA)comp;
	} else if (comp instanceof DBCSInput) {
	    dbcsInput = (DBCSInput)comp;
	} else if (comp instanceof HODScrollBar) {
	    scrollBar = (HODScrollBar)comp;
	} else if (comp instanceof  HScrollbar) {
	    if ( hScrollBar == null) {
		hScrollBar = (HScrollbar)comp;
	    } else {
		vScrollBar = (HScrollbar)comp;
	    }
	}
    }

    public void removeLayoutComponent(Component comp) {

    	if (comp instanceof ScreenText) {
	    screenText = null;
    	} else if (comp instanceof ScreenOIA) {
	    screenOIA = null;
    	} else if (comp instanceof DBCSInput) {
	    dbcsInput = null;
    	} else if (comp instanceof HODScrollBar) {
	    scrollBar = null;
    	} else if (comp instanceof  HScrollbar) {

	    // An `HScrollbar` that is not the current horizontal bar clears the vertical bar.
	    if ( hScrollBar == comp) {
		hScrollBar = null;
	    } else {
		vScrollBar = null;
	    }
	}
    }

    void setForce(boolean newValue) {
	force = newValue;
    }

    void enableLayout() {
	entered = false;
    }

    void disableLayout() {
	entered = true;
    }


    /**
     * Records the size and passes it straight to the screen. The auto-pack layout calls this with
     * the minimum size.
     */
    public void setSize(Dimension size) {
	width = size.width;
	height = size.height;

	if (screen.traceLevel >= 2) {
	    screen.traceMessage(className + ": setSize = " + width + "," + height);
	}
	screen.setSize(size);
    }

    public Dimension getMinSize() {

	// In fixed-font mode this returns early with the summed size and skips the trace below.
	if (screen.isFixedFontSize() == true) {
	    dim.width = screenText.getSize().width;
	    dim.height = screenText.getSize().height;
	    if ((scrollBar != null) && (scrollBar.isVisible() == true)) {
		dim.width += scrollBar.getSize().width;
	    }
	    if (screen.isOIAVisible() == true) {
		dim.height += screenOIA.getSize().height;
	    }
	    if (screen.isDBCSInputVisible() == true) {
		dim.height += dbcsInput.getSize().height;
	    }
	    return dim;
	}
	else if (screen.isAutoFontSize() || screen.isAutoPack()) {
	    dim.width = screenText.getSize().width;
	    dim.height = screenText.getSize().height;
	    if ((scrollBar != null) && (scrollBar.isVisible() == true)) {
		dim.width += scrollBar.getSize().width;
	    }
	    if (screen.isOIAVisible() == true) {
		dim.height += screenOIA.getSize().height;
	    }
	    if (screen.isDBCSInputVisible() == true) {
		dim.height += dbcsInput.getSize().height;
	    }
	}
	else {
	    // In any other mode, the screen's current size is reported unchanged.
	    dim.width = screen.getSize().width;
	    dim.height = screen.getSize().height;
	}

	if (screen.traceLevel >= 1) {
	    screen.traceMessage(className+ ": Best Size = " + dim.width + "," + dim.height);
	}

	return dim;
    }

    public Dimension preferredLayoutSize(Container target) {
	return getMinSize();
    }

    public Dimension minimumLayoutSize(Container target) {
	return preferredLayoutSize(target);
    }

    public void layoutContainer(Container target)	{
    
        if (entered == true) {
	    if (screen.traceLevel >= 1) {
		screen.traceMessage(className + ": busy");
	    }
    	    return;
    	}
    	entered = true;

    	width = screen.getSize().width;
    	height = screen.getSize().height;

    	int scrollHeight = 0;
        scrollBarWidth = 0;
    	if (scrollBar != null && scrollBar.isVisible() == true) {
                    scrollBarWidth = scrollBar.getWidth();
            }

    	// Layout stops only when both dimensions are non-positive. A zero width with a positive
    	// height still goes on.
    	if (target.getSize().width <= 0 && target.getSize().height <= 0) {
	    entered = false;
	    return;
	}

	if (screen.isFixedFontSize()) {
	    // Geometry is recomputed only on the first layout, when forced, or after a size change.
	    // Otherwise only the scroll step below runs.
	    if (oldSize == null || force || (width != oldSize.width || height != oldSize.height)) {
		force = false;

		if (oldSize != null) {
		    oldSize.width  = width;
		    oldSize.height = height;
		}

		// Every recompute starts back at the top-left of the text, with no pixel offsets.
		vScrollBar.setValue (0);
		hScrollBar.setValue (0);

		screenOIA.noUnits = 0;

		screenText.noXUnits = 0;
		screenText.noYUnits = 0;

		if (screen.isOIAVisible()) {
		    screenOIA.setSize(screenText.getSize().width);
		}

		if (screen.isDBCSInputVisible()) {
		    dbcsInput.setSize(screenText.getSize().width);
		}

		hh = 0;
		vw = 0;

                // Set the original size 
		stOrigSize = screenText.getActualScreenSize();
                // Centers the text plus the side bar. For example, a width of 800, a text width of
                // 640 and a bar width of 16 give x = 400 - 328 = 72. A negative x means the text
                // overflows, so it is pinned to 0 and room is reserved for the vertical bar.
                x = (width / 2) - ((stOrigSize.width + scrollBarWidth) / 2);

                if ( x < 0 )
                {
                       x = 0;
                       // Set the minimum width for ScrollBar to be visible
                       vw = vScrollBar.getPreferredSize().width;
                }
	              
	
	        y = stOrigSize.height;
		if (screen.isOIAVisible()) {
		    y += screenOIA.getSize().height;
		}
		if (screen.isDBCSInputVisible()) {
		    y += dbcsInput.getSize().height;
		}
	        
		// `hTmp` keeps the full block height (text plus status and DBCS lines) for sizing the HOD
		// scroll bar.
		int hTmp = y;
	        y = (height / 2) - (y / 2);

		if (y < 0 ) {
		        y = 0;
                       // Set the minimum height for ScrollBar to be visible
			hh = hScrollBar.getPreferredSize().height;
		}
		int yTmp = y;

		h = stOrigSize.height;
		w = stOrigSize.width;
				
		// Each overflow case ends with both `vw` and `hh` set, because showing one bar takes space
		// that may force the other. The viewport is the container less the bars when both
		// overflow; otherwise the non-overflowing side is the original text size less the other
		// bar.
		if (vw > 0 && hh > 0) {
		   //Dual ScrollBar situation
		   w = width - vw;
		   h = height - hh;
		   hh = hScrollBar.getPreferredSize().height;
		   vw = vScrollBar.getPreferredSize().width;
		}
		else if (hh > 0) {
		   //Horizontal Scrollbar visible
		   h = height - hh;
		   vw = vScrollBar.getPreferredSize().width;		
		   w = w - vw;
		}
		else if (vw > 0) {
		   //Vertical Scrollbar visible
		   w = width - vw;
		   hh = hScrollBar.getPreferredSize().height;
		   h = h - hh;
		}

		screenText.setLocation(x, y);

		actW = w;
		actH = h;

		int extraCols = 0;

		if (scrollBar != null && scrollBar.isVisible()) {
			scrollBar.setSize(scrollBarWidth, hTmp);
			scrollBar.setLocation(x + stOrigSize.width, y);
			extraCols++;
		}

		// The status and DBCS lines first go below the full original text height, and the scroll
		// step may move them later.
		int yy = y + stOrigSize.height;

		int extraRows = 0;

		if (screen.isOIAVisible()) {
		    screenOIA.setLocation(x, yy);
		    screenOIA.setSize(w);

		    yy += screenOIA.getSize().height;
		    extraRows++;
		}
		if (screen.isDBCSInputVisible()) {
		    dbcsInput.setLocation(x, yy);
		    dbcsInput.setSize(w);
		    extraRows++;
		}

		norows  = 0;
		nocols  = 0;

		if ( vw > 0)
		{    
		    // The scroll bar ranges count whole hidden rows and columns. The OIA, the DBCS input
		    // and the HOD scroll bar each add one extra step (extraRows, extraCols) beyond them.
		    norows = (stOrigSize.height - h) / screenText.sy;
		    oiarow = norows + 1;
		    dbcsrow = oiarow + 1;

		    // For example, a text width of 700 pixels, a viewport of 610 pixels and `sx` of 8 give
		    // 11 hidden columns, with the HOD scroll bar at step 12.
		    nocols = (stOrigSize.width - w) / screenText.sx;
		    scrollbarCol = -1;
		    if ((scrollBar != null) && (scrollBar.isVisible() == true)) {
			scrollbarCol = nocols + 1;
		    }

		    vScrollBar.setMaximum( norows + extraRows );
		    hScrollBar.setMaximum( nocols + extraCols );

		    // The vertical bar sits right of the viewport, and the horizontal bar runs under it
		    // across the viewport plus the vertical bar's width.
		    vScrollBar.setBounds ( x+w, yTmp, vw, h );
    		    hScrollBar.setBounds ( x, yTmp+h, w+vw, hh );

    		}
   		// Both bars are shown and enabled together. After the branches above, `vw` is positive
   		// whenever either direction overflowed.
   		vScrollBar.setVisible(vw > 0);
		hScrollBar.setVisible(vw > 0);

		vScrollBar.setEnabled(vw > 0);
		hScrollBar.setEnabled(vw > 0);

	    }
	    // The scroll step runs on the first layout and whenever `screen.scrolling` is set, and it
	    // clears that flag at the end.
	    if (oldSize == null || screen.scrolling == true) {
		if (oldSize == null) {
		    oldSize = new Dimension (width, height);
		}
		int vValue = vScrollBar.getValue();
		int hValue = hScrollBar.getValue();

		// On the OIA or DBCS step, those lines are pinned to the bottom of the viewport and the
		// text is shifted up past them.
		if (vValue == oiarow || vValue == dbcsrow) {
		    int yyy = y + h - screenOIA.getSize().height;
		    if (vValue == oiarow ) {
			actH = h - screenOIA.getSize().height;
			screenOIA.setLocation(x, yyy);

			// Shifts the text by all hidden rows plus the status height, so the last text row sits
			// just above the status line.
			screenText.noYUnits = stOrigSize.height - h +
					      screenOIA.getSize().height;
			
			if (vOldValue == dbcsrow ) {
			    // we came from the DBCS Input
			    dbcsInput.setLocation(x, yyy + screenOIA.getSize().height );
			}
		    }
		    else {
			// On the DBCS step, the DBCS line goes to the viewport bottom, the status line (if
			// visible) goes directly above it, and the text height shrinks by both.
			int dbcsYY = y + h - dbcsInput.getSize().height;
			screenText.setSize( w, h - screenOIA.getSize().height - dbcsInput.getSize().height );

			dbcsInput.setLocation(x, dbcsYY);
			screenText.noYUnits = stOrigSize.height - h + dbcsInput.getSize().height;
			actH = h - dbcsInput.getSize().height;

			if (screen.isOIAVisible() ) {
			    screenOIA.setLocation(x, dbcsYY - screenOIA.getSize().height);
			    screenText.noYUnits = screenText.noYUnits +
			    		          screenOIA.getSize().height;

			    actH = actH - screenOIA.getSize().height;
			}
		    }
		}
		else {
		    // On a plain row step, the status and DBCS lines return below the full text, and the
		    // text is offset by whole rows.
		    int yyy = y + stOrigSize.height;

                    if (screen.isOIAVisible()) {
			screenOIA.setLocation(x, yyy);
			screenOIA.setSize(w);
			yyy += screenOIA.getSize().height;
		    }
		    if (screen.isDBCSInputVisible()) {
			dbcsInput.setLocation(x, yyy);
			dbcsInput.setSize(w);
		    }
		    int off = 0;
		    // On the last row step, the leftover pixels are added so the text bottom lines up. For
		    // example, 130 hidden pixels with `sy` of 20 give `norows` 6 and an offset of 10, so
		    // `noYUnits` = 120 + 10 = 130.
		    if (vValue == norows ) {
			off = (stOrigSize.height - h) % screenText.sy;
		    }
		    screenText.noYUnits = (screenText.sy * vValue) + off;
		    actH = h;
		}
		
		// On the HOD scroll bar step, that bar is pinned to the viewport's right edge and the text
		// narrows by its width. The status line takes the same horizontal offset.
		if (hValue == scrollbarCol ) 
                {
	            int scrollBarX = x + w - scrollBar.getSize().width;
	            actW = w - scrollBar.getSize().width;

	            scrollBar.setLocation(scrollBarX, y);
	            screenText.noXUnits = stOrigSize.width - w +
				      	  scrollBar.getSize().width;
   		    screenOIA.noUnits = screenText.noXUnits;
		}
		else
		{
		    int off = 0;
		    // The last column step adds the leftover pixels, just as the row case does.
		    if (hValue == nocols ) {
			off = (stOrigSize.width - w) % screenText.sx;
		    }
		    screenText.noXUnits = (screenText.sx * hValue) + off;
		    screenOIA.noUnits = screenText.noXUnits;
		    actW = w;
		}

		vOldValue = vValue;
		hOldValue = hValue;

		screen.scrolling = false;
	    }
	    screenText.setSize( actW, actH );

	    // Integer division counts only fully visible cells. For example, an `actH` of 470 with
	    // `sy` of 20 gives 23 rows.
	    screenText.visibleRowCount = actH / screenText.sy;
	    screenText.visibleColCount = actW / screenText.sx;
	    screen.repaint();
	    vScrollBar.repaint();
	    hScrollBar.repaint();
	    entered = false;
	    return;
	}

	if (screen.traceLevel >= 1) {
	    screen.traceMessage(className + ": screen = " + width + "," + height);
	}

	if (screenText == null) {
	    screen.traceMessage(className + ": ScreenText == null");
	}

	// Auto font size always refits. Bounded font size refits only when the text plus bar and lines
	// exceed the screen. Any other mode keeps the font and only matches the line widths to the
	// text.
	if (screen.isAutoFontSize()) {
	    if (screen.traceLevel >= 2) {
		screen.traceMessage(className + ": AutoFontSize");
	    }

	    fitToScreen(width, height);
	}

	else if (screen.isFontSizeBounded()) {
	    if (screen.traceLevel >= 2) {
		screen.traceMessage(className + ": FontSizeBounded");
	    }

	    int socHeight = 0;
	    if (screen.isOIAVisible()) {
		socHeight = screenOIA.getSize().height;
	    }
	    if (screen.isDBCSInputVisible()) {
		socHeight += dbcsInput.getSize().height;
	    }


	    if (screenText.getSize().width + scrollBarWidth > width || 
		screenText.getSize().height + socHeight > height) {
		
		if (screen.traceLevel >= 2) {
		    screen.traceMessage(className + ": font too big for screen");
		}
		fitToScreen(width, height);
	    }
	}
	else {
	    if (screen.traceLevel >= 2) {
		screen.traceMessage(className + ": !FontSizeBounded");
	    }
	    if (screen.isOIAVisible()) {
		screenOIA.setSize(screenText.getSize().width);
	    }
	    if (screen.isDBCSInputVisible()) {
		dbcsInput.setSize(screenText.getSize().width);
	    }
	}

	x = 0;
	y = 0;

	// Auto-pack keeps the origin at 0,0 and resizes the screen to its minimum size.
	if (screen.isAutoPack()) {
	    if (screen.traceLevel >= 2) {
		screen.traceMessage(className + ": AutoPack");
	    }
	    setSize(getMinSize());
	}
	else if (screen.isCentered()) {

		x = (width / 2) - ((screenText.getSize().width + scrollBarWidth) / 2);

		y = screenText.getSize().height;

		if (screen.isOIAVisible()) {
		    y += screenOIA.getSize().height;
		}
		if (screen.isDBCSInputVisible()) {
		    y += dbcsInput.getSize().height;
		}

		scrollHeight = y;
		// Centers the whole block vertically. For example, a height of 600 and a block of 500 give
		// y = 50. A block taller than the screen is clamped to y = 0.
		y = (height / 2) - (y / 2);

		if (y < 0) {	
		    y = 0;
		}
		if (screen.traceLevel >= 2) {
		    screen.traceMessage(className + ": Centering,  x=" + x + " y=" + y);
		}
	}

	    // These placement steps run for every non-fixed mode, not only the centered one.
	    screenText.setLocation(x, y);

	    int yTmp = y;

	    if (screen.traceLevel >= 2) {
		screen.traceMessage(className + ": setLocation " + x + "," + y);
	    }

	    y = y + screenText.getSize().height;

	    if (screen.isOIAVisible()) {
		screenOIA.setLocation(x, y);
		screenOIA.setSize(screenText.getSize().width);
		y += screenOIA.getSize().height;
	    }
	    if (screen.isDBCSInputVisible()) {
		dbcsInput.setLocation(x, y);
		dbcsInput.setSize(screenText.getSize().width);
	    }

	    if ((scrollBar != null) && (scrollBar.isVisible() == true)) {
		// Outside centered mode, the bar height is the stacked span measured from the top of the
		// text, plus one.
		if (scrollHeight == 0) {
		    scrollHeight = y - yTmp + 1;
		}
		scrollBar.setSize(scrollBarWidth, scrollHeight);
		scrollBar.setLocation(x + screenText.getSize().width, yTmp);
	    }
    	// The guard is released before the repaint, so a layout triggered by the repaint can run.
    	entered = false;
	screen.repaint();

	if (screen.traceLevel >= 1) {
	    screen.traceMessage(className + ": EXIT");
	}
    }

    /**
     * Resizes the text to fit the given area. A visible status line reduces the height by a
     * constant 6, and a visible DBCS line by its own height. The `screenText.myresize` result is
     * kept in `adjustParent`.
     */
    void fitToScreen(int width, int height) {

	if (screen.traceLevel >= 1) {
	    screen.traceMessage(className + ": Fit >> = " + width + "," + height);
	}

	if (screen.isOIAVisible()) {
	    height = height - 6;
	    screenOIA.setSize(screenText.getSize().width);
	}

	if (screen.isDBCSInputVisible()) {
	    dbcsInput.setSize(screenText.getSize().width);
	    height -= dbcsInput.getSize().height;
	}	


	if ((scrollBar != null) && (scrollBar.isVisible() == true)) {
	    // The scroll bar is sized from the text height before the resize, and the text is then
	    // given the width left beside the bar.
	    scrollBar.setSize(scrollBar.getWidth(), screenText.getSize().height + screenOIA.getSize().height);
	    adjustParent = screenText.myresize(width - scrollBar.getWidth(), height);
	}
	else {
	    adjustParent = screenText.myresize(width, height);
	}

	// Tracing only: this reports the resulting text width and the stacked height of the text,
	// status and DBCS lines.
	if (screen.traceLevel >= 1) {
	    int oiaSize = 0;
	    int dbcsSize = 0;

	    if (screen.isOIAVisible()) {
		oiaSize = screenOIA.getSize().height;
	    }
	    if (screen.isDBCSInputVisible()) {
		dbcsSize = dbcsInput.getSize().height;
	    }
	    int totalSize = oiaSize + dbcsSize + screenText.getSize().height;
		
	    screen.traceMessage(className + ": Fit << = " + screenText.getSize().width + "," + 
				totalSize + 
				" (Screen=" + screenText.getSize().height +
				", OIA=" + oiaSize +  
				", DBCS=" + dbcsSize + ")");
	}
    }
}

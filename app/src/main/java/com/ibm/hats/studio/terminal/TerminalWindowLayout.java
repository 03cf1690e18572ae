/*
 * Lays out a container's children as a vertical stack in which every visible non-Terminal child
 * gets its preferred height and the Terminal child gets all the height left over. The first pass
 * measures the children and finds the Terminal. The second pass places them in order, because the
 * Terminal's height depends on the sum from the first pass. The preferred size it reports is
 * fixed, so the parent container decides the real size.
 */
package com.ibm.hats.studio.terminal;

import com.ibm.etools.terminal.beans.Terminal;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * This is a very specialize layout that is designed to display a Terminal component
 * stacked with other components.  If more component is added to the container,
 * it may not work as expected.
 */
public class TerminalWindowLayout extends Layout {
	public static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.terminal.TerminalWindowLayout";

	private static final boolean DEBUG = false;
	/**
	 * Ignores the hints and the cache flag and always asks for 400 by 400.
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		return new Point(400, 400);
	}

	protected void layout(Composite composite, boolean flushCache) {
		Point mySize = composite.getSize();
		// A width or height of exactly 1 makes the method return without placing any child.
		if (mySize.x == 1 || mySize.y == 1) {
			return;
		}
		Control[] children = composite.getChildren();
		Point[] childSizes = new Point[children.length];
		int overallHeight = 0;
		int terminalIdx = -1;
		int otherComponentHeight = 0;
		for (int i=0; i<children.length; i++) {
			Control child = children[i];
			// If more than one child is a Terminal, the index ends up on the last one.
			if (child instanceof Terminal) {
				terminalIdx = i;
			}
			childSizes[i] = child.computeSize(SWT.DEFAULT, SWT.DEFAULT);
			if (child.getVisible())
			    overallHeight += childSizes[i].y;
			// Hidden children and the Terminal add nothing here, so this is the height the
			// Terminal must give up.
			if ((terminalIdx != i) && child.getVisible())
			    otherComponentHeight += childSizes[i].y;
		}
		
		// Whether the visible children are taller than the container.
		boolean limitTerminal = false;
		if (overallHeight > mySize.y) {
			limitTerminal = true;
		}
		
		int yPos = 0;
		for (int i=0; i<children.length; i++) {
		    int xPos = 5;
		    Control child = children[i];
		    // Only the first child starts at x 0; every later child is indented by 5 but still
		    // gets the container's full width.
		    if (i == 0)
		        xPos = 0;
			// Hidden non-Terminal children are skipped and take no space, but the Terminal is
			// placed even when hidden.
			if (i != terminalIdx) {
			    if (!child.getVisible()) {
			        continue;
			    }
				child.setBounds(xPos,yPos,mySize.x, childSizes[i].y);
				yPos += childSizes[i].y;
			} else {
				Terminal terminal = (Terminal)child;
				// The Terminal is told its container size before it gets its bounds. For example,
				// in a container 400 high with visible siblings of 30 and 20, it gets 400 - 50 =
				// 350.
				terminal.setContainerSize(new Point(mySize.x,mySize.y-otherComponentHeight));
				child.setBounds(xPos,yPos,mySize.x,mySize.y-otherComponentHeight);
				yPos += mySize.y-otherComponentHeight;
			}
		}
	}
}

package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * A layout that centers its first child horizontally and places it in the upper part vertically
 */
public class CenteringLayout extends Layout {
	
	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/**
	 * The over riden computeSize method
	 * @see org.eclipse.swt.widgets.Layout#computeSize(Composite, int, int, boolean)
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		// Returns the hints as given, so an SWT.DEFAULT hint yields a size of -1.
		return new Point(wHint, hHint);
	}

	/**
	 * The over ridden layout method
	 * @see org.eclipse.swt.widgets.Layout#layout(Composite, boolean)
	 */
	protected void layout(Composite composite, boolean flushCache) {
		Control[] children = composite.getChildren();
		
		Point parentArea = composite.getSize();
		// Expects at least one child; an empty composite throws here.
		Point childSize = children[0].computeSize(-1, -1);
		// Put the child in the upper middle of the parent, not its center
		Point location = new Point (Math.max (0, parentArea.x/2 - childSize.x/2),
		                            Math.max (0, parentArea.y/3 - childSize.y/2));
		
		children[0].setLocation(location);
		// The location and the size both use the child's current preferred size.
		children[0].setSize(childSize);
		
	}

}

package com.ibm.hats.vme.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;

/**
 * Layout that centers the first child of a composite within it
 */
public class CenteringLayout extends Layout {
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Returns the hints unchanged, so with SWT.DEFAULT (-1) hints the reported size is -1 by -1.
	 */
	protected Point computeSize(Composite composite, int wHint, int hHint, boolean flushCache) {
		return new Point(wHint, hHint);
	}

	protected void layout(Composite composite, boolean flushCache) {
		Control [] children = composite.getChildren();
		Point parentArea = composite.getSize();
		Point childSize = children[0].computeSize(SWT.DEFAULT,SWT.DEFAULT);
		// Each axis centers the child by halving both sizes, clamped at 0 so an oversized child
		// stays anchored at the top-left; e.g. parent 300 wide, child 100 gives x 100.
		Point newPoint = new Point(Math.max(0,parentArea.x/2 - childSize.x/2),Math.max(0,parentArea.y/2 - childSize.y/2));
		children[0].setLocation(newPoint);
		// The location and the size both use the child's current preferred size.
		children[0].setSize(childSize);
	}

}

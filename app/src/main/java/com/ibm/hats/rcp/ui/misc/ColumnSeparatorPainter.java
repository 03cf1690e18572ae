package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Paints line separators to show the column separators in a table
 */
public class ColumnSeparatorPainter implements PaintListener
{
	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$
	
	/**
	 * Creates a new column separator painter for a given control
	 */
	public ColumnSeparatorPainter(Control control)
	{
		super();
		control.addPaintListener(this);
	}

	/**
	 * Draws a dotted line along the bottom of the control
	 * @param e PaintEvent
	 */
	public void paintControl(PaintEvent e)
	{
		Control control = (Control) e.getSource();
		Rectangle b = control.getBounds();
		
		GC gc = e.gc;
		
		gc.setLineStyle(SWT.LINE_DOT);
		gc.setLineWidth(1);
		
		// Gray on a white background and white otherwise, so the dots stay visible.
		gc.setForeground((control.getBackground().equals(control.getDisplay().getSystemColor(SWT.COLOR_WHITE))) ?
				control.getDisplay().getSystemColor(SWT.COLOR_GRAY) :
				control.getDisplay().getSystemColor(SWT.COLOR_WHITE));
		
		// The border is counted on both sides; for example, a border of 2 with a height of 20
		// draws at y = 20 - 4 - 1 = 15.
		int borderWidth = control.getBorderWidth() * 2;
		gc.drawLine(0, b.height - borderWidth - 1, b.width, b.height - borderWidth -1);
	}
}

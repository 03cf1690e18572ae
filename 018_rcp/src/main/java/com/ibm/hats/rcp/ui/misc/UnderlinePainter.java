package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * UnderlinePainter
 * Class which draws an underline in the foreground color along the bottom of a control.
 */
public class UnderlinePainter implements PaintListener {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	public UnderlinePainter(Control control) {
		// The painter registers itself, so creating it is enough to attach it to the control.
		control.addPaintListener(this);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
	 */
	public void paintControl(PaintEvent event) {
		Control control = ((Control) event.getSource());
		Rectangle b = control.getBounds();
		GC gc = event.gc;		
		gc.setLineStyle(SWT.LINE_SOLID);	
		gc.setLineWidth(1);
		gc.setForeground(control.getForeground());
		//set the underline a few pixels above the bottom of the element based on the border width
		int borderWidth = 2 * control.getBorderWidth();
		gc.drawLine(0,b.height-borderWidth-1,b.width, b.height-borderWidth-1);
	}
}

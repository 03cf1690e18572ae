/*
 * Registers itself as a paint listener on the control passed in. On each paint it draws a
 * one-pixel solid line in the control's foreground color across the full width, just above the
 * bottom border.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Paint an underscore on a text field which contains an input field
 * 
 */
public class UnderlinePainter
	implements PaintListener
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

    public UnderlinePainter(Control control)
    {
        control.addPaintListener(this);
    }

    /**
	 * @see org.eclipse.swt.events.PaintListener#paintControl(org.eclipse.swt.events.PaintEvent)
     */
    public void paintControl(PaintEvent event)
    {
        Control control = (Control) event.getSource();
        Rectangle b = control.getBounds();
        GC gc = event.gc;
        gc.setLineStyle(SWT.LINE_SOLID);
        gc.setLineWidth(1);
        gc.setForeground(control.getForeground());
        // Border width is doubled to cover both the top and bottom borders; for example, height 20
        // with border 2 puts the line at y = 15.
        int borderWidth = control.getBorderWidth() * 2;
        gc.drawLine(0, b.height - borderWidth - 1, b.width, b.height - borderWidth - 1);
    }

}

/*
 * On Tab and Shift+Tab it moves focus to the control stored under the source's "next" or
 * "previous" data key, and cancels SWT's own traversal. Other traversal kinds pass through.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;

/**
 * Listen for tab/backtab key events to reset focus to the correct
 * prompt field
 */
public class VisualTextTraverseHandler
	implements TraverseListener
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";

    /**
	 * @see org.eclipse.swt.events.TraverseListener#keyTraversed(org.eclipse.swt.events.TraverseEvent)
     */
    public void keyTraversed(TraverseEvent e)
    {
        if (e.detail == SWT.TRAVERSE_TAB_NEXT)
        {
            Control control = (Control) ((Control) e.getSource()).getData("next");
            // If no neighbour is stored, focus stays put, because the traversal is still
            // cancelled.
            if (control != null) control.setFocus();
            // Without this, SWT would also move focus in its default tab order and override the
            // setFocus above.
            e.doit = false;
        }
        else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS)
        {
            Control control = (Control) ((Control) e.getSource()).getData("previous");
            if (control != null) control.setFocus();
            e.doit = false;
        }
    }
}

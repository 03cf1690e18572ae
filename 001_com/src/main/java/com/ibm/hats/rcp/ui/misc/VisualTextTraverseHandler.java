/*
 * Moves keyboard focus on Tab and Shift+Tab to the controls stored under the source control's
 * "next" and "previous" data keys, in place of SWT's default tab order.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Control;

public class VisualTextTraverseHandler implements TraverseListener {

    private static final String COPYRIGHT =
        "\u00a9 Copyright Sample Vendor 2007, 2010."; //$NON-NLS-1$
    public void keyTraversed(TraverseEvent e) {
    	if (e.detail == SWT.TRAVERSE_TAB_NEXT) {
    		Control c = (Control)((Control)e.getSource()).getData("next");   //$NON-NLS-1$
    		if (c != null)
    			c.setFocus();
    		// Cancels the default traversal even when no linked control is set, so focus then
    		// stays on the current control.
    		e.doit=false;
    	} else if (e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
    		Control c = (Control)((Control)e.getSource()).getData("previous");   //$NON-NLS-1$
    		if (c != null)
    			c.setFocus();
    		e.doit=false;
    	}
    	
    }

}

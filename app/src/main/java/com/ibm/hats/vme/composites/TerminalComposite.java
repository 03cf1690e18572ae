/*
 * An empty composite that passes its parent and style to Composite and adds no children or
 * behavior.
 */
package com.ibm.hats.vme.composites;

import org.eclipse.swt.widgets.Composite;

public class TerminalComposite extends Composite {
    private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public TerminalComposite(Composite parent, int style) {
        super(parent, style);
    }
}

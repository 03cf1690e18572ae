/*
 * Composite that only hands its parent and style to Composite, adding no controls or behavior of
 * its own.
 */
package com.ibm.hats.rcp.ui.composites;

import org.eclipse.swt.widgets.Composite;

public class MessageWithProgressComposite extends Composite {

    private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public MessageWithProgressComposite(Composite parent, int style) {
        super(parent, style);
    }
}

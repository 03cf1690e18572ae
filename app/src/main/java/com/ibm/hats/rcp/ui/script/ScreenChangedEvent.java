/*
 * Carries the composite showing a new screen; ScriptRecorder.screenChanged passes it to
 * recordScreen, which ignores null.
 */
package com.ibm.hats.rcp.ui.script;

import org.eclipse.swt.widgets.Composite;

public class ScreenChangedEvent {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public Composite composite;

    public ScreenChangedEvent(Composite composite) {
        this.composite = composite;
    }

}

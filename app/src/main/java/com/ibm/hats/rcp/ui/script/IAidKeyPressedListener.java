/*
 * Aid key press callback; ScriptRecorder implements it to remember the last key.
 */
package com.ibm.hats.rcp.ui.script;

public interface IAidKeyPressedListener {

    /** a copyright */
    public final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public void keyPressed(AidKeyPressedEvent event);
}

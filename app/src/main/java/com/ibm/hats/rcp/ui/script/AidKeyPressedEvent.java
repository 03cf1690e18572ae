/*
 * Carries an aid key name to IAidKeyPressedListener.keyPressed; ScriptRecorder keeps it for the
 * next recorded screen.
 */
package com.ibm.hats.rcp.ui.script;

public class AidKeyPressedEvent {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public String aidKey;

    public AidKeyPressedEvent(String aidKey) {
        this.aidKey = aidKey;
    }
}

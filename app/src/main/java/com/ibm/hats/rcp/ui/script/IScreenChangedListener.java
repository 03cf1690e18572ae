/*
 * New-screen callback; ScriptRecorder implements it and records the event's composite while
 * recording.
 */
package com.ibm.hats.rcp.ui.script;

public interface IScreenChangedListener {

    /** a copyright */
    public final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public void screenChanged(ScreenChangedEvent event);
}

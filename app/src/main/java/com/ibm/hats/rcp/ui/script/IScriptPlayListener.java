package com.ibm.hats.rcp.ui.script;

/**
 * Listener told once when a player has run through every screen of a script.
 */
public interface IScriptPlayListener {

    /** a copyright */
    public final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    /**
     * Notification that we have completed our handling of the script.
     */
    public void finish();
}

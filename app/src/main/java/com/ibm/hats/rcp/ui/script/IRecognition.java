/*
 * Decides whether a recognition matches another; InputRecognition compares input fields,
 * DefaultRecognition accepts all.
 */
package com.ibm.hats.rcp.ui.script;

public interface IRecognition {

    /** a copyright */
    public final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public boolean isMatch(IRecognition recogition);
}

/*
 * Recognition that accepts everything; Screen attaches it to each screen read from XML.
 */
package com.ibm.hats.rcp.ui.script;

public class DefaultRecognition implements IRecognition {

    /** a copyright */
    private final static String COPYRIGHT = "© Copyright Example Corp. 2007."; //$NON-NLS-1$

    public boolean isMatch(IRecognition recogition) {
        return true;
    }
}

package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Property editor for Code Page CICS. Uses default combo editor and 
 * provides code page and description pair.
 */
public class CodePageCICSEditor extends ComboPropertyEditor {

    public CodePageCICSEditor() {
        // 2 is VALUE_NLS_DISPLAY, so the shown text and the stored value are identical.
        super(Session.listCodePagesNLS("4"),2);
    }
}

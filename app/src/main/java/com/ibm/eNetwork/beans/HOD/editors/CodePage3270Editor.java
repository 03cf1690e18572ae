package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Property editor for Code Page 3270. Uses default combo editor and 
 * provides code page and description pair.
 */
public class CodePage3270Editor extends ComboPropertyEditor {

    public CodePage3270Editor() {
        // 2 is VALUE_NLS_DISPLAY, so the shown text and the stored value are identical.
        super(Session.listCodePagesNLS("1"),2);
    }
}

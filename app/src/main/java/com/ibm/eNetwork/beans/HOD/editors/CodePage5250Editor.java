package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Property editor for code page. Uses default combo editor and 
 * provides code page and description pair.
 */
public class CodePage5250Editor extends ComboPropertyEditor {

    public CodePage5250Editor() {
        // 2 is VALUE_NLS_DISPLAY, so the shown text and the stored value are identical.
        super(Session.listCodePagesNLS("2"),2);
    }
}

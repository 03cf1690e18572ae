package com.ibm.eNetwork.beans.HOD.editors;

import com.ibm.eNetwork.beans.HOD.Session;

/**
 * Property editor for Code Page VT. Uses default combo editor and
 * provides code page and description pair.
 */
public class CodePageVTEditor extends ComboPropertyEditor {

    public CodePageVTEditor() {
        // 2 is VALUE_NLS_DISPLAY, so the shown text and the stored value are identical.
        super(Session.listCodePagesNLS("3"),2);
    }
}

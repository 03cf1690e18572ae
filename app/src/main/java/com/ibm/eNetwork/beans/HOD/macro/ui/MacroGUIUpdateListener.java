package com.ibm.eNetwork.beans.HOD.macro.ui;

/**
 * Told when a field of the macro editor commits its data (the field's id).
 */
public interface MacroGUIUpdateListener {
    /**
     * The id given to the field when it was built.
     */
    public void commitData(int fieldId);
}

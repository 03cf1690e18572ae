package com.ibm.eNetwork.beans.HOD;

import java.awt.Window;

/**
 * The dialog that adds a button to the session toolbar or edits one
 * (com.ibm.eNetwork.beans.HOD.ToolbarDialog, built by name by the toolbar manager).
 */
public interface ToolbarDialogIntf {

    /** Sizes the dialog to its contents. */
    public void pack();

    /** Whether the dialog is to be shown at all (false when there is nothing to add or edit). */
    public boolean isLaunchDialog();

    /** The dialog window, to place it. */
    public Window getDialog();

    /** Shows the dialog; returns when it is closed. */
    public void show();

    /** Whether the dialog ended with OK. */
    public boolean isOK();

    /** Whether the dialog already stored the toolbar when OK was pressed. */
    public boolean isSavedWithOK();
}

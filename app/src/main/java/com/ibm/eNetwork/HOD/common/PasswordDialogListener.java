package com.ibm.eNetwork.HOD.common;

/**
 * Told which button closed a password dialog (its action command).
 */
public interface PasswordDialogListener {
    /**
     * Receives the action command of the button that closed the dialog.
     */
    public void passwordDialogAction(String actionCommand);
}

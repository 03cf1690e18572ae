package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

/**
 * A modal dialog of the SSL client certificate settings: the caller centres its dialog, shows
 * it and then reads how it ended.
 */
public interface HODSSLDialogIntf {

    /** The dialog, to place it before it is shown. */
    public HDialog getDialog();

    /** Shows the dialog; returns when it is closed. */
    public void show();

    /** How the dialog ended: 1 when confirmed (OK), 0 when cancelled or closed. */
    public int getAction();
}

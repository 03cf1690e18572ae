package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.gui.HDialog;

import java.awt.event.ComponentListener;
import java.awt.event.WindowListener;

/**
 * The browse dialog of OS/400 files (com.ibm.eNetwork.beans.HOD.ft.ft5250.Xfer5250FileDialog,
 * loaded by name): it lists the libraries, files and members of the signed-on host and gives
 * the one picked as a qualified name.
 */
public interface Xfer5250Intf {

    /**
     * Listeners go on the dialog window itself, so the caller can follow its closing and moves.
     */
    public void addWindowListener(WindowListener l);

    public void addComponentListener(ComponentListener l);

    /** Sizes the dialog to its contents. */
    public void pack();

    /** The dialog window, to place it. */
    public HDialog getDialog();

    public void show();

    /** The qualified name of the file picked; null when none was. */
    public String getSelectedFile();

    /**
     * Frees the dialog window; it is not used after this.
     */
    public void dispose();
}

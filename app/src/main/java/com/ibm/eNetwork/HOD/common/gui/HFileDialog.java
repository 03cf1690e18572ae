/*
 * Wraps the AWT file dialog: each constructor hands its parent, title and mode straight to
 * FileDialog, with a Frame or a Dialog as parent.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Frame;

/**
 * The file dialog of the HOD GUI.
 */
public class HFileDialog extends FileDialog {

    public HFileDialog(Frame parent) {
        super(parent);
    }

    public HFileDialog(Frame parent, String title) {
        super(parent, title);
    }

    /**
     * The mode must be FileDialog.LOAD or FileDialog.SAVE.
     */
    public HFileDialog(Frame parent, String title, int mode) {
        super(parent, title, mode);
    }

    public HFileDialog(Dialog parent, String title, int mode) {
        super(parent, title, mode);
    }

    public HFileDialog(Dialog parent, String title) {
        super(parent, title);
    }
}

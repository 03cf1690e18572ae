/*
 * Wraps the Swing dialog: each constructor passes its owner, title and modality unchanged to
 * JDialog, with a Frame or a Dialog as owner, and two setters label the dialog for assistive
 * technology.
 */
package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Dialog;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The dialog of the HOD GUI.
 */
public class HDialog extends JDialog {

    public HDialog(Frame owner) {
        super(owner);
    }

    public HDialog(Frame owner, boolean modal) {
        super(owner, modal);
    }

    public HDialog(Frame owner, String title) {
        super(owner, title);
    }

    public HDialog(Frame owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public HDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
    }

    public HDialog(Dialog owner, boolean modal) {
        super(owner, modal);
    }

    /**
     * Sets the name a screen reader announces, through the dialog's accessible context.
     */
    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    /**
     * Sets the longer description read after the name.
     */
    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}

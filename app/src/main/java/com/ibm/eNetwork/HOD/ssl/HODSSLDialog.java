package com.ibm.eNetwork.HOD.ssl;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The frame of the SSL dialogs: a modal dialog with rows of a label and a field, and OK and
 * Cancel buttons. OK runs apply() and ends the dialog with action 1 (when apply accepts);
 * Cancel or closing the window ends it with action 0.
 */
abstract class HODSSLDialog implements HODSSLDialogIntf, ActionListener {

    protected final Environment env;
    protected final HDialog dialog;
    private final HPanel rows = new HPanel(new GridBagLayout());
    private final HButton ok;
    private final HButton cancel;
    private int nextRow;
    private int action;

    protected HODSSLDialog(Frame parent, Environment env, String titleKey) {
        this.env = env;
        // The dialog is always owned by a frame: a new, unshown one when no parent is given.
        dialog = new HDialog((parent != null) ? parent : new Frame(), message(titleKey), true);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(rows, BorderLayout.CENTER);
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.RIGHT));
        ok = new HButton(message("KEY_OK"));
        cancel = new HButton(message("KEY_CANCEL"));
        ok.addActionListener(this);
        cancel.addActionListener(this);
        buttons.add(ok);
        buttons.add(cancel);
        dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
        // Closing the window counts as Cancel.
        dialog.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                action = 0;
                dialog.setVisible(false);
            }
        });
    }

    protected String message(String key) {
        // Without an environment the key itself is shown as the text.
        return (env != null) ? env.getMessage("hod", key) : key;
    }

    /** Adds a row: the label of the message key and the field. */
    protected void addRow(String labelKey, Component field) {
        GridBagConstraints c = new GridBagConstraints();
        // Each call takes the next grid row, with the label in column 0 and the field in column 1
        // stretching with the width.
        c.gridy = nextRow++;
        c.insets = new Insets(4, 6, 4, 6);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        rows.add(new HLabel(message(labelKey)), c);
        c.gridx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.weightx = 1;
        rows.add(field, c);
    }

    /** Takes what the dialog shows; false keeps the dialog open. */
    protected abstract boolean apply();

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == ok) {
            // A refused apply leaves the dialog open and the action unchanged.
            if (!apply())
                return;
            action = 1;
            dialog.setVisible(false);
        } else if (e.getSource() == cancel) {
            action = 0;
            dialog.setVisible(false);
        }
    }

    public HDialog getDialog() {
        return dialog;
    }

    public void show() {
        // Reset before showing, so an earlier OK does not carry over when the dialog is shown
        // again. setVisible on the modal dialog returns only once it is hidden.
        action = 0;
        dialog.pack();
        dialog.setVisible(true);
    }

    public int getAction() {
        return action;
    }
}

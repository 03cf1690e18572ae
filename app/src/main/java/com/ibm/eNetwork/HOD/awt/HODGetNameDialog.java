/*
 * Collects one name in a modal dialog and reports the outcome through two flags read after the
 * dialog is hidden: isOK after OK or Enter with a non-blank name, isCanceled after Cancel or
 * closing the window. Every button and the entry field report to the single actionPerformed, which
 * tells them apart by source. The help button leaves the dialog open.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HDialog;
import com.ibm.eNetwork.HOD.common.gui.HLabel;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;
import com.ibm.eNetwork.HOD.help.HelpEvent;

/**
 * A modal dialog that asks for a name (of a file or a directory): a prompt, an entry field, and
 * OK, Cancel and Help buttons. The title and the prompt are messages of the bundle. OK is only
 * taken with a name that is not blank.
 */
public class HODGetNameDialog extends HDialog implements ActionListener {
    private final BaseEnvironment env;
    private final HTextField name;
    private final HButton ok, cancel, help;
    private final boolean selectName;
    private int helpContext = -1;
    /**
     * Both start false, so a caller reading them before the dialog closes sees neither outcome.
     */
    private boolean okPressed, canceled;

    public HODGetNameDialog(BaseEnvironment env, Frame parent, String bundle, String titleKey, String promptKey) {
        this(env, parent, bundle, titleKey, promptKey, false);
    }

    /**
     * @param selectName whether the name put in the field ({@link #setConfirmName}) starts selected,
     *        so that typing replaces it
     */
    public HODGetNameDialog(BaseEnvironment env, Frame parent, String bundle, String titleKey, String promptKey,
                            boolean selectName) {
        super(parent, env.getMessage(bundle, titleKey), true);
        this.env = env;
        this.selectName = selectName;
        getContentPane().setLayout(new BorderLayout(5, 5));
        HPanel center = new HPanel(new BorderLayout(5, 5));
        center.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 5, 10));
        center.add(new HLabel(env.getMessage(bundle, promptKey)), BorderLayout.NORTH);
        name = new HTextField(30);
        // Pressing Enter in the field reaches actionPerformed with the field as source and is
        // handled like OK.
        name.addActionListener(this);
        center.add(name, BorderLayout.CENTER);
        getContentPane().add(center, BorderLayout.CENTER);
        HPanel buttons = new HPanel(new FlowLayout(FlowLayout.CENTER, 8, 5));
        ok = button(buttons, env.nls("KEY_OK"));
        cancel = button(buttons, env.nls("KEY_CANCEL"));
        help = button(buttons, env.nls("KEY_HELP"));
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                cancel();
            }

            public void windowOpened(WindowEvent e) {
                name.requestFocus();
                if (HODGetNameDialog.this.selectName)
                    name.selectAll();
            }
        });
    }

    private HButton button(HPanel p, String label) {
        HButton b = new HButton(label);
        b.addActionListener(this);
        p.add(b);
        return b;
    }

    public void setHelpContext(int context) {
        helpContext = context;
    }

    /** Puts a name in the field. */
    public void setConfirmName(String text) {
        // A null name clears the field rather than being stored.
        name.setText(text == null ? "" : text);
    }

    /** The name entered (trimmed). */
    public String getConfirmName() {
        String s = name.getText();
        // Surrounding spaces are dropped, so a field holding only blanks reads as empty and OK is
        // refused.
        return s == null ? "" : s.trim();
    }

    public boolean isOK() {
        return okPressed;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Shared by the Cancel button and the window close box so both leave the same flags.
     */
    private void cancel() {
        okPressed = false;
        canceled = true;
        setVisible(false);
    }

    public void actionPerformed(ActionEvent e) {
        Object s = e.getSource();
        if (s == help) {
            // The help context stays -1 unless setHelpContext was called, and the dialog stays
            // open.
            env.helpRequest(new HelpEvent(this, helpContext));
        } else if (s == cancel) {
            cancel();
        } else if (s == ok || s == name) {
            // A blank name keeps the dialog open with the flags unchanged and puts focus back in
            // the field.
            if (getConfirmName().length() == 0) {
                name.requestFocus();
                return;
            }
            okPressed = true;
            canceled = false;
            setVisible(false);
        }
    }
}

/*
 * Pairs an editable file name field with a browse button; pressing the button opens a load dialog
 * on the enclosing frame, preset from the current text, and writes the chosen path back into the
 * field.
 */
package com.ibm.eNetwork.HOD.awt;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFileDialog;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.HOD.common.gui.HTextField;

/**
 * A text field for a file name with a browse button beside it; the button opens a file dialog
 * and puts the file chosen in the field.
 */
public class FileInputTextField extends HPanel implements ActionListener {
    private final HTextField textField = new HTextField(20);
    private HButton button;
    /**
     * Tracks whether this panel still listens to the button, so removing the listener a second
     * time does nothing.
     */
    private boolean browseListening = true;

    public FileInputTextField(String browseLabel) {
        super(new BorderLayout(4, 0));
        button = new HButton(browseLabel);
        add(textField, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
        button.addActionListener(this);
    }

    public HTextField getTextField() {
        return textField;
    }

    public HButton getButton() {
        return button;
    }

    public String getText() {
        return textField.getText();
    }

    public void setText(String text) {
        textField.setText(text);
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textField.setEnabled(enabled);
        // The button may have been dropped by removeButton, in which case only the field is
        // switched.
        if (button != null)
            button.setEnabled(enabled);
    }

    /** The browse button no longer opens the file dialog (the owner handles it). */
    public void removeButtonActionListener() {
        if (browseListening) {
            button.removeActionListener(this);
            browseListening = false;
        }
    }

    /** Removes the browse button. */
    public void removeButton() {
        if (button != null) {
            remove(button);
            button = null;
            revalidate();
        }
    }

    public void setAccessDesc(String desc) {
        textField.setAccessDesc(desc);
    }

    public void setAccessibleName(String name) {
        textField.setAccessName(name);
    }

    public void actionPerformed(ActionEvent e) {
        Frame f = AWTUtil.findParentFrame(this);
        // Without an enclosing frame no dialog can be opened, and the press is ignored.
        if (f == null)
            return;
        HFileDialog d = new HFileDialog(f, button == null ? "" : button.getText(), FileDialog.LOAD);
        String current = getText();
        if (current != null && current.length() > 0) {
            // A current text of /home/u/x.txt presets the directory /home/u and the file x.txt; a
            // bare x.txt has no parent, so only the file name is preset.
            java.io.File file = new java.io.File(current);
            if (file.getParent() != null)
                d.setDirectory(file.getParent());
            d.setFile(file.getName());
        }
        d.setVisible(true);
        // A null file leaves the text unchanged; otherwise directory and file are joined with no
        // separator added.
        if (d.getFile() != null)
            setText((d.getDirectory() == null ? "" : d.getDirectory()) + d.getFile());
        d.dispose();
    }
}

package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JButton;

/**
 * The push button of the HOD GUI.
 */
public class HButton extends JButton {

    public HButton() {
        super();
    }

    public HButton(String label) {
        super(label);
    }

    /** A button with the label, enabled or not. */
    public HButton(String label, boolean enabled) {
        super(label);
        setEnabled(enabled);
    }

    public HButton(Icon icon) {
        super(icon);
    }

    public HButton(String label, Icon icon) {
        super(label, icon);
    }

    /**
     * setLabel and getLabel map the AWT label methods onto the Swing text, for code written
     * against the AWT button.
     */
    public void setLabel(String label) {
        setText(label);
    }

    public String getLabel() {
        return getText();
    }

    /** Sends the action event to the action listeners, as a click would. */
    protected void processActionEvent(ActionEvent e) {
        // Unlike doClick, the button is not pressed or repainted; the listeners receive e itself.
        fireActionPerformed(e);
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}

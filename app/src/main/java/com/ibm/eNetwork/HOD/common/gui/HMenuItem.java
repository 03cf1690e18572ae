/*
 * A Swing menu item with AWT-style label calls and accessibility setters; the label calls read and
 * write the Swing text, so both names refer to one value.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JMenuItem;

/**
 * A menu item of the HOD GUI.
 */
public class HMenuItem extends JMenuItem {

    public HMenuItem() {
        super();
    }

    public HMenuItem(String label) {
        super(label);
    }

    public void setLabel(String label) {
        setText(label);
    }

    public String getLabel() {
        return getText();
    }

    /**
     * Sets the name assistive technologies read for this item.
     */
    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}

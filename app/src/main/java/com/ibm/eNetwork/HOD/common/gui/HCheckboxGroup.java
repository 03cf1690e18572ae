package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.ButtonGroup;

/**
 * A group of radio buttons of which one at most is selected, as an AWT checkbox group.
 */
public class HCheckboxGroup extends ButtonGroup {

    public HCheckboxGroup() {
        super();
    }

    public HRadioButton getSelectedHRadioButton() {
        for (java.util.Enumeration e = getElements(); e.hasMoreElements();) {
            Object b = e.nextElement();
            // Only HRadioButton members are reported, so a selected HCheckbox in the group gives
            // null.
            if (b instanceof HRadioButton && ((HRadioButton) b).isSelected())
                return (HRadioButton) b;
        }
        return null;
    }

    public HRadioButton getSelectedCheckbox() {
        return getSelectedHRadioButton();
    }

    /** Selects the button; null clears the selection. */
    public void setSelectedCheckbox(HRadioButton b) {
        if (b == null)
            clearSelection();
        else
            b.setSelected(true);
    }
}

package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JCheckBox;

/**
 * A check box of the HOD GUI, with the AWT checkbox methods.
 */
public class HCheckbox extends JCheckBox {

    public HCheckbox() {
        super();
    }

    public HCheckbox(String label) {
        super(label);
    }

    public HCheckbox(String label, boolean state) {
        super(label, state);
    }

    /** A check box in a group, of which one at most is selected (as an AWT radio check box). */
    public HCheckbox(String label, HCheckboxGroup group, boolean state) {
        super(label, state);
        // A null group leaves the box on its own.
        if (group != null)
            group.add(this);
    }

    public boolean getState() {
        return isSelected();
    }

    /** As the AWT check box's: the state changes without an item event to the listeners. */
    public void setState(boolean state) {
        // The listeners are taken off around setSelected so that no item event reaches them. The
        // finally puts them back even if setSelected throws.
        java.awt.event.ItemListener[] listeners = getItemListeners();
        for (int i = 0; i < listeners.length; i++)
            removeItemListener(listeners[i]);
        try {
            setSelected(state);
        } finally {
            for (int i = 0; i < listeners.length; i++)
                addItemListener(listeners[i]);
        }
    }

    public void setLabel(String label) {
        setText(label);
    }

    public String getLabel() {
        return getText();
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}

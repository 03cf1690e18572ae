package com.ibm.eNetwork.HOD.common.gui;

import java.awt.event.ItemEvent;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

/**
 * A drop down list of strings with the AWT choice methods. As with an AWT choice, selecting an
 * item from the program (select) sends no item event; selectWithFireEvents does.
 */
public class HChoice extends JComboBox {
    /**
     * While this is set, no item events fire. Every method that sets it clears it in a finally.
     */
    private boolean quiet;
    /**
     * This is true only while setUI runs. A removeAll then is the container's removal of children,
     * not a clearing of the item list.
     */
    private boolean settingUI;

    public HChoice() {
        super();
    }

    /** Adds an item at the end of the list; the first item added is selected without an event. */
    public void add(String item) {
        // JComboBox selects the first item added, which would fire an event; quiet keeps that
        // silent, as with an AWT choice.
        quiet = true;
        try {
            addItem(item);
        } finally {
            quiet = false;
        }
    }

    /** As with an AWT choice, an item put at or before the selected one selects the first item (without an event). */
    public void insert(String item, int index) {
        quiet = true;
        try {
            int selected = getSelectedIndex();
            insertItemAt(item, index);
            // For example, with items a, b, c and b selected (index 1), inserting at 0 or 1
            // selects index 0, while inserting at 2 keeps b. With nothing selected, index 0 is
            // selected.
            if (selected < 0 || selected >= index)
                setSelectedIndex(0);
        } finally {
            quiet = false;
        }
    }

    public String getItem(int index) {
        Object o = getItemAt(index);
        return o == null ? null : o.toString();
    }

    /** The selected item as a string, or null. */
    public String getHSelectedItem() {
        Object o = getSelectedItem();
        return o == null ? null : o.toString();
    }

    public void select(int index) {
        quiet = true;
        try {
            setSelectedIndex(index);
        } finally {
            quiet = false;
        }
    }

    public void select(String item) {
        quiet = true;
        try {
            setSelectedItem(item);
        } finally {
            quiet = false;
        }
    }

    public void selectWithFireEvents(int index) {
        setSelectedIndex(index);
    }

    public void selectWithFireEvents(String item) {
        setSelectedItem(item);
    }

    protected void fireItemStateChanged(ItemEvent e) {
        if (!quiet)
            super.fireItemStateChanged(e);
    }

    public void remove(String item) {
        removeItem(item);
    }

    public void remove(int index) {
        removeItemAt(index);
    }

    public void setUI(ComboBoxUI ui) {
        settingUI = true;
        try {
            super.setUI(ui);
        } finally {
            settingUI = false;
        }
    }

    public void removeAll() {
        // The UI installation calls removeAll to drop old child components. Without this branch,
        // that call would empty the item list.
        if (settingUI) {
            super.removeAll();
            return;
        }
        quiet = true;
        try {
            removeAllItems();
        } finally {
            quiet = false;
        }
    }

    public void setAccessName(String name) {
        getAccessibleContext().setAccessibleName(name);
    }

    public void setAccessDesc(String desc) {
        getAccessibleContext().setAccessibleDescription(desc);
    }
}

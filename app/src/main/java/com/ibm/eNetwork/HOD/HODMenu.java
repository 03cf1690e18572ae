package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HMenuBar;
import com.ibm.eNetwork.HOD.common.gui.HMenuItem;

import java.util.Hashtable;

/**
 * The menu bar of a session window. Its function items are registered under their function ids
 * (the ids the toolbar buttons use too), so that the toolbar can show each button enabled, and a
 * toggle button down, as the menu item of the same function is.
 */
public class HODMenu extends HMenuBar {

    /**
     * Keyed by the function id boxed as a Short. One item per id: registering a second item for
     * the same id replaces the first.
     */
    private final Hashtable items = new Hashtable();

    public HODMenu() {
        super();
    }

    /** Registers the menu item of a function. */
    public void addFunctionItem(short functionId, HMenuItem item) {
        items.put(new Short(functionId), item);
    }

    public HMenuItem getFunctionItem(short functionId) {
        return (HMenuItem) items.get(new Short(functionId));
    }

    /** Whether the function's item is enabled; a function without an item is. */
    public boolean getEnableState(short functionId) {
        HMenuItem item = getFunctionItem(functionId);
        // A function with no registered item counts as enabled, so its toolbar button is not
        // greyed out.
        return item == null || item.isEnabled();
    }

    /** Whether the function's item is checked (a toggle that is on). */
    public boolean getCheckState(short functionId) {
        HMenuItem item = getFunctionItem(functionId);
        // A function with no registered item is never shown as checked.
        return item != null && item.isSelected();
    }
}

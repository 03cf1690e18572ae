/*
 * A Swing scroll bar whose HORIZONTAL and VERTICAL constants are Swing's own values, so callers
 * pass them straight to the constructors.
 */
package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JScrollBar;

/**
 * A scroll bar of the HOD GUI.
 */
public class HScrollbar extends JScrollBar {
    public static final int HORIZONTAL = JScrollBar.HORIZONTAL;
    public static final int VERTICAL = JScrollBar.VERTICAL;

    public HScrollbar() {
        super();
    }

    public HScrollbar(int orientation) {
        super(orientation);
    }

    public HScrollbar(int orientation, int value, int visible, int minimum, int maximum) {
        super(orientation, value, visible, minimum, maximum);
    }
}

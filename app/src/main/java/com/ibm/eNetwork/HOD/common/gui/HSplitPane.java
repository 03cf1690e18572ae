package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Component;

import javax.swing.JSplitPane;

/**
 * A split pane of the HOD GUI; the orientation is that of JSplitPane (1 side by side, 0 one
 * above the other).
 */
public class HSplitPane extends JSplitPane {

    public HSplitPane() {
        super();
    }

    public HSplitPane(int orientation) {
        super(orientation);
    }

    public HSplitPane(int orientation, Component first, Component second) {
        super(orientation, first, second);
        // Only this constructor turns on the one-touch arrows; the others keep the JSplitPane
        // default.
        setOneTouchExpandable(true);
    }
}

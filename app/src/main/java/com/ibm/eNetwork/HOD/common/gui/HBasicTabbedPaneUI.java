package com.ibm.eNetwork.HOD.common.gui;

import java.awt.Insets;

import javax.swing.plaf.basic.BasicTabbedPaneUI;

/**
 * The look of the HOD tabbed panes: the basic tabs, with the content border drawn flush with
 * the card area.
 */
public class HBasicTabbedPaneUI extends BasicTabbedPaneUI {

    protected void installDefaults() {
        super.installDefaults();
        // These are set after super so they replace the look-and-feel defaults. The tab area gets
        // no bottom inset.
        contentBorderInsets = new Insets(2, 2, 2, 2);
        tabAreaInsets = new Insets(2, 2, 0, 2);
    }
}

package com.ibm.eNetwork.HOD.common.gui;

import javax.swing.JMenuBar;

/**
 * The menu bar of the HOD GUI.
 */
public class HMenuBar extends JMenuBar {

    /**
     * Same as JMenuBar; no menus are added here.
     */
    public HMenuBar() {
        super();
    }
}

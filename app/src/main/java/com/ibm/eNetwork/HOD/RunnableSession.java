package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.common.gui.HMenuBar;

import java.awt.BorderLayout;

/**
 * A window that runs one session panel (a host session, a file transfer session) under its menu
 * bar.
 */
public class RunnableSession extends HFrame {

    private final RunnablePanel panel;
    private HMenuBar menuBar;

    public RunnableSession(String title, RunnablePanel panel, HMenuBar menuBar) {
        super(title);
        this.panel = panel;
        // The panel fills the window's center. The menu bar is set after it, and only when one is
        // given.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);
        setHMenuBar(menuBar);
    }

    public RunnablePanel getRunnablePanel() {
        return panel;
    }

    public void setHMenuBar(HMenuBar menuBar) {
        this.menuBar = menuBar;
        // A null menu bar is stored, but the frame's current menu bar is left in place.
        if (menuBar != null)
            setMenuBar(menuBar);
    }

    public HMenuBar getHMenuBar() {
        return menuBar;
    }
}

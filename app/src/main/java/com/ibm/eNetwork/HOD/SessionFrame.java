package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.HOD.common.gui.HMenuBar;

/**
 * The window of a host session: its session panel under the session's menu bar.
 */
public class SessionFrame extends RunnableSession {

    public SessionFrame(String title, SessionPanel panel, HMenuBar menuBar) {
        super(title, panel, menuBar);
    }

    public SessionPanel getSessionPanel() {
        // The cast always holds, because the only constructor takes a SessionPanel and the panel
        // is final.
        return (SessionPanel) getRunnablePanel();
    }
}

package com.ibm.eNetwork.HOD;

import com.ibm.eNetwork.beans.HOD.HostTerminal;

import java.awt.BorderLayout;
import java.awt.Frame;

/**
 * The panel of a host session window: it holds the session's host terminal.
 */
public class SessionPanel extends RunnablePanel {

    private final HostTerminal hostTerminal;

    public SessionPanel(HostTerminal hostTerminal) {
        super(new BorderLayout());
        this.hostTerminal = hostTerminal;
        // The terminal fills the panel and is the only child added here.
        add(hostTerminal, BorderLayout.CENTER);
    }

    public HostTerminal getHostTerminal() {
        return hostTerminal;
    }

    /** The window the panel is shown in, or null. */
    public Frame getFrame() {
        // Comes from the base panel's lookup; null while the panel is in no window.
        return getParentFrame();
    }
}

package com.ibm.eNetwork.HOD.icons;

/**
 * The icons of display sessions (3270, 5250, VT, CICS gateway), whose session is kept in the
 * configuration's "Terminal" section.
 */
public abstract class TerminalIcon extends SessionIcon {

    /**
     * Every display session kind uses this one section, so they all keep "host" and "sessionName"
     * in the same place.
     */
    protected String getSection() {
        return "Terminal";
    }
}

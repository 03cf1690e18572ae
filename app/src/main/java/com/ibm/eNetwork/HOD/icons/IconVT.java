package com.ibm.eNetwork.HOD.icons;

/**
 * The icon of a VT display session.
 */
public class IconVT extends TerminalIcon {

    /**
     * Only the name key is set here; the section is the "Terminal" one shared by all display
     * icons.
     */
    protected String getDefaultNameKey() {
        return "KEY_VT";
    }
}

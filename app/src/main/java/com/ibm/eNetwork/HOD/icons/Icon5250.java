package com.ibm.eNetwork.HOD.icons;

/**
 * The icon of a 5250 display session.
 */
public class Icon5250 extends TerminalIcon {

    /**
     * Only the name key is set here; the section is the "Terminal" one shared by all display
     * icons.
     */
    protected String getDefaultNameKey() {
        return "KEY_5250";
    }
}

package com.ibm.eNetwork.HOD.icons;

/**
 * The icon of a 3270 host printer session, kept in the configuration's "HostPrintTerminal" section.
 */
public class HostPrintIcon extends SessionIcon {

    /**
     * The section whose "host" is the destination and whose "sessionName" follows the icon's name.
     */
    protected String getSection() {
        return "HostPrintTerminal";
    }

    protected String getDefaultNameKey() {
        return "KEY_3270_PRT";
    }
}

package com.ibm.eNetwork.HOD.icons;

/**
 * The icon of a 5250 host printer session.
 */
public class HostPrintIcon5250 extends HostPrintIcon {

    /**
     * Only the default name differs; the 5250 printer keeps the 3270 printer's "HostPrintTerminal"
     * section.
     */
    protected String getDefaultNameKey() {
        return "KEY_5250_PRT";
    }
}

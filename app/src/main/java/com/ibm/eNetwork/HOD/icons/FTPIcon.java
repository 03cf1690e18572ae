package com.ibm.eNetwork.HOD.icons;

/**
 * The icon of an FTP file transfer session, kept in the configuration's "FTPTerminal" section.
 */
public class FTPIcon extends SessionIcon {

    /**
     * The section whose "host" is the destination and whose "sessionName" follows the icon's name.
     */
    protected String getSection() {
        return "FTPTerminal";
    }

    protected String getDefaultNameKey() {
        return "KEY_FTP";
    }
}

package com.ibm.eNetwork.beans.HOD.event;

/**
 * Tells the FTP screen listeners that the FTP screen changed; the source is the screen.
 */
public class FTPScreenEvent extends HODEvent {
    /**
     * Carries only the source; listeners read the changes from the screen.
     */
    public FTPScreenEvent(Object source) {
        super(source);
    }
}

package com.ibm.hats.runtime.connmgr;

/**
 * Host on-demand connections interface.
 */
public interface HodConnInterface extends ConnInterface {
    
    
    /**
     * HOD/Hats connection type for VT 7-bit.
     */
    static final String SESSION_VT_TERMINAL_TYPE_VT220_7 = "1";
    
    /**
     * HOD/Hats connection type for VT 8-bit.
     */
    static final String SESSION_VT_TERMINAL_TYPE_VT220_8 = "2";
    
    /**
     * HOD/Hats connection type for VT100.
     */
    static final String SESSION_VT_TERMINAL_TYPE_VT100 = "3";
    
    /**
     * HOD/Hats connection type for VT52.
     */
    static final String SESSION_VT_TERMINAL_TYPE_VT52 = "4";
    
    /**
     * HOD/Hats connection type string for CICS.
     */
    static final String SESSION_TYPE_CICS_STR = "4";
    
    /**
     * Connection states, running from 0 to 5. PND states are the transitions between INACTIVE and
     * ACTIVE.
     */
    static final int CONNECTION_INIT =           0;
    static final int CONNECTION_PND_INACTIVE =   1;
    static final int CONNECTION_INACTIVE =       2;
    static final int CONNECTION_PND_ACTIVE =     3;
    static final int CONNECTION_ACTIVE =         4;
    static final int CONNECTION_READY =          5;
    
    /**
     * Returns boolean if HOD connection has display.
     * Only works for HOD connections.
     * @return boolean
     */
    boolean hasDisplay() throws RteException;

    /**
     * Adds the display-related bean objects for this connection.
     */
    void addDisplay() throws RteException;

    /**
     * Removes the display-related bean objects for this connection.
     */
    void removeDisplay() throws RteException;

    /**
     * Returns session id for host connection.
     * @return String - the session id.
     */
    String getSessionId();
       
    /**
     * Returns the LU name of the host connection.
     * @return String - the LU name.
     */
    String getLuName();
    
    
}

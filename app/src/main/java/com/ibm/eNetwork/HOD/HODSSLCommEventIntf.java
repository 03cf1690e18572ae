package com.ibm.eNetwork.HOD;

import java.awt.Frame;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;

/**
 * Handles the SSL certificate prompt of a connection: asks the user for the client certificate
 * as the session settings require.
 */
public interface HODSSLCommEventIntf {
    /**
     * @return true when the connection may go ahead
     */
    public boolean handleCommEventOK(CommEvent event, Environment env, Frame parent, HODSSLCESourceIntf source);
}

package com.ibm.eNetwork.security.sso.cms;

/**
 * Receives the answer to a passticket request: the server's response, or a response the client
 * made up for a timeout or a failed connection.
 */
public interface DCASResponseListener
{
    /**
     * Use getRc to tell the cases apart: -1 failed connection, -2 timeout, anything else from the
     * server.
     */
    public void response(DCASPassticketResponse response);
}

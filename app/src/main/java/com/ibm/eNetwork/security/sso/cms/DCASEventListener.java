package com.ibm.eNetwork.security.sso.cms;

/**
 * Told by a DCASConnection when it has closed (after failing its open requests), so the owner
 * can stop routing requests to it.
 */
public interface DCASEventListener
{
    /**
     * Called after the connection has closed; the listener must stop handing it requests.
     */
    public void connectionClosed(DCASConnection connection);
}

package com.ibm.sqlassist.common;

import java.util.EventListener;

/**
 * Told when SQL Assist connects to and disconnects from the database.
 */
public interface ConnectListener extends EventListener
{
    /** A connection is about to be made; the listener may cancel it. */
    public void connecting(ConnectEvent event);

    public void connected(ConnectEvent event);

    public void disconnecting(ConnectEvent event);

    public void disconnected(ConnectEvent event);
}

package com.ibm.sqlassist.common;

import java.util.EventObject;

/**
 * Tells the connect listeners of SQL Assist that a connection to the database is being made or
 * ended, for the given user. A listener may cancel a connection being made.
 */
public class ConnectEvent extends EventObject
{
    private String login;
    private boolean cancel = false;

    public ConnectEvent(Object source, String login)
    {
        super(source);
        this.login = login;
    }

    public String getLogin()
    {
        return login;
    }

    /** Asks that the connection being made is not made. */
    public void setCancel(boolean cancel)
    {
        this.cancel = cancel;
    }

    public boolean isCancel()
    {
        return cancel;
    }
}

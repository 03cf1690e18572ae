package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.beans.HOD.Terminal;

import java.util.Hashtable;

/**
 * Keeps the sessions that are connected, and the terminals that show them, by host id, so that
 * a macro running on one session can reach another session (or its terminal) named in the
 * macro. A connection adds its session when it becomes active and removes it when it stops.
 */
public class ActiveSessionManager
{
    /**
     * Static tables shared by every connection in the JVM; Hashtable locks each call, so add, get
     * and remove need no further lock.
     */
    private static final Hashtable sessions = new Hashtable();
    private static final Hashtable terminals = new Hashtable();

    /**
     * Only static use.
     */
    private ActiveSessionManager()
    {
    }

    /** Registers the session of a host id (replacing any earlier one). */
    public static void addActiveSession(String hostid, ECLSession session)
    {
        // Null ids and values are ignored silently, because Hashtable throws NullPointerException
        // on either.
        if (hostid != null && session != null)
            sessions.put(hostid, session);
    }

    /** Returns the active session of the host id, or null. */
    public static ECLSession getActiveSession(String hostid)
    {
        // A null id gives null instead of an exception.
        return (hostid == null) ? null : (ECLSession) sessions.get(hostid);
    }

    /** Removes the session of the host id. */
    public static void removeActiveSession(String hostid)
    {
        if (hostid != null)
            sessions.remove(hostid);
    }

    /** Registers the terminal that shows the session of a host id. */
    public static void addActiveTerminal(String hostid, Terminal terminal)
    {
        if (hostid != null && terminal != null)
            terminals.put(hostid, terminal);
    }

    /** Returns the terminal of the host id, or null. */
    public static Terminal getActiveTerminal(String hostid)
    {
        return (hostid == null) ? null : (Terminal) terminals.get(hostid);
    }

    /** Removes the terminal of the host id. */
    public static void removeActiveTerminal(String hostid)
    {
        if (hostid != null)
            terminals.remove(hostid);
    }
}

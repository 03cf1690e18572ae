package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.security.sso.Ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The one place passticket requests go through. It keeps one DCASConnection per DCAS server
 * (address and port), opens it on the first request for that server, and forgets it when it
 * closes. When a request cannot be sent the connection is dropped and the failure goes back to
 * the caller; the next request opens a new connection. It also holds
 * the SSL settings the connections read when they set up their sockets.
 */
public class DCASPassticketManager implements DCASEventListener, DCASConstants
{
    /**
     * Created lazily by getInstance, which is synchronized so only one instance is ever made.
     */
    private static DCASPassticketManager instance;

    private final Hashtable connections = new Hashtable();
    /**
     * Handed to every DCASConnection this manager creates.
     */
    private final ThreadGroup threadGroup = new ThreadGroup("DCAS connections");

    /**
     * SSL is on by default, and the value is read when a connection is created, so a change
     * affects only new connections.
     */
    private boolean usingSSL = true;
    private boolean serverAuthentication = false;
    private boolean usingDefaultKeys = false;
    private boolean usingDefaultTrust = false;
    private boolean noFIPS = false;
    private int mode = 0;
    private String trustStoreName;
    private String trustStorePassword;
    private String trustStoreType = "pkcs12";
    private String wellKnownTrustedCAsPassword;

    private DCASPassticketManager()
    {
    }

    public static synchronized DCASPassticketManager getInstance()
    {
        if (instance == null)
            instance = new DCASPassticketManager();
        return instance;
    }

    private static String key(DCASPassticketRequest request)
    {
        // Address and port make the key, e.g. "<address>:8990"; a null address gives "null:8990".
        return String.valueOf(request.getServerAddress()) + ":" + request.getServerPort();
    }

    /** Sends request on the connection to its server, opening the connection when needed. */
    public void request(DCASPassticketRequest request) throws DCASException
    {
        String key = key(request);
        DCASConnection connection;
        try
        {
            // Lookup and creation share one lock, so concurrent requests for the same server share
            // one connection.
            synchronized (connections)
            {
                connection = (DCASConnection) connections.get(key);
                if (connection == null)
                {
                    connection = new DCASConnection(request, usingSSL, this, threadGroup);
                    connections.put(key, connection);
                }
            }
            // The request is sent outside the lock, so one slow server does not hold up requests
            // to others.
            connection.request(request);
        }
        catch (DCASException e)
        {
            Ras.logException(e, "com.ibm.eNetwork.security.sso.cms.DCASPassticketManager", "request");
            synchronized (connections)
            {
                // remove returns null when connectionClosed has already dropped the connection;
                // otherwise it is closed here, and the next request opens a new one.
                DCASConnection failed = (DCASConnection) connections.remove(key);
                if (failed != null)
                    failed.close();
            }
            // The request is not retried, so the caller gets the failure.
            throw e;
        }
    }

    public void connectionClosed(DCASConnection connection)
    {
        synchronized (connections)
        {
            // Entries are matched by identity, and every key mapping to this connection is
            // removed.
            for (Enumeration e = connections.keys(); e.hasMoreElements();)
            {
                Object k = e.nextElement();
                if (connections.get(k) == connection)
                    connections.remove(k);
            }
        }
    }

    /** Closes every connection; their open requests are answered with -1. */
    public void detach()
    {
        DCASConnection[] open;
        synchronized (connections)
        {
            // The connections are copied and the table cleared under the lock, then closed outside
            // it, so a close that calls connectionClosed finds nothing left and cannot deadlock.
            open = new DCASConnection[connections.size()];
            int i = 0;
            for (Enumeration e = connections.elements(); e.hasMoreElements();)
                open[i++] = (DCASConnection) e.nextElement();
            connections.clear();
        }
        for (int i = 0; i < open.length; i++)
            open[i].close();
    }

    public void setUsingSSL(boolean usingSSL) { this.usingSSL = usingSSL; }
    public boolean isUsingSSL() { return usingSSL; }

    public void setServerAuthentication(boolean serverAuthentication) { this.serverAuthentication = serverAuthentication; }
    public boolean doServerAuthentication() { return serverAuthentication; }

    public void setUsingDefaultKeys(boolean usingDefaultKeys) { this.usingDefaultKeys = usingDefaultKeys; }
    public boolean isUsingDefaultKeys() { return usingDefaultKeys; }

    public void setUsingDefaultTrust(boolean usingDefaultTrust) { this.usingDefaultTrust = usingDefaultTrust; }
    public boolean getUsingDefaultTrust() { return usingDefaultTrust; }

    public void setNoFIPS(boolean noFIPS) { this.noFIPS = noFIPS; }
    public boolean getNoFIPS() { return noFIPS; }

    /** Scaffolding (test) mode of the plug-in: 0 none, 1 client, 2 server, 3 both. */
    public void setMode(int mode) { this.mode = mode; }
    public int getMode() { return mode; }

    public void setTrustStoreName(String trustStoreName) { this.trustStoreName = trustStoreName; }
    public String getTrustStoreName() { return trustStoreName; }

    public void setTrustStorePassword(String trustStorePassword) { this.trustStorePassword = trustStorePassword; }
    public String getTrustStorePassword() { return trustStorePassword; }

    public void setTrustStoreType(String trustStoreType) { this.trustStoreType = trustStoreType; }
    public String getTrustStoreType() { return trustStoreType; }

    public void setWellKnownTrustedCAsPassword(String password) { this.wellKnownTrustedCAsPassword = password; }
    public String getWellKnownTrustedCAsPassword() { return wellKnownTrustedCAsPassword; }
}

package com.ibm.eNetwork.security.sso;

import javax.servlet.http.HttpServletRequest;

/**
 * A request to a credential mapper plug-in for host credentials: the ID of the user on the
 * network (web) side, the host application ID, the host destination address and port, and the
 * HTTP request that started it, for plug-ins that read the user from the request.
 */
public class CMRequest
{
    private String id;
    private String hostApplID;
    private String hostDestination;
    private int hostPort;
    private HttpServletRequest httpRequest;

    /**
     * Leaves the strings and the HTTP request null and the port 0 until the setters fill them.
     */
    public CMRequest()
    {
    }

    /**
     * No value is checked here; request may be null, as getHttpRequestObject allows.
     */
    public CMRequest(String userID, String applID, String hostAddr, int port, HttpServletRequest request)
    {
        this.id = userID;
        this.hostApplID = applID;
        this.hostDestination = hostAddr;
        this.hostPort = port;
        this.httpRequest = request;
    }

    /** @return the network (local) user ID. */
    public String getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    /** @return the host application ID. */
    public String getHostApplID()
    {
        return hostApplID;
    }

    public void setHostApplID(String applID)
    {
        this.hostApplID = applID;
    }

    /** @return the host destination address. */
    public String getHostDestination()
    {
        return hostDestination;
    }

    public void setHostDestination(String hostAddr)
    {
        this.hostDestination = hostAddr;
    }

    /** @return the host destination port. */
    public int getHostPort()
    {
        return hostPort;
    }

    public void setHostPort(int port)
    {
        this.hostPort = port;
    }

    /** @return the HTTP request the credentials are asked for, or null. */
    public HttpServletRequest getHttpRequestObject()
    {
        return httpRequest;
    }

    public void setHttpRequestObject(HttpServletRequest request)
    {
        this.httpRequest = request;
    }

    public String toString()
    {
        // The HTTP request is left out, so the text holds only the user, application, destination
        // and port.
        return "CMRequest[id=" + id + ", applID=" + hostApplID + ", destination=" + hostDestination
            + ", port=" + hostPort + "]";
    }
}

package com.ibm.eNetwork.security.sso;

/**
 * The answer of the credential mapper to a request for host credentials: the host user ID, the
 * password or passticket, and a status (0 for success, otherwise an index into
 * SSOConstants.messageKeys). The ID and password are kept as objects, as the mapper plug-ins
 * return them; the ...asString methods give their text.
 */
public class CMResponse
{
    private Object id;
    private Object password;
    private int status;

    /**
     * Leaves ID and password null and the status 0, which reads as success until setStatus changes
     * it.
     */
    public CMResponse()
    {
    }

    public CMResponse(String id, String password, int status)
    {
        this.id = id;
        this.password = password;
        this.status = status;
    }

    /**
     * The setters store only Strings, but callers should use getIDasString when they need text.
     */
    public Object getID()
    {
        return id;
    }

    public void setID(String id)
    {
        this.id = id;
    }

    /**
     * null stays null; any other object gives its toString().
     */
    public String getIDasString()
    {
        return id == null ? null : id.toString();
    }

    public Object getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public String getPasswordasString()
    {
        return password == null ? null : password.toString();
    }

    public int getStatus()
    {
        return status;
    }

    public void setStatus(int status)
    {
        this.status = status;
    }

    public String toString()
    {
        // The password is never shown.
        return "CMResponse[id=" + id + ", status=" + status + "]";
    }
}

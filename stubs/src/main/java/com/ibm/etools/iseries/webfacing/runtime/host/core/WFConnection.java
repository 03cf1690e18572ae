// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: WFConnection, a connection to the WebFacing server of an IBM i host, over which 5250 data
// travels in that server's own protocol. No such server can be reached here: making a
// connection fails with WFConnectionException, which the callers handle as a failed connect.
package com.ibm.etools.iseries.webfacing.runtime.host.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.Socket;

public class WFConnection implements Serializable {
    private static final long serialVersionUID = 1L;
    private final String host;
    private final int port;

    public WFConnection(String host, String port, int connectTimeout, int sessionTimeout, String user,
        String password, String keyboard, int charset, int codePage, int workstationType, boolean persistent)
        throws WFConnectionException {
        this(host, port, connectTimeout, sessionTimeout, user, password, keyboard, charset, codePage,
            workstationType, null, persistent);
    }

    public WFConnection(String host, String port, int connectTimeout, int sessionTimeout, String user,
        String password, String keyboard, int charset, int codePage, int workstationType, Socket socket,
        boolean persistent) throws WFConnectionException {
        this.host = host;
        int p;
        try {
            p = Integer.parseInt(port.trim());
        } catch (RuntimeException e) {
            throw new WFConnectionException("bad port " + port);
        }
        this.port = p;
        throw new WFConnectionException("no WebFacing server is available at " + host + ":" + port);
    }

    public String getHost() { return host; }

    public int getPort() { return port; }

    /** True when the connection is shared with a HATS application. */
    public boolean isInteroperate() { return false; }

    /** True when the server holds a licence for the feature (remotely checked if asked). */
    public boolean hasLicense(boolean checkRemote) { return false; }

    public Socket getSocket() { return null; }

    public ByteArrayInputStream getExtended5250Data() throws WFConnectionException, IOException {
        throw new WFConnectionException("not connected");
    }

    public void putExtended5250Data(IWFInputBuffer data, byte opcode, byte[] flags) throws WFConnectionException {
        throw new WFConnectionException("not connected");
    }

    public void put5250Data(IWFInputBuffer data) throws WFConnectionException {
        throw new WFConnectionException("not connected");
    }
}

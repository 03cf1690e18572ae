// Stand-in for the CICS Transaction Gateway client (com.ibm.ctg.client): JavaGateway, a
// connection to a gateway that passes requests to CICS. No gateway is reachable from here, so
// opening one fails with an IOException that callers report as a connection failure.
package com.ibm.ctg.client;

import java.io.IOException;

public class JavaGateway {
    private final String host;
    private final int port;
    private boolean open;

    public JavaGateway(String host, int port) throws IOException {
        this.host = host;
        this.port = port;
        open();
    }

    public boolean isOpen() {
        return open;
    }

    public void open() throws IOException {
        throw new IOException("no CICS Transaction Gateway is available at " + host + ":" + port);
    }

    public void close() throws IOException {
        open = false;
    }

    /** Sends the request to CICS and fills in its reply. */
    public int flow(Object request) throws IOException {
        if (!open) throw new IOException("the gateway connection is not open");
        throw new IOException("no CICS Transaction Gateway is available");
    }
}

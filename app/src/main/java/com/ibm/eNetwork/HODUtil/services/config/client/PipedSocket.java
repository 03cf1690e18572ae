package com.ibm.eNetwork.HODUtil.services.config.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

/*
 * A pair of in-process pipes connecting a 'client' and a 'server' end.
 *
 */

public class PipedSocket {

    /**
     * Two one-way pipes: server writes to pout1 and the client reads pin1; client writes to pout2
     * and the server reads pin2.
     */
    PipedOutputStream pout1 = new PipedOutputStream();

    PipedOutputStream pout2;

    PipedInputStream pin1 = new PipedInputStream(pout1);

    PipedInputStream pin2;

    /**
     * Java piped streams expect the reader and writer to be on different threads; one thread doing
     * both can block once a pipe buffer is full.
     */
    public PipedSocket() throws IOException {
        pout2 = new PipedOutputStream();
        pin2 = new PipedInputStream(pout2);
    }

    // stream on which the 'client' receives data sent by the 'server'
    public InputStream getClientInputStream() {
        return pin1;
    }

    // stream on which the 'client' sends data to the 'server'
    public OutputStream getClientOutputStream() {
        return pout2;
    }

    // stream on which the 'server' receives data sent by the 'client'
    public InputStream getServerInputStream() {
        return pin2;
    }

    // stream on which the 'server' sends data to the 'client'
    public OutputStream getServerOutputStream() {
        return pout1;
    }

}

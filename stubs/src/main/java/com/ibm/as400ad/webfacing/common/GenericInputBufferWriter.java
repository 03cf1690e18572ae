// Stand-in for the WebFacing runtime (com.ibm.as400ad.webfacing), which serves 5250 applications
// of an IBM i server as web pages; that runtime and its server are not present here: GenericInputBufferWriter, inbound data (browser to host) as a buffer to send.
package com.ibm.as400ad.webfacing.common;

import com.ibm.as400ad.webfacing.runtime.host.IWFInputBuffer;
import java.io.IOException;
import java.io.OutputStream;

public class GenericInputBufferWriter implements IWFInputBuffer {
    private final byte[] data;

    public GenericInputBufferWriter(byte[] data) {
        this.data = data == null ? new byte[0] : data.clone();
    }

    public int length() {
        return data.length;
    }

    public void toStream(OutputStream out) throws IOException {
        out.write(data);
    }

    public String toString() {
        StringBuilder b = new StringBuilder(data.length * 2);
        for (byte x : data) b.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        return b.toString().toUpperCase();
    }
}

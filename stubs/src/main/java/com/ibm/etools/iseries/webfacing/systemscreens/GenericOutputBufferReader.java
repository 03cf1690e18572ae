// Stand-in for the WebFacing runtime (com.ibm.etools.iseries.webfacing), which serves 5250
// applications of an IBM i server as web pages; that runtime and its server are not present here: GenericOutputBufferReader, one outbound buffer (host to browser) read from the runtime's
// stream. Its framing here: a 4-byte big-endian length n, a 1-byte opcode, a 2-byte code page
// (CCSID), then n-3 bytes of 5250 data.
package com.ibm.etools.iseries.webfacing.systemscreens;

import java.io.DataInputStream;
import java.io.IOException;

public class GenericOutputBufferReader {
    private final int protocol;
    private final byte opcode;
    private final int codepage;
    private final byte[] data;

    public GenericOutputBufferReader(int protocol, DataInputStream in) throws IOException {
        this.protocol = protocol;
        int n = in.readInt();
        if (n < 3) throw new IOException("bad buffer length " + n);
        opcode = in.readByte();
        codepage = in.readUnsignedShort();
        data = new byte[n - 3];
        in.readFully(data);
    }

    public int getProtocol() { return protocol; }

    public byte getOpcode() { return opcode; }

    public int getCodepage() { return codepage; }

    public int length() { return data.length; }

    public byte getByte(int index) { return data[index]; }

    public byte[] toByteArray() { return data.clone(); }

    public String toString() {
        StringBuilder b = new StringBuilder("opcode=").append(opcode & 0xff).append(" codepage=").append(codepage).append(' ');
        for (byte x : data) b.append(Character.forDigit((x >> 4) & 0xf, 16)).append(Character.forDigit(x & 0xf, 16));
        return b.toString();
    }
}

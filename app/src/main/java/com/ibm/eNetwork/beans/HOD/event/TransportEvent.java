package com.ibm.eNetwork.beans.HOD.event;

/**
 * Reports the transport of a session: "start", "stop", or "send" with the bytes sent.
 */
public class TransportEvent extends HODEvent {
    private String type;
    private byte[] buffer;
    /**
     * The count of bytes in buffer that hold data, kept apart from buffer.length; read only that
     * many bytes.
     */
    private int length;

    public TransportEvent(Object source, String type, byte[] buffer, int length) {
        super(source);
        this.type = type;
        this.buffer = buffer;
        this.length = length;
    }

    /** "start", "stop" or "send". */
    public String getType() {
        return type;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public int getLength() {
        return length;
    }
}

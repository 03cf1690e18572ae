package com.ibm.eNetwork.ECL;

/**
 * A host graphics order (a structured field of a 3179G data stream) as collected by the 3270
 * data stream: the order is created from its first part with init, further parts of a
 * structured field that spans buffers are added with AppendObject, and the complete order is
 * handed to the graphics presentation space (PS3179G.processGraphicsOrder).
 */
public interface ObjectCtrlIntf
{
    /**
     * Starts the order.
     * @param inBuf the data stream buffer
     * @param order the order type (structured field id)
     * @param start the offset of the order data in the buffer
     * @param length the total length of the order data
     * @param count the number of bytes of the order in this buffer
     */
    public void init(short[] inBuf, char order, int start, int length, int count);

    /**
     * Adds the next part of the order data.
     */
    public void AppendObject(short[] inBuf, int start, int count);

    /** Returns the length of the order data. */
    public int getDataLength();

    /** Returns the flags of the order (bit 0x40: the picture is complete and can be shown). */
    public int getFlags();
}

package com.ibm.eNetwork.ECL.tn5250;

/**
 * One piece of a 5250 record that NVT5250 builds from NVT text: queued until
 * the record header with the total length can be sent in front of it.
 */
class aQueueElement
{
    /** The data, one byte a short. */
    short[] buffer;
    /** Index of the first byte in buffer. */
    int start;
    /** Number of bytes. */
    int length;

    aQueueElement(short[] data, int offset, int length)
    {
        // the caller may reuse its array, so the piece is kept in a copy of its own
        this.buffer = new short[length];
        System.arraycopy(data, offset, this.buffer, 0, length);
        // Always 0 here, since the copy starts at index 0 of buffer.
        this.start = 0;
        this.length = length;
    }
}

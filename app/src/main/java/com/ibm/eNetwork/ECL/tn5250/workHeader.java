package com.ibm.eNetwork.ECL.tn5250;

/**
 * The 10 byte header of a 5250 data stream record (GDS variable): total
 * length, SNA GDS type, flags, the length of the variable part, the flags of
 * the 5250 header and the operation code.
 */
public class workHeader
{
    /** Record length, high byte and low byte (header included). */
    public short totalLengthHigh;
    public short totalLengthLow;
    /** GDS record type, 0x12A0 for a 5250 record. */
    public short SNAGDSType1;
    public short SNAGDSType2;
    /** Reserved / miscellaneous flags; the low byte of miscFlags1 holds the record type. */
    public short miscFlags1;
    public short miscFlags2;
    /** Length of the variable header part that follows (4 for a display record). */
    public short dslength;
    /** The two flag bytes of the 5250 header. */
    public short flags1;
    public short flags2;
    /** Operation code of the record (put, get, invite, read immediate ...). */
    public short Opcode;

    public workHeader()
    {
        clear();
    }

    /** Total length as one number. */
    public int getTotalLength()
    {
        // Both bytes are masked before they are combined, so a value stored sign-extended still
        // counts as 0 to 255; e.g. high 0x01 and low 0x2C give 300.
        return ((totalLengthHigh & 0xff) << 8) | (totalLengthLow & 0xff);
    }

    /**
     * Sets every field to zero; the constructor calls this, so a new header reads length 0.
     */
    public void clear()
    {
        totalLengthHigh = totalLengthLow = 0;
        SNAGDSType1 = SNAGDSType2 = 0;
        miscFlags1 = miscFlags2 = 0;
        dslength = 0;
        flags1 = flags2 = 0;
        Opcode = 0;
    }
}

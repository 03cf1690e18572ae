package com.ibm.eNetwork.ECL.tn5250;

/**
 * Error found while a 5250 data stream extension (for example the enhanced
 * user interface structured fields) processed its data.  It carries the SNA
 * sense code the data stream reports back to the host.
 */
public class Extension5250Exception extends Exception
{
    /**
     * 0 means there is no sense code for a negative response.
     */
    private long senseCode;

    /**
     * @param message what went wrong
     * @param senseCode the sense code for the negative response, 0 for none
     */
    public Extension5250Exception(String message, long senseCode)
    {
        super(message);
        this.senseCode = senseCode;
    }

    /** The sense code for the negative response to the host. */
    public long getSenseCode()
    {
        return senseCode;
    }

    public String toString()
    {
        // The sense code is printed in hex without leading zeros, so a code of 0 shows as "0x0".
        return super.toString() + " (sense code 0x" + Long.toHexString(senseCode) + ")";
    }
}

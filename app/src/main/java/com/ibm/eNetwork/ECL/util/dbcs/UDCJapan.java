package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * The user-defined character area of the Japanese (host DBCS code page 300) host code pages: lead bytes
 * X'69' to X'7F'.
 */
public class UDCJapan extends UDCDbcs
{
    private static final int[] CODE_PAGES = { 930, 939, 1390, 1399 };

    public UDCJapan()
    {
        super(0x69, 0x7F);
    }

    public int[] getHostCodePages()
    {
        return CODE_PAGES.clone();
    }
}

package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * The user-defined character area of the Simplified Chinese (host DBCS code page 837) host code pages: lead bytes
 * X'76' to X'7F'.
 */
public class UDCChina extends UDCDbcs
{
    private static final int[] CODE_PAGES = { 935, 1388 };

    public UDCChina()
    {
        super(0x76, 0x7F);
    }

    public int[] getHostCodePages()
    {
        // Returns a copy, so a caller that changes the array cannot change the shared list.
        return CODE_PAGES.clone();
    }
}

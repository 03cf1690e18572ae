package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * The user-defined character area of the Traditional Chinese (host DBCS code page 835) host code pages: lead bytes
 * X'C2' to X'E2'.
 */
public class UDCTaiwan extends UDCDbcs
{
    private static final int[] CODE_PAGES = { 937, 1371 };

    public UDCTaiwan()
    {
        super(0xC2, 0xE2);
    }

    public int[] getHostCodePages()
    {
        // A copy, so a caller cannot change the code page list that every instance shares.
        return CODE_PAGES.clone();
    }
}

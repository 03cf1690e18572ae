package com.ibm.eNetwork.ECL.util.dbcs;

/**
 * The user-defined character area of the Korean (host DBCS code page 834) host code pages: lead bytes
 * X'D4' to X'DD'.
 */
public class UDCKorea extends UDCDbcs
{
    private static final int[] CODE_PAGES = { 933, 1364 };

    public UDCKorea()
    {
        super(0xD4, 0xDD);
    }

    public int[] getHostCodePages()
    {
        return CODE_PAGES.clone();
    }
}

package com.ibm.eNetwork.pdf;

/**
 * The device capability indexes (as in the Windows GetDeviceCaps call) that
 * PDFWriter.getDeviceCaps answers.
 */
public interface PDFWindowsDefs
{
    /** Width of the printable area, in device units. */
    public static final int HORZRES    = 8;
    /** Height of the printable area, in device units. */
    public static final int VERTRES    = 10;
    /** Device units per inch, horizontally. */
    public static final int LOGPIXELSX = 88;
    /** Device units per inch, vertically. */
    public static final int LOGPIXELSY = 90;
}

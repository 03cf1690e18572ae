package com.ibm.eNetwork.security.sso.cms;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * The answer to a DCASPassticketRequest. On the wire it follows the request's layout: message
 * type and format bytes, the request's correlator (int), the DCAS return code and the SAF, RACF
 * return and RACF reason codes (ints), then the passticket and the user ID, each as an int length
 * and that many Cp500 bytes. getRc is the DCAS return code of a response read from the server, or
 * the code the client gave a request that got none (-1 failed connection, -2 timeout).
 */
public class DCASPassticketResponse implements DCASConstants
{
    private static final String ENCODING = "Cp500";
    /**
     * A length field above this bound, or below zero, is rejected.
     */
    private static final int MAX_FIELD_LENGTH = 4096;

    private int rc;
    private int correlator;
    private int dcasRC;
    private int dcasRC1;
    private int dcasRC2;
    private int dcasRC3;
    private String passticket;
    private String userid;

    /** A response made by the client for a request: rc is its return code. */
    public DCASPassticketResponse(int rc, int correlator)
    {
        this.rc = rc;
        this.correlator = correlator;
        // A client-made response carries its code in both rc and dcasRC; a timeout gives -2 in
        // each.
        this.dcasRC = rc;
    }

    /** Reads one response from the DCAS connection. */
    public static DCASPassticketResponse read(DataInputStream in) throws IOException
    {
        // The type and format bytes are read only to keep the stream in step.
        in.readByte();                       // message type
        in.readByte();                       // format
        int correlator = in.readInt();
        // The rc of 0 is a placeholder until the server's code is read.
        DCASPassticketResponse r = new DCASPassticketResponse(0, correlator);
        r.dcasRC = in.readInt();
        r.dcasRC1 = in.readInt();
        r.dcasRC2 = in.readInt();
        r.dcasRC3 = in.readInt();
        // A server response has rc equal to its DCAS return code.
        r.rc = r.dcasRC;
        r.passticket = readString(in);
        r.userid = readString(in);
        return r;
    }

    private static String readString(DataInputStream in) throws IOException
    {
        int len = in.readInt();
        // The length is checked before any buffer is sized from it.
        if (len < 0 || len > MAX_FIELD_LENGTH)
            throw new IOException("Invalid field length " + len);
        ByteArrayOutputStream out = new ByteArrayOutputStream(len);
        // Reads go in chunks of at most 512 bytes, so a length of 1000 takes 512 then 488.
        byte[] chunk = new byte[Math.max(1, Math.min(len, 512))];
        int remaining = len;
        while (remaining > 0)
        {
            // read may return fewer bytes than asked, so the loop runs until len bytes have
            // arrived.
            int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0)
                throw new EOFException();
            out.write(chunk, 0, n);
            remaining -= n;
        }
        // Cp500 is an EBCDIC code page, and trim strips leading and trailing blanks from the
        // field.
        return new String(out.toByteArray(), ENCODING).trim();
    }

    public int getRc()
    {
        return rc;
    }

    public int getCorrelator()
    {
        return correlator;
    }

    /** DCAS return code (0, or 250 to 255). */
    public int getDcasRC()
    {
        return dcasRC;
    }

    /** SAF return code. */
    public int getDcasRC1()
    {
        return dcasRC1;
    }

    /** RACF return code. */
    public int getDcasRC2()
    {
        return dcasRC2;
    }

    /** RACF reason code. */
    public int getDcasRC3()
    {
        return dcasRC3;
    }

    public String getPassticket()
    {
        return passticket;
    }

    public String getUserid()
    {
        return userid;
    }

    public String toString()
    {
        return "DCASPassticketResponse[correlator=" + correlator + ", rc=" + rc + ", dcasRC=" + dcasRC
            + "/" + dcasRC1 + "/" + dcasRC2 + "/" + dcasRC3 + ", userid=" + userid + "]";
    }
}

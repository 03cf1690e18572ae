/*
 * Formats SSH protocol trace output and sends each line to the adapter's traceMessage. Entries
 * start with a counter and a date stamp, and the counter and date format are static and shared by
 * every instance. hexDump draws bytes as lines of 16, with hex on the left and printable ASCII
 * between angle brackets. The static toHexString overloads give fixed-width lowercase hex.
 */
package com.ibm.eNetwork.security.ssh;

import com.ibm.eNetwork.security.intf.SSHAdapterIntf;

import java.text.SimpleDateFormat;
import java.util.Date;

class SSHTrace {
    private static SimpleDateFormat format =
      new SimpleDateFormat("MM/dd HH:mm:ss.SSS");
    private static int traceIndex = 0;

    /**
     * The template has hex digits at columns 2 to 36 with an extra space after every fourth byte,
     * '<' at column 39, the ASCII bytes at columns 40 to 55, and '>' at column 56.
     */
    private static final String TRACE_FORMAT =
                  "                                       <                >";

    private static final String HEX_STRING = "0123456789ABCDEF";

    public static final boolean enabled = true;

    private SSHAdapterIntf sshIntf;

    static final int LEVEL0 = 0;
    static final int LEVEL1 = 1;
    static final int LEVEL2 = 2;
    static final int LEVEL3 = 3;

    SSHTrace(SSHAdapterIntf t) {
       sshIntf = t;
    }

    void traceSmsgPublicKey(int packetlen, int padlen, byte[] padding,
                            byte msgType, byte[] cookie,
                            int skBits, byte[] skExpo, byte[] skModu,
                            int hkBits, byte[] hkExpo, byte[] hkModu,
                            int protocolFlags, int supportedCiphers,
                            int supportedAuthentications,
                            int crc, int calculatedCRC) {

        dumpTrace("---- SSH_SMSG_PUBLIC_KEY ----");
        dumpTrace("packet length = " + packetlen);
        dumpTrace("padding length = " + padlen);
        dumpTrace("padding bytes = ");
        hexDump(padding);
        dumpTrace("packet type = " + msgType);
        dumpTrace("anti spoofing cookie =");
        hexDump(cookie);

        // The key bit counts are shown as 8 hex digits, not in decimal.
        dumpTrace("server key bits = " + toHexString(skBits, 8));
        dumpTrace("server key public exponent =");
        hexDump(skExpo);
        dumpTrace("server key public modulus =");
        hexDump(skModu);

        dumpTrace("host key bits = " + toHexString(hkBits, 8));
        dumpTrace("host key public exponent =");
        hexDump(hkExpo);
        dumpTrace("host key public modulus =");
        hexDump(hkModu);

        dumpTrace("protocol flags = " + toHexString(protocolFlags));
        dumpTrace("supported ciphers mask = " +
                  toHexString(supportedCiphers));
        dumpTrace("supported authentications mask = " +
                      toHexString(supportedAuthentications));
        dumpTrace("CRC              = " + toHexString(crc));
        dumpTrace("CRC (calculated) = " + toHexString(calculatedCRC));
        dumpTrace("");

    }

    void commTrace(byte[] buf, int len, boolean status) {
        commTrace(buf, 0, len, status);
    }

    void commTrace(byte[] buf, int off, int len, boolean status) {
        dumpTraceEntry(len);
        // status true marks data read from the connection, and false marks data written.
        dumpTrace(status?"Inbound:":"Outbound:");
        hexDump(buf, off, len);
        dumpTrace("");
    }

    void hexDump(byte[] bytes) {
        hexDump(bytes, 0, bytes.length);
    }

    void hexDump(byte[] bytes, int off) {
        hexDump(bytes, off, bytes.length-off);
    }

    void hexDump(byte[] bytes, int off, int len) {
        StringBuffer strBuf = new StringBuffer(TRACE_FORMAT);
        int value, ix;
        for (int i=0; i < len; i++) {
            // Masking with 0xff gives 0 to 255, so the top hex digit and the printable test work
            // on negative bytes.
            value = ((int) bytes[off+i]) & 0xff;
            ix = i%16;
            strBuf.setCharAt(40+ix,
                             ((value < 128) && (value >= 32))?(char)value:'.');
            // Example: byte 5 of a line goes to column 2+10+1 = 13, so 0x41 there shows "41" at
            // columns 13 and 14 and 'A' at column 45.
            ix = 2+2*ix + ix/4;
            strBuf.setCharAt(ix,   HEX_STRING.charAt(value>>4));
            strBuf.setCharAt(ix+1,  HEX_STRING.charAt(value&0xf));
            // Flushes after every 16th byte and after the last one. A partial last line keeps the
            // template's spaces because each full line starts a fresh template, and len 0 prints
            // nothing.
            if (((i%16)==15) || (i == (len-1)))
            {
              dumpTrace(strBuf.toString());
              if (i != (len-1))
                strBuf = new StringBuffer(TRACE_FORMAT);
            }
        }
    }

    void debugTrace(String s) {
        dumpTraceEntry(0);
        dumpTrace(s);
        dumpTrace("");
    }

    void dumpTrace(String s) {
        sshIntf.traceMessage(s);
    }

    int traceLevel() {
        return sshIntf.traceLevel();
    }

    void dumpTraceEntry(int len) {
        // Pre-increment makes the first entry [1]. A zero len prints an empty second line.
        dumpTrace("[" + (++traceIndex) + "] " + getDateStamp());
        dumpTrace(len > 0 ? " len="+len : "");
    }

    public static String getDateStamp()
    {
        return getDateStamp(System.currentTimeMillis());
    }

    /**
     * Returns the date stamped value for the value passed in.  Value
     * is a long value obtained by methods such as System.currentTimeMillis()
     * or Date.getTime().
     */
    public static String getDateStamp(long dt)
    {
      Date day=new Date(dt);
      return format.format(day);
    }

    public static String toHexString(int val, int DataSize) {
        // Pads with eight zeros and keeps the last DataSize characters, giving lowercase hex.
        // Example: 0x1A with size 4 gives "001a". A negative byte such as -1 has eight hex digits
        // as an int, so size 2 gives "ff".
        String formatStr = "00000000" + Integer.toHexString(val);
        return formatStr.substring(formatStr.length() - DataSize);
    }

    public static String toHexString(int val) {
        return toHexString(val, 8);
    }

    public static String toHexString(short val, int DataSize) {
        return toHexString((int)val, DataSize);
    }

    public static String toHexString(short val) {
        return toHexString(val, 4);
    }

    public static String toHexString(byte val, int DataSize) {
        return toHexString((int)val, DataSize);
    }

    public static String toHexString(byte val) {
        return toHexString(val, 2);
    }

    public static String toHexString(byte[] val) {
        return toHexString(val, val.length);
    }

    /**
     * len must not be greater than val.length.
     */
    public static String toHexString(byte[] val, int len) {
        String retStr = new String("");
        for(int i = 0; i < len; i++) {
            retStr += toHexString(val[i], 2);
        }
        return retStr;
    }

}

/*
 * Reuses the Cp838 byte-to-char table and changes only entry 126, so that byte decodes to the Euro
 * sign.
 */
package com.ibm.eNetwork.HOD.converters.th;

public class ByteToCharCp1160 extends ByteToCharCp838 {
  private static final char EURO_UNI = '\u20ac';
  private static final byte EURO_EBC = (byte) -2;

  public ByteToCharCp1160 () {
    super();

    // Insert the Euro character into the table
    byteToCharTable[126] = EURO_UNI;
  }

  public String getCharacterEncoding() {
    return("");
  }

}

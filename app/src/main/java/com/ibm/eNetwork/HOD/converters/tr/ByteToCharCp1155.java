package com.ibm.eNetwork.HOD.converters.tr;

/**
 * This is the EBCDIC-Euro converter. The Euro symbol is mapped to
 * EBCDIC 0x9f.
 */
public class ByteToCharCp1155 extends ByteToCharCp1026 {
  private static final char EURO_UNI = '\u20ac';
  private static final byte EURO_EBC = (byte)0x9f;
  
  public ByteToCharCp1155() {
    super();
    // The table is indexed by the signed byte value plus 128
    byteToCharTable[EURO_EBC + 128] = EURO_UNI;
  }

  public String getCharacterEncoding() {
    return("");
  }
}

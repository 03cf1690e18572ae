package com.ibm.eNetwork.HOD.converters.tr;

import com.ibm.eNetwork.HOD.common.HODCharConversionException;

/**
 * This is the EBCDIC-Euro converter. The Euro symbol is mapped to
 * EBCDIC 0x9f.
 */
public class CharToByteCp1155 extends CharToByteCp1026 {

  private static final char EURO_UNI = '\u20ac';
  private static final char SUBSTITUTED_CHAR = '\u00A4';
  private static final byte EURO_EBC = (byte) 0x9f;
  
  public String getCharacterEncoding() {
    return("");
  }

  public int convert(char[] chars, int off, int end, byte[] bytes, int boff, int bend)
      throws HODCharConversionException
  {
    int len = end - off;
    // Look for a Euro sign in the input
    for (int pos = off; pos < end; pos++) {
      if (chars[pos] == EURO_UNI) {
        if (len == 1) {
          // straightforward case - output 1 value and leave.
          bytes[boff] = EURO_EBC;
          return(1);
        }
        else {
          // Euro sign is embedded.  Copy the input into a temp
          // buffer, replace every Euro sign with the substitute
          // character and convert the buffer using super's "convert."
          int euroPos = pos - off;
          char[] cinbuf = new char[len];
          // Copy input into the array
          System.arraycopy(chars, off, cinbuf, 0, len);
          // Correct the euro span
          cinbuf[euroPos] = SUBSTITUTED_CHAR;
          for (int i = euroPos + 1; i < len; i++) {
            if (cinbuf[i] == EURO_UNI) {
              cinbuf[i] = SUBSTITUTED_CHAR;
            }
          }
          // Send the array to the superclass for conversion
          return(super.convert(cinbuf, 0, len, bytes, boff, bend));
        }
      }
    }
    return(super.convert(chars, off, end, bytes, boff, bend));
  }
}

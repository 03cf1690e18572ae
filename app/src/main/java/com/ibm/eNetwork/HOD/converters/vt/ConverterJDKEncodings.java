package com.ibm.eNetwork.HOD.converters.vt;

import com.ibm.eNetwork.HOD.common.ConverterVT1100;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;

/**
 * ConverterJDKEncodings class allows us to use all of the Converters that JDK
 * can provide.
 * 
 * 
 */
public class ConverterJDKEncodings extends ConverterVT1100 {

  /** It is used in fakeConstructor method, when any encoding is not provide */
  private static final String DEFAULT_DATA_ENCODING = "ISO-8859-1";

  /** String that creates mapping of bytes to character*/  
  private String dataEncoding = DEFAULT_DATA_ENCODING;

  /**
   * Creates fake constructor for main constructor.
   * @param fake the indicator for fake constructor.
   * @see ConverterVT1100:fakeConstructor                    
   */
  public void fakeConstructor(String fake) {
    // Falls back to ISO-8859-1 when no encoding is given.
    fakeConstructor(fake, DEFAULT_DATA_ENCODING);
  }

  /**
   * Creates fake constructor for main constructor.
   * @param fake the indicator for fake constructor.
   * @param encoding the java encoding
   * @see ConverterVT1100:fakeConstructor                    
   */
  public void fakeConstructor(String fake, String encoding) {
    super.fakeConstructor(fake);
    // The encoding is set after the parent setup, so it replaces the field's default.
    dataEncoding = encoding;
  }

  /**
   * This method converts byte[] to 2-byte unicode character.
   * It uses InputStreamReader and Java Charset mapping.
   * @param buff the bytes needs conversion
   * @return the 2-byte unicode char
   */
  public short convMB2UNI(byte[] buff) {

    // 0x3f is '?'. It is returned when decoding fails before read completes.
    int unicodeShort = 0x3f;
    char unicodeBuff[] = new char[2];

    try {
      // Create mapping using ByteArrayInputStream and InputStreamReader 
      ByteArrayInputStream bais = new ByteArrayInputStream(buff);
      InputStreamReader isr = new InputStreamReader(bais, dataEncoding);
      // Reads only the first decoded character. Any further bytes in the buffer are ignored, and
      // an empty buffer yields -1, which becomes (short)-1.
      unicodeShort = isr.read();
    } catch (Exception e) {
      System.out.println("exception = " + e.toString());
    }

    return checkForSpecials(unicodeShort);
  }

  /**
   * This method converts 2-byte unicode character to byte[].
   * It uses the Java Charset mapping of the data encoding.
   * @param unicode the 2-byte unicode char
   * @return the byte[]
   */
  public byte[] convUNI2MB(char unicode) {
    // '?' is returned if the encoding lookup throws.
    byte[] byteBuffer = { 0x3f };

    // C1 control characters are sent as ESC followed by the 7-bit equivalent
    if (unicode >= 0x80 && unicode <= 0x9f) {
      byteBuffer = new byte[2];
      byteBuffer[0] = 0x1b;
      // For example, U+0085 becomes ESC followed by 0x45.
      byteBuffer[1] = ((byte) (unicode - 0x40));
      return byteBuffer;
    }

    try {
      // Characters outside the C1 range go through the named encoding.
      byteBuffer = convUNI2MB(unicode, dataEncoding);
    } catch (Exception e) {
      System.out
          .println("Exception occured in ConverterJDKEncodings:method convUNI2MB(char): "
              + e.toString());
    }

    return byteBuffer;
  }

  /**
   * This method check 2-byte unicode char for special cases.
   * Byte order marks are mapped to 0.
   * @param where the 2-byte unicode char needs to be checked for conversion
   * @return the 2-byte unicode char, or 0 for a byte order mark. 
   */
  private short checkForSpecials(int where) {
    switch (where) {
      // Both byte order marks drop through to the default case with the value cleared to 0. The
      // fall-through is what returns 0.
      case 0xfeff:
      case 0xfffe:
        where = 0;
      default:
        return (short) where;
    }
  }
}

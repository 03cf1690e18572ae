package com.ibm.eNetwork.HOD.common;

import java.io.UnsupportedEncodingException;

/**
 * Converter of VT sessions for the DEC Multinational Character Set (code page 1100). Its upper
 * half is ISO 8859-1 except for these positions: 0xA8 is the currency sign (U+00A4), 0xD7 is
 * the OE ligature (U+0152), 0xDD is Y diaeresis (U+0178), 0xF7 is the oe ligature (U+0153) and
 * 0xFD is y diaeresis (U+00FF). The positions the set leaves reserved pass through unchanged.
 * Subclasses that convert multi-byte encodings override convMB2UNI and convUNI2MB; the single
 * byte case of this set works on the first byte.
 */
public class ConverterVT1100 extends ConverterBase {

   // Converts a single-byte code to unicode point.
   public short convSB2UNI(short sbcd) {
      // Masking undoes sign extension, so (short) -1 reads as 0xFF.
      int b = sbcd & 0xff;
      switch (b) {
         case 0xA8: return (short) 0x00A4;
         case 0xD7: return (short) 0x0152;
         case 0xDD: return (short) 0x0178;
         case 0xF7: return (short) 0x0153;
         case 0xFD: return (short) 0x00FF;
         default:   return (short) b;
      }
   }

   // Converts a unicode point to single-byte; characters outside the set become '?'.
   public short convUNI2SB(short uncd) {
      int c = uncd & 0xffff;
      switch (c) {
         case 0x00A4: return (short) 0xA8;
         case 0x0152: return (short) 0xD7;
         case 0x0178: return (short) 0xDD;
         case 0x0153: return (short) 0xF7;
         case 0x00FF: return (short) 0xFD;
         // these Latin-1 characters have no place in the set, their bytes hold others
         case 0x00A8: case 0x00D7: case 0x00DD: case 0x00F7: case 0x00FD:
            return (short) '?';
         default:
            // Other Latin-1 code points keep their own byte value. Anything above 0xFF has no byte
            // in the set.
            return (short) (c <= 0xff ? c : '?');
      }
   }

   /** Converts the bytes of one character to unicode: here the first byte. */
   public short convMB2UNI(byte[] buff) {
      if (buff == null || buff.length == 0)
         return (short) -1;
      return convSB2UNI((short) (buff[0] & 0xff));
   }

   /** Converts a unicode character to the bytes sent for it: here one byte. */
   public byte[] convUNI2MB(char unicode) {
      // A char outside the set becomes '?' here and never raises an exception.
      return new byte[] { (byte) convUNI2SB((short) unicode) };
   }

   /** The bytes of the character in the named Java encoding. */
   public byte[] convUNI2MB(char unicode, String encoding) throws UnsupportedEncodingException {
      // This ignores the DEC mapping above and uses the Java encoding, which may give several
      // bytes.
      return String.valueOf(unicode).getBytes(encoding);
   }
}

/*
 * Only static helpers: each wider read or write is built from the 16-bit one, so a double is four
 * unsigned shorts, low half first. No offset is checked; b must hold the whole width from offset.
 */
package com.ibm.eNetwork.dba.util;

/**
 * Reads and writes numbers in the byte order of the PC spreadsheet formats (Lotus WK1, Excel
 * BIFF): little-endian, least significant byte first. Doubles are IEEE 754.
 */
final class BinaryConverter
{
  private BinaryConverter()
  {
  }

  static int byteArrayToUnsignedShort(byte[] b, int offset)
  {
    // Masking with 0xFF stops a byte's sign from spreading: bytes 0x34, 0x12 give 0x1234, and
    // 0xFF, 0xFF give 65535.
    return (b[offset] & 0xFF) | ((b[offset + 1] & 0xFF) << 8);
  }

  static short byteArrayToShort(byte[] b, int offset)
  {
    return (short) byteArrayToUnsignedShort(b, offset);
  }

  static int byteArrayToInt(byte[] b, int offset)
  {
    // The high half shifted by 16 can set the sign bit, so bytes FF FF FF FF give -1.
    return byteArrayToUnsignedShort(b, offset) | (byteArrayToUnsignedShort(b, offset + 2) << 16);
  }

  static long byteArrayToLong(byte[] b, int offset)
  {
    // Without the 0xFFFFFFFFL mask, a negative low int would sign-extend and fill the high 32 bits
    // with ones.
    return (byteArrayToInt(b, offset) & 0xFFFFFFFFL) | ((long) byteArrayToInt(b, offset + 4) << 32);
  }

  static double byteArrayToDouble(byte[] b, int offset)
  {
    return Double.longBitsToDouble(byteArrayToLong(b, offset));
  }

  static void unsignedShortToByteArray(int value, byte[] b, int offset)
  {
    b[offset] = (byte) value;
    // Bits above the low 16 of value are dropped.
    b[offset + 1] = (byte) (value >>> 8);
  }

  static void shortToByteArray(short value, byte[] b, int offset)
  {
    unsignedShortToByteArray(value & 0xFFFF, b, offset);
  }

  static void intToByteArray(int value, byte[] b, int offset)
  {
    unsignedShortToByteArray(value & 0xFFFF, b, offset);
    unsignedShortToByteArray(value >>> 16, b, offset + 2);
  }

  static void longToByteArray(long value, byte[] b, int offset)
  {
    intToByteArray((int) value, b, offset);
    intToByteArray((int) (value >>> 32), b, offset + 4);
  }

  static void doubleToByteArray(double value, byte[] b, int offset)
  {
    longToByteArray(Double.doubleToLongBits(value), b, offset);
  }
}

package com.ibm.eNetwork.ECL.print;

/**
 * Interface for converting host double byte code to printer code in PDT.
 */
public interface DBPrtConverter {
  public static final byte JIS = 0x00;

  public static final byte SHIFT_JIS = 0x01;

  public static final byte COMPLETE = 0x10;

  public static final byte COMBINE = 0x11;

  public static final byte KS5550 = 0x12;

  public static final byte GB = 0x20;

  public static final byte BIG5 = 0x30;

  public static final byte TCA = 0x31;

  public static final byte TWN5550 = 0x32;

  public static final byte CNS = 0x33;

  /**
   * PDT command code holding the kanji code setting.
   */
  public static final int KANJI_CODE = 0x0127; // double byte code

  /**
   * Host 2-byte code wchih is to be recognized as no data in host side.
   */
  public static final int DB_BLANK = 0x4040;

  public byte[] convert(int code, int fontWidth);
}

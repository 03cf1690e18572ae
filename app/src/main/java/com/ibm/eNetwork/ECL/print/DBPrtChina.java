/*
 * Converts a two-byte host code to a four-byte GB18030 buffer through the code page. When the
 * first two GB bytes fall in a user-defined range, the UDC font's printer image is returned
 * instead, or 0xA1A1 if the font has no image for that code.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * This class implements <code>DBPrtConverter</code> interface, and converts host code to GB18030 code.
 * 
 * @see DBPrtConverter
 * @see UDCFont
 */

public class DBPrtChina implements DBPrtConverter {
  CodePage codepage;
  UDCFont udcfont;
  GB180304BFont gb180304bfont;
  PDT pdt;

  public DBPrtChina(CodePage codepage, PDT pdt) {
    this.codepage = codepage;
    this.pdt = pdt;
    udcfont = new UDCFont(codepage);
    gb180304bfont = new GB180304BFont();
  }

  /**
   * The result's length varies: a GB buffer of four bytes, or a PDT image of whatever length the
   * UDC font builds.
   */
  public byte[] convert(int hcode, int hpitch) {
    byte[] ucdata = new byte[4];
    byte[] gbdata = Host2GB18030(hcode);
    int location;
    byte[] data = null;

    if (isUDC(gbdata)) {
      // Packs the first two GB bytes big-endian, so bytes 0xAA 0xA1 give font index 0xAAA1.
      location = ((gbdata[0] & 0xff) << 8) | (gbdata[1] & 0xff);
      data = udcfont.getPDTImage(location, pdt, hpitch);
      if (data == null) {
        // Only the first two bytes are replaced; the buffer stays four bytes long.
        gbdata[0] = (byte) 0xa1;
        gbdata[1] = (byte) 0xa1;
      } else
        gbdata = data;
    }
    return gbdata;
  }

  private boolean isUDC(byte[] dt) {
    int first = dt[0] & 0xff;
    int second = dt[1] & 0xff;
    // Rows 0xAA-0xAF and 0xF8-0xFE need a second byte of 0xA1-0xFE, and rows 0xA1-0xA7 need
    // 0x40-0xA0 excluding 0x7F. For example, 0xA1 0x7F is not UDC.
    if ((first >= 0xaa && first <= 0xaf) || (first >= 0xf8 && first <= 0xfe)) {
      if (second >= 0xa1 && second <= 0xfe)
        return true;
    } else if (first >= 0xa1 && first <= 0xa7) {
      if (second != 0x7f && second >= 0x40 && second <= 0xa0)
        return true;
    }
    return false;
  }

  private byte[] Host2GB18030(int hcode) {
    byte[] hbuf = new byte[2];
    byte[] gbuf = new byte[4];
    int offset = 0;
    hbuf[0] = (byte) (hcode >>> 8);
    hbuf[1] = (byte) (hcode & 0xff);
    codepage.convDBBuffH2GB(hbuf, offset, 2, gbuf);
    return gbuf;
  }

  public boolean isGB4BFnt(int hData) {
    hData &= 0xffff;
    // Because && binds tighter than ||, the five excluded codes apply only to the 0xCF41-0xF195
    // range. So 0xE144 gives false, while 0x4345 gives true.
    if (hData == 0x4345 || hData == 0x435b || hData == 0x4450
        || (hData >= 0x475d && hData <= 0x489e) || (hData >= 0x6d41 && hData <= 0x75d0)
        || (hData >= 0xcf41 && hData <= 0xf195) && (hData != 0xe144)
        && (hData != 0xec56) && (hData != 0xec5a) && (hData != 0xec71)
        && (hData != 0xec72))
      return true;
    return false;
  }
}

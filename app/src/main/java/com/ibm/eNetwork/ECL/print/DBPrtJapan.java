/*
 * Converts a two-byte host code to Shift-JIS through the code page, then picks the output. A
 * Japanese Unicode font image, a UDC font image, or an IBM select-character image replaces the
 * code where its range matches. Otherwise the code goes through the JIS converter, which is loaded
 * only when the PDT's kanji code setting is JIS. Without that converter, plain Shift-JIS bytes are
 * returned.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * This class implements <code>DBPrtConverter</code> interface, and converts host code to SHIFT-JIS code.
 * 
 * @see DBPrtConverter
 * @see UDCFont
 * @see JpnUniCodeFont
 * @see PrtIBMSelectFont
 */

public class DBPrtJapan implements DBPrtConverter {
  CodePage codepage;
  UDCFont udcfont;
  JpnUniCodeFont jpnunicodefont;
  PDT pdt;
  PrtIBMSelectFont ibmfont;
  DBPrtConverter conv = null;
  DBPrtConverter udcConv = null;
  byte[] kan = null;

  public DBPrtJapan(CodePage codepage, PDT pdt) {
    this.codepage = codepage;
    this.pdt = pdt;
    // The first byte of the KANJI_CODE command picks the JIS path; when it is absent, conv stays
    // null.
    kan = this.pdt.getCmd(KANJI_CODE);
    if (kan != null && kan[0] == JIS) {
      conv = STEDB.loadConverter("PrtConverterJIS", "DBPrtJapan");
    }
    // udcConv shares conv when it is loaded; otherwise it is loaded lazily, the first time a
    // Shift-JIS UDC is met.
    udcConv = conv;
    udcfont = new UDCFont(codepage);
    ibmfont = new PrtIBMSelectFont();
    if (codepage.IsJapanUnicodePage()) {
      // Left null on other pages, which is consistent with isJpnUniFnt returning false there, so
      // it is never dereferenced.
      jpnunicodefont = new JpnUniCodeFont();
    }
  }

  public byte[] convert(int hcode, int hpitch) {
    byte[] data = new byte[2];
    byte[] sjdata = Host2SJIS(hcode);
    int location;
    location = ((sjdata[0] & 0xff) << 8) | (sjdata[1] & 0xff);
    if (location == 0xfcfc) {
      // map 0xFCFC to 0x81A1
      location = 0x81a1;
      sjdata[0] = (byte) 0x81;
      sjdata[1] = (byte) 0xa1;
    }

    // Checks run in this order, so a host code matching the Unicode font range never reaches the
    // UDC tests.
    if (isJpnUniFnt(hcode) || isUnicodeUDC(hcode) || isUDC(sjdata)) {
      byte[] udcData = null;
      int udcLoc;
      if (isJpnUniFnt(hcode)) {
        udcData = jpnunicodefont.getPDTImage(hcode, pdt, hpitch);
      } else if (isUnicodeUDC(hcode)) {
        // Swaps the host bytes to form the font index: host 0x72EB becomes 0xEB72.
        udcLoc = ((hcode & 0x00ff) << 8) | ((hcode & 0xff00) >> 8);
        udcData = udcfont.getPDTImage(udcLoc, pdt, hpitch);
      } else {
        if (udcConv == null) {
          udcConv = STEDB.loadConverter("PrtConverterJIS", "DBPrtJapan");
        }
        // The Shift-JIS location is converted through the JIS converter before the UDC font
        // lookup.
        sjdata = udcConv.convert(location, hpitch);
        udcLoc = ((sjdata[0] & 0xff) << 8) | (sjdata[1] & 0xff);
        udcData = udcfont.getPDTImage(udcLoc, pdt, hpitch);
      }
      if (udcData == null) {
        // When no image exists, falls back to Shift-JIS 0x8140, converted through conv when one is
        // loaded.
        location = 0x8140;
        sjdata[0] = (byte) 0x81;
        sjdata[1] = (byte) 0x40;
        if (conv != null) {
          sjdata = conv.convert(location, hpitch);
        }
      } else {
        sjdata = udcData;
      }
    } else if (kan != null && kan[0] == DBPrtConverter.JIS
        && isIBMSelectChar(sjdata)) {
      sjdata = ibmfont.getPDTImage(location, pdt, hpitch);
    } else if (conv != null) {
      sjdata = conv.convert(location, hpitch);
    }
    return sjdata;
  }

  private byte[] Host2SJIS(int hcode) {
    byte[] buf = new byte[2];
    buf[0] = (byte) (hcode >>> 8);
    buf[1] = (byte) (hcode & 0xff);
    // Converts the buffer in place, which is why the same array is returned.
    codepage.convDBBuffH2P(buf, 0, 2);
    return buf;
  }

  private boolean isUDC(byte[] dt) {
    int first = dt[0] & 0xff;
    int second = dt[1] & 0xff;
    // Lead bytes 0xF0-0xF9 or 0xEB-0xEE with a trail byte of 0x40-0xFC excluding 0x7F.
    if (((first >= 0xf0 && first < 0xfa) || (first >= 0xeb && first < 0xef))
        && (second >= 0x40 && second < 0xfd) && second != 0x7f)
      return true;
    return false;
  }

  private boolean isUnicodeUDC(int hcode) {
    int higher = (hcode & 0xff00) >> 8;
    int lower = (hcode & 0x00ff);
    if (codepage.IsJapanUnicodePage()) {
      // For example, 0x72EA fails because it is below 0x72EB, even though its bytes fit. On other
      // pages, the upper bound is a high byte of 0x7F rather than 0x89BD.
      if (hcode >= 0x72eb && hcode <= 0x89bd && (higher >= 0x72 && higher <= 0x89)
          && (lower >= 0x41 && lower <= 0xfe))
        return true;
    } else {
      if (hcode >= 0x72eb && higher >= 0x72 && higher <= 0x7f
          && (lower >= 0x41 && lower <= 0xfe))
        return true;
    }
    return false;
  }

  private boolean isJpnUniFnt(int hcode) {
    int higher = ((hcode & 0xff00) >> 8);
    int lower = (hcode & 0x00ff);
    if (codepage.IsJapanUnicodePage()) {
      // Matches 0x42E1, or a high byte of 0xB8-0xE9 and a low byte of 0x41-0xFE up to 0xE9F5, so
      // 0xE9F6 is excluded.
      if (hcode == 0x42e1
          || ((higher >= 0xb8 && higher <= 0xe9) && (lower >= 0x41 && lower <= 0xfe) && hcode <= 0xe9f5))
        return true;
    }
    return false;
  }

  private boolean isIBMSelectChar(byte[] dt) {
    int first = dt[0] & 0xff;
    int second = dt[1] & 0xff;

    // Lead byte 0xFC allows only trail bytes 0x40-0x4B, so the remapped 0xFCFC could not match
    // anyway.
    if (((first == 0xfa || first == 0xfb) && (second >= 0x40 && second <= 0xfc && second != 0x7f))
        || ((first == 0xfc) && (second >= 0x40 && second <= 0x4b)))
      return true;
    return false;
  }
}

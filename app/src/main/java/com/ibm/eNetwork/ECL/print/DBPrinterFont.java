package com.ibm.eNetwork.ECL.print;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * Base class for printer font files. Defines a method to convert a font index to PDT image made of set of graphic data.
 * 
 * @see UDCFont
 */

public abstract class DBPrinterFont implements PDTConstants {
	
  Hashtable hFonts = null;
  Hashtable hUniFonts = null;
  Hashtable hGB4BFonts = null;
  boolean bFileRead;
  boolean b1stTime;
  protected static final String ENCRULE = "UTF8";

  /**
   * Returns PDT image which coted charactor in codepage is mapped to in PDT.
   * 
   * @param code coted charactor in codepage
   * @return PDT image which coted charactor in codepage is mapped to in PDT
   */
  public byte[] getPDTImage(int code, PDT pdt, int hPitch) {
    byte ucImage[] = null;
    byte strmode[] = null;
    byte endmode[] = null;
    byte llfitImage[] = null;
	byte contImage[] = null;
    if ((strmode = pdt.getCmd(300)) != null) {

      if ((llfitImage = getVertImage(code, pdt)) != null) {
        endmode = pdt.getCmd(301);
        ucImage = new byte[strmode.length + llfitImage.length + endmode.length];
        System.arraycopy(strmode, 0, ucImage, 0, strmode.length);
        System.arraycopy(llfitImage, 0, ucImage, strmode.length, llfitImage.length);
        System.arraycopy(endmode, 0, ucImage, strmode.length + llfitImage.length, endmode.length);
      }
    } else if ((strmode = pdt.getCmd(272)) != null) {
      if (pdt.getCmd(429) != null) {
        ucImage = LIPSImage(code, pdt);
      } else {
        if ((llfitImage = getVertImage(code, pdt)) != null) {
          // The pitch is converted into printer pels. For example, an hPitch of 240 at 180 pels
          // gives a width of 30.
          contImage =
              adjustVertPitch(llfitImage, hPitch * pdt.getIntParameter(
                  "HORIZONTAL_PEL") / 1440);
          byte nByte[] = new byte[2];
          // The column count is the byte length divided by 3, since each column is 3 bytes (24
          // pels), stored low byte first.
          nByte[0] = (byte) ((contImage.length / 3 & 0xff));
          nByte[1] = (byte) ((contImage.length / 3 & 0xff00) >> 8);
          ucImage = new byte[strmode.length + contImage.length + 2];
          System.arraycopy(strmode, 0, ucImage, 0, strmode.length);
          System.arraycopy(nByte, 0, ucImage, strmode.length, nByte.length);
          System
              .arraycopy(contImage, 0, ucImage, strmode.length + 2, contImage.length);
        }
      }
    } else if (pdt.getCmd(295) == null)
      ucImage = getVertImage(code, pdt);
    return ucImage;
  }

  /**
   * Returns a horizontal raster image, which is expected to be the same length of a horizontal raster image in PDT when
   * vertical PDT is passed in the parameter.
   * 
   */
  byte[] getHoriImage(int code, PDT pdt) {
    byte[] ret = null;
    // The font file is read only once, on first use; if that read fails, every later lookup
    // returns null.
    if (hFonts == null && !b1stTime) {
      b1stTime = true;
      bFileRead = readFontFile();
    }
    if (bFileRead) ret = (byte[]) hFonts.get(new Integer(code));

    return ret;
  }

  /**
   * Returns a vertical raster image, which is expected to be the same length of a vertical raster image in PDT when
   * horizontal PDT is passed in the parameter.
   * 
   */
  byte[] getVertImage(int code, PDT pdt) {
    return HoriToVertImage(getHoriImage(code, pdt));
  }

  /**
   * Widens a 24-column image by repeating each 3-byte column wHeight/24 times. For example, a
   * wHeight of 48 doubles each column into a 144-byte result. Any remainder columns are left as
   * zero bytes, and a width of 24 or less returns the image unchanged.
   */
  byte[] adjustVertPitch(byte[] img, int wHeight) {
    int wid = wHeight / 24;
    byte[] ret = null;
    if (wHeight > 24) {
      ret = new byte[wHeight * 3];
      for (int i = 0; i < 24; i++) {
        int beg = 3 * i;
        for (int j = 0; j < wid; j++) {
          int to = 3 * (wid * i + j);
          ret[to] = img[beg];
          ret[to + 1] = img[beg + 1];
          ret[to + 2] = img[beg + 2];
        }
      }
    } else {
      ret = img;
    }
    return ret;
  }

  /**
   * Converts a horizontal image to a vertical one.
   * 
   */
  private byte[] HoriToVertImage(byte[] hImg) {
    byte[] vImg = null;

    if (hImg != null && hImg.length == 72) {
      // Covnterts horizontal to vertial donly when the length of the data is
      // 72 as 1 charactor
      // is 24 pels vertically and 8 pels horizontally in LLFIT.

      vImg = new byte[72];

      int ii;
      byte mask;

      for (int i = 0; i < 24; i++) {
        ii = 3 * i;
        // Selects bit i%8 of the source byte. The shift then moves it to bit position j, so row j
        // of the band becomes bit j in the column byte.
        mask = (byte) (128 >>> i % 8);
        for (int j = 0; j < 8; j++) {
          if (i % 8 - j >= 0) {
            vImg[ii] |= (hImg[j * 3 + i / 8] & mask) << i % 8 - j;
            vImg[ii + 1] |= (hImg[j * 3 + i / 8 + 24] & mask) << i % 8 - j;
            vImg[ii + 2] |= (hImg[j * 3 + i / 8 + 48] & mask) << i % 8 - j;
          } else {
            vImg[ii] |= ((hImg[j * 3 + i / 8] & mask) & 0xff) >> j - i % 8;
            vImg[ii + 1] |= ((hImg[j * 3 + i / 8 + 24] & mask) & 0xff) >> j - i % 8;
            vImg[ii + 2] |= ((hImg[j * 3 + i / 8 + 48] & mask) & 0xff) >> j - i % 8;
          }
        }
      }
    }
    return vImg;
  }

  private byte[] LIPSImage(int hcode, PDT pdt) {
    int resolution = pdt.getIntParameter("VERTICAL_PEL");
    String resStr = "";
    // The resolution is scaled by 2/15. For example, 360 pels gives 48, which is placed in both
    // the header and the trailer.
    int ncount = resolution * 2 / 15;
    byte[] data = null;
    byte[] htdata = getHoriImage(hcode, pdt);
    if (htdata != null) {
      try {
        resStr = String.valueOf(ncount);
        String prestr =
            new String(pdt.getCmd(328), ENCRULE);

        String cmode =
            new String(pdt.getCmd(329), ENCRULE);
        String strmode =
            new String(pdt.getCmd(272), ENCRULE);
        String dim = new String(pdt.getCmd(429), ENCRULE);
        String dlen = String.valueOf(htdata.length);

        // The header is built in command order: prefix, count, mode, start command, data length
        // and dimension. The raw horizontal image follows, then the range, count and colour
        // trailer.
        String str =
            new StringBuffer().append(prestr).append(resStr).append(cmode)
                .append(strmode).append(dlen).append(dim).toString();
        byte[] firstp = str.getBytes(ENCRULE);

        String range =
            new String(pdt.getCmd(424), ENCRULE);
        String color =
            new String(pdt.getCmd(425), ENCRULE);

        byte[] lastp =
            new StringBuffer().append("  ").append(range).append(resStr)
                .append(color).toString().getBytes(ENCRULE);

        int length = firstp.length + htdata.length + lastp.length;
        data = new byte[length];

        System.arraycopy(firstp, 0, data, 0, firstp.length);
        System.arraycopy(htdata, 0, data, firstp.length, htdata.length);
        System.arraycopy(lastp, 0, data, firstp.length + htdata.length,
            lastp.length);
      } catch (UnsupportedEncodingException e) {}
    }
    return data;
  }

  abstract boolean readFontFile();
}

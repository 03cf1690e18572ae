/*
 * Emits PDF content-stream operators into the inherited textData buffer for double-byte text,
 * 72-byte user-defined glyphs and box-drawing grid lines. Text is shifted vertically by half the
 * gap between line spacing and font size before the superclass formats it. drawUDC turns a glyph
 * into a scaled 24-by-24 one-bit inline image, using the static bit and mask tables. sendGridData
 * turns per-cell flag bytes into moves, lines and a closing draw call.
 */
package com.ibm.eNetwork.pdf;

class PDFDBCSTextStream extends PDFTextStream
{
  /**
   * These are per-cell grid flags. 0x01 and 0x02 are the left and right halves of a line at y, and
   * 0x04 and 0x08 are the halves of a line at y+h. 0x10, 0x20 and 0x40 are vertical lines at the
   * cell's centre, left edge and right edge.
   */
  private static
    final byte  HORZ_GRID_UPR_LFT =  0x01
  , HORZ_GRID_UPR_RGT =  0x02
  , HORZ_GRID_UPR     =  0x03 // upper box drawing lines
  , HORZ_GRID_LWR_LFT =  0x04
  , HORZ_GRID_LWR_RGT =  0x08
  , HORZ_GRID_LWR     =  0x0C // lower box drawing lines
  , VERT_GRID_CTR     =  0x10
  , VERT_GRID_LFT     =  0x20
  , VERT_GRID_RGT     =  0x40
  , VERT_GRID         =  0x70 // vertical box drawing lines
  ;

  // The following bit arrays are used to mask to the UDC bitmap
  // 
  private static byte[] bit = new byte[8];
  /**
   * bit[j] equals 1 << j, so drawUDC can test a glyph byte from its high bit 7 down to bit 0.
   */
  static
  {
    bit[0] = (byte)0x01;
    bit[1] = (byte)0x02;
    bit[2] = (byte)0x04;
    bit[3] = (byte)0x08;
    bit[4] = (byte)0x10;
    bit[5] = (byte)0x20;
    bit[6] = (byte)0x40;
    bit[7] = (byte)0x80;
  }

  private static int[] mask = new int[24];
  static
  {
    // Since << binds tighter than ^, mask[i] clears only bit 23 - i: mask[0] clears bit 23 and
    // mask[23] clears bit 0.
    for(int i=0; i<24; i++)
      mask[i] = 0xFFFFFFFF ^ 0x00000001 << (23 - i);
  }

  PDFDBCSTextStream(PDF pdf)
  {
    super(pdf);
  }

  String genText(String Text, String Substitute, int x, int y)
  {
    // Example: spacing 14 and font size 10 give an offset of 2, so the superclass receives y - 2.
    int yOffset = (pdf.getLineSpacing() - pdf.getFontSize()) / 2;
    return super.genText(Text, Substitute, x, y - yOffset);
  }

  void appendTextData(String Text, String Substitute, int[] widths)
  {
    textData.append(genText(Text, Substitute, xPos, yPos));
  }

  boolean drawUDC(byte[] Buffer, int x, int y)
  {
    // Only a 72-byte buffer, 24 rows of three bytes, is drawn; any other length appends nothing
    // but still returns true.
    if ( Buffer.length == 0x48 )
    {
      int yOffset = (pdf.getLineSpacing() + pdf.getFontSize()) / 2;
      y += yOffset;

      // PDF image meta-data...
      //
      StringBuffer sb = new StringBuffer();
      sb.append("q\r\n");
      sb.append(pdf.getFontSize()+" 0 0 "+pdf.getFontSize()+" ");
      sb.append(convX(x)+" "+convY(y)+" cm\r\n");
      sb.append("BI\r\n");
      sb.append(" /W 24\r\n");
      sb.append(" /H 24\r\n");
      sb.append(" /CS /G\r\n");
      sb.append(" /BPC 1\r\n");
      sb.append(" /F [/AHx]\r\n");
      sb.append("ID\r\n");

      // Build the bit-mapped image...
      //
      int[] Image = new int[24];
      int i;
      for(i=0; i<24; i++)
        Image[i] = 0x00FFFFFF;

      int x1, x2;

      for(i=0; i<0x48; i++)
      {
        if ( Buffer[i] != 0x00 )
        {
          x1 = i / 3;
          // Example: Buffer[4] = 0x80 gives x1 = 1 and x2 = 8, and bit 7 clears bit 22 of Image[8]
          // through mask[1]. So index / 3 picks the bit position, and the byte's place within its
          // group of three, plus the bit, picks the Image entry.
          x2 = i % 3 * 8;
          for(int j=7; j>=0; j--)
            if ( (Buffer[i] & bit[j]) != 0x00 )
              Image[x2+7-j] &= mask[x1];
        }
      }

      // Encode the image...
      //
      //  PDF specification:
      //
      // "In ASCIIHexDecode,bytes (possibly white-space characters) are translated
      // one-for-one into pairs of hexadecimal digits (0–9 and lower or upper case
      // A–F), and a > (the EOD character) marks the end of the data."
      //
      for(i=0; i<24; i++)
      {
        if ( pdf.isReversed() )
          sb.append(Integer.toHexString(~Image[i]).substring(2));
        else
        {
          String zero = "0000000";
          String one = Integer.toHexString(Image[i]);
          zero += one;
          // toHexString drops leading zeros, so padding and then keeping the last six digits turns
          // 0xff00 into 00ff00.
          sb.append(zero.substring(zero.length() - 6));
        }
        sb.append((i == 23) ? ">\r\n" : "\r\n");
      }
      sb.append("EI\r\nQ\r\n");
      textData.append(sb.toString());
    }
    return true;
  }

  void sendGridData(byte[] Buffer, int x, int y, int w, int h, int lastCol)
  {
    int x1 = x;
    int x2 = w / 2;
    int y1 = y;
    int y2 = y + h;
    boolean ds = false;
    int i;
    byte c = 0;

    for(i=0; i<=lastCol; i++)
      c |= Buffer[i];

    // If no column in 0..lastCol has any flag, nothing is appended, not even the line width.
    if ( c == 0 )
      return;

    appendTextData(genLineWidth());

    // Horizontal box drawing (upper line)
    if ( (c & HORZ_GRID_UPR) != 0 )
    {
      // Adjacent set half-cells merge into one segment. A set bit opens a path with moveTo if none
      // is open, and a clear bit ends the open path with lineTo. Example: with w 10, flags 0x03
      // then 0x01 give one line from x to x+15.
      for(i=0, x1=x; i<=lastCol; i++, x1+=w)
      {
        if ( (Buffer[i] & HORZ_GRID_UPR_LFT) != 0 )
        {
          if ( ds == false )
          {
            appendTextData(genMoveTo(x1, y));
            ds = true;
          }
        }
        else
        {
          if ( ds == true )
          {
            appendTextData(genLineTo(x1, y));
            ds = false;
          }
        }

        if ( (Buffer[i] & HORZ_GRID_UPR_RGT) != 0 )
        {
          if ( ds == false )
          {
            appendTextData(genMoveTo((x1+x2), y));
            ds = true;
          }
        }
        else
        {
          if ( ds == true )
          {
            appendTextData(genLineTo((x1+x2), y));
            ds = false;
          }
        }
      }
      if ( ds == true )
      {
        appendTextData(genLineTo(x1, y));
        ds = false;
      }
    }

    // Horizontal box drawing (lower line)
    if ( (c & HORZ_GRID_LWR) != 0 )
    {
      // The lower line uses the same run logic at y2. A segment still open at the end of the row
      // is finished at the right edge of the last cell after each pass.
      for(i=0, x1=x; i<=lastCol; i++, x1+=w)
      {
        if ( (Buffer[i] & HORZ_GRID_LWR_LFT) != 0 )
        {
          if ( ds == false )
          {
            appendTextData(genMoveTo(x1, y2));
            ds = true;
          }
        }
        else
        {
          if ( ds == true )
          {
            appendTextData(genLineTo(x1, y2));
            ds = false;
          }
        }

        if ( (Buffer[i] & HORZ_GRID_LWR_RGT) != 0 )
        {
          if ( ds == false )
          {
            appendTextData(genMoveTo((x1+x2), y2));
            ds = true;
          }
        }
        else
        {
          if ( ds == true )
          {
            appendTextData(genLineTo((x1+x2), y2));
            ds = false;
          }
        }
      }
      if ( ds == true )
      {
        appendTextData(genLineTo(x1, y2));
        ds = false;
      }
    }

    // Vertical grid drawing
    if ( (c & VERT_GRID) != 0 )
    {
      for(i=0, x1=x; i<=lastCol; i++, x1+=w)
      {
        // Vertical flags draw separate segments from y to y+h, and they are never merged across
        // cells.
        if ( (Buffer[i] & VERT_GRID_CTR) != 0 )
        {
          appendTextData(genMoveTo((x1+x2), y1));
          appendTextData(genLineTo((x1+x2), y2));
        }
        if ( (Buffer[i] & VERT_GRID_LFT) != 0 )
        {
          appendTextData(genMoveTo(x1, y1));
          appendTextData(genLineTo(x1, y2));
        }
        if ( (Buffer[i] & VERT_GRID_RGT) != 0 )
        {
          appendTextData(genMoveTo((x1+w), y1));
          appendTextData(genLineTo((x1+w), y2));
        }
      }
    }

    // genDrawLine is appended once, after every path built above.
    appendTextData(genDrawLine());
  }

}

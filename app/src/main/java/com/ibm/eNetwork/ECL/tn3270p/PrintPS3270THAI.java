/*
 * Prints 3270 presentation-space data for Thai code pages, where the bytes in a line differ from
 * the columns they fill. updateThaiCount advances a running column count byte by byte using the
 * shared fields thaiCount, saveThaiCount, spaceCount and EOFCount, which each scan resets first.
 * getBytePosition turns a column into a byte count, and Process3270PS uses it to cut fixed-width
 * rows. Its unformatted branch counts columns itself to decide where a line wraps.
 * ThaiDisplayMode, read once at construction, chooses which counting rules each Process3270PS call
 * applies.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

public class PrintPS3270THAI extends PrintPS3270
{
  /**
   * Limited to 2..5. Modes 3 and 5 enable the three-space rule, and modes 4 and 5 enable the
   * type-8 rule in updateThaiCount.
   */
  private int ThaiDisplayMode;
  private String value;
  private int thaiCount;
  private int saveThaiCount;
  private int EOFCount;
  private int spaceCount;
  private boolean space_flag;
  private boolean EOF_flag;
  private int newMPP = 0;
  private short PSLineIndex;
  
  public PrintPS3270THAI(ECLPS eclps, Printer printer, PDT pdt, STE ste)
  {
    super(eclps, printer, pdt, ste);
    
    this.value = printer.getProperties().getProperty("ThaiDisplayMode");
    this.ThaiDisplayMode = Integer.valueOf(this.value).intValue();
    // Values outside 2..5 fall back to 5, which enables both rules.
    if ((this.ThaiDisplayMode < 2) || (this.ThaiDisplayMode > 5)) {
      this.ThaiDisplayMode = 5;
    }
  }

  private char getTextCharacter(short index)
  {
    try
    {
      // Any exception, such as an index past the end of HostPlane, yields a space, so scans may
      // run past the data.
      short code = (short)toInt(this.HostPlane[index]);
      return (char)this.ps.getCodePage().sb2uni(code);
    }
    catch (Exception e) {}
    return ' ';
  }

  // Returns the display column count after the character at the given byte position
  private int updateThaiCount(int position, char c, int count)
  {
    // Thai types 3, 4 and 5 add no column. When EOF_flag is set, type 8 alternates: the first
    // occurrence saves the count and sets it to the byte position, and the next restores the saved
    // count plus one.
    if (CodePage.isThaiUnicode(c))
    {
      this.spaceCount = 0;
      switch (CodePage.getThaiCharType(c))
      {
      case 0: 
      case 1: 
      case 2: 
      case 6: 
      case 7: 
      default: 
        this.EOFCount = 0;
        count++;
        break;
      case 3: 
      case 4: 
      case 5: 
        this.EOFCount = 0;
        break;
      case 8: 
        if (this.EOF_flag) {
          if (this.EOFCount == 0)
          {
            this.EOFCount += 1;
            this.saveThaiCount = count;
            count = position;
          }
          else
          {
            this.EOFCount = 0;
            count = this.saveThaiCount;
            count++;
          }
        }
        else {
          count++;
        }
        break;
      }
    }
    else
    {
      // When space_flag is set, a third space in a row sets the count to the byte position. For
      // example, a count of 4 with the third space at byte 7 gives 7 rather than 5.
      if (c == ' ') {
        this.spaceCount += 1;
      } else {
        this.spaceCount = 0;
      }
      this.EOFCount = 0;
      count++;
      
      if ((this.spaceCount == 3) && (this.space_flag))
      {
        this.spaceCount = 0;
        count = position;
      }
    }
    return count;
  }
  
  // Converts a display column into the number of bytes needed to reach it
  private int getBytePosition(short start, int column)
  {
    // Column 1 and columns at or past the row width return unchanged. Otherwise bytes are read
    // until the count reaches column, so zero-width characters before it are included. For
    // example, base, type 3, base gives 3 bytes for column 2.
    int i = 0;
    if ((column < this.ps.GetCols()) && (column != 1))
    {
      this.saveThaiCount = 0;
      this.thaiCount = 0;
      this.spaceCount = 0;
      this.EOFCount = 0;
      
      while ((this.thaiCount < column) && (i < this.ps.GetCols()))
      {
        char c = getTextCharacter((short)(start + i));
        i++;
        this.thaiCount = updateThaiCount(i, c, this.thaiCount);
      }
      return i;
    }
    return column;
  }
  
  /**
   * When PSLineIndex is set, the limit is the bytes for MPP+1 columns from that index minus
   * CurrentColumn. A shorter request is returned as is; otherwise PSLineIndex advances past the
   * bytes taken. The unformatted branch leaves PSLineIndex at 0, so the superclass decides there.
   */
  short getLineLength(short length)
  {
    if (this.PSLineIndex > 0)
    {
      this.newMPP = getBytePosition(this.PSLineIndex, MPP + 1);
      
      if (length < (short)(this.newMPP - this.CurrentColumn))
      {
        this.newMPP = 0;
        return length;
      }
      this.PSLineIndex = ((short)(this.PSLineIndex + this.newMPP));
      return (short)(this.newMPP - this.CurrentColumn);
    }
    return super.getLineLength(length);
  }
  
  int Process3270PS(int startRow, int startColumn, int endRow, int endColumn)
    throws IOException
  {
    // result is never changed, so 0 is always returned.
    int result = 0;
    short lastIndex = (short)(this.PSsize - 1);
    if (this.FFpending)
    {
      boolean newLineAfterFF = (!this.CRpending) && (this.PRTFF);
      
      formFeed(newLineAfterFF);
      if (newLineAfterFF) {
        process_crlf((short)3);
      }
      this.FFpending = false;
      this.CRpending = false;
    }
    this.PSLineIndex = 0;
    this.EOF_flag = false;
    this.space_flag = false;

    if ((this.ThaiDisplayMode == 3) || (this.ThaiDisplayMode == 5)) {
      this.space_flag = true;
    }
    
    if ((this.ThaiDisplayMode == 4) || (this.ThaiDisplayMode == 5)) {
      this.EOF_flag = true;
    }

    if (this.PSsize > 0)
    {
      // When bit 0x80 of PSmode is set, colour starts from the last non-zero field attribute,
      // found by scanning FieldPlane backwards.
      if ((this.PSmode & 0x80) != 0)
      {
        int j = this.PSsize - 1;
        while (this.FieldPlane[j] == 0) {
          j--;
        }
        this.LastFattr = ((short)this.FieldPlane[j]);
        this.LastEFattr = ((short)this.ExfieldPlane[j]);
        calculateColor(this.LastFattr, this.LastEFattr);
        setColor();
      }
      else
      {
        this.LastFattr = 0;
        this.LastEFattr = 0;
      }
    }
    
    setUpColorEmul();

    if (this.PSwidth > 0)
    {
      // Fixed-width presentation space: print the requested rows and columns
      for (short row = 0; (row < this.PSsize / this.PSwidth) && (this.Process_rc == 0); row++)
      {
        short rowOffset = (short)(this.PSwidth * row);
        short rowStart = (short)(this.INindex + rowOffset);
        
        if (this.pd.getPDT().getBooleanParameter("COMPRESS_LINE_SPACING?"))
        {
          // Skip rows that hold only control characters
          int m;
          for (m = 0; (m < this.PSwidth) && (toInt(this.HostPlane[(rowStart + m)]) < 64)
              && (toInt(this.HostPlane[(rowStart + m)]) != 12); m++) {}
          if (m >= this.PSwidth) {
            continue;
          }
        }
        // This selects 1-based rows startRow through endRow inclusive.
        if ((startRow - 1 <= row) && (endRow > row))
        {
          // Columns become byte positions, so rows holding zero-width characters are cut at the
          // right bytes. endColumn+1 makes the end column inclusive.
          int startPos = getBytePosition(rowStart, startColumn);
          int endPos = getBytePosition(rowStart, endColumn + 1);
          
          this.PSLineIndex = ((short)(rowStart + startPos - 1));
          
          printLine(this.PSLineIndex, (short)(endPos - startPos));
          
          if ((!this.pd.getSessionType().equals("1")) && 
            (this.Process_rc == 0))
            process_crlf((short)3);
        }
      }
    }
    else
    {
      // Unformatted data stream: print up to each control character or the maximum print position
      short pos = 0;
      if (this.PSsize > 0)
      {
        do
        {
          this.saveThaiCount = 0;
          this.thaiCount = 0;
          this.spaceCount = 0;
          this.EOFCount = 0;
          
          short lineStart = pos;
          int lineLength = 0;
          // With auto_NL_at_max_pos set, the line also ends once its columns plus CurrentColumn-1
          // reach MPP, however many bytes that takes. For example, with CurrentColumn 1 and MPP
          // 80, it ends after 80 columns.
          while ((!this.auto_NL_at_max_pos) || 
            (this.thaiCount + this.CurrentColumn - 1 < MPP))
          {
            short code = (short)toInt(this.HostPlane[pos]);
            char c = getTextCharacter(pos);
            // Code 12 stops the line at position 0 only if IG_FSTFF is off. Elsewhere it stops the
            // line only at the line start or when FFANY is set; otherwise it prints as data.
            if ((pos > lastIndex - 1) || (code == 13) || (code == 21) || (code == 25)
                || ((code == 12) && ((pos == 0) ? 
                  (!this.IG_FSTFF) : 
                  ((lineLength + this.CurrentColumn == 1) || (this.FFANY))))) {
              break;
            }
            pos = (short)(pos + 1);
            lineLength++;
            this.thaiCount = updateThaiCount(lineLength, c, this.thaiCount);

            if (this.thaiCount + this.CurrentColumn - 1 >= MPP)
            {
              // Keep trailing diacritics on the same line as their base character
              char next = getTextCharacter(pos);
              while (CodePage.isThaiDiacritic(next))
              {
                lineLength++;
                pos = (short)(pos + 1);
                next = getTextCharacter(pos);
              }
            }
          }

          // Computed before printLine and assigned after it, so CurrentColumn advances by columns
          // rather than bytes.
          short newColumn = (short)(this.CurrentColumn + this.thaiCount);

          printLine(lineStart, (short)(pos - lineStart));
          
          boolean newLine = true;

          this.CurrentColumn = newColumn;
          
          if ((this.Process_rc == 0) && 
            (pos <= lastIndex))
          {
            switch ((short)toInt(this.HostPlane[pos]))
            {
            // A 12 followed by 25, or by 13 then 25, is deferred to the next call through
            // FFpending; otherwise formFeed runs now.
            case 12: 
              newLine = false;
              if ((pos < this.PSsize - 1) && (toInt(this.HostPlane[(pos + 1)]) == 25))
              {
                this.FFpending = true;
                this.CRpending = false;
                break;
              }
              if ((pos < this.PSsize - 2) && (toInt(this.HostPlane[(pos + 1)]) == 13) && 
                (toInt(this.HostPlane[(pos + 2)]) == 25))
              {
                this.FFpending = true;
                this.CRpending = true;
                break;
              }
              formFeed(this.PRTFF);
              break;
            // Uses process_crlf(3) when the line reached MPP+1 under auto_NL_at_max_pos, unless
            // the PDT parameter disables it; otherwise process_crlf(1).
            case 13: 
              newLine = false;
              if (!this.pd.getPDT()
                .getBooleanParameter("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?"))
              {
                if ((this.auto_NL_at_max_pos) && (newColumn >= MPP + 1))
                {
                  process_crlf((short)3);
                  break;
                }
                process_crlf((short)1);
                break;
              }
              process_crlf((short)1);
              break;
            case 21: 
              newLine = false;
              if ((!this.pd.getPDT()
                .getBooleanParameter("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?")) && 
                (this.auto_NL_at_max_pos) && (newColumn >= MPP + 1)) {
                process_crlf((short)3);
              }
              process_crlf((short)3);
              break;
            case 25: 
              newLine = false;
              // Adds a line end only when the previous byte was not 21, 13 or 12, which already
              // ended the line.
              if ((pos != 0) && (toInt(this.HostPlane[(pos - 1)]) != 21)
                  && (toInt(this.HostPlane[(pos - 1)]) != 13)
                  && (toInt(this.HostPlane[(pos - 1)]) != 12)) {
                process_crlf((short)3);
              }
              break;
            default: 
              // No stop code means the line ended at MPP. Stepping back cancels the increment
              // below, so this byte starts the next line.
              pos = (short)(pos - 1);
              break;
            }
            
            if ((newLine) && (pos <= lastIndex) && (this.Process_rc == 0)) {
              process_crlf((short)3);
            }
            
            pos = (short)(pos + 1);
          }
        } while ((pos < lastIndex) && (toInt(this.HostPlane[(pos - 1)]) != 25) && (this.Process_rc == 0));
      }
    }

    endColor();
    
    return result;
  }
}

/*
 * Extends the 3270 print path for bidirectional code pages. BIDI_init copies the presentation
 * space's field and extended-field planes into this object's own arrays, so BIDI_processing can
 * reverse a line in place together with its attributes. With right-to-left printing on,
 * BIDI_processing first mirrors paired symbols and swaps digit codes, on Arabic code pages only,
 * then reverses the line. printString then takes each run's colour from the reversed
 * extended-field plane.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

public class PrintPS3270BIDI
  extends PrintPS3270
{
  /**
   * Set again from the code page on every BIDI_processing call.
   */
  boolean isArabic = true;

  int LineLength = 80;

  public PrintPS3270BIDI(ECLPS eclps, Printer printer, PDT pdt, STE ste)
  {
    super(eclps, printer, pdt, ste);
    if (1 <= PrintHostData.traceLevel) {
      traceEntry(className, "PrintPS3270BIDI", 
        eclps.toString() + printer.toString() + pdt
        .toString() + ste.toString());
    }
  }

  /**
   * The session appears only in the trace text; otherwise this behaves as the four-argument
   * constructor.
   */
  public PrintPS3270BIDI(ECLSession session, ECLPS eclps, Printer printer, PDT pdt, STE ste)
  {
    super(eclps, printer, pdt, ste);
    if (1 <= PrintHostData.traceLevel) {
      traceEntry(className, "PrintPS3270BIDI", 
        session.toString() + eclps.toString() + printer
        .toString() + pdt.toString() + ste
        .toString());
    }
  }
  
  protected void BIDI_processing(short start, short length)
  {
    if (2 <= PrintHostData.traceLevel) {
      traceEntry(className, "BIDI_processing", String.valueOf(start) + " ," + length);
    }
    this.isArabic = CodePage.isARABICCodePage(this.pd.getCodePage());

    // Both swaps need the presentation data flag and an Arabic code page, so other bidirectional
    // code pages are only reversed.
    boolean symSwap = (this.pd.isSymmetricSwap()) && (this.isArabic);
    boolean numSwap = (this.pd.isNumericSwap()) && (this.isArabic);
    
    this.LineLength = length;
    int lastIndex = start + length - 1;
    int i;
    // Replace null bytes in the line with EBCDIC blanks
    for (i = start; (i <= lastIndex) && (i < this.HostPlane.length); i++)
    {
      if (this.HostPlane[i] == 0) {
        this.HostPlane[i] = 64;
      }
    }

    int middle = start + (length + 1) / 2;
    try
    {
      // Each byte is swapped once before the reversal moves it, so no byte is converted twice.
      if (this.pd.isRTLPrint())
      {
        for (i = 0; i < length; i++)
        {
          if (symSwap) {
            this.HostPlane[(start + i)] = (doSymSwap(this.HostPlane[(start + i)]));
          }
          if (numSwap) {
            this.HostPlane[(start + i)] = (doNumSwap(this.HostPlane[(start + i)]));
          }
        }
        // Reverse the line, together with its field attributes
        for (i = 0; i < length / 2; i++)
        {
          // Example: start 10 and length 5 give lastIndex 14. Step 0 swaps 10 with 14 and step 1
          // swaps 11 with 13. Position 12 stays put, since length/2 is 2.
          byte b = this.HostPlane[(start + i)];
          this.HostPlane[(start + i)] = this.HostPlane[(lastIndex - i)];
          this.HostPlane[(lastIndex - i)] = b;
          char c = this.FieldPlane[(start + i)];
          this.FieldPlane[(start + i)] = this.FieldPlane[(lastIndex - i)];
          this.FieldPlane[(lastIndex - i)] = c;
          c = this.ExfieldPlane[(start + i)];
          this.ExfieldPlane[(start + i)] = this.ExfieldPlane[(lastIndex - i)];
          this.ExfieldPlane[(lastIndex - i)] = c;
        }
      }
    }
    catch (Exception e)
    {
      // Any exception is printed along with the index reached, then swallowed, so the trace exit
      // still runs and the caller sees no error.
      System.out.println("i=" + i);
      e.printStackTrace();
    }
    if (2 <= PrintHostData.traceLevel) {
      traceExit(className, "BIDI_processing", "");
    }
  }
  
  /**
   * In right-to-left mode the passed attribute is ignored. The attribute comes from the reversed
   * ExfieldPlane at start, or is 0 for a one-byte run at position 0, and it serves as both
   * arguments of calculateColor.
   */
  void printString(byte[] data, short start, short length, short fieldAttr)
    throws IOException
  {
    if (3 == PrintHostData.traceLevel) {
      traceEntry(className, "printString", 
        String.valueOf(data) + " ," + start + " ," + fieldAttr);
    }
    if (this.pd.isRTLPrint())
    {
      if ((start == 0) && (length == 1)) {
        this.LastFattr = 0;
      } else {
        this.LastFattr = ((short)this.ExfieldPlane[start]);
      }
      calculateColor(this.LastFattr, this.LastFattr);
      setColor();
      
      if (3 == PrintHostData.traceLevel) {
        traceMessage(className + ".printString(..) before super.printString(" + 
          data + ", " + start + ", " + length + ", " + this.LastFattr + ")");
      }
      super.printString(data, start, length, this.LastFattr);
    }
    else
    {
      if (3 == PrintHostData.traceLevel) {
        traceMessage(className + ".printString(..) before super.printString(" + 
          data + ", " + start + ", " + length + ", " + fieldAttr + ")");
      }
      super.printString(data, start, length, fieldAttr);
    }
  }
  
  // Mirrors the paired EBCDIC symbols < > and ( )
  byte doSymSwap(byte b)
  {
    if (3 == PrintHostData.traceLevel) {
      traceEntry(className, "doSymSwap", String.valueOf(b));
    }
    switch (b)
    {
    case 76: 
      b = 110;
      break;
    case 110: 
      b = 76;
      break;
    case 77: 
      b = 93;
      break;
    case 93: 
      b = 77;
    }
    return b;
  }
  
  // Maps between the digit codes 240-249 and the alternate digit codes in the table
  int doNumSwap(int value)
  {
    if (3 == PrintHostData.traceLevel) {
      traceEntry(className, "doNumSwap", String.valueOf(value));
    }
    int[] swapTable = { 223, 234, 235, 237, 238, 239, 251, 252, 253, 254 };
    if ((value >= 240) && (value <= 249))
    {
      value = swapTable[(value - 240)];
    }
    else
    {
      for (int i = 0; i < swapTable.length; i++) {
        if (value == swapTable[i])
        {
          value = 240 + i;
          break;
        }
      }
    }
    return value;
  }
  
  byte doNumSwap(byte b)
  {
    if (3 == PrintHostData.traceLevel) {
      traceEntry(className, "doNumSwap", String.valueOf(b));
    }
    // The byte is widened to 0..255 to match the table, then narrowed again. For example, byte -13
    // is 243, maps to 237, and returns as -19.
    int value = b;
    if (value < 0) {
      value += 256;
    }
    int swapped = doNumSwap(value);
    if (swapped > 127) {
      swapped -= 256;
    }
    byte result = (byte)swapped;
    if (3 == PrintHostData.traceLevel) {
      traceExit(className, "doNumSwap", String.valueOf(result));
    }
    return result;
  }

  /**
   * Must run before BIDI_processing reverses FieldPlane and ExfieldPlane in place. The new arrays
   * keep the presentation space's own planes unchanged.
   */
  protected void BIDI_init()
  {
    if (2 <= PrintHostData.traceLevel) {
      traceEntry(className, "BIDI_init", "");
    }
    this.FieldPlane = new char[this.ps.FieldPlane.length];
    System.arraycopy(this.ps.FieldPlane, 0, this.FieldPlane, 0, this.ps.FieldPlane.length);
    
    this.ExfieldPlane = new char[this.ps.ExfieldPlane.length];
    System.arraycopy(this.ps.ExfieldPlane, 0, this.ExfieldPlane, 0, this.ps.ExfieldPlane.length);
    
    if (2 <= PrintHostData.traceLevel) {
      traceExit(className, "BIDI_init", "");
    }
  }

  // Removes null characters that are neither first nor last in the string
  private String processValidString(String text)
  {
    // Example: a, null, b, null loses the null at index 1. The loop then stops, because the
    // remaining null is now last. It also stops when the first null is at index 0 or none is left,
    // since indexOf then gives -1.
    int index = 0;
    while ((index = text.indexOf('\000')) < text.length() - 1)
    {
      if (index <= 0) break;
      text = new String(text.substring(0, index) + text
        .substring(index + 1, text.length()));
    }
    return text;
  }
  
  void traceEntry(String source, String method, String message)
  {
    // The three trace helpers clean the message the same way and prefix it with BIDI: before
    // logging it.
    message = processValidString(message);
    this.logRASObj.traceEntry(source, method, "BIDI:" + message);
  }
  
  void traceExit(String source, String method, String message)
  {
    message = processValidString(message);
    this.logRASObj.traceExit(source, method, "BIDI:" + message);
  }
  
  void traceMessage(String message)
  {
    message = processValidString(message);
    this.logRASObj.traceMessage("BIDI:" + message);
  }
}

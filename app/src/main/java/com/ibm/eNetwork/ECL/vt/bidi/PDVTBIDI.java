package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.vt.PDVT;
import com.ibm.eNetwork.ECL.vt.VTTerminal;
import com.ibm.eNetwork.HOD.converters.CharToByteCp1046;

import java.beans.PropertyVetoException;
import java.io.IOException;

public class PDVTBIDI extends PDVT
{
  // true if the print destination is not the session printer
  boolean print_to_disk;

  boolean print_convert = false;   // true if data must be translated

  PDVTBIDI(ECLSession eclSession, PSVTBIDI psvt, VTTerminal term, PDT pdt)
		throws PropertyVetoException
  {
    super(eclSession, psvt, term, pdt);
    if (Printer.traceLevel >= 1)
      traceEntry(className,"PDVTBIDI", eclSession.toString()+psvt.toString()+
                          term.toString()+pdt.toString());
    // Any destination other than SESSION_ON counts as disk; a missing key throws here.
    print_to_disk = !(((String)config.get("printDestination")).equals(ECLSession.SESSION_ON));
    if (Printer.traceLevel >= 1)
      traceExit(className,"PDVTBIDI", "");
  }

  public synchronized boolean open()
  {
    if (Printer.traceLevel >= 2)
      traceEntry(className,"open", "");
    super.open();
    // The conversion flag is copied from the presentation space on every open.
    print_convert = ((PSVTBIDI)ps).print_convert;
    try {
      // The start-of-job entry is sent only when printing to the session printer through the
      // table; opening without it still succeeds.
      if (usePdt && isOpen && !print_to_disk)
        ste.sendTableEntry(5);
    } catch (Exception e) {
      // don't let a send problem cause a crash
      System.out.println(className+"  cannot send START_JOB");
    }
    // use the class specific isOpen instead of the generic open()
    if (Printer.traceLevel >= 2)
      traceExit(className,"open", String.valueOf(isOpen));
    return isOpen;
  }

  public synchronized boolean close()
  {
    if (Printer.traceLevel >= 2)
        traceEntry(className,"close", "");
    try {
      // The finish-job entry is sent before super.close(), while the stream is still open.
      if (usePdt && isOpen && !print_to_disk)
        ste.sendTableEntry(6);
    } catch (Exception e) { // don't let a cleanup problem cause a crash
      System.out.println(className+"  cannot send FINISH_JOB");
    }
    boolean ret = super.close();
    if (Printer.traceLevel >= 2)
        traceExit(className,"close", String.valueOf(ret));
    return ret;
  }

  // writeASCII() tries to cover every value below 0x100, though it will
  // always work perfectly only for single-byte pages
  public boolean writeASCII()
  {
    write('\n');
    write('\r');
    write('\n');
    for (int i=0; i<16; i++)
    {
      write('\r');
      write('\n');
      for (int j=0; j<16; j++)
      {
        // Writes each value 0..255 as a 16 by 16 grid, one space after each.
        write(i*16+j);
        write(' ');
      }
    }
    write('\r');
    write('\n');
    write('\n');
    write('\n');
    return true;
  }

  // translate the data if needed, then send it to the printer
  public boolean write(byte[] msg, int offset, int len)
  {
    if (Printer.traceLevel >= 2)
      traceEntry(className,"write", String.valueOf(msg)+", "+offset+", "+len);

    // Returns false without sending when the session is closed.
    boolean ret = false;
    if (isOpen)
    {
      try
      {      
        int i;
        // check if data must be translated
        if (usePdt && print_convert)
        {
          // check the layer and the 7/8-bit mode
          if (((PSVTBIDI)ps).getLayer() != 0 ||
              ((PSVTBIDI)ps).get78bitMode() == 8)
          {
            // data translation
            int thisChar;
            for (i = offset; i < offset+len; i++)
            {
              // consider only values higher than 0x4f (high cmds)
              if (msg[i] < -1)
                thisChar = 256 + (int)msg[i];
              else
                thisChar = (int)msg[i];
              // Only values above 0x4f are replaced, and only with the first byte of the table
              // command, so the message length never changes.
              if ((null != pdt.getCmd(thisChar)) && (thisChar > 0x4f))
                msg[i] = pdt.getCmd(thisChar)[0];
            }
          }
        }

        ste.sendData(msg, offset, len);
        ret = true;
        
        // Status 49 marks the port as failed by an earlier write; a successful send resets it to
        // 48 and notifies listeners once.
        if (terminal.getPrinterPortStatus() == 49)
        {
          terminal.setPrinterPortStatus((byte)48);
          notifyVTPrinterListeners(printerName, 3);
        }
        if (Printer.traceLevel == 3)
          traceFormat(msg, offset, len, "write()");
      }
      catch (IOException ioe)
      {
        // A failed send marks the port with 49 and returns false; the data is not retried.
        terminal.setPrinterPortStatus((byte)49);
        notifyVTPrinterListeners(printerName, 4);
        if (Printer.trace)
          logRASObj.traceMessage(className+".write IO Exception sending data to printer.");
      }
    }
    if (Printer.traceLevel >= 2)
      traceExit(className,"write", String.valueOf(ret));
    return ret;
  }

  // printLine() overrides the PDVT version (and bypasses the superclass).
  // printLine() appends a carriage return and the trailer char to each line.
  public void printLine(int row, int trailer)
  {
    if (Printer.traceLevel >= 2)
      traceEntry(className, "printLine", String.valueOf(row)+" ,"+trailer);

    int byteIndex;
    int cols = ps.GetSizeCols();

    // allocate a basic buffer and overflow buffer (chars)
    char[] textChars = new char[cols];
    char[] ovChars = new char[cols+1];

    // allocate bytes of output - this may be too big
    byte[] output = new byte[cols*2 + 2];

    // range-check the requested row, other parameters will be
    // checked by GetScreen().
    if (row < 1 || row > terminal.maxRows())
      row = 1;

    // get the row chars
    try
    {
      // GetScreen is given cols+1 chars; the extra slot is dropped by the copy below.
      ps.GetScreen(ovChars, cols + 1, row, 1, cols, 1);
      // strip off the overflow char
      System.arraycopy(ovChars, 0, textChars, 0, cols);
    }
    catch (ECLErr e)
    {
      logRASObj.logException(className, e);
      if (Printer.trace)
        logRASObj.traceMessage(className+".printLine Exception accessing TEXT_PLANE.");
      return;
    }

    // check if the buffer is a visual data string
    if (((PSVTBIDI)ps).isVisualTextMode())
    {
      // invert the string if the cursor is at RTL
      if (((PSVTBIDI)ps).isRTLCursor())
        ((PSVTBIDI)ps).invertBuffer(textChars);
    }
    else
    {
      // the data is in logical representation
      // set the attributes for the ordering function
      // NOTE: When the screen is LTR, the printer is LTR also,
      //       When the screen is RTL, the printer is RTL
      // the order parameters
      HODbidiAttribute order_input = new HODbidiAttribute();
      HODbidiAttribute order_output = ((PSVTBIDI)ps).getBidiAttr(((PSVTBIDI)ps).isRTLScreen());

      // the arab parameters
      HODbidiOrder arab_input = new HODbidiOrder();
      HODbidiAttribute arab_order = new HODbidiAttribute();
      // Attribute value 256 is set on both the Arabic order and output attributes before ordering.
      arab_order.setAttribute(256L, 256L);
      HODbidiAttribute arab_output = ((PSVTBIDI)ps).getBidiAttr(((PSVTBIDI)ps).isRTLScreen());
      arab_output.setAttribute(256L, 256L);

      if (((PSVTBIDI)ps).isRTLScreen())
      {
        // this is va RTL session
        if (((PSVTBIDI)ps).codepage.IsArabic())
        {
          // always arrange data by line
          // assume selection is TEXT always
          ((PSVTBIDI)ps).orderBuffer(arab_input, order_output, arab_order, textChars, cols);
          // do the shape
          ((PSVTBIDI)ps).shapeBufferByLine(order_output, order_input, textChars, cols);
        }
        else
          // non-arabic RTL
          ((PSVTBIDI)ps).orderBuffer(arab_input, order_output, arab_output, textChars, cols);
      }
      else
      {
	// va LTR
        // order the buffer
        // assume selection is TEXT always
        ((PSVTBIDI)ps).orderBuffer(arab_input, order_input, arab_order, textChars, cols);
        if (((PSVTBIDI)ps).codepage.IsArabic())
          // do the shape
          ((PSVTBIDI)ps).shapeBufferByLine(order_output, order_input, textChars, cols);
      }
      // invert the string if the screen is RTL
      // hebrew only
      if (((PSVTBIDI)ps).isRTLScreen() &&
          ((PSVTBIDI)ps).codepage.IsHebrew())
        ((PSVTBIDI)ps).invertBuffer(textChars);
    }

    // convert the chars into bytes
    try
    {
      if (ps.getCodePage().IsArabic())
        byteIndex = new CharToByteCp1046().convert(textChars, 0, cols, output, 0, output.length);
      else
        byteIndex = toSingleByte(textChars, cols, output, output.length);
    }
    catch(Exception e)
    {
      System.out.println("Cannot convert chars to bytes into PDVTBIDI.printLine()"); 
      // On a conversion failure the line is still sent, as just the CR and trailer.
      byteIndex = 0;
    }

    // output new line
    output[byteIndex++] = (byte) 0x0D;
    // The output buffer holds two bytes per column plus two, so the CR and trailer always fit
    // after a conversion of at most cols*2 bytes.
    output[byteIndex++] = (byte) trailer;

    // temporarily force translation of this buffer
    boolean save_print_convert = print_convert;
    // printLine forces translation so the trailer and shaped bytes go through the command table
    // even when the session has it off; the saved flag is restored right after.
    print_convert = true;
    write(output, 0, byteIndex);
    print_convert = save_print_convert;

    if (Printer.traceLevel >= 2)
      traceExit(className, "printLine", "");
  }


  private String processValidString(String str)
  {
    int position = str.indexOf(0x0);
    // some strings have 0x0000 in middle of string, others are at end
    while ((position < str.length()-1) && (position > 0))
    {
      // this is a valid string, remove extra character
      str = new String(str.substring(0,position)+str.substring(position+1,str.length()));
      position = str.indexOf(0x0);
    }
    return str;
  }

  private void traceEntry(String className, String method, String parms)
  {
    // add the BIDI identifier
    logRASObj.traceEntry(className, method, "BIDI:"+processValidString(parms));
  }

  private void traceExit(String className, String method, String returnVal)
  {
    logRASObj.traceExit(className, method, "BIDI:"+processValidString(returnVal));
  }
}

/*
 * Turns an SCS print stream from a 3270 host into printer output, one command at a time. The
 * constructor fills a table that maps each command code to a handler object. A single byte is its
 * own key. A 0x2B or 0x28 prefix is joined with the byte after it by makeWord to form one key.
 * processHostData takes the buffer and its length from a PSNVT3270P and runs processSCS, which
 * looks up each command, checks that the whole command is present and runs it. Every handler works
 * on shared state: SCSbuffer, the read cursor INindex/inLength, the page position and the tab
 * tables. open must run before any data, because it allocates the tab and channel arrays.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.SCSConstants;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;
import java.util.Hashtable;

/**
 * <p>PrintSCS3270 is a subclass of the PrintHostData
 * object that is used to transform SCS data received
 * from a host
 */
public class PrintSCS3270 extends PrintHostData implements SCSConstants
{
   /**
    * Constructs a PrintSCS3270
    *
    * @param e ECLPS object
    * @param p Printer object
    * @param pdt PDT object
    * @param ste STE object
    */
   public PrintSCS3270(ECLPS e, Printer p,
                       PDT pdt, STE ste)
   {
      super(e, p, pdt, ste);

      // Create the dispatcher table
      int i;
      // Every control code below 0x40 starts out as an undefined control. The put calls below
      // replace the entries for the codes that are handled, because Hashtable.put overwrites an
      // existing key.
      for (i = 0x00; i < 0x40; i++)  // Undefined SCS control code
         scs_proc.put(new Integer(i), proc_undefcode);
      proc_printablechar = PrintableCharacter();
      // All byte values from 0x40 to 0xFF share one printable-character handler. Together with the
      // loop above, every single byte value from 0x00 to 0xFF therefore has an entry.
      for (i = 0x40; i < 0x100; i++)  // Printable
         scs_proc.put(new Integer(i), proc_printablechar);
      scs_proc.put(new Integer(0x16), Backspace());
      scs_proc.put(new Integer(0x2F), Bel());
      scs_proc.put(new Integer(0x0D), CarriageReturn());
      scs_proc.put(new Integer(0x0C), FormFeed());
      scs_proc.put(new Integer(0x05), HorizontalTab());
      scs_proc.put(new Integer(0x25), LineFeed());
      scs_proc.put(new Integer(0x36), ExpandedBackspace());
      scs_proc.put(new Integer(0x39), IndentTab());
      scs_proc.put(new Integer(0x33), IndexReturn());
      scs_proc.put(new Integer(0x34), PresentationPosition());
      scs_proc.put(new Integer(0x3A), RequiredFormFeed());
      scs_proc.put(new Integer(0x06), RequiredNewLine());
      // Prefixed commands are stored under the same makeWord(prefix, next byte) key that
      // processSCS builds, so both sides must use makeWord in the same way.
      scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC8)), SetGraphicErrorAction());
      scs_proc.put(new Integer(0x38), Subscript());
      scs_proc.put(new Integer(0x09), Superscript());
      // map these codes to NewLine
      SCSCommandProcess p1 = NewLine();
      // One NewLine instance serves both 0x15 and 0x1E.
      scs_proc.put(new Integer(0x15), p1);
      scs_proc.put(new Integer(0x1E), p1);
      // map these codes to Null
      p1 = Null();
      // These puts overwrite 0x00, 0x14, 0x24 and 0x23, which the first loop had set to the
      // undefined handler. Each of these bytes is now consumed silently, one at a time.
      scs_proc.put(new Integer(0x00), p1);
      scs_proc.put(new Integer(0x14), p1);
      scs_proc.put(new Integer(0x24), p1);
      scs_proc.put(new Integer(0x23), p1);
      scs_proc.put(new Integer(0x08), GraphicEscape());
      // Each SetAttribute key is formed from 0x28 and the attribute type. The handler reads the
      // type again from the byte after the prefix.
      scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x00)), SetAttribute()); // reset
      scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x41)), SetAttribute());
      scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x43)), SetAttribute());
      scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0x42)), SetAttribute());
      scs_proc.put(new Integer(0x35), Transparent());
      scs_proc.put(new Integer(0x0B), VerticalTab());
      scs_proc.put(new Integer(0x04), VerticalChannelSelect());

      // map the super-long commands
      scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC1)), SetHorizontalFormat());
      scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC6)), SetLineDensity());
      scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xD2)), SetPrintDensity());
      scs_proc.put(new Integer(makeWord((byte)0x2B, (byte)0xC2)), SetVerticalFormat());

      // this handles remapping of selected SCS commands.
      initializeSCSCommandRemapping();

      bAlreadyInit = false;
      FFpending = false;
      FirstData = false;
      // Enhanced attributes are on only when PDT command 321 exists and its first byte is 1. A
      // missing entry leaves them off.
      byte[] b = this.pdt.getCmd(321);
      bUseEnhancedAttributes = (b == null) ? false : (b[0] == 1);
      pd.outputDebugString(getClass().getName()+" : constructor");
   }

   /**
    * Initializes the tab tables and retrieves parameters
    * from the PDT.
    * @return true if successful, else false
   */
   public boolean open() throws IOException
   {
   	if (trace)  logRASObj.traceExit(className, "open", "");
      boolean rc = true;
      // The base open runs the first time, and again whenever the previous open did not turn
      // INHERIT_PARAMETERS? on.
      if (!bAlreadyInit)
      {
         rc = super.open();
         // FirstData stays true only until the first processHostData call. skipFirstFF uses it to
         // recognise the start of the job.
         FirstData = true;
         if (rc)
         {
            // The tab and channel arrays exist only after this point. horizontalTab, verticalTab
            // and verticalChannelSelect index into them without null checks.
            HorizontalTabs = new short[MAX_HORIZ_TABS];
            VerticalTabs = new short[MAX_VERT_TABS];
            VerticalChannels = new short[MAX_VERT_CHANS];
            setPageLength();
         }
      }
      // These 3270 settings are reset on every successful open, even when the base initialisation
      // was skipped.
      if (rc)  // specific to 3270
      {
         IndentCount = 0;
         UseDoubleWidth = false;
         sendSCSSense = pdt.getBooleanParameter("SEND_SENSE_CODE?");
         // GraphicErrorChar is the table entry printed for unsupported controls and parameter
         // errors when sense codes are not being sent.
         GraphicErrorChar = 0x60;
         LastEFattr = 0;
         setUpColorEmul();
      }

      // When this is true, the next open skips the base initialisation and the next close returns
      // early, so printer state carries over to the following job.
      bAlreadyInit = pdt.getBooleanParameter("INHERIT_PARAMETERS?");
   	if (trace)  logRASObj.traceExit(className, "open", String.valueOf(rc));
      return rc;
   }

   public boolean close() throws IOException
   {
      // check length of SCS again
      if (((PSNVT3270P)ps).getSCSLength() != 0)
      {
         if (CancelPtr != -1 && trace)
            logRASObj.traceMessage("SCS length !=0 at EOJ");
         ((PSNVT3270P)ps).setSCSLength(0);
      }
      // When parameters are inherited, the enhanced highlight and the base printer state are left
      // open for the next job.
      if (bAlreadyInit)
         return true;

      if (bUseEnhancedAttributes)
         resetEnhancedHighlight();

      return super.close();
   }
   /**
    * This overload only prints a message and returns false.
    */
   protected boolean processHostData(ECLPS hostData, int dataType,
                      int dataCount, int dataLength, int flags) throws IOException
   {
      System.out.println("PrintSCS3270.processHostData(ps, int, int, int, int) is not implemented!");
      return false;
   }

   protected boolean processHostData(ECLPS ps) throws IOException
   {
   	if (trace)  logRASObj.traceEntry(className, "processHostData", "");

      // Only a PSNVT3270P supplies the SCS buffer and length that the rest of the processing
      // needs.
      if (!(ps instanceof PSNVT3270P)) return false;

      // check cancel to avoid processing in Purge
      if (CancelPtr == -1)
      {
         ((PSNVT3270P)ps).setSCSLength(0);
         // A CancelPtr of -1 means the data is being purged. The buffered bytes are discarded and
         // the call still reports success.
         return true;
      }

      // Each call starts reading at offset 0 of the buffer held by the PSNVT3270P.
      INindex = 0;
      inLength = ((PSNVT3270P)ps).getSCSLength();
      SCSbuffer = ((PSNVT3270P)ps).getSCSBuffer();
      skipFirstFF();    // check first ff request (might set inLength=0)

      int rc = 0;
      // A form feed that was held back because it was the last byte of the previous buffer is
      // emitted only when this buffer still has data. The three-argument formFeed override clears
      // FFpending.
      if (inLength > 0 && FFpending) formFeed();
      FirstData = false;

      try
      {
         rc = processSCS();
      }
      catch(IOException e)
      {
      	if (trace)  logRASObj.logException(className, e);
         throw e;
      }
      ((PSNVT3270P)ps).setSCSLength(inLength);

   	if (trace)  logRASObj.traceExit(className, "processHostData", String.valueOf(rc));
      // A cancel makes processSCS return 4, which is reported here as false.
      return (rc == 0);
   }

   /**
    * PDT entries 432 to 495 hold user definitions for control codes 0x00 to 0x3F. A single
    * UserDefinedControl instance is created lazily and shared by every code that has such an
    * entry.
    */
   final void initializeSCSCommandRemapping()
   {
      // Create the dispatcher for the undefined controls
      SCSCommandProcess p = null;
      for (int i = 0x00; i < 0x40; ++i)
         if (pdt.getCmd(432 + i) != null)
         {
            if (p == null) p = UserDefinedControl();
            scs_proc.put(new Integer(i), p);
         }
   }
   /////////////////////
   // SCS Commands
   /////////////////////
   // key will be cmd code as int
   Hashtable scs_proc = new Hashtable();

   /**
    * Besides the codes below 0x40, processSCS also uses this handler for a 0x2B-prefixed word that
    * has no table entry. In that case only the prefix byte is consumed.
    */
   SCSCommandProcess proc_undefcode = UndefinedControl();
   SCSCommandProcess proc_printablechar;
   /**
    * Used for a 0x28-prefixed word that has no table entry. It consumes three bytes: the prefix,
    * the type and the parameter.
    */
   SCSCommandProcess proc_unsupportedsa = UnsupportedSA();
   /**
    * Every handler follows the same pattern. checkLength refuses to run until the whole command is
    * in the buffer, and process does the work and then calls nextData to consume exactly the
    * command's bytes, which moves INindex to the next command.
    */
   SCSCommandProcess Backspace()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "Backspace"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processBackSpace();
               nextData(cmd_len);
            }
         };
   }

   SCSCommandProcess Bel()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "Bel"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processBel();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess CarriageReturn()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "CarriageReturn"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               process_crlf((short)0x01);  // add a CR
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess FormFeed()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "FormFeed"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processFormFeed();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess HorizontalTab()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "HorizontalTab"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               horizontalTab();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess LineFeed()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "LineFeed"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               process_crlf((short)0x02); // add a LF
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess NewLine()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "NewLine"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               process_crlf((short)0x03); // add a CR/LF
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess Null()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "Null"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException { nextData(cmd_len); }
         };
   }
   SCSCommandProcess GraphicEscape()
   {
      return
         new SCSCommandProcess()
         {
            // A Graphic Escape is two bytes, 0x08 and a graphic code. Both are consumed even when
            // graphicEscape sets an error.
            private short cmd_len = 2;
            public String toString() { return "GraphicEscape"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               graphicEscape((short)toInt(SCSbuffer[INindex+1]));
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess SetAttribute()
   {
      return
         new SCSCommandProcess()
         {
            // Three bytes: the 0x28 prefix, the type at INindex+1 and the parameter at INindex+2.
            private short cmd_len = 3;
            public String toString() { return "SetAttribute"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               setAttribute((short)toInt(SCSbuffer[INindex+1]), (short)toInt(SCSbuffer[INindex+2]));
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess Transparent()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 3;
            public String toString() { return "Transparent"; }
            public boolean checkLength()
            {
               // Needs the count byte first, then count + 2 bytes in total. For example, 35 03 C1
               // C2 C3 needs 5 bytes.
               return
                  (inLength >= 2) && (inLength >= toInt(SCSbuffer[INindex+1]) + 2); // 2=byte count+len
            }
            public void process() throws IOException
            {
               processTransparent();
               // With TPO off, processTransparent has already consumed the command through its own
               // nextData and sendPrintData calls. Only the raw pass-through path skips the bytes
               // here.
               if (TPO)
                  nextData((short)(toInt(SCSbuffer[INindex+1]) + 2));
            }
         };
   }
   SCSCommandProcess VerticalChannelSelect()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 2;
            public String toString() { return "VerticalChannelSelect"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               // The channel byte follows the 0x04 code.
               verticalChannelSelect((short)toInt(SCSbuffer[INindex+1]));
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess VerticalTab()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "VerticalTab"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               verticalTab();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess SetHorizontalFormat()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 7;
            public String toString() { return "SetHorizontalFormat"; }
            public boolean checkLength()
            {
               // At least three bytes are needed before the length at INindex+2 can be read. The
               // length counts itself and the parameters but not the two-byte prefix, so 2B C1 04
               // 50 01 50 needs 6 bytes.
               return
                  (inLength >= 3) && (inLength >= toInt(SCSbuffer[INindex+2]) + 2);// 2 means byte count+len
            }
            public void process() throws IOException
            {
               setHorizontalFormat();
               // Consumes length + 2 bytes, whatever the value of cmd_len.
               nextData((short)(toInt(SCSbuffer[INindex+2]) + 2));
            }
         };
   }
   SCSCommandProcess SetLineDensity()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 4;
            public String toString() { return "SetLineDensity"; }
            public boolean checkLength()
            {
               return
                  (inLength >= 3) && (inLength >= toInt(SCSbuffer[INindex+2]) + 2);// 2 means byte count+len
            }
            public void process() throws IOException
            {
               // Passes the length byte and the first parameter byte to setLineDensity.
               setLineDensity((short)toInt(SCSbuffer[INindex+2]),
                              (short)toInt(SCSbuffer[INindex+3]));
               nextData((short)(toInt(SCSbuffer[INindex+2]) + 2)); // 2 means byte count+len
            }
         };
   }
   SCSCommandProcess SetPrintDensity()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 5;
            public String toString() { return "SetPrintDensity"; }
            public boolean checkLength()
            {
               return
                  (inLength >= 3) && (inLength >= toInt(SCSbuffer[INindex+2]) + 2); // 2 means byte count+len
            }
            public void process() throws IOException
            {
               // The density is applied only when the first parameter byte is 0x29. In every case,
               // length + 2 bytes are consumed.
               if (toInt(SCSbuffer[INindex+3]) == 0x29)
                  setPrintDensity((short)toInt(SCSbuffer[INindex+2]), makeWord(SCSbuffer[INindex+4], SCSbuffer[INindex+4+1]));
               nextData((short)(toInt(SCSbuffer[INindex+2]) + 2)); // 2 means byte count+len
            }
         };
   }
   SCSCommandProcess SetVerticalFormat()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 7;
            public String toString() { return "SetVerticalFormat"; }
            public boolean checkLength()
            {
               return
                  (inLength >= 3) && (inLength >= toInt(SCSbuffer[INindex+2]) + 2);// 2 means byte count+len
            }
            public void process() throws IOException
            {
               setVerticalFormat();
               nextData((short)(toInt(SCSbuffer[INindex+2]) + 2));
            }
         };
   }
   SCSCommandProcess UndefinedControl()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "UndefinedControl"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUndefinedControl();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess UnsupportedSA()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 3;
            public String toString() { return "UnsupportedSA"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedSA();
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess UserDefinedControl()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "UserDefinedControl"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUserDefinedControl();
               nextData(cmd_len);
            }
         };
   }

   // ECL-defined SCS commands
   SCSCommandProcess PrintableCharacter()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "PrintableCharacter"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            // There is no nextData call here, because processPrintableCharacters moves the cursor
            // itself through sendPrintData.
            public void process() throws IOException { processPrintableCharacters(); }
         };
   }
   SCSCommandProcess ExpandedBackspace()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "ExpandedBackspace"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               // The unsupported controls below all go through processUnsupportedControl and
               // differ only in how many bytes they consume. PresentationPosition takes 3 and
               // SetGraphicErrorAction takes 5.
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess IndentTab()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "IndentTab"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess IndexReturn()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "IndexReturn"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess PresentationPosition()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 3;
            public String toString() { return "PresentationPosition"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess RequiredFormFeed()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "RequiredFormFeed"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess RequiredNewLine()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "RequiredNewLine"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess SetGraphicErrorAction()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 5;
            public String toString() { return "SetGraphicErrorAction"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess Subscript()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "Subscript"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   SCSCommandProcess Superscript()
   {
      return
         new SCSCommandProcess()
         {
            private short cmd_len = 1;
            public String toString() { return "Superscript"; }
            public boolean checkLength() { return inLength >= cmd_len; }
            public void process() throws IOException
            {
               processUnsupportedControl(toString());
               nextData(cmd_len);
            }
         };
   }
   /////////////////////
   // 3270-specific
   /////////////////////
   static final int MAX_HORIZ_TABS = 80;
   static final int MAX_VERT_TABS = 80;
   static final int MAX_VERT_CHANS = 12; // number of vertical channels

   /**
    * Holds ascending tab columns ending at the first zero. Index 0 holds the left margin.
    */
   short[] HorizontalTabs;  // 80 tabs max
   short[] VerticalTabs;    // 80 tabs max
   /**
    * Index 0 holds the top margin. Indexes 1 to 11 hold the lines set by Set Vertical Format, and
    * channel n reads index n - 1.
    */
   short[] VerticalChannels; // 12 channels max
   /**
    * Read from PDT command 328's neighbour entry 268 at the start of each processSCS call. When
    * the entry is missing, it defaults to true.
    */
   boolean TPO;             // TRANSPARENT_PRINT_ONLY
   short IndentCount;
   boolean sendSCSSense;
   short GraphicErrorChar;
   boolean UseDoubleWidth;
   /**
    * Cleared when printing a run of characters fails, which ends the processSCS loop.
    */
   boolean StuffToProcess;
   boolean bAlreadyInit;
   /**
    * Set when a form feed is the last byte of a buffer, and cleared by the three-argument formFeed
    * override.
    */
   boolean FFpending;
   boolean FirstData;
   byte[] SCSbuffer;
   /**
    * INindex and inLength always move together through nextData and prevData, so INindex +
    * inLength stays at the end of the data.
    */
   int INindex;
   int inLength;
   /**
    * While true, process_crlf closes the bracket before each line motion and reopens it
    * afterwards.
    */
   boolean inWUSMode = false; // whether between < and > of WUS/EUS
  
  	/**
  	 * The horizontal motion unit is 1/120 inch, so the pitch of one character is 120 / SBCS_CPI
  	 * units.
  	 */
  	private static final int HORIZONTAL_MOTION_INDEX_RESOLUTION = 120;  // resolution of these distances
  	private static final int TWO_TIMES = 2; 
  	
  	/**
  	 * setAttribute treats highlight parameters from 0xF5 to 0xFA as enhanced attributes only when
  	 * bUseEnhancedAttributes is set.
  	 */
  	private static final int ENHANCED_HIGHLIGHT_EMPHASIZED = 0xF5;
   private static final int ENHANCED_HIGHLIGHT_DOUBLE_STRIKE = 0xF6;
   private static final int ENHANCED_HIGHLIGHT_DOUBLE_WIDTH = 0xF7;
   private static final int ENHANCED_HIGHLIGHT_ITALIC = 0xF8;
   private static final int ENHANCED_HIGHLIGHT_SUPERSCRIPT = 0xF9;
   private static final int ENHANCED_HIGHLIGHT_SUBSCRIPT = 0xFA;
   
   private boolean bUseEnhancedAttributes;
   /**
    * At most one of these flags is true at a time, because setEnhancedHighlight resets all of them
    * before it sets one.
    */
   private boolean bEnhancedHighlightEmphasized;
   private boolean bEnhancedHighlightDoubleStrike;
   private boolean bEnhancedHighlightDoubleWidth;
   private boolean bEnhancedHighlightItalic;
   private boolean bEnhancedHighlightSuperscript;  
   private boolean bEnhancedHighlightSubscript;  

   static final int CHAR_SHIFT = 5;
   static final int DEF_CHAR_SET = 0;
   
   int processSCS() throws IOException
   {
   	if (trace)  logRASObj.traceEntry(className, "processSCS", "");

      int rc=0;
      int toInt;
      boolean bSAprefix, bSLCprefix;
      SCSCommandProcess p;

      StuffToProcess = true;
      // TPO is true unless PDT command 268 exists with a first byte other than 1.
      byte b[] = pdt.getCmd(268);
      TPO = (b == null) ? true : (b[0] == 1);

      // If pass-through mode consumes the buffer, inLength becomes 0 and the dispatch loop below
      // does not run.
      processPassthru();

      /////////////////////////////////////////////////////////////////////////////
      // SA and SLC prefixes are combined with the following byte into a single
      // word, which is then used as the key into the dispatcher table.
      /////////////////////////////////////////////////////////////////////////////
      while (StuffToProcess && CancelPtr == 0 && inLength > 0 && Process_rc == 0)
      {
         // A 0x2B prefix and the byte after it form a single key.
         bSAprefix = (toInt = toInt(SCSbuffer[INindex])) == 0x2B;
         // If a prefix is the last byte, the loop stops and leaves it unread. processHostData then
         // reports an SCS length of 1, so the prefix is kept for the next buffer.
         if (bSAprefix)
            if (inLength < 2)
               break;
            else
               toInt = makeWord((byte)0x2B, SCSbuffer[INindex+1]);

         bSLCprefix = (toInt == 0x28);
         if (bSLCprefix)
            if (inLength < 2)
               break;
            else
               toInt = makeWord((byte)0x28, SCSbuffer[INindex+1]);

         // The table is keyed by Integer objects, so the lookup must be boxed in the same way as
         // the puts.
         p = (SCSCommandProcess) scs_proc.get(new Integer(toInt));
         if (p == null)
         {
            // Sense 0x1003 is recorded whenever a key is missing, even when a fallback handler is
            // then chosen.
            sense_code = 0x1003;
            // if cmd code is the result of a prefix, the cmd is an unsupported control, else stop
            if (bSAprefix)
               p = proc_undefcode;
            else if (bSLCprefix)
               p = proc_unsupportedsa;
            else
            {
               pd.outputDebugString(""+this+" : index error : "+Printer.toHexString(toInt));
               break;
            }
         }
      
         // check length
         if (!p.checkLength())
            break;
         // process the SCS command
         pd.outputDebugString(""+p+" : entry");
         p.process();
         pd.outputDebugString(""+p+" : exit");
         // A handler that sets Process_rc, for example when sense codes are enabled, ends
         // processing right after that command.
         if (Process_rc != 0)
           break;
      }

      // The loop runs only while CancelPtr is 0. Any nonzero value makes the return code 4.
      if (CancelPtr != 0)
         rc = 4;
      if (trace) logRASObj.traceExit(className, "processSCS", String.valueOf(rc));
      return rc;
   }
   void processBackSpace() throws IOException
   {
      // Sends STE entry 0x07 and moves the column back, but never below column 1.
      ste.sendTableEntry(0x07);
      if (CurrentColumn > 1)
         CurrentColumn--;
   }
   void processBel() throws IOException
   {
      ste.sendTableEntry(0x08);
   }
   void processFormFeed() throws IOException
   {
      // delay the FF when it is the only byte left
      if (inLength == 1 && !bAlreadyInit)
         FFpending = true;
      else
         formFeed();
   }
   void processIndentTab() throws IOException
   {
   }
   void processTransparent() throws IOException
   {
      if (!TPO)
      {
         // With TPO off, each control byte below 0x40 in the transparent data is overwritten with
         // 0x40 inside SCSbuffer itself. The data then goes through the translation table and
         // prints as blanks.
         int byte_count = toInt(SCSbuffer[INindex+1]);
         int i;
         for (i=0; i < byte_count; i++)
            if (toInt(SCSbuffer[INindex+1+1+i]) < 0x40)
               SCSbuffer[INindex+1+1+i] = 0x40;
         // simulate a printable character here, so that we
         // don't get misinterpreted by the EUS check
         nextData((short)2);
         sendPrintData(byte_count);
      }
      else // TPO is on, pass the data through unchanged
      {
         // send the data to the printer.
         // the data starts after the length
         ste.sendData(SCSbuffer, INindex+2, toInt(SCSbuffer[INindex+1]));
      }
   }
   void processPrintableCharacters() throws IOException
   {
      int i = 0;
      boolean bDone = false;
      // get count of printable characters
      while (i < inLength && !bDone)
         if (toInt(SCSbuffer[INindex+i]) != 0x6D && toInt(SCSbuffer[INindex+i]) > 0x40)
            ++i;
         else
            // this is the stop code, stop here
            bDone = true;

      if (bDone)  // send the bytes up to the stop code
      {
         sendPrintData(i);
         if (Process_rc != 0)
            StuffToProcess = false;
      }
      else // all data has not been processed
         if (i == inLength)
         {
            sendPrintData(i);    // if data only has printable chars
            if (Process_rc != 0)
               StuffToProcess = false;
         }
   }
   void processUndefinedControl() throws IOException
   {
 	// With sense codes enabled, Process_rc 5 and sense 0x1001 stop processSCS. Otherwise the byte
 	// is dropped with no output.
 	if (sendSCSSense)
      {
         Process_rc = 5;
         sense_code = 0x1001;
      }
      if (trace)
         logRASObj.traceMessage("Undefined SCS control");
   }

   void processUnsupportedSA() throws IOException
   {
      if (sendSCSSense)
      {
         Process_rc = 5;
         sense_code = 0x1001;
      }
      if (trace) logRASObj.traceMessage("Unsupported SA type");
   }
   void processUnsupportedControl(String controlName) throws IOException
   {
      // Either reports sense 0x1003, or prints GraphicErrorChar in place of the control.
      if (sendSCSSense)
      {
         Process_rc = 5;
         sense_code = 0x1003;
      }
      else
         ste.sendTableEntry(GraphicErrorChar);
      if (trace) logRASObj.traceMessage("Unsupported SCS control: ", controlName);
   }
   protected void processParmError() throws IOException
   {
      // Either reports sense 0x1005, or prints GraphicErrorChar.
      if (sendSCSSense)
      {
         Process_rc = 5;
         sense_code = 0x1005;
      }
      else
         ste.sendTableEntry(GraphicErrorChar);
      if (trace) logRASObj.traceMessage("Invalid SCS control parameter");
   }
   void processUserDefinedControl() throws IOException
   {
      // This is only dispatched for codes below 0x40, which are non-negative as Java bytes, so the
      // entry number falls between 432 and 495.
      ste.sendTableEntry(432 + SCSbuffer[INindex]);
   }

   final void processPassthru() throws IOException
   {
      /////////////////////////////////////////////////////////////////////////////
      // If we need to send the data "as is" to the printer, do so here
      // without processing the data any further.
      /////////////////////////////////////////////////////////////////////////////
      byte b[];

      // When PDT command 497 has a first byte of 1, the whole buffer is sent unchanged and
      // consumed.
      b = pdt.getCmd(497);
      boolean bSendDataAsIs = (b != null && b[0] == 1);

      // When PDT command 496 has a first byte of 1, every byte goes through the translation table.
      // This applies only if 497 is off.
      b = pdt.getCmd(496);
      boolean bMapUndefinedControls = (b != null && b[0] == 1);

      if (bSendDataAsIs)
      {
         ste.sendData(SCSbuffer, INindex, inLength);
         nextData((short)inLength);
      }
      else if (bMapUndefinedControls)
      {
         int ch;
         while (inLength > 0)
         {
            // A control byte becomes user entry 432 + code when that entry exists, and a space
            // (0x40) otherwise. For example, 0x05 with no entry 437 prints as a space.
            if ((ch = toInt(SCSbuffer[INindex])) < 0x40)
               if (pdt.getCmd(432 + ch) == null)
                  ch = 0x40;
               else
                  ch += 432;
            ste.sendTableEntry(ch);
            nextData((short)1);
         }
      }
   }

   // advance the input pointer
   void nextData(short len)
   {
      // There is no bounds check here. Callers must make sure len does not exceed inLength.
      INindex += len;
      inLength -= len;
   }
   /**
    * Reverses nextData. skipFirstFF uses it to put back a carriage return that is not followed by
    * a form feed.
    */
   void prevData(short len)
   {
      INindex -= len;
      inLength += len;
   }
   void sendPrintData(int length) throws IOException
   {
      // check if last is WUS and print the rest
      if (length != inLength && toInt(SCSbuffer[INindex+length]) == 0x23 && CancelPtr == 0)
      {
         ste.sendTableEntry(0x3C);
         inWUSMode = true;
      }
      for (int i = 0; i < length && CancelPtr == 0 && Process_rc == 0; i++)
      {
      	// A byte taken by a custom control code is consumed without printing, and the column does
      	// not advance.
      	if (bCustomControlCodes && processCustomControlCodes((short)toInt(SCSbuffer[INindex])))
         {
         	nextData((short)1);
         	continue;
         }
         // When the column has gone past MPP, a new line is started before the character is
         // printed, not after.
         if (auto_NL_at_max_pos && CurrentColumn > MPP)
            process_crlf((short)0x03);
         ste.sendTableEntry(toInt(SCSbuffer[INindex]));  // process the rest
         // The column advances only when the table entry was sent without error.
         if (Process_rc == 0)
            CurrentColumn++;
         nextData((short)1);
      }
      // check if next is EUS and print the rest
      if (inLength > 0 && toInt(SCSbuffer[INindex]) == 0x23 && CancelPtr == 0)
      {
         ste.sendTableEntry(0x3D);
         inWUSMode = false;

         nextData((short)1);
      }
      // Spaces and 0x6D bytes after the run are printed here, so the next dispatch starts at a
      // control code or at a new printable run.
      while (inLength > 0 && (toInt(SCSbuffer[INindex]) == 0x40 || toInt(SCSbuffer[INindex]) == 0x6D) && CancelPtr == 0 && Process_rc == 0)
      {
         if (auto_NL_at_max_pos && CurrentColumn > MPP)
            process_crlf((short)0x03);
         ste.sendTableEntry(toInt(SCSbuffer[INindex]));  // process the rest
         if (Process_rc == 0)
            CurrentColumn++;
         nextData((short)1);
      }
      return;
   }
   // override to handle WUS/EUS
   protected void process_crlf(short CRLF_service_req) throws IOException
   {
      // Ends the bracket before the line motion and reopens it afterwards, so the CR or LF is
      // never sent inside the bracket.
      if (inWUSMode)
         ste.sendTableEntry(0x3D);
      super.process_crlf(CRLF_service_req);
      if (inWUSMode)
         ste.sendTableEntry(0x3C);
   }
   protected void lineFeed() throws IOException
   {
      byte[] b = pdt.getCmd(319);
      // When PDT command 319 has a first byte of 1, entry 0x0A is sent and then CurrentColumn - 1
      // spaces to get back to the same column. For column 5, that is four spaces.
      if (b != null && b[0] == 1)
      {
         ste.sendTableEntry(0x0A);
         for (int i = 1; i < CurrentColumn && Process_rc == 0; i++)
            ste.sendTableEntry(0x40);
      }
      else
         ste.sendTableEntry(0x0B);
   }
   void horizontalTab() throws IOException
   {
      // change to the tab, then pad spaces
      int i=0;
   
      // Finds the first stop after CurrentColumn, stopping at a zero entry. With tabs {1, 10, 20}
      // and column 12, i becomes 2 and the stop is 20.
      for (; i < MAX_HORIZ_TABS && HorizontalTabs[i] != 0 && HorizontalTabs[i] <= CurrentColumn; i++);
   
      if (i < MAX_HORIZ_TABS && HorizontalTabs[i] != 0)
      {
         short tab=HorizontalTabs[i];
         // In that example, the padding sends 8 spaces for columns 12 to 19, and the column then
         // becomes 20.
         if (pdt.getCmd(21) == null) // emulate the tab by padding spaces when there is no tab stop command
         {
            for (i=CurrentColumn; i < tab; i++)
               ste.sendTableEntry(0x40);   // space char
         }
         else
            ste.sendTableEntry(0x0D);
   
         CurrentColumn = tab;
      }
      else  // just print a space as the tab
      {
         // When there is no stop beyond the current column, the tab becomes a single space.
         ste.sendTableEntry(0x40);
         CurrentColumn++;
      }
   }
   void verticalChannelSelect(short channel) throws IOException
   {
      // Codes 0x81 to 0x89 keep their low nibble as channels 1 to 9, and 0x7A to 0x7C give
      // channels 10 to 12. Every accepted code therefore indexes VerticalChannels within its 12
      // entries.
      if ((channel >= 0x81 && channel <= 0x89) || (channel >= 0x7A && channel <= 0x7C))
      {
         channel &= 0x0F;
         if (VerticalChannels[channel -1] != 0) // found assigned vertical channel
         {
            // If the page is already past the channel's line, the page is ejected first, then line
            // feeds are sent until the channel line is reached.
            if (CurrentLine > VerticalChannels[channel -1])       // if current line is past the channel line
               formFeed(false);                  // process formFeed
            for (int i=CurrentLine; i < VerticalChannels[channel -1]; i++)
               process_crlf((short)0x02);                         // go down one
         }
         else
            process_crlf((short)0x02); // If channel is not found process a LF
      }
      else
      {
         // report invalid parameter sense code
         if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid VCS parameter: ", Printer.toHexString(channel));
         processParmError();
      }
   }   // verticalChannelSelect
   
   /**
    * Process VT for 3270 - moves paper to the next available tab location.
    * if tabs are set go to the tab, otherwise process a LF.
    * if tab setting command does not exists process lines, otherwise tab
    * jump.
   */
   void verticalTab() throws IOException
   {
      int i=0;
      byte b[];
   
      // Finds the first vertical stop after CurrentLine, stopping at a zero entry.
      for (; i < MAX_VERT_TABS && VerticalTabs[i] != 0 && VerticalTabs[i] <= CurrentLine; i++);
   
      if (i < MAX_VERT_TABS && VerticalTabs[i] != 0) // found a tab stop
      {
         short tabstop = VerticalTabs[i];
         // Without a vertical tab stop command in PDT entry 23, the jump is emulated with line
         // feeds.
         if (pdt.getCmd(23) == null)
         {
            for (i=CurrentLine; i < tabstop && Process_rc == 0; i++)
               process_crlf((short)0x02);
         }
         else   // jump to the tab stop
         {
            ste.sendTableEntry(0x0E);
            b = pdt.getCmd(319);
            // After the jump entry, the column is restored if PDT 319 is on or PDT 11 is missing.
            if (Process_rc == 0 && (b != null && b[0] == 1 || pdt.getCmd(11) == null))
            {
               ste.sendTableEntry(0x09);
               // Objective driven tabs support
               short iCol = (short) (HorizontalPosition*LogPixelsX/1440);
               // With PDT entries 422 and 423, the column is sent as decimal text between them.
               // Otherwise it is reached with spaces.
               if (pdt.getCmd(422) != null && iCol > 0)
               {
                  ste.sendTableEntry(422);
                  if (Process_rc == 0)
                  {
                     ste.sendData(Printer.getBytesFromString(Integer.toString(iCol)));
                     if (Process_rc == 0)
                        ste.sendTableEntry(423);
                  }
               }
               else
               {
                  for (i=1; i < CurrentColumn && Process_rc == 0; i++)
                     ste.sendTableEntry(0x40);   // space char
               }
            }
         }
         // CurrentLine is set to the stop whichever path was used to get there.
         CurrentLine = tabstop;
      }
      else
         process_crlf((short)0x02);
   }
   void setAttribute(short type, short parameter) throws IOException
   {
      if (type == 0) // reset
      {
         // A reset clears the attribute byte, ends the color, returns to character set 0 and, if
         // enabled, ends any enhanced highlight.
         LastEFattr = 0;
         endColor();
         CharacterSet = 0;
         setCharacterSet();
         if (bUseEnhancedAttributes)
         	resetEnhancedHighlight();
      }
      else
      {
         // encode the parameter into printer internal format
         switch (type)
         {
            case 0x41: // highlight
               // Enhanced values from 0xF5 to 0xFA return early, so calculateColor and setColor
               // are not called for them. Any other highlight first ends an active enhanced
               // highlight.
               if (bUseEnhancedAttributes)
               {
                  if (ENHANCED_HIGHLIGHT_EMPHASIZED <= parameter &&
                  	 parameter <= ENHANCED_HIGHLIGHT_SUBSCRIPT)
                  {        
                  	setEnhancedHighlight(parameter);
                  	return; 	// we are done
                  } 
                  else // reset enhanced emphasis 
                  	resetEnhancedHighlight();
               }
               
               // An invalid highlight is only traced. It still falls through and clears the
               // highlight bits.
               if (parameter != 0xF0 &&
                   parameter != 0xF1 &&
                   parameter != 0xF2 &&
                   parameter != 0xF4)
               {
                  // report invalid parameter sense code
                  if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SA highlight parameter: ", Printer.toHexString(parameter));
               }
               // The highlight occupies bits 0xE0 of LastEFattr: 0xF1 gives 0x40, 0xF2 gives 0x80,
               // 0xF4 gives 0x20, and anything else gives 0.
               LastEFattr &= ~0xE0;
               LastEFattr |= (parameter == 0xF1 ? 64 :
                              parameter == 0xF2 ? 128 :
                              parameter == 0xF4 ? 32 : 0);
               break;
            case 0x42: // color
               if (parameter != 0xF0 &&
                   parameter != 0xF1 &&
                   parameter != 0xF2 &&
                   parameter != 0xF3 &&
                   parameter != 0xF4 &&
                   parameter != 0xF5 &&
                   parameter != 0xF6 &&
                   parameter != 0xF7 &&
                   parameter != 0xF8)
               {
                  // report invalid parameter sense code
                  if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SA color parameter: ", Printer.toHexString(parameter));
               }
               // Only the low three bits of the color byte are kept. For example, 0xF4 gives 4 and
               // 0xF8 gives 0.
               LastEFattr &= ~0x07;
               LastEFattr |= (parameter & 0x07);
               break;
            case 0x43: // character set
               LastEFattr &= ~0x03;
               LastEFattr |= (parameter & 0x03);

               // The character set is the parameter shifted right by 5. For example, 0xF1 gives 7.
               CharacterSet = (parameter != 0) ? (short)(parameter >> 5) : 0;
               setCharacterSet();
               break;
            default:
               // report invalid parameter  sense code
               if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SA type: ", Printer.toHexString(type));
               // An unknown type returns before the color is recalculated.
               processParmError();
               return;
         }
         calculateColor(LastEFattr);
         setColor();
      }
   }
   
   private void resetEnhancedHighlight() throws IOException
   {   	
   	// Any active color attribute is ended first. Then each active enhanced effect gets its own end
   	// entry.
   	if (LastEFattr != 0)
   	{
   		LastEFattr = 0;
    		endColor();
   	}

   	if (bEnhancedHighlightEmphasized)
   	{
   		bEnhancedHighlightEmphasized = false;
         ste.sendTableEntry(0x103);    				// end emphasized text
   	}
   	
   	if (bEnhancedHighlightDoubleStrike)
   	{
   		bEnhancedHighlightDoubleStrike = false;
         ste.sendTableEntry(0x145); 		         // end double strike
   	}
   
   	if (bEnhancedHighlightDoubleWidth)
   	{
   		bEnhancedHighlightDoubleWidth = false;
         // endDoubleWidthCharacters does nothing while the double width selected by Set Print
         // Density is active.
         endDoubleWidthCharacters();  					// end double width
   	}
   	
   	if (bEnhancedHighlightItalic)
   	{
   		bEnhancedHighlightItalic = false;
         ste.sendTableEntry(0x147);    	   		// end italic
   	}
   	
   	if (bEnhancedHighlightSuperscript)
   	{
   		bEnhancedHighlightSuperscript = false;
         ste.sendTableEntry(0x14);	      	   	// turn off superscript
   	}
   	
   	if (bEnhancedHighlightSubscript) 
   	{
   		bEnhancedHighlightSubscript = false;
         ste.sendTableEntry(0x12);		      	   // turn off subscript
   	}
   }
   
   private void setEnhancedHighlight(short attribute) throws IOException
   {
      switch (attribute)
      {
      	case ENHANCED_HIGHLIGHT_EMPHASIZED:
         	// Each case acts only when its effect is not already on. It resets every other effect
         	// first, so effects never stack.
         	if (!bEnhancedHighlightEmphasized)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightEmphasized = true;
         		ste.sendTableEntry(0x102);			      // start emphasized text
         	} 
         	break;
               
         case ENHANCED_HIGHLIGHT_DOUBLE_STRIKE:
         	if (!bEnhancedHighlightDoubleStrike)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightDoubleStrike = true;
            	ste.sendTableEntry(0x144);    		   // start double strike
         	}
         	break;
         
         case ENHANCED_HIGHLIGHT_DOUBLE_WIDTH:
         	if (!bEnhancedHighlightDoubleWidth)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightDoubleWidth = true;
            	startDoubleWidthCharacters();  			   // start double width
         	}
         	break;
         
         case ENHANCED_HIGHLIGHT_ITALIC:
         	if (!bEnhancedHighlightItalic)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightItalic = true;         		
            	ste.sendTableEntry(0x146);    	   		// start italic
         	}
         	break;
         
         case ENHANCED_HIGHLIGHT_SUPERSCRIPT:
         	if (!bEnhancedHighlightSuperscript)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightSuperscript = true;
            	ste.sendTableEntry(0x13);	      	   // turn on superscript
         	}
         	break;
         	
         case ENHANCED_HIGHLIGHT_SUBSCRIPT:
         	if (!bEnhancedHighlightSubscript)
         	{
         		resetEnhancedHighlight();
         		bEnhancedHighlightSubscript = true;
            	ste.sendTableEntry(0x11);		      	   // turn on subscript
         	}
         	break;
      }
   }
   
   private void startDoubleWidthCharacters() throws IOException
   {
   	// When Set Print Density already selected double width, nothing more is sent.
   	if (UseDoubleWidth) return;  // double width font already selected
      if (pdt.getCmd(42) != null)
      {
      	ste.sendTableEntry(42);
      } else // double width character
      {
	   	ste.sendTableEntry(0x102);			      // start emphasized text
      	// Without PDT entry 42, double width is emulated by emphasis plus a wider character pitch.
      	// At 10 cpi that is 120 / 10 × 2 = 24 units of 1/120 inch.
      	ste.sendCommandWithData(0x142,0x143, (short)((HORIZONTAL_MOTION_INDEX_RESOLUTION/SBCS_CPI)*TWO_TIMES));  // set absolute horizontal motion in the unit of 1/120 inches
      }
   }
   
   private void endDoubleWidthCharacters() throws IOException
   {
   	if (UseDoubleWidth) return;
   
        if (pdt.getCmd(43) != null)
      {
         ste.sendTableEntry(43);
      } else // stop double width character
      {
      	// Restores the normal pitch, 120 / SBCS_CPI, which is 12 at 10 cpi, before ending
      	// emphasis. This is the reverse of the start order.
      	ste.sendCommandWithData(0x142,0x143, (short)(HORIZONTAL_MOTION_INDEX_RESOLUTION/SBCS_CPI));  // reset absolute horizontal motion in the unit of 1/120 inches

      	ste.sendTableEntry(0x103);    				// end emphasized text
      }
   }
   
   void setHorizontalFormat() throws IOException
   {
      final int maxLineLen = 255;
      short iMPP, iLM, iDefaultMPP;

   // parameters are:
   // length
   // MPP
   // Left Margin
   // Right Margin
   // Tab stops...
      short parmFlags;

      // The length byte at INindex+2 counts itself, followed by MPP at +3, left margin at +4,
      // right margin at +5 and tabs from +6.
      parmFlags = (short)toInt(SCSbuffer[INindex+2]);
      // Before the parameters are applied, the line is reset to PDT defaults: margins 1 to MPP and
      // only the left-margin tab.
      MPP = (short)getMaxCharsPerLine();  // make pdt value take precedence
      iDefaultMPP = MPP;
      // The maximum horizontal position is MPP × character density. For example, 80 × 144 = 11520.
      MaxHorizontalPosition = (short)(MPP*SBCS_CharDens);
      setHorizontalMargins((short)1, MPP);
      setHorizontalTabs((short)0, (short)(INindex + 6));
      HorizontalTabs[0] = 1;

      // Turns the length into a count of parameter bytes. For length 6, that is 5: MPP, left
      // margin, right margin and two tabs.
      if (parmFlags > 0)
         parmFlags--;

      if (parmFlags >= 0)
      {
         if (parmFlags == 0) // set to the MPP
            iMPP = iDefaultMPP;
         else  // value sent with the command
            iMPP = (short)toInt(SCSbuffer[INindex+2+1]);

         // An MPP of 0 keeps the PDT value.
         if (iMPP <= maxLineLen)
            MPP = (iMPP > 0) ? iMPP : MPP;
         else
            MPP = iDefaultMPP;
         MaxLogicalHorzPosition = MaxHorizontalPosition = (short)(MPP*SBCS_CharDens);
         RightMargin = MPP;
         parmFlags--;
      }

      if (parmFlags > 0) // set to the LM
      {
         iLM = (short)toInt(SCSbuffer[INindex+2+2]);
         LeftMargin = (iLM > 0) ? iLM: LeftMargin;
         HorizontalTabs[0] = LeftMargin;
         parmFlags--;
      }

      if (parmFlags > 0) // set the RM to the MPP
      {
         RightMargin = MPP;
         parmFlags--;
      }

      // The parameters are accepted only when the length is nonzero, the margins are ordered
      // inside MPP and every nonzero tab lies between the margins.
      if (toInt(SCSbuffer[INindex+2]) !=0 && RightMargin <= MPP && LeftMargin <= RightMargin && !invalidTabs(parmFlags, INindex + 6, LeftMargin, RightMargin))
      {  // valid parms

         setHorizontalMargins(LeftMargin, RightMargin);
         //Move the paper to the correct location for new margins, if necessary
         if (Process_rc == 0 && (CurrentColumn < LeftMargin))  // margins are changing and current column is < Left Margin
         {
            // If the current column is now left of the new margin, a carriage return is sent.
            process_crlf((short)0x01);
         }

         setHorizontalTabs(parmFlags, (short)(INindex + 6));
      }
      else // invalid
      {
         // report invalid parameter SLC  sense code
         if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SHF parameters: ", " MPP = "+Printer.toHexString(MPP)+" LM = "+Printer.toHexString(LeftMargin)+" RM = "+Printer.toHexString(RightMargin));
         // set the defaults
         MPP = (short)getMaxCharsPerLine();
         LeftMargin = 1;
         RightMargin = MPP;
         processParmError();
      }
   }
   
   void setHorizontalMargins(short leftMargin, short rightMargin) throws IOException
   {
      // The margins are sent to the printer only when PDT entry 25 exists, but they are always
      // stored.
      if (pdt.getCmd(25)!=null)
      {
         ste.sendTableEntry(25);
         if (Process_rc == 0)
         {
            ste.sendData((byte)leftMargin);
            ste.sendData((byte)rightMargin);
            ste.sendTableEntry(26);
         }
      }
      LeftMargin = leftMargin;
      RightMargin = rightMargin;
   }

   void setHorizontalTabs(short tabCount, short index) throws IOException
   {

       short SendTabList[] = new short[MAX_HORIZ_TABS];
       int SentTabCount = 0;
       int i,p;
       // Slot 0 always holds the left margin, so at most 79 tabs are taken from the buffer.
       if (tabCount > MAX_HORIZ_TABS - 1)
          tabCount = (short)(MAX_HORIZ_TABS - 1);
       SendTabList[SentTabCount++] = LeftMargin;
       for (i=1; i < tabCount+1; i++)
       {
         SendTabList[SentTabCount++] = (short)toInt(SCSbuffer[index++]);
       }
       for (; i < MAX_HORIZ_TABS; i++)
       {
         SendTabList[i] = 0;
       }

      // sort HorizontalTabs and get rid of nulls
      for (p = 0; p < SentTabCount; p++)
      {
         for (i = p+1; i < SentTabCount; i++)
         {
           // Sorts in ascending order and pushes zeros to the end, then cuts the count at the
           // first zero. With left margin 1 and bytes 20, 0, 10, the result is [1, 10, 20] with a
           // count of 3.
           if (SendTabList[i] < SendTabList[p] && SendTabList[i] > 0 || SendTabList[p] == 0)
           {
              short tmp = SendTabList[p];
              SendTabList[p] = SendTabList[i];
              SendTabList[i] = tmp;
           }
         }
         if (SendTabList[p] == 0)
           SentTabCount = p;
      }
      for (i=0; i < MAX_HORIZ_TABS; i++)
      {
         HorizontalTabs[i] = SendTabList[i];
      }
      // send HORIZONTAL TAB STOP list
      if (pdt.getCmd(21)!=null)
      {
         ste.sendTableEntry(21);
         // When PDT command 21 has attribute 9, each stop is sent as decimal text. Otherwise each
         // stop is sent as one raw byte.
         if (pdt.getCmdAttributes(21) == 9)
           for (i=0; i < SentTabCount; i++)
              ste.sendData(Printer.getBytesFromString(Integer.toString(HorizontalTabs[i])));
         else if (SentTabCount > 0)
         {
           for (i=0; i < SentTabCount; i++)
              ste.sendData((byte)HorizontalTabs[i]);
        }
        ste.sendTableEntry(22);
      }
   }
   
   boolean invalidTabs(short tabCount, int index, short lMargin, short rMargin)
   {
      for (int i = 0; i < tabCount; i++)
      {
         // Zero bytes are ignored. Any nonzero tab outside the range from lMargin to rMargin makes
         // the whole list invalid.
         if (toInt(SCSbuffer[index+i]) > 0)
            if (toInt(SCSbuffer[index+i]) < lMargin || toInt(SCSbuffer[index+i]) > rMargin)
            {
               // report invalid parameter SHF  sense code
               if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid tab: ", Printer.toHexString(toInt(SCSbuffer[index+i])));
               return true;
            }
      }
      return false;
   }
   
   void setPrintDensity(short count, int iRealDensity) throws IOException
   {
   	boolean bSetDefaultDensity = false;

      // always cancel the double width mode first
      if (UseDoubleWidth)
      {
        ste.sendTableEntry(43);
        UseDoubleWidth = false;
      }
      else if (bEnhancedHighlightDoubleWidth)
      	endDoubleWidthCharacters();

      int iDensity = getCharsPerInch();
      // A density of 0 means the PDT characters-per-inch value is used.
      if (iRealDensity == 0)
        {
          bSetDefaultDensity = true;
          iRealDensity = iDensity;  // pdt value may overwrite the default
        }

      // sanity check the request count
      if (count != 2 && count != 4)
      {
         if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SPD count: ", Printer.toHexString(count));
         processParmError();
      }
      else if (iRealDensity != 0)
      {
          int iFont = 38;
          // At 8 cpi or less, with double width available, a font at twice the density is chosen.
          // For example, 6 cpi gives font 39 at 12 cpi, doubled.
          if (iRealDensity <= 8 && pdt.getCmd(42) != null) // double width is available
          {
            UseDoubleWidth = true;
            if (iRealDensity <= 5 && pdt.getCmd(38) != null)
              iFont = 38;
            else if (iRealDensity <= 6 && pdt.getCmd(39) != null)
              iFont = 39;
            else if (iRealDensity <= 7 && pdt.getCmd(40) != null)
              iFont = 40;
            else if (iRealDensity <= 8 && pdt.getCmd(41) != null)
              iFont = 41;
          }
          else if (iRealDensity <= 10 && pdt.getCmd(38) != null)
            iFont = 38;
          else if (iRealDensity <= 12 && pdt.getCmd(39) != null)
            iFont = 39;
          else if (iRealDensity <= 15 && pdt.getCmd(40) != null)
            iFont = 40;
          else if ((iRealDensity != 255 || !bSetDefaultDensity) && pdt.getCmd(41) != null)
            iFont = 41;

          // turn on double width first, if used
          if (Process_rc == 0 && UseDoubleWidth)
          {
             ste.sendTableEntry(42);
          }
   
          if (Process_rc == 0) // send command when Process_rc is not bad for sendTableEntry
          {
             ste.sendTableEntry(iFont);
          }
   
          // In each case, the density times the cpi is close to 1440: 144 × 10, 120 × 12 and 96 ×
          // 15 all give 1440, and 84 × 17 gives 1428.
          switch (iFont) // set the font related parameters
          {
          case 38:
             SBCS_CPI = 10;
             SBCS_CharDens = 144;
          break;
          case 39:
             SBCS_CPI = 12;
             SBCS_CharDens = 120;
          break;
          case 40:
             SBCS_CPI = 15;
             SBCS_CharDens = 96;
          break;
          case 41:
             SBCS_CPI = 17;
             SBCS_CharDens = 84;
          break;
          default: // use 10cpi as default
             SBCS_CPI = 10;
             SBCS_CharDens = 144;
          } // end of switch

          CharWidth = SBCS_CharDens;

          // restart double width if it is active
          if (bEnhancedHighlightDoubleWidth)
          	startDoubleWidthCharacters();
      }
   }
   void setVerticalFormat() throws IOException
   {
      short iLP = LogPixelsY;
      short iTM, iBM;

   // parameters are:
   // length
   // MPL
   // Top Margin
   // Bottom Margin
   // Tab stops...
      short parms;

      // The page is first reset to PDT defaults with the vertical tabs cleared. The layout is:
      // length at +2, MPL at +3, top margin at +4, bottom margin at +5, and tabs or channels from
      // +6.
      MPL =  (short) getMaxLinesPerPage();
      setVerticalTabs( (short)0, (short)(INindex + 6)); // clean up vertical tabs before we adjust the page length
      setPageLength();

      parms = (short) toInt(SCSbuffer[INindex+2]);

      if (parms > 0)
         parms--;

      if (parms >= 0)// save/calculate new page length
      {
         if (parms == 0)
            MPL =  (short) getMaxLinesPerPage();
         else
            MPL = (toInt(SCSbuffer[INindex+3])!=0) ? (short)toInt(SCSbuffer[INindex+3]) : MPL;
         BottomMargin = MPL;
         parms--;
      }

      if (parms > 0) // set the top margin
      {
         iTM = (toInt(SCSbuffer[INindex+4])!=0) ? (short)toInt(SCSbuffer[INindex+4]) : TopMargin;
         TopMargin = iTM;
         VerticalChannels[0] = TopMargin;
         parms--;
      }

      if (parms > 0) // set the bottom margin
      {
         iBM = (toInt(SCSbuffer[INindex+5])!=0) ? (short)toInt(SCSbuffer[INindex+5]) : BottomMargin;
         BottomMargin = iBM;
         parms--;
      }
   
      // The parameters are accepted only when the length is nonzero, the margins are ordered
      // inside MPL and every nonzero tab lies between them.
      if (toInt(SCSbuffer[INindex+2])!=0 && BottomMargin <= MPL && TopMargin <= BottomMargin && !(parms > 0 && invalidTabs(parms, INindex + 6, TopMargin, BottomMargin)))
      {  // valid parms
         setPageLength();
         short llCurrentLine = CurrentLine;
         // If the current line is below the new top margin, the page is ejected first.
         if (llCurrentLine > TopMargin ) //Drop to a new page
         {
            ste.sendTableEntry(0x0C);
            CurrentLine = 1;
         }
   
         for (	;
                  CurrentLine != TopMargin && Process_rc == 0;
               )
         {
            process_crlf((short)0x02);
            // Stops if a line feed leaves CurrentLine at, or brings it back to, the line it
            // started from, so the loop cannot run forever.
            if (CurrentLine == llCurrentLine) break;
         }

         CurrentLine = TopMargin;  //Reposition verticaly at the new top margin
         // For example, a top margin of 3 with 50 pixels per line gives 2 × 50 + 1 = 101.
         VerticalPosition = (short) ((TopMargin -1 ) * iLP + 1);

      setVerticalMargins(TopMargin, BottomMargin);
      setVerticalTabs(parms, (short)(INindex + 6));

      }
      else // invalid
      {
         // report invalid parameter SLC  sense code
         if (traceLevel >= 2 && trace) logRASObj.traceMessage("Invalid SVF parameters: ", " MPL = "+Printer.toHexString(MPL)+" TM = "+Printer.toHexString(TopMargin)+" BM = "+Printer.toHexString(BottomMargin));
         // set the defaults
         processParmError();
         // When the parameters are invalid, the defaults are restored after the error is reported.
         MPL = (short)getMaxLinesPerPage();
         TopMargin = 1;
         BottomMargin = MPL;
         VerticalChannels[0] = TopMargin;
      }

   }
   
   void setVerticalMargins(short topMargin, short bottomMargin) throws IOException
   {
   // Adjust Bottom Transmitting Margin
      if ( pdt.getCmd(29) != null && bTractor)
       {
         ste.sendTableEntry(29);
         if (Process_rc == 0)
         {
            // The margin is sent only for tractor feed with PDT entry 29. For example, MPL 66 with
            // margins 1 to 60 sends 6.
            ste.sendData((byte)(MPL - (bottomMargin - (topMargin-1)))); //MPL-(BM-TM+1)
            ste.sendTableEntry(30);
         }
      }
      TopMargin = topMargin;
      BottomMargin = bottomMargin;
   }
   
   void setVerticalTabs(short tabCount, short index) throws IOException
   {

      short SendTabList[] = new short[MAX_VERT_TABS];
      short SendChanList[] = new short[MAX_VERT_CHANS];
      int i,p;
      if (tabCount > MAX_VERT_TABS)
         tabCount = (short)MAX_VERT_TABS;

      for (p = 1, i=0; i < tabCount && i < MAX_VERT_CHANS - 1; i++)
       {
         SendChanList[p++] = (short)toInt(SCSbuffer[index + i]);
       }
       for (; i < MAX_VERT_CHANS - 1; i++)
       {
         SendChanList[p++] = 0;
       }

       for (p = 0, i=0; i < tabCount; i++)
       {
         SendTabList[p++] = (short)toInt(SCSbuffer[index + i]);
       }
       for (p = tabCount; p < MAX_VERT_TABS; p++)
       {
          SendTabList[p] = 0;
       }

      // sort VerticalTabs and get rid of nulls
      for (p = 0; p < tabCount; p++)
      {
         for (i = p+1; i < tabCount; i++)
         {
           // Uses the same zero-last ascending sort as the horizontal tabs, and cuts tabCount at
           // the first zero.
           if (SendTabList[i] < SendTabList[p] && SendTabList[i] > 0 || SendTabList[p] == 0)
           {
              short tmp = SendTabList[p];
              SendTabList[p] = SendTabList[i];
              SendTabList[i] = tmp;
           }
         }
         if (SendTabList[p] == 0)
           tabCount = (short)p;
      }
      for (i=0; i < MAX_VERT_CHANS - 1; i++)
      {
         VerticalChannels[i+1] = SendChanList[i+1];
      }

      for (i=0; i < MAX_VERT_TABS; i++)
      {
         VerticalTabs[i] = SendTabList[i];
      }

      // send VERTICAL TAB STOP list
      if (pdt.getCmd(23)!=null)
      {
         ste.sendTableEntry(23);
         // Uses the same PDT attribute 9 text-or-byte choice as the horizontal tab list.
         if (pdt.getCmdAttributes(23) == 9)
           for (i=0; i<tabCount; i++)
              ste.sendData(Printer.getBytesFromString(Integer.toString(VerticalTabs[i])));
         else if (tabCount > 0)
           for (i=0; i<tabCount; i++)
              ste.sendData((byte)VerticalTabs[i]);
        ste.sendTableEntry(24);
      }
   }
   void calculateColor(short attr)
   {
      short color, fgcolor, hilite;
      int mapindex;

      // resolve the color map index from the highlight bits
      hilite = (short)(attr & 0xE0);

      // Highlights 0x00 and 0x80 use color map row 0, 0x40 uses row 2, and any other value uses
      // row 1.
      mapindex = (hilite == 0x00) ? 0 :
                 (hilite == 0x40) ? 2 :
                 (hilite == 0x80) ? 0 :
                 1;

      fgcolor = (short)(attr & 0x07);
      color = color_init[mapindex][fgcolor].color;
      HiliteFlags = color_init[mapindex][fgcolor].hilite;
      ColorPtrIndex = (short)(color & 0x07);
      // Clears the low three bits and bit 0x80 of the highlight flags. Bit 0x08 is then set only
      // for reverse video. For example, attr 0x84 uses row 0, color 4, and sets the 0x08 flag.
      HiliteFlags &= 0xF8;

      // now clear the NON-REVVid
      HiliteFlags &= ~0x80;
   
      if ((attr & 0xE0) == 0x80) // REV_VIDEO
         HiliteFlags |= 0x08;
   }
   void graphicEscape(short code) throws IOException
   {
      // Codes below 0x40 set sense 0x1005 and Process_rc 5, which stops processSCS. Every other
      // code prints GraphicErrorChar.
      if (code < 0x40)  // error
      {
         // report invalid parameter GE  sense code
         sense_code = 0x1005;
         Process_rc = 5;
      }
      else // display error character
         ste.sendTableEntry(GraphicErrorChar);
   }
   void skipFirstFF()
   {
      // This runs only on the first buffer after open. Leading form feeds and CR FF pairs are
      // dropped. For 0D 0C 0C C1, three bytes are skipped. For 0D C1, the carriage return is put
      // back.
      if (pdt.getBooleanParameter("IGNORE_FORM_FEED_AT_FIRST_POS?") && FirstData)
      {
         do
         {
            if (inLength <= 0) return;

            switch (toInt(SCSbuffer[INindex]))
            {
            // FF at first position, simply skip
            // CR/FF at first position: check following data for FF
            case 0x0c:
               nextData((short)1);
               break;
            case 0x0d:
               nextData((short)1);
               if (inLength > 0)
                  if (toInt(SCSbuffer[INindex]) == 0x0c)
                     nextData((short)1);
                  else
                  {
                     prevData((short)1);
                     return;
                  }
               else
               {
                  prevData((short)1);
                  return;
               }
               break;
            default:
               return;
            }
         } while (true);
      }
   }
	protected void formFeed() throws IOException {
		// Forwards to the one-argument form feed with false.
		formFeed(false);
	}

	protected void formFeed(boolean CDV, boolean bOption1, boolean bOption2) throws IOException {
      super.formFeed(CDV, bOption1, bOption2);
      // FFpending is cleared only after the base form feed has run.
      FFpending = false;
   }
}

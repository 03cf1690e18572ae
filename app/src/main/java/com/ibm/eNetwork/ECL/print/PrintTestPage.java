/*
 * Builds a printer test page from localized text and the printer's configuration instead of from
 * host screen data. processHostData drives the whole page. It clamps the page size, loads the
 * environment and properties, and works out a label column width. It then emits, in order:
 * asterisk rule, title, body top, configuration items, body end, padding lines, end line and a
 * closing rule. The helpers read the env, config, mpp and mpl fields, which are set only inside
 * processHostData, so they must run after it starts. Output goes through the shared table-entry
 * sender and process_crlf. Write failures are caught in each helper and logged only when tracing
 * is on.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
*  Generate Test Page for Single-Byte and Double-Byte
*  Can be overiddien for other languages as more test pages are added.
*/

public class PrintTestPage extends PrintHostData
{
   /**
    * Lower bounds used when the printer reports a smaller page width or height.
    */
   final int MINIMUM_MPP   = 60;
   final int MINIMUM_MPL   = 40;
   final int MAXIMUM_WORD_LEN = 20;
   /**
    * Sent directly as a host single-byte code, with no code page conversion.
    */
   final int EBCDIC_ASTERISK = 0x5C;

   Environment env;
   Properties config;
   int mpp;    // maximum print position
   int mpl;    // maximium print line
   /**
    * Converts Unicode characters to host single-byte codes, using the printer's code page and
    * session type.
    */
   CodePage displayCp;

   // Tracing
   protected static boolean trace = false;
   protected  String className = this.getClass().getName();
   protected ECLLogInterface logRASObj = null;
   /**
    * Static, so one call to setTraceLevel affects every test page instance.
    */
   protected static int traceLevel = 0;

   public PrintTestPage( ECLPS ps, Printer pd, PDT pdt, STE ste)
   {
      super( ps, pd, pdt, ste);

      // A non-numeric code page or session type makes parseInt throw, and the constructor fails.
      int cp = Integer.parseInt(pd.getCodePage());
      int st = Integer.parseInt(pd.getSessionType());
      displayCp = new CodePage(cp, st);

      // Create Log
      logRASObj = ECLTrace.CreateLog( "Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER,
                                       pd.getSessionName());
   }

   //*****************************************************
   // Purpose: report back setting of flag property
   //*****************************************************
   boolean getBooleanProperty(String entry)
   {
      // A missing entry defaults to "", so it reads as false; only an exact match with the session
      // "on" value gives true.
      String value = config.getProperty(entry, "");

      if(value.equals(ECLSession.SESSION_ON))
      {
         return true;
      }
      else
      {
          return false;
      }
   }


   //******************************************************
   // Purpose:  Draw a line with asterisk characters
   //******************************************************
   void drawLineWithAsteriskChar()
   {
      try {
         // Sends exactly mpp asterisks and no line end; callers add the line breaks.
         for(int i = 0 ; i < mpp ; i++)
         {
            ste.sendTableEntry(EBCDIC_ASTERISK);   // single byte conversion of asterisk
         }
      } catch ( IOException e ) {
         // A failed write stops the rule partway, and the exception is swallowed.
         if (trace) logRASObj.logException(className, e );
      }
   }

   //*******************************************************
   // Purpose: Print a line of text
   //
   // The rule of printing:
   //  1. Send new line at the end
   //  2. If the length of line > screen width, then break at Blank
   //  3. If the length of a word > screen whith, then break at char
   //*******************************************************
   void printLine( String str )
   {
      int lastBlk; // last position of Blank in the line
      int end;     // end position (index) of the line.

      // An empty string produces no output at all, not even a blank line.
      if ( str.length() == 0 )
         return;

      for ( int start = 0; start < str.length(); start = end + 1 )
      {
         // Example: with mpp 60 and a 100-char string, the first piece tries to end at 59. If the
         // last blank at or before 59 is at 52, the piece is 0..52, blank included, and the next
         // piece starts at 53.
         end = start + mpp - 1;
         if ( end > (str.length() -1))    // if end is past the last char of str
            end = str.length() - 1 ;
         else                                   // break the line at last Blank.
         {
            lastBlk = str.lastIndexOf(' ', end);
            // A blank at or before start is ignored, so a piece with no usable blank is cut hard
            // at full width.
            if ( lastBlk != -1 && lastBlk > start )
               end = lastBlk;
            else
               end = start + mpp - 1;
         }

         // An IOException drops the rest of this piece and its line end, but the loop still goes
         // on with the next piece.
         try {
            for ( int i = start ; i <= end ; ++i )
            {
               char chUni = str.charAt(i);
               short chHost = displayCp.uni2sb((short)chUni);
               ste.sendTableEntry(chHost);
            }
            // send new line
            process_crlf((short) 3);
         } catch ( IOException e ) {
            if (trace) logRASObj.logException(className, e );
         }
      }
   }

   //***********************************************************
   // Purpose: Print a line of text centered.
   //***********************************************************
   void printOneLineWithCentering( String line )
   {
      int length = line.length();
      // Integer division; for example, mpp 60 and a 21-char line give 19 leading spaces. A line of
      // mpp-1 chars or longer gets no padding.
      int space  = ( mpp - length) / 2 ;

      if ( space > 0 )
      {
         StringBuffer sb = new StringBuffer();
         for( int i = 0 ; i < space ; i++)
         {
            sb.append(" ");
         }
         sb.append(line);
         String buf;
         buf = sb.toString();
         printLine( buf);
      }
      else
      {
         printLine( line );
      }
   }

   void printTitle()
   {
      String title = env.nls("KEY_PRINT_HEADER");

      try
      {
         // The title start and end commands are sent only when the PDT defines them; otherwise the
         // title prints as plain text.
         if(pdt.getCmd(258) != null)
         {
            ste.sendTableEntry(258); // Print Title Line ON
         }

         printOneLineWithCentering(title);

         if(pdt.getCmd(259) != null)
         {
            ste.sendTableEntry(259); // Print Title Line OFF
         }

      } catch (IOException e) {
         if (trace) logRASObj.logException(className, e );
      }
   }

   void printBodyTop()
   {
      String bodyTop = env.nls("KEY_PRINT_BODYTOP");
      printLine( bodyTop);
   }

   void printBodyEnd()
   {
      String bodyend = env.nls("KEY_PRINT_BODYEND");
      printLine( bodyend);
   }

   void printEnd()
   {
      String end = env.nls("KEY_PRINT_END");
      printOneLineWithCentering( end );
   }

   void printItem( String label, String value, int maxLen)
   {
      StringBuffer sb = new StringBuffer( label);

      // Pads the label to maxLen columns so values line up. A label already at or past maxLen gets
      // no padding, and its value follows directly.
      for( int i = label.length() ; i < maxLen; ++i)
      {
         sb.append(" ");
      }
      sb.append(value);
      printLine( sb.toString() );
   }

   void sendNewLine( int number)
   {
      try {
         // Zero or a negative count sends nothing.
         for( int i = 0 ; i < number ; i++)
            process_crlf((short) 3);

      } catch ( IOException e ) {
         if (trace) logRASObj.logException(className, e );
      }
   }

   void sendCarriageReturn()
   {
      try {
         process_crlf((short) 1);
      } catch ( IOException e ) {
         if (trace) logRASObj.logException(className, e );
      }
   }

   protected boolean processHostData(ECLPS ps, int maxLinesMargin,
                                                   int maxPrinterLines,
                                                   int topOfWindow,
                                                   int currentLine)
   {
      System.out.println("PrintTestPage.processHostData(ECLPS, int, int, int, int) is not implemented!");
      return false;
   }



   /* The following method must be implemented to provide
      integration into the PS object.  For the PrintTestPage class,
      the host data is an internally generated report
    */
   protected boolean processHostData(ECLPS unused)
   {
      // Example: a printer reporting 40 chars per line is treated as 60 wide.
      mpp = getMaxCharsPerLine();
      mpl = getMaxLinesPerPage();

      if ( mpp < MINIMUM_MPP )
         mpp = MINIMUM_MPP;

      if ( mpl < MINIMUM_MPL )
         mpl = MINIMUM_MPL;

      // env and config are first set here; printTitle, printItem and the other helpers depend on
      // them.
      env = Environment.createEnvironment();

      config = pd.getProperties();

      boolean useWinPrinter = !getBooleanProperty("printDestination");

      // Calculate longest column width
      String temp1 =  env.nls("KEY_PRINT_PDT_FILE");
      // The column is the longest of the five labels plus two spaces. For label lengths 12, 18 and
      // 15, that gives 20.
      int column = temp1.length();

      String temp2 =  env.nls("KEY_PRINT_DESTINATION");
      if (temp2.length() > column)
          column = temp2.length();

      String temp3 =  env.nls("KEY_PRINT_PRINTER_NAME");
      if (temp3.length() > column)
          column = temp3.length();

      String temp4 =  env.nls("KEY_PRINT_FILE_NAME");
      if (temp4.length() > column)
          column = temp4.length();

      String temp5 =  env.nls("KEY_PRINT_SEPARATE_FILES");
      if (temp5.length() > column)
          column = temp5.length();

      // padding after the longest label
      column += 2;

      // Holds the raw PDT file value until the directory lookup below replaces it with a display
      // name.
      String pdtFullName = config.getProperty("PDTFile", "");

      try
      {
         // Get PrinterNameDirectory
         PrinterNameDirectory dir = PrinterNameDirectory.createPrinterNameDirectory( false,"");
         Properties nameProp = dir.getPrinterNameProperties();

         Enumeration e;
         // Takes the first directory key whose value equals the PDT file. A key starting with
         // KEY_PDT_ is localized; any other key is used as is. With no match or an exception, the
         // raw value stays.
         for ( e = nameProp.propertyNames(); e.hasMoreElements() ;)
         {
            String str = (String)e.nextElement();
            if ( pdtFullName.equals(nameProp.getProperty(str)))
            {
               if ( str.startsWith("KEY_PDT_"))
                  pdtFullName = env.nls(str);
               else
                  pdtFullName = str;
               break;
            }
         }

      } catch ( Exception e)
      {
         e.printStackTrace();
         if (trace) logRASObj.logException(className, e );
      }


      // The print order here sets the page layout; each call writes straight to the output.
      sendCarriageReturn();
      drawLineWithAsteriskChar();
      sendNewLine(2);
      printTitle();
      sendNewLine(2);
      printBodyTop();
      sendNewLine(2);

      // Calculate the longest column width of font name
      String temp;
      // The font label is checked after the two-space padding was added. If it is the longest
      // label, the column equals its length and its value follows with no gap.
      temp =  env.nls("KEY_FONT_NAME");
      if (temp.length() > column)
          column = temp.length();

      // Boolean.valueOf is true only for "true", ignoring case, so a missing property selects the
      // other branch.
      boolean useWinPDT = Boolean.valueOf(config.getProperty("useWindowsPrinter")).booleanValue();

      if (useWinPDT)
      {
        boolean winUsePDT = Boolean.valueOf(config.getProperty("usePDT")).booleanValue();
        if (winUsePDT)
        {
           printItem( temp1, pdtFullName, column);
           printItem( temp3, config.getProperty("windowsPrinterName"), column);
        }
        else
        {
           printItem(temp, config.getProperty("faceName"), column);
           printItem( temp3, config.getProperty("windowsPrinterName"), column);
        }
      }
      else
      {
        printItem( temp1, pdtFullName, column);

        // True when printDestination is not "on". This branch lists the file destination, file
        // name and separate-files setting instead of a printer name.
        if ( useWinPrinter)
        {
           printItem( temp2, env.nls("KEY_FILE"), column);
           printItem( temp4 , config.getProperty("printFileName", ""), column);
           String separateFilesStatus = getBooleanProperty("separateFiles") ?
				env.nls("KEY_YES") : env.nls("KEY_NO");
           printItem( temp5, separateFilesStatus, column);

        }
        else
        {
           printItem( temp2, env.nls("KEY_PRINTER"), column);
           printItem( temp3, config.getProperty("printerName", ""), column);
        }
      }

      sendNewLine(2);

      printBodyEnd();
      // Example: with mpl 40 and CurrentLine 15, it sends 24 new lines before the end line. A
      // negative result sends none.
      int remain = mpl - 1 - this.CurrentLine;
      sendNewLine( remain);
      printEnd();

      drawLineWithAsteriskChar();
      sendCarriageReturn();

      return true;
   }


   protected static void setTraceLevel( int level )
   {
       traceLevel = level;
       // Any level of 1 or more turns tracing on; 0 or a negative level turns it off.
       trace = (traceLevel >= 1 ? true : false);
   }
}

/*
 * Extends the test page by replacing the body end. When usePDT is not true, it first prints a
 * display-mode item. It then sends fixed sample lines, each as one unwrapped line, and finally the
 * usual localized body-end text through the inherited wrapping printLine. Everything else,
 * including page layout and the processHostData sequence, is inherited.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;

import java.io.IOException;

public class PrintTestPageTHAI extends PrintTestPage
{
   /**
    * Kept so printBodyEnd can read the ThaiDisplayMode property from the printer's properties.
    */
   private Printer pd;
   //***********************************************************************
   // Constructor
   //***********************************************************************
   public PrintTestPageTHAI(ECLPS ps, Printer pd, PDT pdt, STE ste)
   {
      super( ps, pd, pdt, ste);
      this.pd = pd;
   }

   /**
    * Unlike printLine, this does not wrap at mpp: the whole string is converted character by
    * character and sent as one line. Write failures are silently ignored, with no trace logging.
    */
   void printLine1( String str )
   {
      if ( str.length() == 0 )
         return;

      try {
         for ( int i = 0 ; i < str.length() ; ++i )
         {
            char chUni = str.charAt(i);
            short chHost = displayCp.uni2sb((short)chUni);
            ste.sendTableEntry(chHost);
         }
         // send new line
         process_crlf((short) 3);
      } catch ( IOException e ) {
      }
   }

   void printBodyEnd()
   {
      String bodyend = env.nls("KEY_PRINT_BODYEND");

      // Fixed sample lines; each prints on one line even if it is wider than the page.
      String[] sampleLines = { "\u0e40\u0e1b\u0e47\u0e19\u0e21\u0e19\u0e38\u0e29\u0e22\u0e4c\u0e2a\u0e38\u0e14\u0e1b\u0e23\u0e30\u0e40\u0e2a\u0e23\u0e34\u0e10\u0e40\u0e25\u0e34\u0e28\u0e04\u0e38\u0e13\u0e04\u0e48\u0e32   \u0e01\u0e27\u0e48\u0e32\u0e1a\u0e23\u0e23\u0e14\u0e32\u0e1d\u0e39\u0e07\u0e2a\u0e31\u0e15\u0e27\u0e4c\u0e40\u0e14\u0e23\u0e31\u0e08\u0e09\u0e32\u0e19",
                               "\u0e08\u0e07\u0e1d\u0e48\u0e32\u0e1f\u0e31\u0e19\u0e1e\u0e31\u0e12\u0e19\u0e32\u0e27\u0e34\u0e0a\u0e32\u0e01\u0e32\u0e23              \u0e2d\u0e22\u0e48\u0e32\u0e25\u0e49\u0e32\u0e07\u0e1c\u0e25\u0e32\u0e0d\u0e24\u0e45\u0e40\u0e02\u0e48\u0e19\u0e06\u0e48\u0e32\u0e1a\u0e35\u0e11\u0e32\u0e43\u0e04\u0e23",
                               "\u0e44\u0e21\u0e48\u0e16\u0e37\u0e2d\u0e42\u0e17\u0e29\u0e42\u0e01\u0e23\u0e18\u0e41\u0e0a\u0e48\u0e07\u0e0b\u0e31\u0e14\u0e2e\u0e36\u0e14\u0e2e\u0e31\u0e14\u0e14\u0e48\u0e32     \u0e2b\u0e31\u0e14\u0e2d\u0e20\u0e31\u0e22\u0e40\u0e2b\u0e21\u0e37\u0e2d\u0e19\u0e01\u0e35\u0e2c\u0e32\u0e2d\u0e31\u0e0a\u0e0c\u0e32\u0e2a\u0e31\u0e22",
                               "\u0e1b\u0e0f\u0e34\u0e1a\u0e31\u0e15\u0e34\u0e1b\u0e23\u0e30\u0e1e\u0e24\u0e15\u0e34\u0e01\u0e0e\u0e01\u0e33\u0e2b\u0e19\u0e14\u0e43\u0e08           \u0e1e\u0e39\u0e14\u0e08\u0e32\u0e43\u0e2b\u0e49\u0e08\u0e4a\u0e30 \u0e46 \u0e08\u0e4b\u0e32 \u0e19\u0e48\u0e32\u0e1f\u0e31\u0e07\u0e40\u0e2d\u0e22\u0e2f",
                               "\u0e41\u0e2b\u0e25\u0e48\u0e07\u0e17\u0e35\u0e48\u0e21\u0e32 : \u0e2a\u0e21\u0e32\u0e04\u0e21\u0e04\u0e2d\u0e21\u0e1e\u0e34\u0e27\u0e40\u0e15\u0e2d\u0e23\u0e4c\u0e41\u0e2b\u0e48\u0e07\u0e1b\u0e23\u0e30\u0e40\u0e17\u0e28\u0e44\u0e17\u0e22"};

      String cmdString;
      String displayMode;

      // A missing usePDT reads as false, so the display-mode item is printed.
      boolean autoPDT = Boolean.valueOf(config.getProperty("usePDT")).booleanValue();
      if (!autoPDT)
      {
         cmdString = env.nls("KEY_THAIDISPLAYMODE");
         displayMode = pd.getProperties().getProperty("ThaiDisplayMode");
         // maxLen is the label length plus 9, so printItem pads exactly nine spaces before the
         // value.
         printItem(cmdString, displayMode, cmdString.length() + 9);
      }


      this.sendNewLine(1);

      // Sent without wrapping through printLine1, between one leading blank line and two trailing
      // ones.
      for (int i = 0; i < sampleLines.length; i++)
        printLine1(sampleLines[i]);

      this.sendNewLine(2);
      // Only the localized body-end text goes through the wrapping printLine.
      printLine(bodyend);
   }
}

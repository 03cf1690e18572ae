package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/**
 * Double-byte variant. bDBCS tracks the printer's mode, which is switched with entry 296 going in
 * and 297 going out, and DBCS chars count as two columns.
 */
public class PrintTestPageDB extends PrintTestPage
{
   boolean bDBCS = false;
   short DBCS_CharDens;

   PrinterExtChar extchar;

   //***********************************************************************
   // Constructor of this Class
   //***********************************************************************
   public PrintTestPageDB(ECLPS ps, Printer pd, PDT pdt, STE ste)
   {
      super( ps, pd, pdt, ste);

      // Extended-char lookup uses a code page built from the printer properties, separate from
      // displayCp.
      extchar = new PrinterExtChar( new CodePage( pd.getProperties(),
                              pd.needFTTable()), pdt);
   }

   //*********************************************************************
   // Purpose: override open()
   //        : to set the DBCS char density and DBCS state flag
   //
   // Input  : None
   // Output : true or false
   //
   // Note   : On a successful open, DBCS flag will be set back to false
   //*********************************************************************
   public boolean open()
      throws IOException
   {
      boolean bReturn = super.open();

      if (bReturn)
      {
         // DBCS width is recomputed as twice the SBCS density on every successful open, after
         // super.open has set SBCS_CharDens.
         DBCS_CharDens = (short)(SBCS_CharDens * 2);
         bDBCS = false;
      }
      return bReturn;
   }

   //******************************************************
   // Purpose:  Draw a line with asterisk characters
   //******************************************************
   void drawLineWithAsteriskChar()
   {
      try {

      // Asterisks are single-byte, so DBCS mode has to be left first.
      if (bDBCS)
      {
         // Set Double-Byte Off
         bDBCS    = false;
         CharWidth = SBCS_CharDens;
         ste.sendTableEntry(297);
      }

      for(int i = 0 ; i < mpp ; i++)
      {
          ste.sendTableEntry(EBCDIC_ASTERISK);   // single byte conversion of asterisk
      }
      } catch ( IOException e ) {
         if (trace) logRASObj.logException(className, e );
      }
   }

   /**  Send end of line symbol
    */
   public void lineFeed()
      throws IOException
   {
      byte[] uCmdTab  = pdt.getCmd(319);
      byte[] iplfCode = pdt.getCmd(11);

      // The cast requires ste to be an STEDB. Entry 10 plus blanks is used outside GDI mode when
      // entry 319 starts with 0x01 or entry 11 is undefined. Otherwise entry 11 is sent.
      if(  !((STEDB)ste).isGDIPrintMode() && (
           ((uCmdTab != null) && (uCmdTab[0] == 0x01)) || (iplfCode == null)))
      {
          ste.sendTableEntry(10);

          // move back out to the current column
          for (int i = 1; i < this.CurrentColumn && Process_rc == 0; i++)
          {
               ste.sendTableEntry(0x40);
          }
      }
      else
      {
          ste.sendTableEntry(11);
      }
   }


   //*******************************************************
   // Purpose: Print a line of text
   //
   // String printing rules:
   //
   //  1. If the length of line > screen width, then break at Blank
   //
   //*******************************************************
   void printLine( String str )
   {
      int start, end;     // start, end  position of each sub-line.
      int lastBlk;        // last Blank position
      int lastDBCS_BG;    // last DBCS Blank
      int lastBlkLocation;// last possible Blank position

      // Flags are filled per sub-line by the scan below, just before the send loop reads them.
      boolean[] isDBCS = new boolean[str.length()];

      // 1. Set array for each DBCS POS
      // 2. Start from former end!
      for ( start = 0 ; start < str.length() ; start = end)
      {
         int j = start;
         // i counts print columns, and a DBCS char takes two. A DBCS char that would start in
         // column mpp is pushed to the next line.
         for (int i = 1; i <= mpp && j < str.length(); i++)
         {
             if (CodePage.IsDBCSChar(str.charAt(j)))
            {
               if (i == mpp)
               {
                  break;
               }
               else
               {
                  isDBCS[j] = true;
                  i++;
               }
            }
            j++;
         }

         // End of the characters that fit on the line
         end = j;


         // If not at end of line, then
         // check again for the last possible "Blank".
         if (end < str.length())
         {
            char c = str.charAt(end);
            // Wrapping is needed only when the cut falls inside a word. U+3000 also counts as a
            // blank.
            if (c != ' ' && c != 0x3000)
            {
               // Find last Blank
               lastBlk   = str.lastIndexOf(' ', end);
               lastDBCS_BG = str.lastIndexOf(0x3000, end);

               lastBlkLocation  = lastBlk > lastDBCS_BG ? lastBlk : lastDBCS_BG;
               // A blank at start is ignored, so a word longer than a line is cut at the column
               // limit.
               if (lastBlkLocation != -1 && lastBlkLocation > start)
               {
                  // Here end is exclusive, so the +1 keeps the blank on this line and the next
                  // line begins after it.
                  end = lastBlkLocation + 1;
               }
            }
         }//if

         try {
            for (int index = start; index < end; ++index)
            {
               // Last character is DBCS
               if (bDBCS)
               {
                  if (!isDBCS[index]) // DBCS==>SBCS
                  {
                     bDBCS = false;
                     CharWidth = SBCS_CharDens;
                     ste.sendTableEntry(297);

                     byte [] extChar;
                     short chHost = displayCp.uni2sb((short) str.charAt(index));
                     // A single-byte char that is an extended char at the current width is sent as
                     // its raw bytes, or as GDI data, instead of a table entry.
                     extChar = extchar.isExtChar( chHost, CharWidth);
                     if ( extChar != null)
                     {
                        if (((STEDB)ste).isGDIPrintMode())
                        {
                           ((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(chHost));
                        }
                        else
                        {
                           ste.sendData(extChar);
                        }

                     }
                     else
                        ste.sendTableEntry( chHost );
                  }
                  else             // DBCS ==> DBCS
                  {
                     byte[] db = displayCp.uni2db((short)str.charAt(index));
                     // The two host bytes form one big-endian value. Example: {0x12, 0x34} gives
                     // 0x1234.
                     int temp = db[1] & 0xFF;
                     int dbHost = ((db[0] & 0xFF) << 8) | temp;
                     ((STEDB)ste).sendTableEntry(dbHost, CharWidth);
                  }
               }
               else   // Last char is SBCS
               {
                  if (isDBCS[index])   // SBCS ==> DBCS
                  {

                     // The mode and width are updated first, so the DBCS char goes out at DBCS
                     // width.
                     bDBCS = true;
                     CharWidth = DBCS_CharDens;

                     byte[] db = displayCp.uni2db((short)str.charAt(index));
                     int temp  = db[1] & 0xFF;
                     int dbHost = ((db[0] & 0xFF) << 8) | temp;

                     ste.sendTableEntry(296);
                     ((STEDB)ste).sendTableEntry(dbHost, CharWidth);
                  }
                  else         // SBCS ==> SBCS
                  {
                     byte [] extChar;
                     short chHost = displayCp.uni2sb((short) str.charAt(index));
                     extChar = extchar.isExtChar( chHost, CharWidth);
                     if ( extChar != null)
                     {
                        if (((STEDB)ste).isGDIPrintMode())
                        {
                           ((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(chHost));
                        }
                        else
                        {
                           ste.sendData(extChar);
                        }
                     }
                     else
                     {
                        ste.sendTableEntry(chHost);
                     }
                  }
               }
            }

            // Send new line
            process_crlf((short) 3);

         } catch ( IOException e )
         {
            if (trace)
                logRASObj.logException(className, e );
         }
      } // For() Loop, for each sub-line
   }


   /**
    * Print a line of text centered.
    * **/
   void printOneLineWithCentering( String line )
   {
      int lineLen;
      int space;

      lineLen = 0;

      // Example: "AB" followed by two DBCS chars counts as 6 columns.
      for(int i = 0; i < line.length(); ++i)
      {
         if (CodePage.IsDBCSChar(line.charAt(i)))
         {
            lineLen++;
         }
         lineLen++;
      }

      space  = ( mpp - lineLen) / 2 ;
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

   /** Prints label and value at maxLen position
    */
   void printItem( String label, String value, int maxLen)
   {
      int labelLen = 0;

      // The label is measured in print columns, as printLine counts them, so values line up after
      // DBCS labels.
      for(int j = 0; j < label.length(); ++j)
      {
         if (CodePage.IsDBCSChar(label.charAt(j)))
            labelLen++;
         labelLen++;
      }

      StringBuffer sb = new StringBuffer( label);

      for( int i = labelLen ; i < maxLen; ++i)
      {
         sb.append(" ");
      }
      sb.append(value);

      printLine(sb.toString());
   }
}

/*
 * Turns a host double-byte code into printer bytes for Taiwan printers. The host code is first
 * mapped through the session code page, and two special values become 0xa1bd. Codes in the
 * user-defined ranges go through udcConv, and the result is looked up as a PDT glyph image; if no
 * image is found, a DBCS space is sent instead. Other codes pass through conv when one is loaded
 * and are otherwise returned as mapped. The PDT command 295 byte, read once in the constructor,
 * decides which converter is loaded and how isUDC treats 0xc6a1-0xc8fe.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

public class DBPrtTaiwan implements DBPrtConverter
{
   DBPrtConverter     conv=null;
   DBPrtConverter     udcConv=null;
   /**
    * Default used when the PDT has no command 295; for 48 or any value other than 49-51, conv
    * stays null and converted codes are returned as the code page produced them.
    */
   private byte       codetype = 48;

   //
   // PDT allows retrieving the user defined character images
   //
   CodePage codepage;
   UDCFont  udcfont;
   PDT      pdt;

   public DBPrtTaiwan(CodePage codepage, PDT pdt)
   {
      this.codepage = codepage;
      this.pdt = pdt;

      codetype = 48;
      byte[] b = pdt.getCmd(295);
      if (b != null)
         codetype = b[0];

      switch (codetype)
      {
         case 49:
            conv = STEDB.loadConverter("PrtConverterTCA","DBPrtTaiwan");
            break;
         case 50:
            conv=STEDB.loadConverter("PrtConverterBIG5550","DBPrtTaiwan");
            // Codetype 50 reuses the same converter instance for UDC codes, so no second load
            // happens in convert.
            udcConv = conv;
            break;
         case 51:
            conv = STEDB.loadConverter("PrtConverterCNS","DBPrtTaiwan");
            break;
      }

      udcfont = new UDCFont(codepage);
   }


   public byte[] convert(int hostcode, int ucs2code)
   {
      byte[] b = new byte[2];
      int pcode;
      byte[] big5;

      big5 = Host2BIG5(hostcode);
      pcode = (big5[0]&0xff)<<8 | big5[1]&0xff;

      // Special case handling
      if (pcode == 0xc8 || pcode == 0x8080)
      {
         // The expression rebuilds 0xa1bd byte by byte: 0xa1 shifted back up gives 0xa100, and OR
         // 0xbd gives 0xa1bd.
         pcode = ((0xa1bd&0xff00)>>8 << 8) | (0xa1bd & 0xff);
         big5[0] = (byte)((pcode&0xff00)>>8);
         big5[1] = (byte)(pcode&0xff);
      }

      if (isUDC(big5))
      {
         // For codetypes other than 50, the UDC converter is loaded on the first UDC character and
         // kept for later calls.
         if (udcConv == null)  // avoid NullPointerException
            udcConv = STEDB.loadConverter("PrtConverterBIG5550","DBPrtTaiwan");

         big5 = udcConv.convert(pcode,ucs2code);

         // The PDT image is looked up by the converter's output, not by the code-page result.
         pcode = (big5[0]&0xff)<<8 | big5[1]&0xff;
         byte[] img = udcfont.getPDTImage(pcode,pdt,ucs2code);

         if (img == null)
         {
            pcode = 0xa140;
            big5[0] = (byte)0xa1; // send DBCS space
            big5[1] = (byte)0x40;

            // Without a loaded converter, the raw 0xa1,0x40 pair is sent as is.
            if (conv != null)
              big5 = conv.convert(pcode,ucs2code);
         }
         else
            big5 = img;
      }
      else
      {
         if (conv != null)
            big5 = conv.convert(pcode,ucs2code);
      }

      return big5;
   }


   /**
    * Packs hc big-endian before conversion, so 0x4e5f becomes {0x4e,0x5f}; the array is converted
    * in place and returned.
    */
   private byte[] Host2BIG5(int hc)
   {
      byte[] d;

      d = new byte[2];
      d[0] = (byte)(hc>>>8);
      d[1] = (byte)(hc&0xff);
      codepage.convDBBuffH2P(d,0,d.length);
      return d;
   }


    private boolean isUDC(byte[] d)
    {
       int c = (d[0]&0xff)<<8 | d[1]&0xff;

       // Example: 0x9000 falls in 0x8e40-0xa0fe and counts as UDC, while 0xc7a1 counts only when
       // codetype is not 50.
       if ((c >= 0xfa40 && c <= 0xfefe) ||
           (c >= 0x8e40 && c <= 0xa0fe) ||
           (c >= 0x8140 && c <= 0x8dfe) ||
           // unless codetype is 50, 0xc6a1-0xc8fe is UDC as well
           (codetype != 50 && c >= 0xc6a1 && c <= 0xc8fe))
           return true;
       else
           return false;
    }

}

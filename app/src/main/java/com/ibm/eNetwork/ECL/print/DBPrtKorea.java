package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Printer converter for Korean double-byte host data. Each host code is turned into KS code via
 * the session code page, then sent as a font image (UDC), through the KS converter (codetype 18),
 * through the Hanja table (codetype 17), or passed on as KS code.
 */
public class DBPrtKorea implements DBPrtConverter
{
   DBPrtConverter  ks55conv=null;
   /**
    * Stays 0 when the PDT has no command 295, so convert() then returns the plain KS code.
    */
   byte codetype;

   /** KSX 1001 DBCS char. Row value code range. */
   int  KsCode[] = {
               0xa1A1, 0xa2A1, 0xa3A1, 0xa4A1, 0xa5A1, 0xa6A1, 0xa7A1, 0xa8A1,
               0xa9A1, 0xaaA1, 0xabA1, 0xacA1, 0xc9A1, 0xcaA1, 0xcbA1, 0xccA1,
               0xcdA1, 0xceA1, 0xcfA1, 0xd0A1, 0xd1A1, 0xd2A1, 0xd3A1, 0xd4A1,
               0xd5A1, 0xd6A1, 0xd7A1, 0xd8A1, 0xd9A1, 0xdaA1, 0xdbA1, 0xdcA1,
               0xdda1, 0xdea1, 0xdfA1, 0xe0A1, 0xe1A1, 0xe2A1, 0xe3A1, 0xe4A1,
               0xe5A1, 0xe6A1, 0xe7A1, 0xe8A1, 0xe9A1, 0xeaA1, 0xebA1, 0xeca1,
               0xeda1, 0xeea1, 0xefA1, 0xf0A1, 0xf1A1, 0xf2A1, 0xf3A1, 0xf4A1,
               0xf5A1, 0xf6A1, 0xf7A1, 0xf8A1, 0xf9A1, 0xfaA1, 0xfba1, 0xfca1,
               0xfda1, 0xfea1
              };

    int  MapCode[] = {  // target row start codes, parallel to KsCode
               0xD931, 0xD9A1, 0xDA31, 0xDAD4,
               0xDB31, 0xDBA1, 0xDC31, 0xDCA1,
               0xDD31, 0xDDA1, 0xDE31, 0xDEA1,
               0xD831, 0xE031, 0xE0A1, 0xE131,
               0xE1A1, 0xE231, 0xE2A1, 0xE331,
               0xE3A1, 0xE431, 0xE4A1, 0xE531,
               0xE5A1, 0xE631, 0xE6A1, 0xE731,
               0xE7A1, 0xE831, 0xE8A1, 0xE931,
               0xE9A1, 0xEA31, 0xEAA1, 0xEB31,
               0xEBA1, 0xEC31, 0xECA1, 0xED31,
               0xEDA1, 0xEE31, 0xEEA1, 0xEF31,
               0xEFA1, 0xF031, 0xF0A1, 0xF131,
               0xF1A1, 0xF231, 0xF2A1, 0xF331,
               0xF3A1, 0xF431, 0xF4A1, 0xF531,
               0xF5A1, 0xF631, 0xF6A1, 0xF731,
               0xF7A1, 0xF831, 0xF8A1, 0xF931,
               0xF9A1, 0xD8A1
              };

   /** PDT information - CodePage, font tables, etc. */
   CodePage codepage;
   UDCFont  udcfont;
   PDT      pdt;

   public DBPrtKorea(CodePage cp, PDT pdt)
   {
      codepage = cp;
      this.pdt = pdt;

      byte[] p = this.pdt.getCmd(295);
      if (p != null)
         codetype = p[0];

      // ks55conv is only loaded for codetype 18, and convert() only uses it in that case.
      if (codetype == 18)
         ks55conv = STEDB.loadConverter("PrtConverterKS25550","DBPrtKorea");

      udcfont = new UDCFont(cp);
   }


   /** Translate a host character, or treat it as UDC, to a printer character.
    *  Return is an array of bytes per character code.
    *
    * @param hostCode the host character code getting translated.
    * @param altHostCode the alternate code passed on to the converter and UDC font lookup.
    *
    * @return converted print data.
    *<pre>
    *  Procedure flow
    *
    *   1. Convert hostcode with the session code page.
    *   2. If it was UDC, look up PDT UDC table. If it found, return
    *      font image data. Otherwise return a DBCS space.
    *   3. If codetype is 18, send the code through the KS converter.
    *   4. If codetype is 17, apply the Hanja mapping table.
    *</pre>
    */
   public byte[] convert(int hostCode, int altHostCode)
   {
      byte[] rc = new byte[2];
      int pcode;
      byte[] kscode;

      kscode = Host2KS(hostCode);
      // Joins the two KS bytes big-endian, e.g. {0xB0, 0xA1} gives 0xB0A1.
      pcode = (kscode[0] & 0xff)<<8 | kscode[1] & 0xff;

      /* Special case handling */
      if (pcode == 0xfeaf)
      {
         pcode = ((0xa1e1&0xff00)>>8 << 8) | (0xa1e1 & 0xff);
         rc[0] = (byte)((pcode&0xff00)>>8);
         rc[1] = (byte)(pcode&0xff);
      }

      // A UDC code with no PDT image still yields a printable DBCS space in the target encoding,
      // so column alignment holds.
      if (isUDC(kscode))
      {
         byte[] img = udcfont.getPDTImage(pcode,pdt,altHostCode);

         if (img == null)
         {
            // Default space, used as is when codetype is neither 17 nor 18.
            rc[0] = (byte)0xa1; // send DBCS space
            rc[1] = (byte)0xa1;

            if (codetype == 18)
               rc = ks55conv.convert(0xa1a1,altHostCode);
            else if (codetype == 17)
            {
               rc[0] = (byte)0x84; // set korean shift out
               rc[1] = (byte)0x41;
            }
         }
         else
            rc = img;
      }
      else
      {
         if (codetype == 18)
         {
            rc = ks55conv.convert(pcode,altHostCode);
         }
         else if (codetype == 17)
         {
            // Host DBCS space 0x4040 maps straight to the codetype 17 space, without the Hanja
            // table.
            if (hostCode == 0x4040) // space?
            {
               rc = new byte[2];
               rc[0] = (byte)0x84; // set korean shift out
               rc[1] = (byte)0x41;
            }
            else
            {
               // Codes outside the Hanja rows fall back to the raw host code bytes.
               if ((rc=HanjaSp(kscode)) == null)
               {
                  rc = new byte[2];
                  rc[0] = (byte)((hostCode&0xff00)>>8);
                  rc[1] = (byte)(hostCode&0xff);
               }
            }
         }
         else
         {
            // Any other codetype sends the KS code unchanged; this is the same array Host2KS
            // produced.
            rc = kscode;
         }
      }

      return rc;
   }


   /**
    * UDC areas are 0xC9A1-0xC9FE, 0xFEA1-0xFEFE and, except on code page 1364, 0x8FA1-0xA0FE. Only
    * the first two bytes of d are read.
    */
   private boolean isUDC(byte[] d)
   {
      int c = (d[0]&0xff)<<8 | d[1]&0xff;

      if ( // area 0x8fa1-0xa0fe counts only if codepage is not 1364
             (!codepage.IsKorea1364() && c >= 0x8fa1 && c <= 0xa0fe) ||
             (c >= 0xc9a1 && c <= 0xc9fe) ||
             (c >= 0xfea1 && c <= 0xfefe))
         return true;
      else
         return false;
   }

   /**
    *  Local routine called if translated character was KS code, not UDC,
    *  and codetype is 17.  Returns the mapped code, or null if unmapped.
    */
   private byte[] HanjaSp(byte d[])
   {
      byte rc[] = null;
      int  dline = d[0]&0xff;
      int  dcol = d[1]&0xff;
      int  dcode = (dline<<8) + dcol;
      int  basecode = 0;

      // Rows 0xA1-0xAC use KsCode/MapCode entries 0-11. Row 0xA4 is special-cased because only
      // columns 0xD4-0xFE are mapped, onto 0xDAD4 upward.
      if (dline >= 0xA1 && dline <= 0xAC)
      {
         if (dline == 0xA4)
         {
            if (dcol >= 0xD4 && dcol <= 0xfe)
               basecode = dcode - 0xA4D4 + 0xDAD4;
         }
         else if (dcol >= 0xA1 && dcol <= 0xfe)
         {
            // line is the column offset from 0xA1, 0 to 93 across the 94 columns of a row.
            int base = dline - 0xA1;
            int line = dcode - KsCode[base];

            // Even rows map in one piece. Odd rows split after 78 columns and skip 0x60 codes.
            // Example: 0xA2A5 gives line 4 and 0xD9A1+4 = 0xD9A5. 0xA1EF gives line 78 and
            // 0xD931+0x60 = 0xD991, skipping 0xD97F-0xD990.
            if (dline%2 == 0)
               basecode = line + MapCode[base];
            else
               basecode = line < 78? line + MapCode[base]
                                   : line - 78 + MapCode[base] + 0x60;
         }
      }
      else if (dline >= 0xc9 && dline <= 0xfe)
      {
         // Row 0xC9 splits the same way at 78: 0xC9A1 gives 0xD831 and 0xC9EF gives 0xD8DF.
         if (dline == 0xc9)
         {
            if (dcol >= 0xa1 && dcol <= 0xfe)
            {
               int c = dcode - 0xc9a1;
               basecode = c < 78? c + 0xd831 : c + 0xd891;
            }
         }
         else if (dline == 0xfe)
         {
            if (dcol >= 0xa1 && dcol <= 0xfe)
               basecode = dcode - 0xfea1 + 0xd8a1;
         }
         else if (dcol >= 0xa1 && dcol <= 0xfe)
         {
            // From row 0xCA on, the index starts at 12, matching KsCode[12] = 0xC9A1. Parity is
            // reversed here: even rows split at 78, odd rows do not.
            int base = dline - 0xc9 + 12;
            int line = dcode - KsCode[base];

            if (dline%2 == 0)
               basecode = line < 78? line + MapCode[base]
                                   : line - 78 + MapCode[base] + 0x60;
            else
               basecode = line + MapCode[base];
         }
      }

      // basecode is valid Korean code range
      if (basecode != 0)
      {
         rc = new byte[2];
         rc[0] = (byte)((basecode&0xff00)>>8);
         rc[1] = (byte)(basecode&0xff);
      }

      return rc;
   }


   /**
    *  Convert host code to KS code using the session code page.
    */
   private byte[] Host2KS(int hc)
   {
      byte[] d;

      d = new byte[2];
      // Unsigned shift keeps only the high byte as the first host byte, whatever the sign of hc.
      d[0] = (byte)(hc>>>8);
      d[1] = (byte)(hc&0xff);
      // Converts the two bytes in place, so d holds the printer code on return.
      codepage.convDBBuffH2P(d,0,d.length);
      return d;
   }

}

/*
 * Tests whether a UTF-16 code, given as an int or as a hex string, lies inside the inclusive
 * ranges of the table; PDFTextStream calls the string form on each four-digit group.
 */
package com.ibm.eNetwork.pdf;

class PDFUDC
{
  private final static int TaiwanUDCUnicodeRange[][] = { {0xE000, 0xF83B} };

  public static boolean isTaiwanUDC(int uni) {
    boolean ret = false;
    for ( int i=0, len=TaiwanUDCUnicodeRange.length; i<len; i++ )
       if ( uni>=TaiwanUDCUnicodeRange[i][0] && uni<=TaiwanUDCUnicodeRange[i][1] )
        { ret = true; break; }
    return ret;
  }

  public static boolean isTaiwanUDC(String unicodeHex)
  {
     boolean ret;
     try {
         // Unparsable hex such as "zz41" yields false instead of throwing.
         int uni = Integer.valueOf(unicodeHex, 16).intValue();
         ret = isTaiwanUDC(uni);
     }
     catch (NumberFormatException e)
     {
         ret = false;
     }

     return ret;
  }

}

/*
 * Third formatter named in the printhostdata_names list of PD5250; like PrintSCS5250, it hands the
 * profile, printer, PDT and STE to PrintSCS5250HPT and then logs its construction through the
 * printer's debug output.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

public class PrintSCS5250DB extends PrintSCS5250HPT
{
   public PrintSCS5250DB ( ECLSession session, ECLPS profile,
                                      Printer fd, PDT pdt,
                                                 STE ste )
   {
      super(profile, fd, pdt, ste);
      pd.outputDebugString(this.getClass().getName()+" : constructor");
   }
}

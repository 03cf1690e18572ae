/*
 * SCS formatter named in the printhostdata_names list of PD5250; it forwards the profile, printer,
 * PDT and STE to PrintSCS5250HPT and logs its construction to the printer's debug output.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

public class PrintSCS5250 extends PrintSCS5250HPT
{
   public PrintSCS5250 ( ECLSession session, ECLPS profile,
                                      Printer fd, PDT pdt,
                                                 STE ste )
   {
      super(profile, fd, pdt, ste);
      pd.outputDebugString(this.getClass().getName()+" : constructor");
   }
}

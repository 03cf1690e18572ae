/*
 * Printer device for the 5250 printer session that pairs the port handling inherited from Printer
 * with a print-host-data formatter loaded from one of three class names. openPrinter opens the
 * port first and the print file second, and it undoes the port open if the second step fails.
 * closePrinter closes the two in reverse order, and only when the earlier open fully succeeded.
 * Both methods are synchronized, and isOpen records whether the pair is currently open.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

public class PD5250 extends Printer
{
   protected int getPrintHostDataIndex(){return 0;}
   private boolean isOpen;

   protected void setLUType(){}

   PD5250(Properties properties, PSNVT5250P ps, PDT pdt)
         throws PropertyVetoException
   {
      super(properties, ps, pdt);
      // Three candidate formatter classes; PrintSCS5250 and PrintSCS5250DB both extend
      // PrintSCS5250HPT.
      printhostdata_names = new String[]{"tn5250p.PrintSCS5250HPT", "tn5250p.PrintSCS5250", "tn5250p.PrintSCS5250DB"};
      this.ps = ps;
      isOpen = false;
      // Loads the formatter once, at construction; openPrinter and closePrinter work on this same
      // instance.
      printhostdata = loadPrintHostData(this.ps, this, this.pdt, ste, false);
      outputDebugString(this.getClass().getName()+"");
   }

   protected synchronized boolean openPrinter() throws PortInUseException, IOException {
        boolean createdPrintfile = false;
        boolean openedPrintHostData = false;
      // The assignment inside the condition keeps the port result for the cleanup test below. If
      // the formatter's open throws, the port is closed before the exception is rethrown, so the
      // port is not left open.
      if (openedPrintHostData = super.openPrinter()) {
          if(printhostdata==null) setLUType();
          try {
            createdPrintfile = printhostdata.open();
          } catch (IOException ioe) {
            super.closePrinter();
            throw ioe;
          }
      }

      isOpen = createdPrintfile && openedPrintHostData;
      // If the port opened but the print file was not created, the port is closed again and false
      // is returned.
      if (!isOpen && openedPrintHostData)
        super.closePrinter();

      return isOpen;
   }

   protected synchronized boolean closePrinter() throws IOException  {
      // If the Printer is not open do not attempt to close it.
      if (!isOpen)
        return false;

      boolean disposedPHD = false;
      boolean disposedPFS = false;
      IOException ret_exc = null;
      try
      {
        disposedPHD = printhostdata.close();
      }
      catch (IOException ioex1)
      {
          if(trace) logRASObj.logException(className,ioex1);
        ret_exc = ioex1;
      }

      // Both closes are attempted even when the first one fails; if both throw, the second
      // exception is the one rethrown.
      try
      {
        disposedPFS = super.closePrinter();
      }
      catch (IOException ioex2)
      {
          if(trace) logRASObj.logException(className,ioex2);
        ret_exc = ioex2;
      }

      // The device counts as closed whatever the outcome, so a later closePrinter call returns
      // false at once.
      isOpen = false;
      if (ret_exc != null)
        throw ret_exc;
      else
        return disposedPHD && disposedPFS;
   }

   private PSNVT5250P ps;
}

/*
 * Serves 3270 print sessions on top of the generic Printer. getPrintHostDataIndex picks one of the
 * eight class names in printhostdata_names from the LU type, DBCS, Thai and BIDI settings.
 * openPrinter opens the base printer, loads the host data object on first use through setLUType,
 * then opens it; closePrinter closes the host data and then the base printer. The fields ps, pdt,
 * printhostdata and isOpen are shared across these calls, and closePrinter does nothing unless
 * openPrinter succeeded.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

public class PD3270 extends Printer
{
   private PSNVT3270P ps;
   private boolean isOpen = false;

   //--------------------------------------------------------------
   // this returns an index into the printhostdata array.
   //--------------------------------------------------------------
   protected int getPrintHostDataIndex()
   {
      int lutype;
      CodePage mycp = new CodePage (Integer.parseInt(getCodePage()),  Integer.parseInt(getSessionType()));
      if( ps != null )
      {
         // The LU type comes from the print session when there is one; only the package-private
         // constructor sets ps.
         lutype = ps.getLUType();
      }
      else
      {
         lutype = getSessionLUType();
      }
      // Each flag adds to the index. For example, LU1 in a DBCS session gives 1+2=3, which is
      // "tn3270p.PrintSCS3270DB"; an LU that is not type 1 in a Thai session gives 0+4=4,
      // "tn3270p.PrintPS3270THAI".
      return (lutype==1?1:0) + (isDBCSsession?2:0) + (mycp.IsTHAIsession() ? 4:0) + (mycp.IsBIDIsession() ? 6:0);
   }


   public PD3270 (Properties p1) throws PropertyVetoException
   {
      super( p1);
      // The order must match getPrintHostDataIndex: even entries are the PS variants and odd
      // entries are the SCS (LU1) variants.
      printhostdata_names = new String[] {"tn3270p.PrintPS3270",
                                          "tn3270p.PrintSCS3270",
                                          "tn3270p.PrintPS3270DB",
                                          "tn3270p.PrintSCS3270DB",
                                          "tn3270p.PrintPS3270THAI",
                                          "tn3270p.PrintSCS3270THAI",
                                          "tn3270p.PrintPS3270BIDI",
                                          "tn3270p.PrintSCS3270BIDI"
                                        };
   }
// package private constructor
   PD3270 (Properties p1, PSNVT3270P ps, PDT pdt) throws PropertyVetoException
   {
      super (p1, ps, pdt);
      printhostdata_names = new String[] {"tn3270p.PrintPS3270",
                                          "tn3270p.PrintSCS3270",
                                          "tn3270p.PrintPS3270DB",
                                          "tn3270p.PrintSCS3270DB",
                                          "tn3270p.PrintPS3270THAI",
                                          "tn3270p.PrintSCS3270THAI",
                                          "tn3270p.PrintPS3270BIDI",
                                          "tn3270p.PrintSCS3270BIDI"
                                        };
      this.ps = ps;
      this.pdt = pdt;
      outputDebugString(getClass().getName() + "");
   }

   //-------------------------------------------------------
   // Opens the printer and then the host data object, which is
   // loaded first through setLUType() if it is not there yet.
   //-------------------------------------------------------
   public synchronized boolean openPrinter() throws PortInUseException, IOException
   {
      boolean psOpen = false;
      boolean hostDataOpen = false;

      //--------------------------------------------------------
      // first attempt to open the PS session.  If that fails, simply
      // push the exception on up for the parent to handle.
      //--------------------------------------------------------
      psOpen = super.openPrinter();

      if (psOpen == true)
      {
         // The host data object is loaded only once and then reused by later opens.
         if (printhostdata == null)
         {
            setLUType();
         }
         //--------------------------------------------------------
         // now attempt to open the host data object
         //--------------------------------------------------------
         try
         {
            hostDataOpen = printhostdata.open();
         }
         catch (IOException e)
         {
            // if it didn't open clean up the PS session
            psOpen = super.closePrinter();
            throw e;
         }
      }
      isOpen = (psOpen && hostDataOpen) ? true : false;

      // If the host data open returned false without throwing, the already opened base printer is
      // closed again.
      if (isOpen == false && psOpen == true)
      {
         super.closePrinter();
      }
      return isOpen;
   }

   protected void setLUType()
   {
      printhostdata = loadPrintHostData( ps, this, pdt, ste, false);
   }

   protected int getUsableAreaQueryReplyData()
   {
      // Packs the maximum print position into the high 16 bits and the page length into the low 16
      // bits; 132 and 66 give (132<<16)|66 = 8650818.
      int widthUp = ( pdt.getIntParameter( "MAXIMUM_PRINT_POSITION") << 16) | pdt.getIntParameter( "MAXIMUM_PAGE_LENGTH");
      return widthUp;
   }

   public synchronized boolean closePrinter() throws IOException
   {
      boolean hostDataClose = false;
      boolean psClose       = false;
      IOException ioe = null;

      // Without a successful openPrinter there is nothing to close, so false is returned at once.
      if (isOpen == false)
      {
         return false;
      }
      try
      {
         hostDataClose = printhostdata.close();
      }
      catch (IOException e)
      {
         if (Printer.trace)
         {
            logRASObj.logException( className, e);
         }
         ioe = e;
      }
      // The base printer is closed even when the host data close failed; if both fail, the second
      // exception is the one thrown.
      try
      {
         psClose       = super.closePrinter();
      }
      catch (IOException e)
      {
         if (Printer.trace)
         {
            logRASObj.logException( className, e);
         }
         ioe = e;
      }
      // The flag is cleared before any exception is rethrown, so a failed close still counts as
      // closed.
      isOpen = false;

      if (ioe != null)
      {
         throw ioe;
      }
      return (hostDataClose && psClose) ? true : false;
   }
}

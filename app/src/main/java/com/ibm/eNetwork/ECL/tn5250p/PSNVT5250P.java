/*
 * Presentation space for a 5250 printer session that collects SCS data from DS5250P into a
 * growable byte buffer and drives a PD5250 device to print it. Data for each record arrives
 * through setSCSData, which arms start_print; endOfRecord then calls sendPrintData, which opens a
 * job on first use, writes, and ends the record. A printer failure blocks the receiving thread in
 * processPrinterError until processHostPrintKeys delivers a retry or cancel answer through wait
 * and notify on this object. If another owner holds the port, printer-not-ready is reported to the
 * host instead, and printer ready follows when ownershipChange reports the port free.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.CommPortOwnershipListener;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Properties;

public class PSNVT5250P extends PSNVT5250
                        implements PDConstants, CommPortOwnershipListener,
                                   PrinterPS
{
   private PD5250          pd;
   /**
    * Live session properties; config_save is a snapshot used to detect changes to the output
    * settings.
    */
   private Properties      config = session.getProperties();
   private PDT             pdt;
   private boolean         inJob;
   private Properties      config_save;
   private int             lu_type;
   private int             scsLength;
   /**
    * SCS bytes of the current record, valid from 0 up to scsLength; setSCSData grows the array by
    * doubling it.
    */
   byte[]                  scsBuffer;
   private boolean         printer_error;
   boolean                 is_printer_session;
   private boolean         job_canceled;
   private boolean         send_printer_ready_pending;
   private boolean         negative_response_pending;
   private int             user_response;
   private boolean         isHostPrintSession;
   private boolean         start_print;
   private int             ps_width;
   private static final int NOT_DEFINED =-1;

   public PSNVT5250P ( ECLSession session )
   {
      super ( session );
      if ( session instanceof ECLHostPrintSession )
         isHostPrintSession = true;
      else
         isHostPrintSession = false;
      // Connection type 6 marks a printer session; only then are the PDT and the PD5250 created.
      is_printer_session = this.session.GetConnType() == 6;
      if (is_printer_session)
      {
         updatePrinter();
         resetPrinter();
         // If one of the six output properties differs from the snapshot taken in updatePrinter,
         // the device is rebuilt and its LU type reapplied; otherwise the snapshot is refreshed.
         if (getUpdatePrinterNeeded())
         {
            updatePrinter();
            setLUType(lu_type);
         }
         else
            config_save = (Properties)config.clone();
      }
   }

   protected void initializeDataStream(ECLSession session)
   {
      // Passing this object as the profile lets DS5250P keep its PSNVT5250P link and hand SCS data
      // to setSCSData.
      aDS = new DS5250P(session,this);
   }

   protected void terminate()
   {
      // Ends any open or cancelled job before the session shuts down.
      sendEOJ();
      super.terminate();
   }

   public void ownershipChange ( int state )
   {
      switch ( state )
      {
         // State 2, traced as PORT_UNOWNED, follows the PortInUseException path in sendPrintData:
         // printer ready goes to the host and this listener is removed.
         case 2:
            if (traceLevel >= 2 )
               logRASObj.traceExit(className,"ownershipChange","PORT_UNOWNED");
            sendPrinterReady();
            pd.removeCommPortOwnershipListener(this);
            break;
         default:
            break;
      }
   }

   protected void resetPrinter()
   {
      closePrinterIfRequired();
      inJob             = false;
      printer_error     = false;
      job_canceled      = false;
      send_printer_ready_pending = false;
      negative_response_pending = false;
      // A fresh buffer sized like HostPlane discards any data left from the previous job.
      scsBuffer         = new byte[HostPlane.length];
      setSCSLength(0);
      if (isHostPrintSession)
         ((ECLHostPrintSession)session).createPrintJobEvent(this
               , 8);
   }

   protected PDT createPDT()
   {
      return new PDT();
   }

   protected PD5250 createPD5250(Properties config, PSNVT5250P ps, PDT pdt)
   {
       PD5250 newPD = null;
       try
       {
        newPD = new PD5250(config, ps, pdt);
       }
       catch (Exception e)
       {
         // A construction failure is printed and null is returned; processHostPrintKeys checks pd
         // for null before using it.
         System.out.println("PSNVT5250P Exception "+e);
       }
       return newPD;
   }

   private void sendPrintData(boolean eor)
   {
      boolean opened = false;
      // Nothing is printed until setSCSData has supplied data for the current record.
      if (!start_print)
         return;
      if (traceLevel >= 2 )
         logRASObj.traceEntry(className,"sendPrintData","");
      // A job is opened only once; after cancelPrintJob, job_canceled keeps it from being reopened
      // until sendEOJ clears the flag.
      if ( inJob == false && job_canceled == false )
      {
         try
         {
            pd.setProperties(config);
            opened = pd.openPrinter();
         }
         catch ( PropertyVetoException pve )
         {
            System.out.println("PropertyVetoException "+pve);
         }
         catch (PortInUseException uie)
         {
            // When the port is held by another owner, the host is told the printer is not ready
            // (response 2 maps to that status), and this object waits for ownershipChange instead
            // of prompting the user.
            start_print = false;
            if(this.trace) logRASObj.logException(className,uie);
            setResponse((short)2, (short)0);
            if (isHostPrintSession)
               ((ECLHostPrintSession)session)
                     .createPrintJobEvent(this
                        , 48);
            pd.addCommPortOwnershipListener(this);
            return;               // Don't go into processPrinterError
         }
         catch (IOException ioe)
         {
            if(this.trace) logRASObj.logException(className,ioe);
            // processPrinterError blocks until the user answers; a retry answer runs the whole
            // send again, including the open.
            if ( processPrinterError(eor) )
            {
               sendPrintData(eor);
            }
            return;
         }
         if (isHostPrintSession && opened)
            ((ECLHostPrintSession)session)
                  .createPrintJobEvent(this, 1);
         inJob = true;
         showPageNumber();
      }
      try
      {
         pd.writePrinter();
         if ( eor )
            pd.endOfRecord();
      }
      catch ( IOException ioe )
      {
         if(this.trace) logRASObj.logException(className,ioe);
         if ( processPrinterError(eor) )
         {
            sendPrintData(eor);
         }
         return;
      }
      // Clearing start_print after end of record means the next record prints only after new SCS
      // data has arrived.
      if (eor)
         start_print = false;

      if (traceLevel >= 2 )
         logRASObj.traceExit(className,"sendPrintData","");
   }

   private boolean processPrinterError( boolean eor )
   {
      if (traceLevel >= 2 )
         logRASObj.traceEntry(className,"processPrinerError","");
      boolean retry = false;
      // The keyboard is unlocked so the user can send the retry or cancel key that ends the wait
      // below.
      unlockKeyboard();
      start_print = false;
      printer_error = true;
      if (isHostPrintSession)
         ((ECLHostPrintSession)session)
               .createPrintJobEvent(this, 4);

      // Wait until the user answers with retry or cancel
      while (printer_error)
         try
         {
            // wait() needs the caller to hold this object's monitor;
            // processUserResponseForPrinterError clears printer_error and calls notify to release
            // it. An interrupt counts as a cancel answer.
            wait();
            continue;
         }
         catch (InterruptedException ie)
         {
            if(this.trace) logRASObj.logException(className,ie);
            user_response = 63663;
            break;
         }
      // A retry answer restores start_print, sets the host response back to no error and returns
      // true. A cancel answer cancels the job and returns false, and any other code also returns
      // false.
      switch (user_response)
      {
         case 63661:
            start_print = true;
            printer_error = false;
            if (isHostPrintSession)
               ((ECLHostPrintSession)session)
                     .createPrintJobEvent(this, 8);
            setResponse((short)0, (short)0);
            retry = true;
            break;
         case 63663:
            cancelPrintJob();
            break;
      }
      if (traceLevel >= 2 )
         logRASObj.traceExit(className,"processPrinterError","retry="+retry);
      return retry;
   }

   private void closePrinterIfRequired()
   {
      // Closes only an open job; close errors are logged, and the job is marked closed anyway.
      if (inJob && pd!= null)
      {
         try
         {
            pd.closePrinter();
         }
         catch (IOException ioe)
         {
            if(this.trace) logRASObj.logException(className,ioe);
         }
         inJob = false;
      }
   }

   protected int getSCSLength()
   {
      return scsLength;
   }

   protected byte[] getSCSBuffer()
   {
      return scsBuffer;
   }

   private byte[] allocateLargerByteBuffer( byte[] byte_buffer )
   {
      // Doubles the capacity, for example from 1920 bytes to 3840, and copies the existing bytes
      // to the front.
      byte[] tmp_byte_buffer = new byte[byte_buffer.length*2];

      System.arraycopy(byte_buffer, 0, tmp_byte_buffer, 0, byte_buffer.length);
      return tmp_byte_buffer;
   }

   protected void setSCSLength( int length )
   {
      // Shrinking to a positive length keeps the last length bytes by moving them to the front:
      // with scsLength 10 and length 4, bytes 6 to 9 move to positions 0 to 3. A length of zero,
      // or one that is not smaller, only changes the count.
      if ( 0 < length && length < scsLength )
         System.arraycopy(scsBuffer,scsLength-length, scsBuffer, 0, length);
       scsLength = length;
   }

   /**
    * Appends buffer[bstart..bend) as bytes, keeping the low eight bits of each short, and returns
    * the index after the last one copied: bstart 6 and bend 9 append three bytes and return 9. An
    * empty range changes nothing and leaves start_print as it was.
    */
   protected int setSCSData( short[] buffer, int bstart, int bend )
   {
      int i = bstart;
      if ( bend-bstart > 0 )
      {
         int l = getSCSLength();
         while (i < bend )
         {
            if ( l == scsBuffer.length )
               scsBuffer = allocateLargerByteBuffer(scsBuffer);
            scsBuffer[l] = (byte)buffer[i];
            ++i;
            ++l;
         }
         setSCSLength(l);
         setStartPrint(true);
      }
      return i;
   }

   protected void sendEOJ()
   {
      // Closes the job when one is open or was cancelled, raising event 10 for host print
      // sessions; otherwise it only removes this object as a port-ownership listener on pd.
      if (inJob == true || job_canceled == true)
      {
         closePrinterIfRequired();
         if (isHostPrintSession)
            ((ECLHostPrintSession)session)
                  .createPrintJobEvent(this, 10);
         inJob = false;
         job_canceled = false;
      }
      else
        pd.removeCommPortOwnershipListener(this);
   }

   protected void setLUType( int lu_type )
   {
      if (traceLevel >= 2 )
         logRASObj.traceEntry(className,"setLUType","");
      // Resets the printer state before recording the new LU type and notifying PD5250.
      resetPrinter();
      this.lu_type = lu_type;
      pd.setLUType();
      if (traceLevel >= 2 )
         logRASObj.traceExit(className,"setLUType","");
   }

   public void setResponse(short response, short secondary_response)
   {
      int responseToSet = 0;
      // Host response codes 2 and 3 both become printer not ready; every other code becomes status
      // 0, no error.
      switch(response)
      {
         case 2:
         case 3:
            responseToSet = DS5250P.STATUS_PRINTER_NOT_READY;
            break;
         default:
            break;
      }

      if(aDS instanceof DS5250P)
         ((DS5250P)aDS).setResponse((short)responseToSet, (short)0);
   }

   public void showPageNumber()
   {
      if (isHostPrintSession)
         ((ECLHostPrintSession)session)
               .createPrintJobEvent(this
                  , 144
                  , pd.getPageNumber()
                  , pd.getDestination());
   }

   protected void setStartPrint(boolean start_print)
   {
      this.start_print = start_print;
   }

   protected void sendPrinterReady()
   {
      if (aDS instanceof DS5250P)
         ((DS5250P)aDS).sendPrinterReady();
   }

    /**
     * Keys act only once a device exists. The retry key works only during a printer error; the
     * cancel key answers a pending error, or else cancels a running job. The other two keys send a
     * form feed or print a test page.
     */
    protected void processHostPrintKeys(int key) {
        if (this instanceof PSNVT5250P) {
            if (pd == null) return;

            switch (key) {
                case 63661:
                    if (printer_error) {
                        processUserResponseForPrinterError(key);
                    }
                    break;
                case 63663:
                    if (printer_error) {
                        processUserResponseForPrinterError(key);
                    } else if (inJob) {
                        cancelPrintJob();
                    }
                    break;
                case 63662:
                    pd.sendFormFeed();
                    break;
                case 63664:
                    try {
                        pd.printTestPage();
                    } catch (Exception e) {
                        System.out.println("" + e);
                    }
                    break;
            }
        }
    }

   private void processUserResponseForPrinterError( int user_response )
   {
      // Stores the answer before clearing printer_error and notifying, so the thread waking in
      // processPrinterError reads it; notify needs this object's monitor to be held.
      this.user_response = user_response;
      printer_error = false;
      notify ();      
   }

   public void  endOfRecord()
   {
      // Sessions that are not printer sessions keep the inherited behaviour; printer sessions
      // flush the buffered record.
      if (!is_printer_session)
      {
         super.endOfRecord();
         return;
      }
      if (traceLevel >= 2 )
         logRASObj.traceEntry(className,"endOfRecord","");
      sendPrintData(true);
      if (traceLevel >= 2 )
         logRASObj.traceExit(className,"endOfRecord","");
   }

   private void updatePrinter()
   {
      pdt = createPDT();
           pd = createPD5250(config, this, pdt);
      config_save = (Properties)config.clone();
   }

   private boolean isPropertyChanged( String name )
   {
      String original_value = config_save.getProperty(name);
      String new_value = config.getProperty(name);

      // A property counts as changed when it appears, disappears or gets a different value: null
      // to x and x to null are changes, null to null is not.
      return ((original_value == null && new_value != null)||
             (original_value != null &&
             !original_value.equals(new_value)));

   }

   private boolean getUpdatePrinterNeeded()
   {
      // Only these six output settings force the device to be rebuilt.
      return isPropertyChanged("useWindowsPrinter")
             ||isPropertyChanged("printDestination")
             ||isPropertyChanged("separateFiles")
             ||isPropertyChanged("printerName")
             ||isPropertyChanged("windowsPrinterName")
             ||isPropertyChanged("printFileName");
   }

   private void cancelPrintJob()
   {
      // Sets the host response back to no error, cancels output in PD5250 and marks the job
      // cancelled, so sendPrintData does not reopen it.
      setResponse((short)0, (short)0);   //reset the error message
      pd.cancelPrinter();
      job_canceled = true;
      if (isHostPrintSession)
         ((ECLHostPrintSession)session)
               .createPrintJobEvent(this, 72);
   }
      
   public synchronized void SendKeys (String keylist) throws ECLErr
   {
      // While the keyboard is locked, the [cancelpjob] key string cancels the print job directly;
      // any other key string goes to the inherited handler.
      if (locked && keylist.equals("[cancelpjob]"))
         cancelPrintJob()  ;
      else
         super.SendKeys(keylist);
   }
   
   
}

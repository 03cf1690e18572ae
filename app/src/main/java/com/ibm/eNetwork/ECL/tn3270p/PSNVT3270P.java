package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.CommPortOwnershipListener;
import com.ibm.eNetwork.ECL.print.GeneralWindowsPrintException;
import com.ibm.eNetwork.ECL.print.NoSuchPrinterException;
import com.ibm.eNetwork.ECL.print.PDConstants;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PortInUseException;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270;
import com.ibm.eNetwork.ECL.tn3270.PSNVT3270PIntf;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;
import java.util.Properties;

/**
 * Presentation space for 3270 printer sessions.
 * It inherits from PSNVT3270 and overrides some processing functions to facilitate
 * printing.
 */
public class PSNVT3270P extends PSNVT3270 implements PDConstants, CommPortOwnershipListener, PSNVT3270PIntf, PrinterPS
{
  boolean is_printer_session;

  // host print
  private static final int NOT_DEFINED = -1;
  private boolean isHostPrintSession;
  
  private PD3270 pd;
  
  private Properties config;
  private Properties config_save;
  
  private PDT pdt;
  private boolean inJob;
  private int lu_type;
  private int ps_width;

  private int scsLength;
  byte[] scsBuffer;

  private boolean printer_error;
  private boolean job_canceled;
  private boolean send_printer_ready_pending;
  private boolean negative_response_pending;
  private int user_response;
  private boolean start_print;

  private static final int PARM_NOT_END_OF_RECORD = 0;
  private static final int PARM_END_OF_RECORD = 1;
  private static final int PARM_PRINTER_NOT_FOUND = 3;
  private static final int PARM_PRINTER_NOT_INSTALLED = 4;

  public PSNVT3270P(ECLSession aSession)
  {
    super(aSession);

    if (aSession instanceof ECLHostPrintSession) isHostPrintSession = true;
    else isHostPrintSession = false;
    
    config = session.getProperties();

    // connection type 5 is a printer session
    is_printer_session = (session.GetConnType() == 5 ? true : false);
    if (is_printer_session)
    {
      resetPrinter(); // reset printer variables

      // create the printer, or recreate it if relevant properties changed
      if (config_save == null || getUpdatePrinterNeeded())
      {  
        // notify code page that we are in printer session
        session.getCodePage().initCodePage(session.needFTTable());
        
        updatePrinter();
        
        setLUType(lu_type, false);
      } else
      {
        pdt.setProperties(config);
        config_save = (Properties)config.clone();
      }
    }
  }

//////////////////////////////////////////////////////////////////////////////
// updatePrinter
//
// - initialize PDT and PD3270
//////////////////////////////////////////////////////////////////////////////
  private void updatePrinter()
  {
    pdt = createPDT();
    Properties p = (Properties)config.clone();
    p.put("printerLUType", new Integer(lu_type).toString());
    pd = createPD3270(p, this, pdt);

    // save current properties for later
    config_save = (Properties)config.clone();
  }

   ////////////////////////////////////////////////////////////////////////////////
  // isPropertyChanged
  //
  // returns if property value has changed or not
  ////////////////////////////////////////////////////////////////////////////////
  private boolean isPropertyChanged(String property)
  {
    String s_save = config_save.getProperty(property);
    String s = config.getProperty(property);

    // Both values null counts as unchanged. A saved value that differs from the current one,
    // including a current null, counts as changed.
    return (s_save == null && s != null || s_save != null && s_save.equals(s) == false);
  }
  private boolean getUpdatePrinterNeeded()
  {

    return isPropertyChanged("printerFontCodePage") ||
           isPropertyChanged("useWindowsPrinter") ||
           isPropertyChanged("usePDT") ||
           isPropertyChanged("printDestination") ||
           isPropertyChanged("useAdobePDF") ||
           isPropertyChanged("separateFiles") ||
           isPropertyChanged("inheritParms") ||
           isPropertyChanged("tractor") ||
           isPropertyChanged("PDTFile") ||
           isPropertyChanged("printerName") ||
           isPropertyChanged("printFileName");
  }

  protected void terminate()
  {
    // Ends any open job and raises its end event before the session shuts down.
    sendEOJ();
    super.terminate();
  }

  // the one and only method of CommPortOwnershipListener  
  public void ownershipChange(int type)
  {
    switch (type)
    {
      case 2: // port no longer owned
        sendPrinterReady();
        // The listener is one-shot and is removed after the single printer-ready.
        pd.removeCommPortOwnershipListener(this);
        break;
      default:
        break;
    }
  }


////////////////////////////////////////////////////
// Name:  resetPrinter
// Function:  Reset the printer, abort a print job if
// necessary.  This should be done when completing a print job,
// connection is lost, etc.
////////////////////////////////////////////////////
  protected void resetPrinter()
  {
    // An open job is closed before the flags are cleared. The LU type returns to 2, and the SCS
    // buffer is replaced, so any buffered data is discarded.
    closePrinterIfRequired();

    inJob = false;
    printer_error = false;
    job_canceled = false;
    send_printer_ready_pending = false;
    negative_response_pending = false;
    lu_type = 2;
    scsBuffer = new byte[HostPlane.length];
    setSCSLength(0);
    
    if (isHostPrintSession) ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);
  }


  protected void initializeDataStream(ECLSession aSession)
  {
    // Connection type 5 gets the printer data stream.
    if (aSession.GetConnType() != 5)
      super.initializeDataStream(aSession);
    else aDS = new DS3270P(aSession, this);
  }

  public void endOfRecord()
  {
    if (!is_printer_session)
      super.endOfRecord();
    else
    {
      if (ECLPS.traceLevel >= 2) logRASObj.traceEntry(className, "endOfRecord", "");
      // LU type 3 data is translated first and then printed like LU type 1. Other LU types,
      // including the reset default 2, print nothing here.
      switch (lu_type)
      {
        case 3:
          processTranslate();
          // FALL THROUGH
        case 1:
          sendPrintData(true);
          break;
      }
      // A printer-ready deferred by a reset in the middle of a record is sent only now, after the
      // job has been ended.
      if (send_printer_ready_pending)
      {
        send_printer_ready_pending = false;
        sendEOJ();
        sendPrinterReady();
      }
      negative_response_pending = false;
      if (ECLPS.traceLevel >= 2) logRASObj.traceExit(className, "endOfRecord", "");
    }
  }


////////////////////////////////////////////////////
// Name:  createPDT
// Creates the PDT for the configured PDT file and code page.
///////////////////////////////////////////////////
  protected PDT createPDT()
  {
    // need to set PCCodePage
    CodePage cp = session.getCodePage();

    
    // use the configured printer code page if it is valid,
    // otherwise fall back to the default printer code page
    String pcp = config.getProperty("printerFontCodePage", null);
    // Code page 942 is accepted only when the session code page is a Japanese Unicode page.
    // Otherwise the configured page must be a valid PC code page, or the default printer code page
    // is used. A null or "0" page is not applied.
    if (!(("942".equals(pcp) && cp.IsJapanUnicodePage()) || (pcp != null && cp.isValidPCCodePage(pcp) )))
    {
      pcp = cp.getDefaultPrinterCodePage();
    }
    if (pcp != null && !pcp.equals("0"))
      cp.setPCCodePage(pcp);
       
    String aPDTFile = config.getProperty("PDTFile", "");

    // use the PDF PDT when printing to the Windows printer without a PDT,
    // or when printing to Adobe PDF
    String wp = config.getProperty("useWindowsPrinter");
    String upd = config.getProperty("usePDT");
    String printDest = config.getProperty("printDestination");
    String useAdobe = config.getProperty("useAdobePDF");
    
    // The PDF PDT is used in two cases. The first is on Windows when usePDT is not true and
    // useWindowsPrinter is absent or true. The second is off Windows, or with useWindowsPrinter
    // explicitly false, when printDestination is explicitly false and useAdobePDF is true.
    if ((BaseEnvironment.isWindows() && (upd == null || !Boolean.valueOf(upd).booleanValue()) && (wp == null || Boolean.valueOf(wp).booleanValue()))
        || ((!BaseEnvironment.isWindows() || (wp != null && !Boolean.valueOf(wp).booleanValue())) && (printDest != null && !Boolean.valueOf(printDest).booleanValue()) && (useAdobe != null && Boolean.valueOf(useAdobe).booleanValue())))
      aPDTFile = "/pdfpdt/hodpd.hodpdt";

    PDT newPDT = null;
      
    try
    {
      newPDT = PDT.createPDT(aPDTFile, cp, config);
      if (newPDT.getParameter("OLD_JIS?") != null)
          cp.setJapanJISOrder(!newPDT.getBooleanParameter("OLD_JIS?")); // Japanese jis order
          
      if ("943".equals(pcp)) // 943 is selected code page 
         cp.setJapanIBMSelected(newPDT.getParameter("CP943_IBM?") == null ? false : newPDT.getBooleanParameter("CP943_IBM?"));
    }
    catch (Exception e)
    {
      if (ECLPS.trace) logRASObj.logException(className, e);
      e.printStackTrace();
    }
    
    // Returns null when the PDT cannot be created.
    return newPDT;
  }


////////////////////////////////////////////////////
// Name:  createPD3270
////////////////////////////////////////////////////
  protected PD3270 createPD3270(Properties aProperties, PSNVT3270P aPSNVT3270P, PDT aPDT)
  {
    PD3270 tempPD;
    
    try {
      tempPD = new PD3270(aProperties, aPSNVT3270P, aPDT);
    } catch (Exception e) {
      System.out.println("PSNVT3270P Exception " + e);
      // Returns null on failure. processHostPrintKeys checks for a null device.
      return null;
    }
    return tempPD;
  }

////////////////////////////////////////////////////
// Name:  updateConfigAndPDT
// Function:  Pass the current properties to the
// PD3270 printer device.
////////////////////////////////////////////////////
  private void updateConfigAndPDT()
  {
    try {
      pd.setProperties(config);
    } catch (Exception e)
    {
      System.out.println("Cannot set PD3270 property");
      e.printStackTrace();
    }
  }

  private boolean sendPrintData(boolean eof)
  {
    if (!start_print) return true;
    if (ECLPS.traceLevel >= 2)
      logRASObj.traceEntry(className, "sendPrintData", "");

    // Open the printer device if:
    // 1. Not in a job and
    // 2. job has not been canceled
    if ((!inJob) && (!job_canceled))
    {
      boolean startJOBEvent = false;
      
      try
      {
         updateConfigAndPDT();  // make sure PD3270 uses the current properties
         startJOBEvent = pd.openPrinter();
      }
      catch (PortInUseException e){
           // The host gets a negative response (rc 2), and the ownership listener is registered so
           // that ownershipChange sends printer-ready once the port is released.
           start_print = false;
           if (ECLPS.trace)
              logRASObj.logException(className, e);
           setResponse((short)2, (short)0);
                                
           if (isHostPrintSession) 
           ((ECLHostPrintSession)session).createPrintJobEvent(this, 48);

           pd.addCommPortOwnershipListener(this);
           // return immediately, do not continue for this app
           return true;
	   }
      catch (NoSuchPrinterException e)
      {
        // user selected a network/ non-existent printer, but it wasn't there
        if (!Boolean.valueOf(config.getProperty("useWindowsDefaultPrinter")).booleanValue())
        {
          config.remove("useWindowsDefaultPrinter");
          config.put("useWindowsDefaultPrinter", "true");
          processPrinterError(PARM_PRINTER_NOT_FOUND);
          return false;
        } else
        {
          processPrinterError(PARM_PRINTER_NOT_INSTALLED);
          return true;
        }
      }
      catch (IOException e)
      {
        if (ECLPS.trace) logRASObj.logException(className, e);
        processPrinterError(eof ? PARM_END_OF_RECORD : PARM_NOT_END_OF_RECORD);
        return true;
      }

      // only start the PRINT_STARTED event if all previous steps succeeded
      if (isHostPrintSession) 
      {
        if (startJOBEvent)
           ((ECLHostPrintSession)session).createPrintJobEvent(this, 1);
      }
      
      // inJob is set only after a successful open, so a failed open is attempted again on the next
      // data.
      inJob = true; 
      showPageNumber();
    }

    try
    {
       pd.writePrinter();
       if (eof) pd.endOfRecord();
    }
	catch (GeneralWindowsPrintException e)
    {
      if (ECLPS.trace) logRASObj.logException(className, e);
      processPrinterError(eof ? PARM_END_OF_RECORD : PARM_NOT_END_OF_RECORD);
      return true;
    }
    catch (IOException e)
    {
      if (ECLPS.trace) logRASObj.logException(className, e);
      processPrinterError(eof ? PARM_END_OF_RECORD : PARM_NOT_END_OF_RECORD);
      return true;
    }


    // After an end of record, printing stays off until setStartPrint(true) is called for new data.
    if (eof) start_print = false;
    if (ECLPS.traceLevel >= 2)
      logRASObj.traceExit(className, "sendPrintData", "");
    return true;
  }


////////////////////////////////////////////////////
// Name:  processPrinterError
// Function:  When a printer error occurs, report it as a
//   print job event and wait until the user responds.
//   The user may reply with one of the following:
//     Transmit - Resume the print job
//     Cancel - Cancel the print job
//     Reset - Send the next print data in a new job
//
// Parameters: aErrorCode - Kind of error that has occurred.
//             PARM_NOT_END_OF_RECORD - Not end-of-record
//             PARM_END_OF_RECORD - end-of-record
//             PARM_PRINTER_NOT_FOUND - If a printer is listed in a user's list
//                                      of default printers, but not available
//             PARM_PRINTER_NOT_INSTALLED - No printers are installed
////////////////////////////////////////////////////
  private void processPrinterError(int aErrorCode)
  {
    // Every code except PARM_NOT_END_OF_RECORD counts as end of record, including the
    // printer-not-found and not-installed codes.
    final boolean eor = aErrorCode == PARM_NOT_END_OF_RECORD ? false : true;
    if (ECLPS.traceLevel >= 2)
      logRASObj.traceEntry(className, "processPrinerError", "");
    unlockKeyboard(7);
    start_print = false;
    printer_error = true;
    switch (aErrorCode)
    {
      case PARM_NOT_END_OF_RECORD:
      case PARM_END_OF_RECORD:
         if (isHostPrintSession) 
             ((ECLHostPrintSession)session).createPrintJobEvent(this, 4);
        break;
      case PARM_PRINTER_NOT_FOUND:
         if (isHostPrintSession) 
           ((ECLHostPrintSession)session).createPrintJobEvent(this, 4, 5);
          break;
      case PARM_PRINTER_NOT_INSTALLED:
         if (isHostPrintSession) 
           ((ECLHostPrintSession)session).createPrintJobEvent(this, 4, 6);
        break;
    }
    // This blocks the data-stream thread until processUserResponseForPrinterError clears
    // printer_error and notifies.
    synchronized (this)
    {
      while (printer_error)
      {
        try
        {
          wait();
        }
        catch (InterruptedException e)
        {
          if (ECLPS.trace) logRASObj.logException(className, e);
          // An interrupted wait is treated as if the user chose cancel.
          user_response = 63663;
          break;
        }
      }
      switch (user_response)
      {
        case 63622: // transmit: resume the print job
          start_print = true;
          printer_error = false;
          break;
        case 63661: // reset: next print data goes to a new job
          closePrinterIfRequired();
          setResponse((short)3, (short)0);
          // At end of record the printer-ready goes out now. In the middle of a record it is
          // deferred to endOfRecord, and the current output is canceled so sendEOJ will close the
          // job.
          if (eor)
            sendPrinterReady();
          else
          {
            send_printer_ready_pending = true;
            pd.cancelPrinter();
            job_canceled = true;
          }
          break;
        case 63663: // cancel the print job
          cancelPrintJob();
          break;
      }
    }
    if (ECLPS.traceLevel >= 2)
      logRASObj.traceExit(className, "processPrinterError", "");
  }

////////////////////////////////////////////////////
// Name:  closePrinterIfRequired
////////////////////////////////////////////////////
  private void closePrinterIfRequired()
  {
    if (inJob && pd != null)
    {
      try
      {
        pd.closePrinter();
      }
      catch (IOException e)
      {
        // close failures are only logged
        if (ECLPS.trace) logRASObj.logException(className, e);
      }
      // inJob is cleared even when the close fails.
      inJob = false;
    }
  }

////////////////////////////////////////////////////
// Name:  getSCSLength
////////////////////////////////////////////////////
  protected int getSCSLength()
  {
    return scsLength;
  }

////////////////////////////////////////////////////
// Name:  getSCSBuffer
////////////////////////////////////////////////////
  protected byte[] getSCSBuffer()
  {
    return scsBuffer;
  }

////////////////////////////////////////////////////
// Name:  allocateLargerByteBuffer
// Param: aBuffer  -- byte[] to be doubled in size, not null
// Return byte[] - new buffer that is twice the length
////////////////////////////////////////////////////
  private byte[] allocateLargerByteBuffer(byte[] aBuffer)
  {
    byte[] tempBuffer = new byte[2 * aBuffer.length];
    System.arraycopy(aBuffer, 0, tempBuffer, 0, aBuffer.length);
    return tempBuffer;
  }

////////////////////////////////////////////////////
// Name:  setSCSLength
////////////////////////////////////////////////////
  protected void setSCSLength(int aSCSLength)
  {
    // When the new length is positive but shorter than the current one, the last aSCSLength bytes
    // are moved to the front, so the unconsumed tail is kept. For example, with scsLength 10 and
    // aSCSLength 4, bytes 6..9 move to 0..3. A length of zero or a larger length only resets the
    // count.
    if ((0 < aSCSLength) && (aSCSLength < scsLength))
    {
      //Contents starting at position of scsLength - aSCSLength
      //of aSCSLength in order to be beginning of array
      System.arraycopy(scsBuffer, scsLength - aSCSLength, scsBuffer, 0, aSCSLength);
    }
    scsLength = aSCSLength;
  }

////////////////////////////////////////////////////
// Name:  setSCSData
////////////////////////////////////////////////////
  protected int setSCSData(short[] buffer, int starting, int length)
  {
    int ch_index = starting;
    int i;
    if (length - starting > 0)
    {
      i = getSCSLength();
      while (ch_index < length)
      {
        // The buffer doubles when full. Each short is narrowed to its low byte.
        if (i == scsBuffer.length)
        {
          scsBuffer = allocateLargerByteBuffer(scsBuffer);
        }
        scsBuffer[i] = (byte)buffer[ch_index];
        ch_index++;
        i++;
      }
      setSCSLength(i);
      //Start print out to the destination file
      setStartPrint(true);
      // sendPrintData returns false only when the printer was not found and the default-printer
      // fallback has just been switched on. The second call retries with that printer, and it only
      // prints if the user chose transmit, since otherwise start_print is false.
      if (!sendPrintData(false))
        sendPrintData(false);
    }
    // Returns the index just past the last consumed element, which is length when any data was
    // copied and starting otherwise.
    return ch_index;
  }

////////////////////////////////////////////////////
// Name:  sendEOJ
////////////////////////////////////////////////////
  protected void sendEOJ()
  {
    // only end the job if one was started or canceled
    if ((inJob) || (job_canceled))
    {
      closePrinterIfRequired();
      
      if (isHostPrintSession) 
	      ((ECLHostPrintSession)session).createPrintJobEvent(this, 10);
    
      inJob = false;
      job_canceled = false;
    }
    else if (pd != null)
    {
      // end any pending wait for a printer 'gone' event
      pd.removeCommPortOwnershipListener(this);
    }
  }

////////////////////////////////////////////////////
// Name:  setLUType
////////////////////////////////////////////////////
  protected void setLUType(int aType)
  {
     setLUType(aType, true);
  }
  protected void setLUType(int aType, boolean reinit)
  {
    if (ECLPS.traceLevel >=2) logRASObj.traceEntry(className, "setLUType", "");
    // The one-argument form resets the printer first. Passing false keeps the current job state.
    if (reinit) resetPrinter();
    lu_type = aType;
    if (pd != null) pd.setLUType();
    if (ECLPS.traceLevel >=2) logRASObj.traceExit(className, "setLUType", "");
  }

  public int getLUType()
  {
    return lu_type;
  }

////////////////////////////////////////////////////
// Name:  setPSWidth
////////////////////////////////////////////////////
  protected void setPSWidth(int aPSWidth)
  {
    ps_width = aPSWidth;
  }

////////////////////////////////////////////////////
// Name:  getPSWidth
////////////////////////////////////////////////////
  protected int getPSWidth()
  {
    return ps_width;
  }

////////////////////////////////////////////////////
// Name:  setStartPrint
////////////////////////////////////////////////////
  protected void setStartPrint(boolean status)
  {
    start_print = status;
  }

  public int getUsableAreaQueryReplyData()
  {
    return pd.getUsableAreaQueryReplyData();
  }

////////////////////////////////////////////////////////////////////
// Name: setResponse
//
// Description: Sets the response code for remote printer execution
////////////////////////////////////////////////////////////////////
  public void setResponse(short aRc, short aSenseCode)
  {
    if (!(aDS instanceof DS3270P)) return;
    if (ECLPS.traceLevel >= 2)
        logRASObj.traceEntry(className, "setResponse", " aRc=" + aRc+ " aSenseCode=" + aSenseCode);
    short status = 0;
    short data = 0;

    switch (aRc)
    {
      case 0:  // positive response
        status = (short) 0;
        data = (short) 0;
        break;
      case 4:  // positive response, SCS buffer cleared
        status = (short) 0;
        data = (short) 0;
        setSCSLength(0);
        break;
      // Every return code other than 0 and 4 is a negative response and discards buffered SCS
      // data. Sense codes 0x0863 and 0x1005 map to data 2, and 0x1001 and 0x1003 map to 0.
      // Otherwise rc 6 maps to 3 and anything else to 1.
      default:
        status = (short) 1;
        setSCSLength(0);
        switch (aSenseCode)
        {
          case 0x0863:
          case 0x1005:
            data = (short)2;
            break;
          case 0x1001:
          case 0x1003:
            data = (short) 0;
            break;
          default:
            switch (aRc)
            {
              case 6:
                data = (short) 3;
                break;
              default:
                data = (short) 1;
            }
            break;
        }
        break;
      }
      // Only one response is sent per record. Nothing is sent while a negative response is already
      // pending, a printer-ready is deferred, or the job was canceled. endOfRecord clears the
      // pending flag.
      if (!(negative_response_pending || send_printer_ready_pending || job_canceled))
        ((DS3270P)aDS).setResponse(status, data);
      // Any status other than 0 marks a negative response as pending until the next end of record.
      negative_response_pending = status != 0 ? true : false;
      if (ECLPS.traceLevel >= 2)
        logRASObj.traceExit(className, "setResponse", " status=" + status + " data=" + data);
    }

    public void showPageNumber()
    {
       if (isHostPrintSession)
           ((ECLHostPrintSession)session).createPrintJobEvent(this, 
                                                     144,
                                                     pd.getPageNumber(),
                                                     pd.getDestination());
    }
    
    
////////////////////////////////////////////////////
// Name:  sendPrinterReady
// Function:  Send a printer ready message to the host
//
////////////////////////////////////////////////////
  protected void sendPrinterReady()
  {
    if (!(aDS instanceof DS3270P)) return;
    if (ECLPS.traceLevel >= 2) logRASObj.traceEntry(className, "sendPrinterReady", "");
    
    if (isHostPrintSession) 
         ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);

    ((DS3270P)aDS).sendPrinterReady();
    // Sending printer-ready is followed by a positive response. Both are skipped when the data
    // stream is not DS3270P.
    setResponse ((short)0, (short)0);
    if (ECLPS.traceLevel >= 2) logRASObj.traceExit(className, "sendPrinterReady", "");
  }

  protected void processHostPrintKeys(int aKey)
  {
      // do nothing if there is no printer device
      if (!(this instanceof PSNVT3270P) || (pd == null)) return;
      
      switch (aKey)
      {
          case 63622: // transmit
               // Transmit and reset act only while a printer error is waiting for an answer.
               // Cancel also ends an active job when there is no error.
               if (printer_error)
               {
                   processUserResponseForPrinterError(aKey);
               }
               break;
          case 63661: // reset
               if (printer_error)
               {
                   processUserResponseForPrinterError(aKey);
               }
               break;
          case 63663: // cancel
               if (printer_error)
               {
                   processUserResponseForPrinterError(aKey);
               }
               else if (inJob)
               {
                   cancelPrintJob();
               }
               break;
          case 63662: // form feed
               pd.sendFormFeed();
               break;
          case 63664: // test page
               // update windows printer first
               updateConfigAndPDT();
               // print sample page
               try {
                   pd.printTestPage();
                   if (isHostPrintSession) 
                       ((ECLHostPrintSession)session).createPrintJobEvent(this, 8);
               } catch (Exception e)
               {
                   
                   if (isHostPrintSession) 
                       ((ECLHostPrintSession)session).createPrintJobEvent(this,
                                                                          4,
                                                                          12,
                                                                          e.getMessage());
               }
               break;
          default:
               break;
      }
  }
  
  private void cancelPrintJob()
  {
    // Cancel the print; when more data comes from the host,
    // print will start again.
    setResponse((short)0, (short)0);
    pd.cancelPrinter();
    job_canceled = true;
    
    if (isHostPrintSession) 
        ((ECLHostPrintSession)session).createPrintJobEvent(this, 72);
  }
  
  public synchronized void SendKeys(String aPattern)
     throws ECLErr
  {
      // "[cancelpjob]" is intercepted only while the keyboard is locked. Otherwise it goes to
      // normal key processing.
      if (locked && aPattern.equals("[cancelpjob]")) 
          cancelPrintJob();
      else
          super.SendKeys(aPattern);
  }           
  
  /**
   * Must run while holding this object's monitor, because notify() requires it. It wakes the
   * thread waiting in processPrinterError.
   */
  private void processUserResponseForPrinterError(int aUser_response)
  {
    user_response = aUser_response;
    printer_error = false;
    notify();
  }


  public PDT getPDT()
  {
    return pdt;
  }
}

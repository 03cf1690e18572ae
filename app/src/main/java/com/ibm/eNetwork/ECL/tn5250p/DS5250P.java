/*
 * Handles the 5250 printer data stream on top of DS5250. Each passthrough record is dispatched
 * first by its header flags and then by its opcode. Start-up confirmations go to
 * processStartUpConfirmation, print data is appended to the SCS buffer of the PSNVT5250P
 * presentation space, and a clear request ends the current job. Replies to the host are kept in
 * the inherited response_string, which setResponse sets either directly or through a status index
 * into a fixed table; endOfRecord sends it as bytes. Data records that arrive before start-up has
 * been confirmed stop the session.
 */
package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.NVT5250;

import java.io.UnsupportedEncodingException;

public class DS5250P extends DS5250 {
   private static final String CLEAR_PROCESSED = "";
   private static final String NO_ERROR = "";
   private static final String PRINTER_NOT_READY = "";
   private static final String GRAPHIC_CHECK = "";
   private static final String CANCEL = "";
   private static final String INVALID_PRINT_PARAMETER = "";
   private static final String INVALID_PRINT_COMMAND = "";
   private static final String INTERVENTION_CLEARED = "";
   /**
    * These status values are indexes: setResponse(short, short) picks the responses entry at this
    * position, so each value must stay within 0 to 5, the six entries of the table.
    */
   final static short STATUS_NO_ERROR = 0;
   final static short STATUS_PRINTER_NOT_READY = 1;
   final static short STATUS_GRAPHIC_CHECK = 2;
   final static short STATUS_CANCEL = 3;
   final static short STATUS_INVALID_PRINT_PARAMETER = 4;
   final static short STATUS_INVALID_PRINT_COMMAND = 5;
   /**
    * Set only when the constructor's profile is a PSNVT5250P; processScs and processClear pass
    * their work through it.
    */
   private PSNVT5250P psnvt5250p;
   private static final String[] responses = {"", "", "", "", "", ""};
   private short printer_status = STATUS_NO_ERROR;

   public DS5250P(ECLSession session, ECLPS aProfile) {
      super(session, aProfile);
      if (traceLevel >= 1 )
         logRASObj.traceEntry(className,"",session.toString());
      // A connection type of 6 marks a printer session; PSNVT5250P makes the same test.
      is_printer_session = session.GetConnType() == 6;
      if (aProfile instanceof PSNVT5250P)
        psnvt5250p = (PSNVT5250P)aProfile;
      if (traceLevel >= 1 )
         logRASObj.traceExit(className,"",session.toString());
   }

   protected void initializeTelnet(ECLSession session, ECLPS profile)
   {
      if (traceLevel >= 3 )
         logRASObj.traceEntry(className,"initializeTelnet",session.toString());
      tn = new NVT5250(DBCSsession && 1 == 0 ? "IBM-5553-B01" : "IBM-3812-1",
                       session, profile, this);
      if (traceLevel >= 3 )
         logRASObj.traceExit(className,"initializeTelnet",session.toString());
   }

   protected void processPassthru(int sfidmode, int arg1, int arg2)
   {
      // Only the low eight bits of miscFlags1 select the case; any value other than the three
      // listed falls through to data handling.
      switch (WorkHeader.miscFlags1 & 0xff)  {
         case 144:  {
            if (traceLevel >= 3 )
               logRASObj.traceMessage(className+".processPassthru : case (StartUpConfirmation | DiagnosticIncluded):");
            processStartUpConfirmation(sfidmode,true);
            break;
         }
         case 128:  {
            if (traceLevel >= 3 )
               logRASObj.traceMessage(className+".processPassthru : case StartUpConfirmation:");
            processStartUpConfirmation(sfidmode,false);
            break;
         }
         // A termination record is accepted and otherwise ignored here.
         case 64:  {
            if (traceLevel >= 3 )
               logRASObj.traceMessage(className+".processPassthru : case TerminationRecord:");
            break;
         }
         default:  {
            // Data received before start-up confirmation has set isStartedUp ends the session
            // instead of being printed.
            if (!isStartedUp)  {
               if (traceLevel >= 3 )
                  logRASObj.traceMessage(className+".processPassthru : stop communication");
               session.StopCommunication();
               return;
            }
            switch (WorkHeader.Opcode)  {
               case 1:  {
                  if (traceLevel >= 3 )
                     logRASObj.traceMessage(className+".processPassthru : processScs");
                  // sfidmode is passed on as the buffer length, which processScs compares with the
                  // data offset.
                  processScs(sfidmode);
                  return;
               }             
               case 2:  {
                  if (traceLevel >= 3 )
                     logRASObj.traceMessage(className+".processPassthru : processClear");
                  processClear();
               }
            }
         }
      }
   }

   private void processScs(int bufferlength)
   {
      // Print data starts four positions before the data stream length in savebuff; for example,
      // dslength 10 gives offset 6.
      int offset = WorkHeader.dslength - 3 - 1;
      if (traceLevel >= 3 )
         logRASObj.traceEntry(className,"processScs",session.toString()+" bufferlength="+bufferlength);
      // A length shorter than the offset means there is no data, and the record is dropped.
      if (bufferlength < offset)
         return;
      // A single zero data byte with flags1 equal to 8 ends the job instead of printing it: with
      // offset 6, bufferlength 7 and savebuff[6] == 0, sendEOJ runs. Any other record is appended
      // from offset up to bufferlength.
      if (bufferlength == offset + 1 && WorkHeader.flags1 == 8 && savebuff[offset] == 0)  {
         if (traceLevel >= 3 )
            logRASObj.traceMessage(className+".processScs : End of Job");
         psnvt5250p.sendEOJ();
      }
      else
        psnvt5250p.setSCSData(savebuff, offset, bufferlength);
      if (traceLevel >= 3 )
         logRASObj.traceExit(className,"processScs",session.toString());
   }

   /**
    * Sends the pending response at end of record only when it matches one of the two fixed
    * strings; a null response means there is nothing to send. The response is not cleared after it
    * is sent.
    */
   public void endOfRecord()
   {
      if ( null == response_string)
         return;
      else
         if ( response_string.equals("") ||
              response_string.equals("") )
            sendStringData(response_string);
      }

   protected void sendPrinterReady()
   {
      sendStringData("");
   }

   /**
    * Chooses the response by status index and ignores response_code; an index outside 0 to 5
    * throws ArrayIndexOutOfBoundsException.
    */
   protected void setResponse(short response, short response_code)
   {
      response_string = responses[response];
   }

   protected void setResponse(String resp)
   {
      response_string = resp;
   }

   private void sendStringData(String string)
   {
      byte[] sbs = getBytesFromString(string);
      sendData(sbs, sbs.length);
   }

   /**
    * Records the clear response, then closes out any open print job through sendEOJ.
    */
   private void processClear()
   {
      setResponse(CLEAR_PROCESSED); 
      psnvt5250p.sendEOJ();
   }

   /**
    * Encodes with the named charset. If the runtime rejects that charset, each char is cut to its
    * low eight bits, so 'A' (0x41) stays 0x41 and U+20AC becomes 0xAC.
    */
   public byte[] getBytesFromString(String string)
   {
      byte[] sbs;
      try
      {
         sbs = string.getBytes("");
      }
      catch (UnsupportedEncodingException e)
      {
         sbs = new byte[string.length()];
         for(int i=0; i<string.length(); i++)
            sbs[i] = (byte)string.charAt(i);
      }
      return sbs;
   }
}

package com.ibm.eNetwork.ECL.tn5250p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.SCSConstants;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;
import java.util.Hashtable;

/**
 * Parses an SCS byte stream from the 5250 presentation space and sends it to the printer. Each
 * leading byte is looked up in scs_proc to find the routine that checks and consumes the command.
 */
public class PrintSCS5250HPT extends PrintHostData implements SCSConstants {


    //----------------------------------------------
    // member data
    //----------------------------------------------
    Hashtable scs_proc = new Hashtable();

    // Construct the various control command structures
    //
    SCSCommandProcess proc_undefcode = UndefinedControl();
    /**
     * Shared by every byte from 0x40 to 0xFF, so one instance serves the whole printable range.
     */
    SCSCommandProcess proc_printablechar;

    /**
     * SCSbuffer, INindex and inLength form a cursor over the current host buffer. nextData moves
     * INindex forward and shrinks inLength by the same count, so INindex + inLength stays equal to
     * the end of the data.
     */
    byte[] SCSbuffer;
    int INindex;
    int inLength;
    boolean StuffToProcess;

    /**
     * Class Constructor
     * @param     enclps              The ECLPS that provides the host data for this printer
     * @param     p                   The printer implementation
     * @param     pdt                 The PDT implementation for this printer
     * @param     ste                 The SendTableEntry implementation for this printer
     */
    public PrintSCS5250HPT( ECLPS enclps, Printer p, PDT pdt, STE ste )
    {
        super( enclps, p, pdt, ste ) ;
        int i;

        // The tables enables one entry point into the list of commands
        //
        for ( i=0x00; i<0x40; ++i )
          scs_proc.put( new Integer( i ), proc_undefcode );

        // This entry must be built before the loop below fills the table, or every printable byte
        // would map to null.
        proc_printablechar = PrintableCharacter();
        for ( i=0x40; i<0x100; ++i )
          scs_proc.put( new Integer( i ), proc_printablechar );

        //scs commands
        scs_proc.put( new Integer(0x03), AsciiTransparent() );

        // Control bytes 0x00-0x3F default to UndefinedControl. Only 0x03 gets its own handler, and
        // it replaces the default because it is added after the loop.
        pd.outputDebugString( "" + this.getClass().getName() + " : constructor" );
    }




    /**
     * Open the printer by informing the presentation space
     */
    public boolean open() throws IOException
    {
        // This call is traceExit, not traceEntry, so the trace shows two exit records for open.
        if (trace) logRASObj.traceExit( className, "open", "" );
        boolean rc = super.open();
        if (trace) logRASObj.traceExit( className, "open", String.valueOf( rc ) );
        return rc;
    }

    /**
     * Close the printer by informing the presentation space
     */
    public boolean close() throws IOException
    {
        // A nonzero length here means unconsumed SCS bytes are left in the presentation space at
        // end of job.
        if ( ( ( PSNVT5250P )ps ).getSCSLength() != 0 )
        {
            if ( CancelPtr != -1 && trace )
              logRASObj.traceMessage( "SCS length !=0 at EOJ" );

            // clean up for future reuse of this presentation space
            //
            ( ( PSNVT5250P )ps ).setSCSLength( 0 );
        }

        return super.close();
    }

    /**
     * Not implemented for this data stream; always returns false.
     */
    protected boolean processHostData( ECLPS data, int start, int len, int csr, int length )
      throws IOException
    {
        System.out.println( "PrintSCS5250HPT.processHostData(ECLPS, int, int, int, " +
                            "int) is not implemented!" );
        return false;
    }

    /**
     * Returns true only when processSCS returns 0. A cancel makes it return 4, so the result is
     * false.
     */
    protected boolean processHostData( ECLPS data) throws IOException
    {
        if (trace) logRASObj.traceEntry( className, "processHostData", "" );
        int rc;

        if ( ! ( data instanceof PSNVT5250P ) ) return false;

        // When CancelPtr is -1, pending data is thrown away by zeroing the length, and the call
        // reports success.
        if ( CancelPtr == -1 )
        {
            ( ( PSNVT5250P )data ).setSCSLength( 0 );
            return true;
        }

        INindex  = 0;
        inLength = ( ( PSNVT5250P )data ).getSCSLength();
        SCSbuffer = ( ( PSNVT5250P )data ).getSCSBuffer();
        try {
            rc = processSCS();
        }
        catch ( IOException e ) {
            if (trace) logRASObj.logException( className, e );
            throw e;
        }
        // store processed length home
        ( ( PSNVT5250P )data ).setSCSLength( inLength );

        if (trace) logRASObj.traceExit( className, "processHostData", String.valueOf( rc ) );
        return ( rc == 0 );
    }

    //----------------------------------------------------------------------

    //--------------------------------------------
    // control command routine
    //--------------------------------------------

    /******************************************** ASCII-TRANSPARENT ********/
    // The command byte is followed by a length byte and that many bytes,
    // which are passed to the printer unchanged.
    SCSCommandProcess AsciiTransparent()
    {
       return new SCSCommandProcess()
       {
          // A 3-byte command (command, length, at least one data byte) needs cmd_len - 1 = 2 bytes
          // before its data. For example, a length byte of 5 needs inLength >= 7, and nextData
          // then consumes 7 bytes.
          private short cmd_len = 3;

          public String toString() { return "AsciiTransparent"; }

          public boolean checkLength()
          { // not enough room for the length byte?
            // Returning false leaves the bytes in place. processSCS stops and waits for more data
            // instead of reading past the buffer.
            if ( inLength < cmd_len - 1 )
            { return false; }

            // not enough room for entire ln?
            if ( inLength < toInt( SCSbuffer[ INindex + 1 ] ) + cmd_len - 1 )
            { return false; }

            return true;
          }

          public void process() throws IOException
          {
            processTransparent();
            nextData( ( short )( toInt( SCSbuffer[ INindex + 1 ] ) + cmd_len - 1 ) );
          }
        };
    }

    /*************************************** ESC_PRINT_CHAR/PASSBY_CHAR ********/
    SCSCommandProcess PrintableCharacter()
    {
       return new SCSCommandProcess()
       {
          private short cmd_len = 1;

          public String toString() { return "PrintableCharacter"; }

          public boolean checkLength()  { return inLength >= cmd_len; }

          public void process() throws IOException
          {
            // This does not call nextData here. processPrintableCharacters moves the cursor
            // through sendPrintData.
            processPrintableCharacters();
          }
       };
    }

    /********************************** ESC_UNDEFINED_CONTROL_CODE ********/
    SCSCommandProcess UndefinedControl()
    {
       return new SCSCommandProcess()
       {
          private short cmd_len = 1;

          public String toString() { return "UndefinedControl"; }

          public boolean checkLength()  { return inLength >= cmd_len; }

          public void process() throws IOException
          {
            processUndefinedControl();
            nextData( cmd_len );
          }
       };
    }


    int processSCS() throws IOException
    {
        int toInt, rc=0;
        boolean secondbyte=false;
        if (trace) logRASObj.traceEntry( className, "processSCS", "" );
        StuffToProcess = true;
        // The loop runs only while nothing has cancelled, the buffer is not empty, and the
        // previous handler returned no error. Any handler can end it by setting Process_rc,
        // StuffToProcess or CancelPtr.
        while ((StuffToProcess)&&(CancelPtr==0) && (inLength > 0) && (Process_rc==0)){
            toInt = toInt(SCSbuffer[INindex]);
            // 0x2B starts a two-byte control, looked up by both bytes
            secondbyte = (toInt == 0x2B);

            // just enough to hold the data
            if (secondbyte && (inLength<2)) break;

            if (secondbyte) {
                toInt = (makeWord( (byte) 0x2B, SCSbuffer[INindex+1]) );
            }

            SCSCommandProcess proc = (SCSCommandProcess) scs_proc.get(new Integer(toInt));
            // An unknown two-byte control goes to UndefinedControl, which consumes one byte and
            // sets Process_rc. An unknown single byte cannot occur, because the table covers
            // 0x00-0xFF; if it did, the loop would just stop.
            if ( proc == null ) {
                sense_code = 4099;
                if (secondbyte) {
                    proc = proc_undefcode;
                }
                else {
                    pd.outputDebugString("" + this + " : index error : " + Printer.toHexString(toInt) );
                    break;
                }
            }

            if ( proc.checkLength() ) {
                pd.outputDebugString( "" + proc + " : entry" );
                proc.process();
                pd.outputDebugString( "" + proc + " : exit" );
            }
            else {
                // The command is incomplete. Nothing is consumed, so it is parsed again when more
                // data arrives.
                break;
            }
            if ( Process_rc != 0 ) break;
        }  //end while data

        if ( CancelPtr != 0 ) rc = 4;
        if (trace) logRASObj.traceExit( className, "processSCS", String.valueOf( rc ) );

        return rc;
    } // end processSCS


    void processTransparent() throws IOException {
        // The data starts after the command and length bytes. A length byte is 0-255.
        ste.sendData(SCSbuffer,  INindex + 2, toInt(SCSbuffer[INindex+1]) );
    }

    void processPrintableCharacters() throws IOException {
        boolean found = false;
        int ii=0;
        // count printable bytes up to the first blank, 0x6D or control byte
        while (ii<inLength && !found) {
            if (toInt(SCSbuffer[INindex+ii]) == 0x6D ) {
              found = true;
            }
            else if (toInt(SCSbuffer[INindex+ii]) <= 0x40) found = true;

            if (!found) ii++;
        }
        if (found) {
            sendPrintData(ii);
            if (Process_rc != 0 ) StuffToProcess = false;
        }
        else if (ii==inLength){
            sendPrintData(ii);
            if (Process_rc != 0 ) StuffToProcess = false;
        }

    }

    void processUndefinedControl() throws IOException {
        Process_rc = 5;
        sense_code = 4097;
        if (trace) logRASObj.traceMessage("Undefined SCS control");
    }

    /*================================================ PRINT CHAR TABLE ====*/
    void sendPrintData(int count) throws IOException {
        // The column is counted only for bytes the table entry accepted. The cursor moves forward
        // either way.
        for (int ii=0; ii<count && CancelPtr==0 && Process_rc==0; ii++) {
            ste.sendTableEntry(toInt(SCSbuffer[INindex]));
            if (Process_rc==0) CurrentColumn++;
            nextData((short)1);
        }

        /* also send any following blank (0x40) and 0x6D bytes */
        while (inLength>0 && (toInt(SCSbuffer[INindex]) == 0x40 || toInt(SCSbuffer[INindex]) == 0x6D) &&
               CancelPtr==0 && Process_rc==0) {
            ste.sendTableEntry(toInt(SCSbuffer[INindex]));
            if (Process_rc==0) CurrentColumn++;
            nextData((short)1);
        }
    }



    /**
     * Increments the INindex by str and decrements inLength by str
     */
    void nextData(short str) { INindex+=str; inLength-=str; }

}

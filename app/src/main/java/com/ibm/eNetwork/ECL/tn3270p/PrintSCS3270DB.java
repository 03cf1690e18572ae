package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.GDIGridLine;
import com.ibm.eNetwork.ECL.print.GridLineHandler;
import com.ibm.eNetwork.ECL.print.ImageGridLine;
import com.ibm.eNetwork.ECL.print.LipsGridLine;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PS55GridLine;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.PrinterExtChar;
import com.ibm.eNetwork.ECL.print.SCSCommandProcess;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.print.STEDB;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/**
 * DBCS enabled 3270 printer data stream (SCS) processor.<P>
 *
 */
public class PrintSCS3270DB extends PrintSCS3270  {

    private CodePage codepage;
    // DBCS shift state.
    boolean bDBCS;
    /**
     * Toggled for each DBCS data byte. It is true after an odd count, that is, halfway through a
     * character.
     */
    boolean bDBCS_First;
    // LF pending.
    boolean bLFpending;
      
    // DBCS character density.
    short DBCS_CharDens;
    // SBCS character density before SA DBCS.
    short firstSBCS_CharDens;
    // DBCS character density before SA DBCS.
    short firstDBCS_CharDens;
    
    // Current horizontal position in TWIPs unit with SA grid settings.
    short gridHorizontalPosition;
    // Character width before SA DBCS.
    short firstCharWidth;
    // Point for line depth at SPL.
    short LineDepthAtSPL;

    // vertical positon status for LIPS
    // 0:position moved up to print char; 1:position moved down to original;
    // 2;verticla position does not move; others: unknown
    short verStatus = 2;

    // previous SBCS character density
    int prevSBCSCharDens;

    /**
     * The grid handler depends on the printer commands in the PDT and is fixed in the constructor.
     */
    GridLineHandler gridline;
    PrinterExtChar extchar;

    protected final static String ENCRULE="UTF8";

    // Line density constants 
    // Points
    final static short SLD_POINTS_6LPI = 12;
    final static short SLD_POINTS_4LPI = 18;
    final static short SLD_POINTS_3LPI = 24;
    final static short SLD_POINTS_2LPI = 36;  
    final static short SLD_POINTS_ZERO = 0;

    // Save line density data
    boolean hasSendPrintData = false;
    boolean hasSaveLineDensityData = false;
    short Count;
    short inPoints;

    // DBSC special characters.
    final static short SA_CHAR_SBCS = (short) 0x00;
    final static short SA_CHAR_DBCS = (short) 0xF8;

    // Extended attribute - SA grid.
    final static short ATTR_GRID    = (short) 0xC2;

    public PrintSCS3270DB(ECLPS host,
                Printer emu,
                PDT command,
                STE spb) {
        super(host, emu, command, spb);

        codepage=new CodePage(emu.getProperties(), false);

        // Prepare the PrinterExtChar object
        extchar = new PrinterExtChar(codepage, command, spb.isUseAdobePDF(), spb.isUseWinPrt());

        scs_proc.put(new Integer(0x0E), ShiftOut());
        scs_proc.put(new Integer(0x0F), ShiftIn());
        // The SA grid is keyed as the two-byte word 0x28 0xC2. The single bytes 0x0E and 0x0F are
        // the shift-out and shift-in controls.
        scs_proc.put(new Integer(makeWord((byte)0x28, (byte)0xC2)), SetAttribute()); // SA grid

        // The grid handler is chosen in this order: 304, then 330, then 424 or 274, then the
        // generic handler. GDI print mode replaces whichever one was chosen.
        if (pdt.getCmd(304)!=null){
            // PS
            gridline = new PS55GridLine((STEDB)ste, pdt, this);
        }
        else if (pdt.getCmd(330)!=null){
            // LIPS
            gridline = new LipsGridLine((STEDB)ste, pdt, this);
        }
        else if (pdt.getCmd(424)!=null || pdt.getCmd(274)!=null){
            // Image grid
            gridline = new ImageGridLine((STEDB)ste, pdt, this);
        } else {
            gridline = new GridLineHandler((STEDB) ste, pdt, this);
        }

        if (((STEDB)ste).isGDIPrintMode())
            gridline = new GDIGridLine((STEDB) ste, pdt, this);

        pd.outputDebugString(getClass().getName() + ": constructor");
    }

    /**
      * Open SCS file for parsing.
      */
    public boolean open() throws IOException  {

        // Call superclass method.
        boolean status = super.open();

        if (status)  {
            // Initialize variables.

            if( gridline instanceof LipsGridLine )
	      {
		// One 6-LPI line in pixels. The LIPS position is moved when the starting depth differs
		// from it.
		short gdilinedepth = (short)( LogPixelsY / 6 );

		if( gdilinedepth != LineDepth )
		  {
		    adjustVPositionForLips( gdilinedepth, LineDepth, true );
		  }
	      }

            LineDepthAtSPL = NewLineDepth = LineDepth;

            // A DBCS cell is always twice the SBCS width. These first* values are the widths used
            // for gridHorizontalPosition.
            DBCS_CharDens = (short) (2 * SBCS_CharDens);
            prevSBCSCharDens = SBCS_CharDens;
            firstSBCS_CharDens = SBCS_CharDens;
            firstDBCS_CharDens = DBCS_CharDens;
            gridHorizontalPosition = HorizontalPosition;
            firstCharWidth = CharWidth;

            // DBCS shift state.
            bDBCS = false;
            bDBCS_First = false;

            resetLine();
            ste.flush();
            gridline.initialize();
        }

        return status;
    }

    /**
      * Called when end-of-record is detected.  CRLF is called if CurrentColumn is not set at the left margin.
      * <P>Once the SCS buffer is processed it is resent to the script.
      */
    protected void endOfRecord() throws IOException  {
        // A grid still being defined is closed at the end of each record.
        if (gridline.isGridDefined()){//disable grid setting
            gridline.setGridAttribute((short) 0);
        }
            
        if (gridline.isGridExist()) {
            // drawing grid
            if( gridline instanceof LipsGridLine && gridline.isLowerGrid()){
                // draw lower SA grid at formfeed.
                drawSAGrid();
            }else{
                process_crlf((short) 0x02);
            }
        } else { // not drawing

            // return to the position of the previous line when verStatus position has been moved up
            if (gridline instanceof ImageGridLine){
                if (verStatus==0){

                    ((STEDB)ste).saveSpBuffer();
                    int cmd_offset=274;
                    if (pdt.getCmd(424)!=null)
                        cmd_offset=424;

                    // 2/15 inch is the minimum character height. Example: at 240 dpi it is 32
                    // pixels, and with LineDepth 40 the offset is (40-32)/2 = 4.
                    short min_char_height = (short) (LogPixelsY*2/15);

                    short offset = (short) ((LineDepth - min_char_height) / 2);
                    ste.sendTableEntry(cmd_offset);
                    ste.sendData((byte) offset);
                    ste.sendTableEntry(425);

                    ((STEDB)ste).restoreSpBuffer();
                    verStatus=1;
                }
            }

            // A record that ends away from the left margin leaves the line feed pending.
            // drawSAGrid or process_crlf finishes it later.
            bLFpending = (CurrentColumn != LeftMargin);
            if ( bLFpending )
                gridline.setOriginalPos(HorizontalPosition);
        }

        // Each record after this one starts in the SBCS state.
        if (bDBCS)  {
            // DBCS shift state.
            shiftIn();
        }

        super.endOfRecord();
    }

    /**
      * SCS command definition for Shift Out.
      */
    SCSCommandProcess ShiftOut() {
        return new SCSCommandProcess()  {
            // Command length.
            private short cmd_len = 1;

            public String toString()  {
                return "SO";
            }

            public boolean checkLength()  {
                return (inLength >= cmd_len);
            }

            public void process() throws IOException  {
                shiftOut();
                nextData(cmd_len);
            }
        };
    }

    /**
      * SCS command definition for Shift In.
      */
    SCSCommandProcess ShiftIn() {
        return new SCSCommandProcess()  {
            // Command length.
            private short cmd_len = 1;

            public String toString()  {
                return "Null";
            }

            public boolean checkLength()  {
                return (inLength >= cmd_len);
            }

            public void process() throws IOException  {
                shiftIn();
                nextData(cmd_len);
            }
        };
    }


    /**
      * Process BCS (backward character space).
      */
    void processBackSpace() throws IOException  {
        ste.sendTableEntry(7);
        // A DBCS character is two columns wide, so the position moves back one extra column. The
        // second backspace entry is sent only when the printer has no command 296.
        if (bDBCS && (CurrentColumn > 2))  {
            if( pdt.getCmd( 296 ) == null )
                ste.sendTableEntry(7);

            CurrentColumn--;
            HorizontalPosition = (short) (HorizontalPosition - SBCS_CharDens);
            gridHorizontalPosition -= firstSBCS_CharDens;
        }

        if (CurrentColumn > 1)  {
            CurrentColumn--;
            HorizontalPosition = (short) (HorizontalPosition - SBCS_CharDens);
            gridHorizontalPosition -= firstSBCS_CharDens;
        }
    }

    /**
      * Process carriage return, linefeed, new line.
      */
    protected void process_crlf(short flag) throws IOException  {

        // In flags, bit 0 (value 1) is the carriage return and bit 1 (value 2) is the line feed; 3
        // does both. A line left pending by endOfRecord is finished here before the normal
        // handling runs.
        if (bLFpending && ((STEDB)ste).isGDIPrintMode() && (flag & 1) != 0) {
            if( (flag & 2) == 0 )  {
                // move to left margin position
                HorizontalPosition = (short) ((LeftMargin - 1) * SBCS_CharDens + 1);	
                gridline.setOriginalPos(HorizontalPosition);
            }else if (gridline.isGridExist()){
                // draw pending SA grid
                drawSAGrid();
            }
        }

        if ((flag & 1) != 0)  {
            ste.sendTableEntry(9);
            CurrentColumn = LeftMargin;
            HorizontalPosition = (short) 1;
            gridHorizontalPosition = (short) 1;
            firstCharWidth = CharWidth;
        }

        if ((flag & 2) != 0)  {
            // draw SA grid
            if (gridline.isGridExist()){
                drawSAGrid();
            }else if (gridline instanceof LipsGridLine){
                // return to the position of the previous line when verticla poistion has benn moved up
                if (verStatus==0||verStatus==2){
                    ((STEDB)ste).saveSpBuffer();
                    lipsVertUpToPrintChar();
                    ((STEDB)ste).restoreSpBuffer();
                    lipsVertDownToOriginal();
                }
                else if (verStatus==1){
                    lipsVertDownToOriginal();
                }
                verStatus=2;
            }else if (gridline instanceof ImageGridLine) {
                // return to the position of the previous line when verticla poistion has benn moved up
                if (verStatus==0||verStatus==2){
                    ((STEDB)ste).saveSpBuffer();
                    int cmd_offset=274;
                    if (pdt.getCmd(424)!=null)
                        cmd_offset=424;
                    short min_char_height = (short) (LogPixelsY*2/15);
                    short offset = (short )((LineDepth - min_char_height )/2);
                    ste.sendTableEntry(cmd_offset);
                    ste.sendData((byte) offset);
                    ste.sendTableEntry(425);
                    ((STEDB)ste).restoreSpBuffer();
                }
                verStatus=2;
            }
            CurrentLine++;
            if( CurrentLine > BottomMargin ) {
                // send out SA grid before formfeed.
                if (gridline.isLowerGrid() ){
                    ste.flush();
                    drawSAGrid();
                }

                // use line feed and top margin if command 29 is defined or tractor feed is used, else form feed
                if (pdt.getCmd(29) != null || bTractor)
                    {
                        lineFeed();
                        setTopMargin();
                    } else {
                        // The form feed ends in resetLine and uses a margin of 1. Column, both
                        // positions and the margin are saved and restored, so a line feed without
                        // a carriage return keeps its column on the new page.
                        short HP=HorizontalPosition;
                        short temp = gridHorizontalPosition;
                        short CP = CurrentColumn;
                        short LM = LeftMargin;
                        LeftMargin = 1;
                        formFeed();
                        HorizontalPosition = HP;
                        gridHorizontalPosition = temp;
                        CurrentColumn = CP;
                        LeftMargin = LM;

                    }
            }
            else if( ! gridline.isLowerGrid() ) {
                lineFeed();
            }
            else{
                // draw lower SA grid
                ste.flush();
                drawSAGrid();
            }

                        // A line density that was deferred while the line had data only takes
                        // effect after the line feed. This keeps the old depth for the line
                        // already printed.
                        if ( LineDepth != NewLineDepth ) {
                            if( gridline instanceof LipsGridLine )
                            {
                                adjustVPositionForLips( LineDepth, NewLineDepth, false );
                            }

                            LineDepth = NewLineDepth;
                        }

                        firstCharWidth = CharWidth;

            // do re-positioning if flag==2 && set CurrentColumn if (flag & ((char) 0x01)) set
            if( ( flag & ((char) 0x01) ) == 0){
                restoreHorizontalPosition();
            }
                        ste.flush();

            // Puts the printer back into the DBCS state after the line feed, in case that state
            // was dropped.
            if (bDBCS)  {
                ste.sendTableEntry(296);
            }

            resetLine();
        }

        // Runs after the line-feed part, so the cursor ends at the left margin even after a page
        // overflow. Example: margin 11 at 144 twips per char gives position 10*144+1 = 1441.
        if ((flag & 1) != 0)  {
            setLeftMargin();
            HorizontalPosition = (short) ((LeftMargin - 1) * SBCS_CharDens + 1);
            gridHorizontalPosition=HorizontalPosition ;
        }

    }

    /**
      * Line feed.
      */
    protected void lineFeed() throws IOException  {
                byte [] offorigin_cmd = pdt.getCmd(319);
                byte [] lf_cmd = pdt.getCmd(11);

        if (gridline instanceof ImageGridLine) {

            int cmd_offset=274;
            if (pdt.getCmd(424)!=null)
                cmd_offset=424;
            short min_char_height = (short) (LogPixelsY*2/15);
            // Here the sum is halved, not the difference. Example: (40+32)/2 = 36.
            short offset =(short) ((LineDepth+min_char_height)/2);
            ste.sendTableEntry(cmd_offset);
            ste.sendData((byte) offset);
            ste.sendTableEntry(425);

        }
        else if (!(gridline instanceof GDIGridLine) &&
             ( (offorigin_cmd !=null && offorigin_cmd[0]==1)
                || lf_cmd==null ))
        {
            ste.sendTableEntry(10);

            // reset horizontal position with spaces
            for (int i = 1 ; i < CurrentColumn && Process_rc==0 ; i++) 
                ste.sendTableEntry(64);
        } 
        else{ 
            ste.sendTableEntry(11);
        }
    }

    /**
      * Process SCS FormFeed.
      */
    void processFormFeed() throws IOException  {
        // draw current SA grid.
        if (gridline.isGridExist()){
            if (!ste.isUsePDT() && (ste.isUseAdobePDF() || ste.isUseWinPrt())){
                ste.flush();
            }
            drawSAGrid();

        }else if (gridline instanceof LipsGridLine ){
            // return to the position of the previous line when verticla poistion has benn moved up
                        ((STEDB)ste).saveSpBuffer();
                        lipsVertUpToPrintChar();
                        ((STEDB)ste).restoreSpBuffer();
                        lipsVertDownToOriginal();
                        verStatus=2;
                }

        // draw SA grid that downward at formfeed
        if( gridline.isLowerGrid())  {
            ste.flush();

            drawSAGrid();
        }
        // End SCS FormFeed processing.  This logic is similar to process_crlf().
        if (inLength == 1 && !bAlreadyInit) {
            FFpending=true;
        }else if(inLength == 2 && bDBCS && !bAlreadyInit && SCSbuffer[INindex + 1] == 15){
            FFpending=true;
        } else {
            formFeed();
        }
    }

    /**
      * Process horizontal tab.
      */
    void horizontalTab() throws IOException  {
        int i, j;

        i = j = 0;
        // HorizontalTabs is sorted and ends at the first 0 (at most 80 entries). This finds the
        // first stop to the right of the current column.
        for ( ; i < 80 && HorizontalTabs[i] != 0x00 && HorizontalTabs[i] <= CurrentColumn; i++);
        if (i < 80 && HorizontalTabs[i] != 0x00)  {
            j = HorizontalTabs[i];
            // Without a tab command, or while a grid is being defined, the gap is filled with
            // printed blanks. Going through sendPrintData this way lets every column be recorded
            // by setSAGridInfo.
            if( pdt.getCmd( 21 ) == null || gridline.isGridDefined())  {
                boolean bDBCSsave = bDBCS;
                byte SCSbuffer0 = SCSbuffer[INindex];
                byte SCSbuffer1 = SCSbuffer[INindex + 1];
                short CharWidthSave = CharWidth;
                short firstCharWidthSave = firstCharWidth;
                bDBCS = false;
                // Set to SBCS.
                SCSbuffer[INindex] = (byte) 0x40;
                SCSbuffer[INindex + 1] = (byte) 0x0C;
                CharWidth = SBCS_CharDens;
                firstCharWidth = firstSBCS_CharDens;
                if (bDBCSsave)
                    ste.sendTableEntry(297);
                // Loop for horizontal tab.
                for (i = CurrentColumn; i < j; i++)  {
                    sendPrintData(1);
                    prevData((short) 1);
                }
                SCSbuffer[INindex] = SCSbuffer0;
                SCSbuffer[INindex + 1] = SCSbuffer1;
                bDBCS = bDBCSsave;
                CharWidth = CharWidthSave;
                firstCharWidth = firstCharWidthSave;
                if (bDBCS)
                    ste.sendTableEntry(296);
            } else {
                ste.sendTableEntry(13);

                // A printer tab does not go through sendPrintData, so both positions are moved
                // here by whole SBCS cells.
                HorizontalPosition += (j - CurrentColumn) * SBCS_CharDens;
                gridHorizontalPosition += (j - CurrentColumn) * firstSBCS_CharDens;

            }
            CurrentColumn = (short) j;
        } else  {
            // When no tab stop lies to the right, exactly one blank is printed.
            boolean bDBCSsave = bDBCS;
            byte SCSbuffer0 = SCSbuffer[INindex];
            byte SCSbuffer1 = SCSbuffer[INindex + 1];
            short CharWidthSave = CharWidth;
            short firstCharWidthSave = firstCharWidth;
            bDBCS = false;
            // Set to SBCS.
            SCSbuffer[INindex] = (byte) 0x40;
            SCSbuffer[INindex + 1] = (byte) 0x3C;
            CharWidth = SBCS_CharDens;
            firstCharWidth = firstSBCS_CharDens;
            if (bDBCSsave)
                ste.sendTableEntry(297);
            sendPrintData(1);
            prevData((short) 1);
            SCSbuffer[INindex] = SCSbuffer0;
            SCSbuffer[INindex + 1] = SCSbuffer1;
            bDBCS = bDBCSsave;
            CharWidth = CharWidthSave;
            firstCharWidth = firstCharWidthSave;
            if (bDBCS)
                ste.sendTableEntry(296);
        }
    }

    /**
      * Set horizontal tabs.
      * @param numtabs short number of tabs.
      * @param firstpos short index of first tab position in SCS.
      * @exception IOException When there is an error reading or writing.
      */

    void setHorizontalTabs(short numtabs, short firstpos) throws IOException  {

        // At most 79 tab positions fit after the left margin.
        short totaltabs = (short) Math.max(0, Math.min(numtabs, 79));
        int i, j;

        // Points for tab positions.
        short tmpVT[] = new short[80];

        // Points for input (max 80 columns), the left margin first.
        i = 0;
        // Slot 0 always holds the left margin, so at most 79 host stops follow it.
        tmpVT[i++] = LeftMargin;

        // Number of tab points including the left margin.
        short n = (short) (totaltabs + 1);
        for (j = 1; j < n; j++)
            tmpVT[j] = (short) toInt(SCSbuffer[firstpos++]);

        for (; j < 80; j++)
            tmpVT[j] = 0;

        // Sort.
        // Loop for comparing the points.
        for (i = 0; i < n; i++)  {
            // The sort moves zeros to the end and puts the stops in ascending order. n is cut at
            // the first zero. Example: {1,20,0,10} becomes {1,10,20,0} with n=3.
            for (j = i + 1; j < n; j++)  {
                if (tmpVT[j] < tmpVT[i]  && tmpVT[j] > 0 ||
                    tmpVT[i] == 0) {
                    short tmp = tmpVT[i];
                    tmpVT[i]  = tmpVT[j];
                    tmpVT[j]  = tmp;
                }
            }
            if (tmpVT[i] == 0) {
                n = (short) i;
            }
        }

        // Copy the sorted values to the horizontal tab array.
        for (i = 0; i < 80; i++)
            HorizontalTabs[i] = tmpVT[i];

        // The count sent with attribute 5 includes slots that the loop below skips.
        if (pdt.getCmd(21) != null)  {
            ste.sendTableEntry(21);
            if (pdt.getCmdAttributes(21) == 5)  {
                byte[] intAsByteArray=new byte[2];
                intAsByteArray[0]=(byte)((n & 0xff00)>>8);
                intAsByteArray[1]=(byte)(n & 0x00ff);
                ste.sendData(intAsByteArray);
            }
            for (i = 0; i < n; i++) {
                short hPoint = HorizontalTabs[i];
                // Except for the PS printer (command 304), stops are sent 0-based, and a stop at
                // column 1 is not sent.
                if ( pdt.getCmd(304) == null ) {
                    // if CMD is not PS
                    if ( HorizontalTabs[ i ] > 1 )
                        // the first tab column of the command is 1, not 0;
                        // so reduce this by 1;
                        hPoint--;
                    else
                        // column is deemed as unchanged if the horizontal position is
                        // within the 1, the tab position is not sent.
                        continue;
                }
                ste.sendData((byte) hPoint);
            }
            ste.sendTableEntry(22);
        }
    }

    /**
      * Reset horizontal tabs.
      * @exception IOException When there is an error reading or writing.
      */
    void resetHorizontalTabs() throws IOException  {

        int i, n;

        // Only runs when tabs are set; stops are counted up to the first 0.
        if(HorizontalTabs[0]>0) {
            for (i = 0; HorizontalTabs[i] > 0; i++)
                ; // Count number of tab positions;
            n = i;

            if (pdt.getCmd(21) != null)  {
                ste.sendTableEntry(21);
                if (pdt.getCmdAttributes(21) == 5)  {
                    byte[] intAsByteArray=new byte[2];
                    intAsByteArray[0]=(byte)((n & 0xff00)>>8);
                    intAsByteArray[1]=(byte)(n & 0x00ff);
                    ste.sendData(intAsByteArray);
                }
                for (i = 0; i < n; i++)  {
                    short hPoint = HorizontalTabs[i];
                    if ( pdt.getCmd(304) == null ) {
                        // if CMD is not PS
                        if ( HorizontalTabs[ i ] > 1 )
                            // the first tab column of the command is 1, not 0;
                            // so reduce this by 1;
                            hPoint--;
                        else
                            // column is deemed as unchanged if the horizontal position is
                            // within the 1, the tab position is not sent.
                            continue;
                    }

                    ste.sendData((byte) hPoint);
                }
                ste.sendTableEntry(22);
            }
        }
    }

    /**
      * Process vertical tab.
      */
    void verticalTab() throws IOException  {
        int i, j;

        i = j = 0;
        for ( ; i < 80 && VerticalTabs[i] != 0x00 && VerticalTabs[i] <= CurrentLine; i++);

        if (i < 80 && VerticalTabs[i] != 0x00)  {
            j = VerticalTabs[i];

            // The printer does the vertical tab itself. Any pending grid or LIPS raise must be
            // settled first, because the line feeds are skipped.
            if (pdt.getCmd(23) != null)  {
                // draw current grid
                if (gridline.isGridExist()){
                    drawSAGrid();
                }else if (gridline instanceof LipsGridLine ){
                    // return to the position of the previous line when verticla poistion has benn moved up
                    ((STEDB)ste).saveSpBuffer();
                    lipsVertUpToPrintChar();
                    ((STEDB)ste).restoreSpBuffer();
                    lipsVertDownToOriginal();
                }

                // draw SA grid that downward at formfeed
                if( gridline.isLowerGrid())  {
                    ste.flush();

                    drawSAGrid();
                }
                ste.sendTableEntry(14);
                ste.flush();
                restoreHorizontalPosition();
            }
            else{
                // Without a printer command, each line up to the stop gets its own line feed. This
                // way page overflow and grid handling still happen for each line.
                for (i = CurrentLine; i < j &&Process_rc==0 ; i++){
                    process_crlf((short) 2);
                }

            }
            CurrentLine = (short) j;
        } else  {
            process_crlf((short) 2);
        }

        resetLine();

    }

    /**
      * Set vertical tabs.
      * @param numtabs short number of tabs.
      * @param firstpos short index of first tab position in SCS.
      * @exception IOException When there is an error reading or writing.
      */
    void setVerticalTabs(short numtabs, short firstpos) throws IOException  {

        short totalchannels = 11;
        // At most 80 tab positions are kept.
        short totaltabs = (short) Math.max(0, Math.min(numtabs, 80));
        int i, j, k;

        // Points for tab positions.
        short tmpVT[] = new short[80]; // points for input

        short tmpVC[] = new short[12];

        // Channel points are read from the first tab position.
        short pos = firstpos;
        k = 1;
        // The first up to 11 bytes are read twice: once as channel points for
        // VerticalChannels[1..11], then again as tab lines.
        for (i = 0; i < totaltabs && i < totalchannels; i++)
            tmpVC[k++] = (short) toInt(SCSbuffer[pos++]);

        // Default remaining channel points to zero.
        for (; i < 11; i++)
            tmpVC[k++] = (short) 0x00;

        // Reset parameters for reading tab positions.
        j = 0;
        k = firstpos;

        // Points for input (max 80 columns).
        for (i = 0; i < totaltabs; i++)
            tmpVT[j++] = (short) toInt(SCSbuffer[k++]);

        for (; i < 80; i++)
            tmpVT[j++] = 0;

        // Sort.
        // Loop for comparing the points.
        for (i = 0; i < totaltabs; i++)  {
            for (j = i + 1; j < totaltabs; j++)  {
                if (tmpVT[j] < tmpVT[i]  && tmpVT[j] > 0 ||
                    tmpVT[i] == 0)  {
                    short tmp = tmpVT[i];
                    tmpVT[i] = tmpVT[j];
                    tmpVT[j] = tmp;
                }
            }
            // Same sort as for horizontal tabs; totaltabs is cut at the first zero.
            if (tmpVT[i] == 0)  {
                totaltabs = (short) i;
            }
        }

        // Set the channel select array from the channel points buffer.
        for (k = 0; k < 11; k++) {
            VerticalChannels[k + 1] = tmpVC[k + 1];
        }

        // Copy the sorted values to the vertical tab array.
        for (i = 0; i < 80; i++)
            VerticalTabs[i] = tmpVT[i];

        if (pdt.getCmd(23) != null)  {
            ste.sendTableEntry(23);
            if (pdt.getCmdAttributes(23) == 5)  {
                byte[] intAsByteArray=new byte[2];
                intAsByteArray[0]=(byte)((totaltabs & 0xff00)>>8);
                intAsByteArray[1]=(byte)(totaltabs & 0x00ff);
                ste.sendData(intAsByteArray);
            }
            for (i = 0; i < totaltabs; i++) {
                short vPoint = VerticalTabs[i];
                if ( pdt.getCmd(304) == null ) {
                    // if CMD is not PS
                    if ( VerticalTabs[ i ] > 1 )
                        // reduce from SCS value from N to N -1;
                        vPoint--;
                    else
                        // column is deemed as unchanged if the vertical position is
                        // within the 1, the tab position is not sent.
                        continue;
                }

                ste.sendData((byte) vPoint);
            }
            ste.sendTableEntry(24);
        }
    }

    /**
      * Set character per inch.
      */
    void setPrintDensity(short parmlen, int pDensity) throws IOException  {
        // At the left margin, pitch commands go into the saved SP buffer, so they land before the
        // line's data once it is restored.
        if( CurrentColumn == LeftMargin )
        {
            // save sp buffer if at left margin
            ((STEDB)ste).saveSpBuffer();
        }
        if (UseDoubleWidth) {
            // must reset double width
            ste.sendTableEntry(43);
            UseDoubleWidth = false;
        }
        ste.sendTableEntry(38);
        if (Process_rc == 0) {
            if (parmlen != 2 && parmlen != 4) {
                if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                    logRASObj.traceMessage("Invalid SPD count: ", Printer.toHexString(parmlen));
                processParmError();
            } else if (parmlen == 4 && pDensity != 0) {
                int iPitch = 38;
                if (pDensity <= 8 && pdt.getCmd(42) != null)   {
                    // double width
                    UseDoubleWidth = true;
                    if (pDensity <= 5 && pdt.getCmd(38) != null)   {
                        iPitch = 38;
                    } else if (pDensity <= 6 && pdt.getCmd(39) != null)   {
                        iPitch = 39;
                    } else if (pDensity <= 7 && pdt.getCmd(40) != null)   {
                        iPitch = 40;
                    } else if (pDensity <= 8 && pdt.getCmd(41) != null)   {
                        iPitch = 41;
                    }
                } else if (pDensity <= 10 && pdt.getCmd(38) != null)   {
                    iPitch = 38;
                } else if (pDensity <= 12 && pdt.getCmd(39) != null)   {
                    iPitch = 39;
                } else if (pDensity <= 15 && pdt.getCmd(40) != null)   {
                    iPitch = 40;
                } else if (pdt.getCmd(41) != null)  {
                    iPitch = 41;
                }

                if (Process_rc == 0 && UseDoubleWidth) {
                    ste.sendTableEntry(42);
                }
                if (Process_rc == 0) {
                    ste.sendTableEntry(iPitch);
                }

                // Set character density for the selected pitch command.
                switch (iPitch) {
                // Widths are in twips at 1440 per inch. 144 is 10 chars per inch, 120 is 12, 96 is
                // 15, 84 is about 17.1. DBCS cells are always twice as wide.
                case 38:
                    SBCS_CharDens = 144;
                    DBCS_CharDens = 288;
                    break;
                case 39:
                    SBCS_CharDens = 120;
                    DBCS_CharDens = 240;
                    break;
                case 40:
                    SBCS_CharDens = 96;
                    DBCS_CharDens = 192;
                    break;
                case 41:
                    SBCS_CharDens = 84;
                    DBCS_CharDens = 168;
                    break;
                default:
                    SBCS_CharDens = 144;
                    DBCS_CharDens = 288;
                    break;
                }

                // Double width doubles both cell widths. Example: pitch 38 gives 288 for SBCS and
                // 576 for DBCS.
                if (UseDoubleWidth) {
                    SBCS_CharDens *= 2;
                    DBCS_CharDens *= 2;
                }
                if (bDBCS)
                    CharWidth = DBCS_CharDens;
                else
                    CharWidth = SBCS_CharDens;

                // Tab stops are sent again only when the SBCS width actually changed.
                if( prevSBCSCharDens != SBCS_CharDens )
                    resetHorizontalTabs();
                prevSBCSCharDens = SBCS_CharDens;
                firstSBCS_CharDens = SBCS_CharDens;
                firstDBCS_CharDens = DBCS_CharDens;
            }
        }

        if( CurrentColumn == LeftMargin )
        {
            // restore sp buffer if return to left margin
            ste.flush();
            ((STEDB)ste).restoreSpBuffer();

            firstSBCS_CharDens = SBCS_CharDens;
            firstDBCS_CharDens = DBCS_CharDens;
            if (bDBCS)
                firstCharWidth = DBCS_CharDens;
            else
                firstCharWidth = SBCS_CharDens;
        }
    }

    /**
      * Set line density.
      * @param parmlen short length of parameter string.
      * @param param2 short points if parmlen > 2
      */
    public void setLineDensity(short parmlen, short param2) throws IOException  {
                short points;
        // Once data is printed on the line, the new density is saved and applied at resetLine. The
        // line being printed keeps its depth.
        if ( hasSendPrintData ) {
            // apply later when the line is reset
            saveLineDensityData( parmlen, param2 );
            return;
        }
        
        if (parmlen == 1 || param2 == 0) {
            // Set line density to 6 LPI.
            points = SLD_POINTS_6LPI;
        }
        else{
            // Line spacing or using defined number of points.
            points = param2;
        }
        short ratio = (short)pdt.getIntParameter("LINE_SPACING_RATIO");

        ste.sendTableEntry(35);
        if( (points != SLD_POINTS_6LPI) &&
                (points != SLD_POINTS_4LPI) &&
                (points != SLD_POINTS_3LPI) &&
                (points != SLD_POINTS_2LPI)) {
            if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                logRASObj.traceMessage("Invalid SLD points: ", Printer.toHexString(param2));
            processParmError();
        }

        if (Process_rc == 0)  {
            if (parmlen != 1 && parmlen != 2 && parmlen != 17)  {
                if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                    logRASObj.traceMessage("Invalid SLD count: ", Printer.toHexString(parmlen));
                processParmError();
            } else {
                // Set new line depth in pixels.
                NewLineDepth = (short) (points * LogPixelsY / 72);
                if (pdt.getCmd(31) != null) {
                    // LINE_SPACING_RATIO scales the points sent to the printer. Example: ratio 144
                    // turns 12 points into 24. NewLineDepth was already computed from the unscaled
                    // value.
                    if (ratio != 0 )
                        points =(short)( points * ratio/72);
                    ste.sendTableEntry(31);

                    if (pdt.getCmdAttributes(31)==9 ){
                        ste.sendData(Printer.getBytesFromString(Integer.toString(points)));
                    } else
                        ste.sendData((byte) points);
                    ste.sendTableEntry(32);
                } else if (points <= SLD_POINTS_6LPI && pdt.getCmd(35) != null) {
                    ste.sendTableEntry(35);
                } else if (points <= SLD_POINTS_4LPI && pdt.getCmd(308) != null) {
                    ste.sendTableEntry(308);
                } else if (points <= SLD_POINTS_3LPI && pdt.getCmd(307) != null) {
                    ste.sendTableEntry(307);
                } else if (points <= SLD_POINTS_2LPI && pdt.getCmd(306) != null) {
                    ste.sendTableEntry(306);
                }
            }

            // An ImageGridLine page length depends on the line depth at the last SPL, so it is set
            // again when the depth changes.
            if (gridline instanceof ImageGridLine && NewLineDepth!=LineDepthAtSPL){
                setPageLength();
            }

            // If nothing has been printed since the line started, the depth can take effect now.
            // Otherwise process_crlf applies it after the next line feed.
            if ( HorizontalPosition == gridline.getOriginalPos() )    {
                if( gridline instanceof LipsGridLine )
                {
                    adjustVPositionForLips( LineDepth, NewLineDepth, true );
                }

                ste.flush();
                LineDepth = NewLineDepth;
            }
        }
    }

    /**
      * Process Set Attribute (SA).
      */
    void setAttribute(short axc, short avc) throws IOException  {
        if(axc == 0)  {
            // Reset to defaults.
            LastEFattr = 0x00;
            endColor();
            CharacterSet = (short) 0x00;
            setCharacterSet();
            if (gridline.isGridDrawed())
                gridline.reset();
        } else  {
            switch(axc)
            {
            case 0x41:  // XC for highlighting.
                    // Attribute values for highlighting.
                    if (avc != (short) 0xF0 &&  avc != (short) 0xF1 &&
                    avc != (short) 0xF2 &&  avc != (short) 0xF3 &&
                    avc != (short) 0xF4) {
                        if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                        logRASObj.traceMessage("Invalid SA highlight parameter: ", Printer.toHexString(avc));
                    }
                    // Bits 0xE0 hold the highlight: F1 becomes 0x40, F2 becomes 0x80, F4 becomes
                    // 0x20, anything else 0. A bad value is only traced, then stored as 0.
                    LastEFattr = (short) (LastEFattr & ~0xE0);
                    LastEFattr = (short) (LastEFattr | (avc == (short) 0xF1 ? 0x40 :
                                ( avc == (short) 0xF2 ? 0x80 :
                                ( avc == (short) 0xF4  ? 0x20 : 0x00))));
                    break;
            case 0x42:  // XC for color.
                    // Attribute values for color.
                    if (avc != 0xF0 && avc != 0xF1 && avc != 0xF2 &&
                    avc != 0xF3 && avc != 0xF4 && avc != 0xF5 &&
                    avc != 0xF6 && avc != 0xF7 && avc != 0xF8) {
                    if( PrintHostData.traceLevel>=2 && PrintHostData.trace)
                        logRASObj.traceMessage("Invalid SA color parameter: ", Printer.toHexString(avc));
                    }
                    // The color is kept in the low 3 bits. Example: F2 gives 2.
                    LastEFattr &= (short) (~0x07);
                    LastEFattr |= (short) (avc & (short) 0x07);
                    break;
            // Grid attributes skip the error path and are passed straight to the grid handler.
            case (short) 0xC2:  // XC for grid setting.
                    gridline.setGridAttribute( avc );
                    break;
            case 0x43:  // XC for character set.
                    // Attribute value for character set is the same as XC.
                    LastEFattr = (short) (LastEFattr & ~0x03);
                    LastEFattr = (short) (LastEFattr | (short) (avc & 0x03));
                    // Example: 0xF8 >> 5 = 7, the set used with DBCS; 0x00 keeps set 0.
                    CharacterSet = (avc != (short) 0x00 ? (short) (avc >> 5) : (short) 0x00);
                    setCharacterSet();
                    switch(avc)
                    {
                    case (short) 0x00:
                        {
                            // SBCS shift state.
                            if ( bDBCS ) shiftIn( );
                            break;
                        }
                    case SA_CHAR_DBCS:
                        {
                            // Character set is DBCS.
                            shiftOut( );
                            break;
                        }
                    }
                    break;
            default:
                if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                    logRASObj.traceMessage("Invalid SA type: ", Printer.toHexString(axc));
                    processParmError();
                    break;
            }

            // Set color.
            calculateColor(LastEFattr);
            setColor();
        }

    }

    /**
      * Transparent print data (TPO).
      */
    void processTransparent() throws IOException  {
        if (!TPO)  {

            // Flag in case DBCS.
            boolean in = false;

            int len = toInt(SCSbuffer[INindex + 1]);

            // Special characters, below 0x40, move to 0x40.
            for (int i = 0; i < len; i++)  {
                // In non-TPO mode, bytes below 0x40 would be read as format effectors, so they are
                // forced to 0x40 and printed.
                if (toInt(SCSbuffer[INindex + 1 + 1 + i]) < 0x40) {
                    SCSbuffer[INindex + 1 + 1 + i] = (byte) 0x40;
                }
            }

            // Bytes following the TNO.
            nextData((short) 2);

            // Transparent data is sent in the SBCS state, and DBCS is turned back on afterwards if
            // it was active.
            if (bDBCS)  {
                in = bDBCS;
                shiftIn();
            }

            // Send printdata.
            sendPrintData( len );

            if (in)
                shiftOut();

        } else  {
            // TPO0 (Raw data).
            ste.sendData(SCSbuffer, INindex+2, toInt(SCSbuffer[INindex+1]));
        }
    }

    /**
      * Process printable characters.
      */
    void processPrintableCharacters() throws IOException  {

        // Format effector found.
        boolean FEfound = false;

        int len = 0;
        while (len < inLength && FEfound == false)  {
            // Any print data leaves LIPS in the unknown/raised state (0), unless it is already
            // known to be lowered (1).
            if ( verStatus != 1 ) verStatus=0;
            if( toInt( SCSbuffer[ INindex + len ] )  < 0x40 )   {
                // Format Effector character found.
                FEfound = true;
            } else  {
                // Print data.
                // Set DBCS state.
                if( bDBCS ) bDBCS_First = !bDBCS_First;
                len++;
            }
        }

        if (FEfound)
        {
            sendPrintData(len);
            bDBCS_First = false;

            if (Process_rc != 0)
            {
                // set StuffToProcess to FALSE otherwise the execution will be in an infinite loop
                StuffToProcess = false;
            }
        }else if(len == inLength){
            // An odd number of DBCS bytes means the buffer ends in the middle of a character. The
            // last byte is held back, so only whole double-byte characters are sent.
            if (bDBCS_First&&len > 0) {
                len--;
                // need to reset flag because this DBSC is not complete.
                bDBCS_First = false;
                // no format effectors, so reset this flag
                StuffToProcess = false;
            }
            sendPrintData(len);

            // set StuffToProcess to FALSE otherwise the execution will be in an infinite loop
            if (Process_rc != 0)
                StuffToProcess = false;
        }
    }

    /**
      * Send graphic character to Align SuperPage, DOE or script.
      * @param len int length of data to process.
      */
    void sendPrintData(int len) throws IOException  {
        Object v = null;

        for (int i = 0; i < len && CancelPtr == 0 && Process_rc==0; i++)  {
            // if auto NL at MPP is set then do CR+LF here
            if (auto_NL_at_max_pos && ((CurrentColumn > MPP)||
                        ((bDBCS)  && (CurrentColumn >= MPP)) )) 
                process_crlf((short) 3);

            if (bDBCS)  {// shift-out
                // Check for empty DBCS character.
                if ((len - i) >= 2)  {
                    // Combine the 2 SCS bytes in a double-byte value.
                    int DBCSchar = (toInt(SCSbuffer[INindex]) << 8) | toInt(SCSbuffer[INindex + 1]);
                    if( gridline instanceof LipsGridLine ){
                                                // When fewer than 100 bytes of buffer remain, LIPS
                                                // is raised to the character position once and
                                                // marked lowered (1).
                                                if (((STEDB)ste).availableBufferLength()<100 && (verStatus==0||verStatus==2)){
                            ((STEDB)ste).saveSpBuffer();
                            lipsVertUpToPrintChar();
                            ((STEDB)ste).restoreSpBuffer();
                            verStatus=1;
                        }

                    }
                    ((STEDB) ste).sendTableEntry( DBCSchar,
                    CharWidth );
                    hasSendPrintData = true;
                    if ( Process_rc == 0 )  {
                        // draw SA grid
                        if (gridline.isGridDefined()){
                            gridline.setSAGridInfo();
                        }
                        CurrentColumn += 2;
                        // HorizontalPosition moves by the current width. gridHorizontalPosition
                        // moves by the width saved in firstCharWidth, and the grid is placed by
                        // that value.
                        HorizontalPosition += CharWidth;
                        gridHorizontalPosition += firstCharWidth;
                    }
                    nextData((short) 2);
                    // Together with the loop's own i++, this uses up both bytes of the character.
                    i++; // count both bytes of the DBCS character
                } else  {
                    // failed for empty DBCS character
                    Process_rc = 5;
                }
            } else // shift-in
            {
                byte convBuf[] = extchar.isExtChar(toInt(SCSbuffer[INindex]),  CharWidth);
                if(convBuf != null)
                // modification to send text instead of PDF commands.
                if( ((STEDB)ste).isGDIPrintMode() )
                    ((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(toInt(SCSbuffer[INindex])));
                else
                    ste.sendData(convBuf);
                else
                    ste.sendTableEntry( toInt( SCSbuffer[ INindex ] ) );
                hasSendPrintData = true;
                if( Process_rc == 0 )   {
                    // draw SA grid
                    if (gridline.isGridDefined()){
                        gridline.setSAGridInfo();
                    }
                    CurrentColumn++;
                    HorizontalPosition += CharWidth;
                    gridHorizontalPosition += firstCharWidth;
                }
                nextData((short) 1);
            }
        }
    }

    /**
      * Shift-in.
      */
    void shiftIn() throws IOException  {
        // Sends 297 even when already in SBCS.
        ste.sendTableEntry(297);
        bDBCS = false;
        CharWidth = SBCS_CharDens;
        firstCharWidth = firstSBCS_CharDens;
    }

    /**
      * Shift-out.
      */
    void shiftOut() throws IOException  {
        if (!TPO)  { 
            // A shift out while already in DBCS first leaves it (297) and then enters it again,
            // except in TPO mode.
            if (bDBCS )  {
                bDBCS = false;
                CharWidth = SBCS_CharDens;
                firstCharWidth = firstSBCS_CharDens;
                ste.sendTableEntry(297);
            }
        }
        bDBCS = true;
        CharWidth = DBCS_CharDens;
        firstCharWidth = firstDBCS_CharDens;
        ste.sendTableEntry(296);
    }

    /**
      * Process vertical channel select (VCS).
      */
    void verticalChannelSelect(short vcnum) throws IOException  {
        if( ( vcnum >= 0x81 && vcnum <= 0x89 ) ||
            ( vcnum >= 0x7A && vcnum <= 0x7C ) )    {
            process_crlf((short) 2);
        } else  {
            if (PrintHostData.traceLevel >= 2 && PrintHostData.trace)
                logRASObj.traceMessage("Invalid VCS parameter: ", Printer.toHexString(vcnum));
            processParmError();
        }
    }

    /**
      * Back up SCS buffer.
      */
    void prevData(short by) {
        // Moves the read position back by the given number of bytes and adds them back to the
        // remaining length.
        INindex -= by;
        inLength += by;
    }

    /**
     * Draws the pending SA grid and then puts column, both positions and the left margin back, so
     * drawing leaves the print position where it was. The left margin is forced to 1 while the
     * grid is drawn, so the carriage return goes to column 1.
     */
    private void drawSAGrid() throws IOException{
        short RPos = CurrentColumn;
        short HPos = HorizontalPosition;
        short GHPos = gridHorizontalPosition;
        short LMSave=LeftMargin;
        LeftMargin=1;
        ((STEDB)ste).saveSpBuffer();

        // goto the grid position
        if( bLFpending )
        {
            // This calls the superclass version on purpose. With flag bit 2 set, this class's
            // process_crlf calls drawSAGrid again whenever a grid exists, which would recurse
            // without end.
            super.process_crlf( (short) 3 );
            bLFpending = false;
        }
        else
        {
            // Flag 1 is a carriage return only. It skips the line-feed branch, so it cannot come
            // back here.
            process_crlf( (short) 1 );
        }
        ste.flush();

        //draw diagram and  restore
        gridline.drawSAGrid();
        if (gridline instanceof LipsGridLine ){
                    lipsVertUpToPrintChar();
                }
        ((STEDB)ste).restoreSpBuffer();
        if (gridline instanceof LipsGridLine ){
            // return to the position of the previous line when verticla poistion has benn moved up

            lipsVertDownToOriginal();

        }

        CurrentColumn =RPos;
        HorizontalPosition =HPos;
        gridHorizontalPosition=GHPos;
        LeftMargin=LMSave;
    }

    protected   int getHorizontalTwipsPos(){
        return gridHorizontalPosition;
    }

    protected boolean isDBCSChar(){
        return bDBCS;
    }

    protected void formFeed() throws IOException {
        super.formFeed( false );

        // adjust the vertical position for LIPS when LineDepth has
        // been changed before formFeed.
        if(gridline instanceof LipsGridLine)
            adjustVPositionForLips( (short)( LogPixelsY / 6 ), NewLineDepth, true);

        LineDepth = NewLineDepth;

        ste.flush();

        if (bDBCS) {
            ste.sendTableEntry(296);
        }

        resetLine();
	}

	protected void setLeftMargin() throws IOException	{
		if (LeftMargin == 1)
			return;

		if( (pdt.getCmd( 25 ) == null) && ( pdt.getCmd( 422 ) != null) )		{		        
		    // Example: margin 11 at 10 chars per inch and 240 dpi gives 10*240/10 = 240 pixels.
		    short leftIndex = (short) ( ( LeftMargin - 1 ) * LogPixelsX / getCharsPerInch() );

	        ste.sendCommandWithData(422, 423, leftIndex);
	    }
		else 
		if ( ((STEDB)ste).isGDIPrintMode() ) {
				// GDI mode skips in twips. Example: margin 11 at 10 chars per inch is 1440, and
				// the skip is 1441.
				int rightIndex = (LeftMargin - 1) * 1440 / getCharsPerInch();
				((STEDB)ste).horizontalSkipInTwips(rightIndex + 1);
		} else {
			super.setLeftMargin();
		}
		HorizontalPosition = (short) ((LeftMargin - 1) * SBCS_CharDens + 1);
	}

    private void resetLine()
    {
        bLFpending = false;

        // apply a saved line density
        setSaveLineDensityData();
        // get current hPos
        gridline.setOriginalPos(HorizontalPosition);
    }

        private void restoreHorizontalPosition() throws IOException{

        byte [] offorigin_cmd = pdt.getCmd( 319 );

                if( Process_rc == 0 && !( gridline instanceof GDIGridLine ) &&
                    ( ( offorigin_cmd != null && offorigin_cmd[ 0 ] == 1 )
                        || pdt.getCmd( 11 )==null
                    ) )  {
            ste.sendTableEntry(9);

            // make sure current vertical position is accurate when restore horizontal position
            short pos =(short) ( (HorizontalPosition - 1) * LogPixelsX / 1440);
            if (pdt.getCmd(422) != null && pos > 0)
                ste.sendCommandWithData(422,
                                423,
                                pos);
            else{
                for (int i = 1 ; i < CurrentColumn && Process_rc==0  ; i++)
                    ste.sendTableEntry(64);
            }
        }  
    }

    private void lipsVertUpToPrintChar() throws IOException{
        int min_char_height = LogPixelsY*2/15;
        // LIPS only moves when the line is deeper than the minimum height. The move is half the
        // spare depth, sent as decimal text between two command strings.
        if (LineDepth > min_char_height ){
            String strStringBuffer="";
            strStringBuffer=new String(pdt.getCmd(328),ENCRULE)
            + (LineDepth - min_char_height) /2
            + new String(pdt.getCmd(329),ENCRULE);

            ste.sendData(strStringBuffer.getBytes(ENCRULE));
        }   
    }

    private void lipsVertDownToOriginal() throws IOException {

        int min_char_height = LogPixelsY*2/15;
        if (LineDepth > min_char_height ){
            String strStringBuffer="";
            strStringBuffer=new String(pdt.getCmd(424),ENCRULE)
            + (LineDepth - min_char_height) /2
            + new String(pdt.getCmd(425),ENCRULE);

            ste.sendData(strStringBuffer.getBytes(ENCRULE));
        }
    }

    // to move the new vertical position in order to print sld command in sp
    // or up to the position of original point in sp 

    void adjustVPositionForLips( short nidress, short ncurrent, boolean adjust ) throws IOException
    {
	    if( nidress != ncurrent )
            {
                String strStringBuffer = ""; 
                if ( nidress > ncurrent )
                {
                    // nLineChange is 2 for each full 60 beyond the first. Example: a gap of 100
                    // gives (99/60)*2 = 2, and the adjusting move sends 98. Gaps up to 60 give 0.
                    int nLineChange = ((nidress-ncurrent-1)/60)*2;
                    
                    if( adjust )
                    {
                        strStringBuffer=new String(pdt.getCmd(328),ENCRULE)  
                        + ( nidress - ncurrent - nLineChange)
                            + new String(pdt.getCmd(329),ENCRULE);
                    }
                    else
                    {
                        strStringBuffer=new String(pdt.getCmd(424),ENCRULE)  
                            + nLineChange
                            + new String(pdt.getCmd(425),ENCRULE);
                    }
                }
                else
                {
                    int nLineChange= ((ncurrent-nidress-1)/60)*2;

                    if( adjust )
                    {
                        strStringBuffer = new String(pdt.getCmd(424),ENCRULE)  
                            + ( ncurrent - nidress - nLineChange )
                            + new String(pdt.getCmd(425),ENCRULE);
                    }	
                    else
                    {
                        strStringBuffer = new String(pdt.getCmd(328),ENCRULE)  
                            + nLineChange
                            + new String(pdt.getCmd(329),ENCRULE);
                    }
                }

                ste.sendData(strStringBuffer.getBytes(ENCRULE));
		    }
	}

    protected void setPageLength() throws IOException{
                // save Line Depth at SPL
                LineDepthAtSPL = LineDepth;
                super.setPageLength();
        }

        private void saveLineDensityData( short parmlen, short param2 )
        {
            Count = parmlen;
            inPoints = param2;
            hasSaveLineDensityData = true;
        }

        private void setSaveLineDensityData()
        {
            // hasSendPrintData is cleared first, so the saved density below is applied now and not
            // saved again.
            hasSendPrintData = false;
            try {
                if ( hasSaveLineDensityData ) {
                    setLineDensity( Count, inPoints );
                }
            } catch (Exception e ) {
            }
            hasSaveLineDensityData = false;
        }
}

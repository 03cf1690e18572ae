/*
 * Extends the SCS print stream handler so that, when right-to-left printing is on and isWinPrint
 * is false, each line is held in an int buffer instead of going straight to the printer. At
 * carriage return the line is padded and sent backwards. processSCS reads the RTL and swap
 * settings before delegating, so they stay fixed for that run. The character, tab, backspace,
 * transparent, error and attribute handlers write into MainBuffer through appendToMainBuffer, and
 * setAttribute records attributes by buffer position. process_crlf drains the buffer through the
 * STE and resets it, and close flushes any pending line. With RTL off, each override hands the
 * work to the superclass.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;

public class PrintSCS3270BIDI extends PrintSCS3270 {
    /**
     * Width that a buffered line is padded to; process_crlf reloads it from the device table's
     * MAXIMUM_PRINT_POSITION before every flush.
     */
    int line_size;
    int BSHIFT;
    int MainBufferSize;
    boolean isRTLPrint;
    boolean isSymmetricSwapOn;
    boolean isNumericSwapOn;
    boolean isWinPrint;
    /**
     * Holds the current line, one entry per column. Values below BSHIFT are table entry codes and
     * values of BSHIFT or more are raw bytes; MainIndex is the next free slot.
     */
    int[] MainBuffer;
    int MainIndex;
    /**
     * Flags from the last process_crlf call, starting at 3; verticalTab and close reuse them so
     * their flush ends the line the same way.
     */
    short crlf_flags;
    /**
     * Most recent attribute; after each flush it is copied into slot 0 so the next line starts
     * with the attribute still in force.
     */
    int LastAttrType;
    int LastAttrValue;
    /**
     * Attribute set at each buffer position, parallel to MainBuffer; the value 300 marks a slot
     * with no attribute.
     */
    int[] AttrTypeBuffer;
    int[] AttrValueBuffer;
    
    public PrintSCS3270BIDI(final ECLPS ps, final Printer elPrinter, final PDT pdt, final STE sendTableEntryFunction) {
        super(ps, elPrinter, pdt, sendTableEntryFunction);
        this.line_size = 80;
        // Any stored value of 4000 or above is a raw byte, not a table entry. Transparent bytes (0..255)
        // become 4000..4255.
        this.BSHIFT = 4000;
        this.MainBufferSize = 2000;
        this.isRTLPrint = false;
        this.isSymmetricSwapOn = false;
        this.isNumericSwapOn = false;
        this.isWinPrint = false;
        this.MainBuffer = new int[this.MainBufferSize];
        this.MainIndex = 0;
        this.crlf_flags = 3;
        this.LastAttrType = 0;
        this.LastAttrValue = 0;
        this.AttrTypeBuffer = new int[this.MainBufferSize];
        this.AttrValueBuffer = new int[this.MainBufferSize];
        if (PrintHostData.traceLevel >= 1) {
            this.traceEntry(this.className, "PrintSCS3270BIDI", ps.toString() + ", " + elPrinter.toString() + ", " + pdt.toString() + ", " + sendTableEntryFunction.toString());
        }
        this.init_bidi();
    }
    
    public PrintSCS3270BIDI(final ECLSession session, final ECLPS ps, final Printer elPrinter, final PDT pdt, final STE sendTableEntryFunction) {
        super(ps, elPrinter, pdt, sendTableEntryFunction);
        this.line_size = 80;
        this.BSHIFT = 4000;
        this.MainBufferSize = 2000;
        this.isRTLPrint = false;
        this.isSymmetricSwapOn = false;
        this.isNumericSwapOn = false;
        this.isWinPrint = false;
        this.MainBuffer = new int[this.MainBufferSize];
        this.MainIndex = 0;
        this.crlf_flags = 3;
        this.LastAttrType = 0;
        this.LastAttrValue = 0;
        this.AttrTypeBuffer = new int[this.MainBufferSize];
        this.AttrValueBuffer = new int[this.MainBufferSize];
        if (PrintHostData.traceLevel >= 1) {
            this.traceEntry(this.className, "PrintSCS3270BIDI", session.toString() + ", " + ps.toString() + ", " + elPrinter.toString() + ", " + pdt.toString() + ", " + sendTableEntryFunction.toString());
        }
        this.init_bidi();
    }
    
    public void init_bidi() {
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "init_bidi", "");
        }
        // Marks slots 0 to 999 as empty with 300; slot 0 then receives the last attribute so the
        // line's first character prints with it.
        for (int i = 0; i < 1000; ++i) {
            this.AttrTypeBuffer[i] = 300;
            this.AttrValueBuffer[i] = 300;
        }
        this.AttrTypeBuffer[0] = this.LastAttrType;
        this.AttrValueBuffer[0] = this.LastAttrValue;
    }
    
    int processSCS() throws IOException {
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "processSCS", "");
        }
        this.isRTLPrint = this.pd.isRTLPrint();
        this.isSymmetricSwapOn = this.pd.isSymmetricSwap();
        this.isNumericSwapOn = this.pd.isNumericSwap();
        // isWinPrint is forced false here, so every RTL branch below is taken whenever isRTLPrint
        // is true.
        this.isWinPrint = false;
        return super.processSCS();
    }
    
    void sendPrintData(final int n) throws IOException {
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "sendPrintData", String.valueOf(n));
        }
        if (this.isRTLPrint && !this.isWinPrint) {
            // If the byte just after the n characters is 35, code 60 is buffered before the run
            // and WUS mode is entered; the loop after the run consumes that 35 and buffers 61.
            if (n != this.inLength && toInt(this.SCSbuffer[this.INindex + n]) == 35 && this.CancelPtr == 0) {
                this.appendToMainBuffer(60);
                this.inWUSMode = true;
            }
            for (int n2 = 0; n2 < n && this.CancelPtr == 0 && this.Process_rc == 0; ++n2) {
                // Passing MPP forces a new line first, and process_crlf flushes the buffered text
                // before the next character is stored.
                if (this.auto_NL_at_max_pos && this.CurrentColumn > this.MPP) {
                    this.process_crlf((short)3);
                }
                if (this.MainIndex < 0) {
                    this.MainIndex = 0;
                }
                this.appendToMainBuffer(toInt(this.SCSbuffer[this.INindex]));
                // The column advances only while no error is set; nextData consumes one input
                // byte, so INindex always points at the next character.
                if (this.Process_rc == 0) {
                    ++this.CurrentColumn;
                }
                this.nextData((short)1);
            }
            if (this.inLength > 0 && toInt(this.SCSbuffer[this.INindex]) == 35 && this.CancelPtr == 0) {
                this.appendToMainBuffer(61);
                this.inWUSMode = false;
                this.nextData((short)1);
            }
            // Bytes 64 and 109 that directly follow the run are buffered one column each; any
            // other byte, a cancel or an error ends the loop.
            while (this.inLength > 0) {
                if (toInt(this.SCSbuffer[this.INindex]) != 64 && toInt(this.SCSbuffer[this.INindex]) != 109) {
                    break;
                }
                if (this.CancelPtr != 0) {
                    break;
                }
                if (this.Process_rc != 0) {
                    break;
                }
                if (this.auto_NL_at_max_pos && this.CurrentColumn > this.MPP) {
                    this.process_crlf((short)3);
                }
                this.appendToMainBuffer(toInt(this.SCSbuffer[this.INindex]));
                if (this.Process_rc == 0) {
                    ++this.CurrentColumn;
                }
                this.nextData((short)1);
            }
        }
        else {
            super.sendPrintData(n);
        }
    }
    
    protected void process_crlf(final short crlf_flags) throws IOException {
        System.out.println("DebugFlag.DEBUG = true");
        System.out.println("traceLevel = " + PrintHostData.traceLevel);
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "process_crlf", String.valueOf(crlf_flags));
        }
        this.crlf_flags = crlf_flags;
        // The maxCharsPerLine lookup result is not used; only MAXIMUM_PRINT_POSITION sets the
        // padding width.
        this.line_size = this.pdt.getIntParameter("MAXIMUM_PRINT_POSITION");
        this.pdt.getIntParameter("maxCharsPerLine");
        if (this.isRTLPrint && !this.isWinPrint && this.MainIndex > 0) {
            // Pads with 64 up to line_size so that, once reversed, the text ends at the right
            // margin. Example: line_size 80 and MainIndex 5 fill slots 5 to 79; the 75 pad entries
            // print first and the five characters land in the last columns.
            while (this.MainIndex < this.line_size && this.MainIndex < this.MainBuffer.length) {
                this.MainBuffer[this.MainIndex++] = 64;
            }
            // emit the buffered line in reverse order, applying pending attributes
            for (int n = this.MainIndex, i = this.MainIndex; i > 0; --i) {
                // n walks down the attribute slots separately from i. Example: attributes at slots
                // 3 and 0 with MainIndex 80. Before slot 79 is sent, the scan finds slot 3,
                // applies it and leaves n at 3. Slots 79 to 3 then print with it. At i = 3 the
                // scan finds slot 0, so slots 2 to 0 print with that attribute.
                if (n > i - 1) {
                    for (; n > 0; --n) {
                        if (this.AttrTypeBuffer[n - 1] != 300) {
                            super.setAttribute((short)this.AttrTypeBuffer[n - 1], (short)this.AttrValueBuffer[n - 1]);
                            --n;
                            break;
                        }
                    }
                }
                // Raw entries made by processTransparent go out as the original byte; only table
                // entries are swapped and sent through the table.
                if (this.MainBuffer[i - 1] >= this.BSHIFT) {
                    this.ste.sendData((byte)(this.MainBuffer[i - 1] - this.BSHIFT));
                }
                else {
                    // Symmetric swap runs before numeric swap; the two sets of codes are disjoint,
                    // so the order does not change the result.
                    if (this.isSymmetricSwapOn) {
                        this.MainBuffer[i - 1] = this.doSymSwap(this.MainBuffer[i - 1]);
                    }
                    if (this.isNumericSwapOn) {
                        this.MainBuffer[i - 1] = this.doNumSwap(this.MainBuffer[i - 1]);
                    }
                    this.ste.sendTableEntry(this.MainBuffer[i - 1]);
                }
            }
            if (PrintHostData.traceLevel == 3) {
                this.traceMessage(this.className + ".process_crlf(..) MainBuffer = " + String.valueOf(this.MainBuffer) + " MainIndex = " + this.MainIndex + ")");
            }
            // Clearing the buffers only after all output is sent keeps the attribute slots valid
            // during the reverse walk.
            this.MainIndex = 0;
            for (int j = 0; j < 1000; ++j) {
                this.AttrTypeBuffer[j] = 300;
                this.AttrValueBuffer[j] = 300;
            }
            this.AttrTypeBuffer[0] = this.LastAttrType;
            this.AttrValueBuffer[0] = this.LastAttrValue;
        }
        // The superclass still performs the actual line end, whether or not anything was buffered.
        super.process_crlf(crlf_flags);
    }
    
    void processBackSpace() throws IOException {
        if (this.isRTLPrint && !this.isWinPrint) {
            // Backspace only drops the last buffered entry; it does nothing on an empty buffer,
            // and the column never goes below 1.
            if (this.MainIndex > 0) {
                --this.MainIndex;
                if (this.CurrentColumn > 1) {
                    --this.CurrentColumn;
                }
            }
        }
        else {
            super.processBackSpace();
        }
    }
    
    void horizontalTab() throws IOException {
        if (this.isRTLPrint && !this.isWinPrint) {
            int n;
            // Finds the first tab stop beyond the current column; a 0 entry ends the stop list.
            // Example: stops {10, 20, 0} at column 12 choose 20.
            for (n = 0; n < 80 && this.HorizontalTabs[n] != 0 && this.HorizontalTabs[n] <= this.CurrentColumn; ++n) {}
            if (this.HorizontalTabs[n] != 0) {
                final short n2 = this.HorizontalTabs[n];
                // without a tab command in the device table, pad with spaces
                if (this.pdt.getCmd(21) == null) {
                    // Continuing that example, 8 spaces are buffered for columns 12 to 19 and the
                    // column becomes 20.
                    for (int i = this.CurrentColumn; i < n2; ++i) {
                        this.appendToMainBuffer(64);
                    }
                }
                else {
                    // With a tab command defined, a single code 13 is buffered instead of padding.
                    this.appendToMainBuffer(13);
                }
                this.CurrentColumn = n2;
            }
            else {
                // Without a further tab stop, the tab acts as one space.
                this.appendToMainBuffer(64);
                ++this.CurrentColumn;
            }
        }
        else {
            super.horizontalTab();
        }
    }
    
    void verticalTab() throws IOException {
        if (this.isRTLPrint && !this.isWinPrint) {
            int mainIndex = this.MainIndex;
            // The column is saved, the pending line is flushed, and the superclass moves the
            // paper. The buffer is then refilled with spaces through the saved column so the next
            // text keeps its place. Example: column 15 fills slots 0 to 15.
            final short currentColumn = this.CurrentColumn;
            this.process_crlf(this.crlf_flags);
            super.verticalTab();
            this.CurrentColumn = currentColumn;
            while (this.MainIndex <= currentColumn && this.MainIndex < this.MainBuffer.length) {
                this.MainBuffer[this.MainIndex++] = 64;
            }
        }
        else {
            super.verticalTab();
        }
    }
    
    public boolean close() throws IOException {
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "close", "");
        }
        // A line still in the buffer at close would otherwise never be printed.
        if (this.isRTLPrint && !this.isWinPrint && this.MainIndex > 0) {
            this.process_crlf(this.crlf_flags);
        }
        return super.close();
    }
    
    void processUnsupportedControl(final String s) throws IOException {
        if (PrintHostData.traceLevel == 3) {
            this.traceEntry(this.className, "processUnsupportedControl", String.valueOf(s));
        }
        if (this.isRTLPrint && !this.isWinPrint) {
            // With SCS sense reporting on, processing stops with return code 5 and sense code
            // 4099; otherwise GraphicErrorChar takes the control's place in the line.
            if (this.sendSCSSense) {
                this.Process_rc = 5;
                this.sense_code = 4099;
            }
            else {
                this.appendToMainBuffer(this.GraphicErrorChar);
            }
        }
        else {
            super.processUnsupportedControl(s);
        }
    }
    
    void graphicEscape(final short n) throws IOException {
        if (this.isRTLPrint && !this.isWinPrint) {
            // Escape values below 64 are rejected with sense code 4101; others print as
            // GraphicErrorChar.
            if (n < 64) {
                this.sense_code = 4101;
                this.Process_rc = 5;
            }
            else {
                this.appendToMainBuffer(this.GraphicErrorChar);
            }
        }
        else {
            super.graphicEscape(n);
        }
    }
    
    void processUserDefinedControl() throws IOException {
        if (PrintHostData.traceLevel == 3) {
            this.traceEntry(this.className, "processUserDefinedControl", "");
        }
        if (this.isRTLPrint && !this.isWinPrint) {
            // Stored as 432 plus the byte, so it goes through the table at flush time like any
            // other character.
            this.appendToMainBuffer(432 + this.SCSbuffer[this.INindex]);
        }
        else {
            super.processUserDefinedControl();
        }
    }
    
    void processTransparent() throws IOException {
        if (this.isRTLPrint && !this.isWinPrint) {
            // TPO data is kept as raw bytes. The length is at INindex+1 and the data starts at
            // INindex+2; (256 + b) % 256 maps a byte to 0..255 before BSHIFT is added, so -1
            // becomes 4255.
            if (this.TPO) {
                for (int i = 0; i < toInt(this.SCSbuffer[this.INindex + 1]); ++i) {
                    this.appendToMainBuffer(this.BSHIFT + (256 + this.SCSbuffer[this.INindex + 2 + i]) % 256);
                }
            }
            else {
                // Without TPO, data bytes below 64 are overwritten with 64 in the input. The
                // two-byte header is then skipped, and the data is buffered as ordinary text by
                // sendPrintData.
                final int int1 = toInt(this.SCSbuffer[this.INindex + 1]);
                for (int j = 0; j < int1; ++j) {
                    if (toInt(this.SCSbuffer[this.INindex + 1 + 1 + j]) < 64) {
                        this.SCSbuffer[this.INindex + 1 + 1 + j] = 64;
                    }
                }
                this.nextData((short)2);
                this.sendPrintData(int1);
            }
        }
        else {
            super.processTransparent();
        }
    }
    
    void setAttribute(final short n, final short n2) throws IOException {
        if (PrintHostData.traceLevel >= 2) {
            this.traceEntry(this.className, "setAttribute", String.valueOf(n) + " ," + n2);
        }
        if (this.isRTLPrint && !this.isWinPrint) {
            // The attribute is tied to the current buffer position, replacing any earlier one at
            // the same slot. LastAttr is updated even when the index is out of range.
            if (this.MainIndex >= 0 && this.MainIndex < this.AttrTypeBuffer.length && this.MainIndex < this.AttrValueBuffer.length) {
                this.AttrTypeBuffer[this.MainIndex] = n;
                this.AttrValueBuffer[this.MainIndex] = n2;
            }
            this.LastAttrType = n;
            this.LastAttrValue = n2;
        }
        else {
            super.setAttribute(n, n2);
        }
    }
    
    /**
     * Exchanges the pairs 76/110 and 77/93 when the line is reversed; all other codes pass through
     * unchanged.
     */
    int doSymSwap(final int n) {
        if (PrintHostData.traceLevel == 3) {
            this.traceEntry(this.className, "doSymSwap", String.valueOf(n));
        }
        switch (n) {
            case 76:
                return 110;
            case 110:
                return 76;
            case 77:
                return 93;
            case 93:
                return 77;
            default:
                return n;
        }
    }
    
    int doNumSwap(final int n) {
        if (PrintHostData.traceLevel == 3) {
            this.traceEntry(this.className, "doNumSwap", String.valueOf(n));
        }
        // Codes 240 to 249 map to the entry with the same index in this array, and the loop maps
        // back the other way. Example: 243 becomes 237, and 237 becomes 243.
        final int[] array = { 223, 234, 235, 237, 238, 239, 251, 252, 253, 254 };
        if (n >= 240 && n <= 249) {
            return array[n - 240];
        }
        for (int i = 0; i < array.length; ++i) {
            if (n == array[i]) {
                return 240 + i;
            }
        }
        return n;
    }
    
    private void appendToMainBuffer(final int n) {
        // When the buffer is full, further entries are dropped and MainIndex stays at its end.
        if (this.MainIndex >= 0 && this.MainIndex < this.MainBuffer.length) {
            this.MainBuffer[this.MainIndex++] = n;
        }
    }
    
    private String processValidString(String s) {
        int index;
        // Removes NUL characters one at a time; it stops when none is left or when the first one
        // found is at the start or end of the string.
        while ((index = s.indexOf(0)) < s.length() - 1 && index > 0) {
            s = new String(s.substring(0, index) + s.substring(index + 1, s.length()));
        }
        return s;
    }
    
    /**
     * The trace helpers prefix every message with BIDI: before passing it to logRASObj.
     */
    void traceEntry(final String s, final String s2, final String s3) {
        this.processValidString(s3);
        this.logRASObj.traceEntry(s, s2, "BIDI:" + s3);
    }
    
    void traceExit(final String s, final String s2, final String s3) {
        this.processValidString(s3);
        this.logRASObj.traceExit(s, s2, "BIDI:" + s3);
    }
    
    void traceMessage(final String s) {
        this.processValidString(s);
        this.logRASObj.traceMessage("BIDI:" + s);
    }
}

/*
 * Renders a 3270 printer presentation space that may hold double-byte characters into printer
 * output sent through the table-driven emitter `ste`. `Process3270PS` picks a grid-line handler
 * from the printer definition, then walks either whole screen rows (when `PSwidth` > 0) or an
 * unformatted stream split at control codes. Both paths call `printLine`, which cuts text at field
 * attributes and colour changes and hands it to `printString`, which decodes each byte or byte
 * pair and emits it through `sendChar`. Shift state (`bDBCS`, `CharWidth`) is shared by all these
 * methods; it is switched with table entries 0x0128 and 0x0129 and reset to single-byte when
 * `processHostData` ends. `process_crlf` and `formFeed` move lines and pages and let the grid
 * handler draw field grids before the paper moves.
 */
package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.GDIGridLine;
import com.ibm.eNetwork.ECL.print.GridLineHandler;
import com.ibm.eNetwork.ECL.print.ImageGridLine;
import com.ibm.eNetwork.ECL.print.LipsGridLine;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PS55GridLine;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.PrinterExtChar;
import com.ibm.eNetwork.ECL.print.PrinterPS;
import com.ibm.eNetwork.ECL.print.STE;
import com.ibm.eNetwork.ECL.print.STEDB;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.io.IOException;

/**
 * Page geometry and state such as `CurrentColumn`, `MPP`, the margins, `FieldPlane`, `HostPlane`
 * and the `PSmode` flags come from the superclass; this class replaces the per-character, line and
 * page steps.
 */
public class PrintPS3270DB extends PrintPS3270
		implements ECLConstants
{

    /**
     * Grid attribute per screen position, copied from the presentation space; its high nibble is
     * what `setGridAttribute` receives.
     */
    char[] GridPlane;
    /**
     * Per-position shift flags: top bits 11 mark a double-byte character or control pair, and 10
     * marks a double-byte control printed as one single-byte blank.
     */
    char[] DBCSPlane;
    short LastGattr = 0;
    /**
     * True while the printer has been switched to double-byte mode with 0x0128; it must be cleared
     * with 0x0129 before any single-byte output.
     */
    boolean bDBCS;
    short DBCS_CharDens;
    GridLineHandler gridline;
    PrinterExtChar extchar;
    CodePage cp;
    /**
     * LIPS vertical shift state: `sendChar` sets 1 after shifting up, and the grid and line-feed
     * paths reset it to 0 after shifting back, skipping the upward shift when it is already 1.
     */
    short verStatus = 0;

    /**
     * Compared both with single bytes and with combined two-byte values; the 0x40xx and 0x42xx
     * pairs are substitutes sent for nulls and controls, DUP and FM.
     */
    static final int DB_NUL     = 0x00;
    static final int DB_DUP     = 0x1C;
    static final int DB_FM      = 0x1E;
    static final int DB_FF      = 0x0C;
    static final int DB_CR      = 0x0D;
    static final int DB_NL      = 0x15;
    static final int DB_EM      = 0x19;
    static final int DB_BLANK   = 0x4040;
    static final int DB_ASTR    = 0x425C;    // *
    static final int DB_SEM     = 0x425E;    // ;
    /**
     * Charset used to turn the LIPS command bytes from the PDT into strings and back to bytes.
     */
    protected static final String ENCRULE = "UTF8";

    public
	    PrintPS3270DB(ECLPS ps, Printer printer, PDT pdt, STE ste)
    {

	super(ps, printer, pdt, ste);
	// The code page is used by `sendChar` to test whether a single byte maps to a printable value.
	cp = new CodePage(printer.getProperties(), printer.needFTTable());
	extchar = new PrinterExtChar(cp, pdt, 
			ste.isUseAdobePDF(),
			ste.isUseWinPrt());
	pd.outputDebugString(getClass().getName() + ": constructor");
    }

    public boolean 
	    open() throws IOException
    {

	boolean open_rc = super.open();

	if (open_rc)
	{
	    ste.flush();
	}

	// Computed even when open fails; a double-byte glyph spans two single-byte cells, so
	// `SBCS_CharDens` 120 gives 240.
	DBCS_CharDens = (short)(2 * SBCS_CharDens);

	return open_rc;
    }

    protected boolean 
	    processHostData(ECLPS ps)
		    throws IOException
    {

	// Only `PSNVT3270P` spaces are printed; any other type returns false with no output.
	if (!(ps instanceof PSNVT3270P)) 
	{
	    return false;
	}

	// Cached so `printLine` and `printString` can index these planes at the same offsets as
	// `HostPlane`.
	GridPlane = ps.GridPlane;
	DBCSPlane = ps.DBCSPlane;
	bDBCS = false;

	boolean superEmul_rc;

	superEmul_rc = super.processHostData(ps);

	// Leaves the printer in single-byte mode after the job, so the next job does not start inside
	// a double-byte run.
	if (bDBCS)
	{
	    ste.sendTableEntry(0x0129);
	    bDBCS = false;
	    CharWidth = SBCS_CharDens;
	}

	return superEmul_rc;
    }

    protected boolean 
	    processHostData(ECLPS ps, int startX, int startY, int endX, int endY)
		    throws IOException
    {

	// Same as the other overload, but without the presentation-space type check.
	GridPlane = ps.GridPlane;
	DBCSPlane = ps.DBCSPlane;
	bDBCS = false;

	boolean superEmul_rc;

	superEmul_rc = super.processHostData(ps, startX, startY, endX, endY);

	if (bDBCS)
	{
	    ste.sendTableEntry(0x0129);
	    bDBCS = false;
	    CharWidth = SBCS_CharDens;
	}

	return superEmul_rc;
    }

    protected void 
	    formFeed(boolean sendChar)
		    throws IOException
    {
	// Grids pending for the page are drawn before the eject; with a LIPS handler the vertical
	// shift is undone instead.
	if ( gridline.isGridExist() ) {
	    drawSAGrid();
	} else if ( gridline instanceof LipsGridLine ) {
	    ((STEDB)ste).saveSpBuffer();
	    if ( verStatus != 1 )
		lipsVertUpToPrintChar();
	    ((STEDB)ste).restoreSpBuffer();
	    lipsVertDownToOriginal();
	    verStatus = 0;
	}

	if ( gridline.isLowerGrid()) {
	    ste.flush();
	    drawSAGrid();
	}

	// The margin is reset after the form feed so the next page starts at its top margin.
	ste.sendTableEntry(DB_FF);
	setTopMargin();
	ste.flush();

	// Only a carriage return (option 1) is sent here; the eject has already moved the paper.
	if (CurrentColumn != LeftMargin)
	{
	    process_crlf((short)1);
	}

	CurrentPage++;
	if (ps instanceof PrinterPS)
	    ((PrinterPS)ps).showPageNumber();

	// Double-byte mode is announced again after the eject when a double-byte run was active.
	if (bDBCS)
	{
	    ste.sendTableEntry(0x0128);
	}

	// With `sendChar` set, the form-feed position prints as a blank; a double-byte blank counts
	// two columns, so `CurrentColumn` moves by 2.
	if (sendChar)
	{
	    if (bDBCS)
	    {
		((STEDB)ste).sendTableEntry(DB_BLANK, CharWidth);
	    }
	    else
	    {
		ste.sendTableEntry(0x40);
	    }

	    if(gridline.isGridDefined())
		gridline.setSAGridInfo();

	    if (bDBCS) 
		CurrentColumn++;
	    CurrentColumn++;
	    HorizontalPosition += CharWidth;
	}
    }

    /**
     * Emits one character by table ID and advances the position: two columns and `DBCS_CharDens`
     * for double-byte, or one column and `SBCS_CharDens` otherwise.
     */
    private void sendChar(int tableID) throws IOException {
	if (bDBCS)
	{
	    // With LIPS, when fewer than 100 bytes of buffer remain and no upward shift is active, the
	    // baseline is shifted before the glyph and `verStatus` becomes 1.
	    if ( gridline instanceof LipsGridLine &&
		 ((STEDB)ste).availableBufferLength() < 100 &&
		 (verStatus ==0 || verStatus ==2) ) {
		((STEDB)ste).saveSpBuffer();
		lipsVertUpToPrintChar();
		((STEDB)ste).restoreSpBuffer();
		verStatus = 1;
	    }
	    ((STEDB)ste).sendTableEntry(tableID, CharWidth);
	}
	else
	{
	    byte[] extchar_str = null;
	    // Characters found by `extchar` are sent as their own data, or through GDI in GDI print
	    // mode, and skip the code-page check.
	    if ( (extchar_str = extchar.isExtChar(tableID, CharWidth)) != null ) {
		if ( ((STEDB)ste).isGDIPrintMode() ) {
		    ((STEDB)ste).sendExtCharGDI(extchar.getExtCharGDI(tableID));
		} else {
		    ste.sendData(extchar_str);
		}
	    } else {
		byte tmpByte[] = new byte[1];
		byte tmpConvByte[] = new byte[4];
		tmpByte[0] = (byte)tableID;
		// For code page 1388 the byte is converted to GB; a one-byte 0x00 or 0x7F result, or one
		// specific four-byte result, is printed as blank 0x40.
		if ( cp.getCodePage().equals("1388") ) {
		    int len = cp.convBuffH2GB(tmpByte, 0, 1, tmpConvByte);
		    if ( (len == 1 && (tmpConvByte[0] == 0x00 || tmpConvByte[0] == 0x7f)) ||
			   (len == 4 && tmpConvByte[0] == (byte)0x84 && tmpConvByte[1] == 0x31
			     && tmpConvByte[2] == (byte)0xa4 && tmpConvByte[3] == 0x37) )
			tableID = 0x40;
		} else {
		    // Other code pages convert in place; a zero result means there is no printable
		    // mapping, so a blank is printed.
		    cp.convBuffH2P(tmpByte, 0, 1);
		    if ( tmpByte[0] == 0x00 )
			tableID = 0x40;
		}
		// The original `tableID`, not the converted byte, is sent; the conversion only decides
		// whether a blank replaces it.
		ste.sendTableEntry(tableID);
	    }
	}
	if(gridline.isGridDefined())
	    gridline.setSAGridInfo();

	if (bDBCS) {
	    CurrentColumn += 2;
	    HorizontalPosition += DBCS_CharDens;
	} else {
	    CurrentColumn++;
	    HorizontalPosition += SBCS_CharDens;
	}
    }

    /**
     * Prints the whole space by delegating with the default range arguments.
     */
    int 
	    Process3270PS()
		    throws IOException
    {

	return Process3270PS(1, 1, -1, -1);    
    }

    /**
     * The arguments are 1-based: in row mode only rows with Ytop-1 <= row < Yheight print, from
     * offset Xleft-1 for Xwidth-Xleft+1 positions.
     */
    int 
	    Process3270PS(int Ytop, int Xleft,
	    int Yheight, int Xwidth)
		    throws IOException
    {

	int rc = 0;
	short IX = 0;

	short tmpOffset;
	int i;
	short lastPos = (short)(PSsize-1);

	// The first PDT command found picks the handler (304, then 330, then 424 or 274); GDI print
	// mode overrides that choice.
	if ( pdt.getCmd(304) != null ) {
	    gridline = new PS55GridLine((STEDB)ste, pdt, this);
	} else if ( pdt.getCmd(330) != null ) {
	    gridline = new LipsGridLine((STEDB)ste, pdt, this);
	} else if ( pdt.getCmd(424) != null || pdt.getCmd(274) != null)
	{
	    gridline = new ImageGridLine((STEDB)ste, pdt, this);
	} else {
	    gridline = new GridLineHandler((STEDB)ste, pdt, this);
	}
	if ( ((STEDB)ste).isGDIPrintMode() )
	    gridline = new GDIGridLine((STEDB)ste, pdt, this);

	// A form feed deferred by the previous call is issued now, without printing a blank in its
	// place.
	if (FFpending)
	{
	    formFeed(false);
	    FFpending = false;
	}

	if (PSsize > 0)
	{

	    // In field mode the last field attribute is found by scanning backward, so text before the
	    // first attribute inherits the one that wraps from the end; for example, an attribute at
	    // 1900 of 1920 sets the starting colour.
	    if ((PSmode & 0x80) != 0)
	    {

		for (tmpOffset = (short)(PSsize-1);
		tmpOffset >= 0 && FieldPlane[tmpOffset] == 0x00;
		tmpOffset--)
		    ;

		if (tmpOffset >= 0)
		{

		    LastFattr = (short)FieldPlane[tmpOffset];
		    LastEFattr = (short)ExfieldPlane[tmpOffset];
		    LastGattr = (short)GridPlane[tmpOffset];
                    gridline.setGridAttribute(
			       (short)((LastGattr & 0xF0) >> 4));
		    if(gridline.isGridDefined())
			gridline.fakeSetSAGridInfo();

		}
		else
		{

		    LastFattr = 0;
		    LastEFattr = 0;
		}

		calculateColor(LastFattr, LastEFattr);
		setColor();
	    }
	    else
	    {

		LastFattr = 0;
		LastEFattr = 0;
	    }
	}

	setUpColorEmul();

	if (PSwidth > 0)
	{

	    int iPrintText;

	    // `iPrintText` is 1 when any position carries a grid attribute; line compression is then
	    // disabled so gridded blank rows keep their space.
	    for (tmpOffset = (short)(PSsize-1);
	    tmpOffset >= 0 && GridPlane[tmpOffset] == 0x00;
	    tmpOffset--)
		;

	    if (tmpOffset >= 0)
		iPrintText = 1;
	    else
		iPrintText = 0;

	    // One pass per screen row; for example, 1920 / 80 gives 24 rows.
	    for (tmpOffset = 0;
	    tmpOffset < PSsize/PSwidth && Process_rc == 0;
	    tmpOffset++)
	    {

		short tmpPos;

		tmpPos = (short)(PSwidth * (int)tmpOffset);

		// With compression, a row whose bytes are all below 0x40 and not form feeds is dropped
		// with no line feed.
		if (pdt.getBooleanParameter("COMPRESS_LINE_SPACING?") && iPrintText == 0)
		{
		    // look for a printable character or a form feed in this row
		    for (i=0;
		    i<PSwidth &&
		    ((short)toInt(HostPlane[INindex+PSwidth*tmpOffset+i]) < 0x40 &&
			    (short)toInt(HostPlane[INindex+PSwidth*tmpOffset+i]) != DB_FF);
		    i++)
			;

		    if (i<PSwidth)
		    {

			if (Ytop-1 <= tmpOffset && Yheight > tmpOffset)
			    printLine((short)(Xleft-1+tmpPos),
				    (short)(Xwidth-Xleft+1));

			if (Process_rc == 0)
			{
			    process_crlf((short)3);
			}
		    }

		}
		else
		{

		    if (Ytop-1 <= tmpOffset && Yheight > tmpOffset)
		    {
			printLine((short)(Xleft-1+tmpPos), (short)(Xwidth-Xleft+1));
		    }

		    // When the grid attribute's low three bits are set and the next row, wrapping to row 0
		    // after the last, starts with a field attribute, the grid is closed at the row end.
		    if ( (gridline.getGridAttribute() & (short)0x07) != 0) {
			i = tmpPos + PSwidth;
			if(i == PSsize)
			    i = 0;
			if ( i < PSsize && FieldPlane[i] != (char)0x00)  {
			    gridline.setGridAttribute((short)0);
			    if ( MPP > PSwidth )
				printText(blanks, (short)0, (short)1, (short)0);
			    else
				gridline.ignoreLastGrid();
			}
		    }

		    // In session type "5", `printLine` already issues the line end after each segment, so
		    // none is added here.
		    if ( !(pd.getSessionType().equals("5")) && Process_rc == 0 )
			process_crlf((short)3);
		}
	    }
	}
	else
	{

	    // Unformatted path: runs of text are collected up to a control code, the line width or a
	    // field attribute, printed, and then the control is acted on.
	    if (PSsize > 0)
	    {

		do
		{

		    short beginIndex = IX;
		    int lastLINE;

		    // collect the characters up to the next control character or field attribute
		    for (lastLINE = 0;
		    !auto_NL_at_max_pos || (lastLINE+CurrentColumn-1) < MPP; )
		    {
			// Double-byte pairs are consumed two bytes at a time; a pair starting at the last
			// position takes its second byte from position 0.
			if ((DBCSPlane[IX] & 0xC0) == 0xC0)
			{
			    int dbChar = (IX == PSsize -1) ?
				    (toInt(HostPlane[IX]) << 8 | toInt(HostPlane[0])) :
				    (toInt(HostPlane[IX]) << 8 | toInt(HostPlane[IX + 1]));
			    // A pair extends the run unless it is CR, NL or EM, a form feed that would take
			    // effect here, at or past the last position, or exactly at `MPP`.
			    if (dbChar != DB_CR && dbChar != DB_NL && dbChar != DB_EM &&
				    (dbChar != DB_FF || (IX == 0 && IG_FSTFF) ||
					    (!FFANY && lastLINE+CurrentColumn != 1)) &&
				    IX <= lastPos-1 &&
				    lastLINE+CurrentColumn != MPP)
			    {
				IX += 2;
				lastLINE += 2;
				continue;
			    }
			}
			else
			{
			    // Single bytes follow the same rules, but any field attribute also ends the run.
			    short sbChar = (short)toInt(HostPlane[IX]);
			    if (sbChar != DB_CR && sbChar != DB_NL && sbChar != DB_EM &&
				    (sbChar != DB_FF ||
					    ((!FFANY || (IX == 0 && IG_FSTFF)) &&
					    (lastLINE+CurrentColumn != 1 || (IX == 0 && IG_FSTFF)))) &&
				    IX <= lastPos-1 &&
				    FieldPlane[IX] == 0x00)
			    {
				IX++;
				lastLINE++;
				continue;
			    }
			}
			break;
		    }

		    // `CurrentColumn` is reset from the byte count after printing; for example, column 5
		    // plus 10 bytes gives 15.
		    short endColumn = (short)(CurrentColumn + (IX - beginIndex));
		    printLine(beginIndex, (short)(IX - beginIndex), false);
		    boolean lineBreak = true;
		    CurrentColumn = endColumn;

		    if (Process_rc == 0 && IX <= lastPos)
		    {
			short skipLen = 0;
			boolean dbcsCtrl = false;
			// For a double-byte control pair `skipLen` is 1, so the switch reads the pair's second
			// byte; for example, pair 00 15 is handled as NL.
			if ((DBCSPlane[IX] & 0xC0) == 0xC0)
			{
			    skipLen = 1;
			    dbcsCtrl = true;
			}
			switch ((short)toInt(HostPlane[IX + skipLen]))
			{

			// A field attribute prints as one cell after any pending wrap; a plain null ends up
			// with a net step of zero and is scanned again.
			case DB_NUL:
			    if ( FieldPlane[IX] != (char)0x00 ) {
				gridline.setGridAttribute((short)(
				        (GridPlane[IX] & (char)0xF0) >> 4));
				lineBreak = false;
				if (CurrentColumn > MPP && Process_rc == 0)
				{
				    if (auto_NL_at_max_pos)
					process_crlf((short)3);
				    else
					CurrentColumn = LeftMargin;
				}
				printLine(IX, (short)1, false);
				break;
			    }
			    // The scan stopped on width or the last position rather than on a control, so
			    // backing up cancels the step at the end of the loop.
			    IX -= (1 + skipLen);
			    break;

			case DB_FF:
			    lineBreak = false;
			    if ((DBCSPlane[IX] & 0xC0) == 0xC0 && (DBCSPlane[IX + skipLen] & 0xC0) != 0xC0)
				bDBCS = true;
			    // In unformatted data a form feed followed by EM, or by CR then EM, is deferred
			    // through `FFpending` to the start of the next call instead of ejecting now.
			    if (PSwidth == 0 &&
				    ((IX < PSsize-1-skipLen*2 &&
					    toInt(HostPlane[IX+1+skipLen*2]) == DB_EM) ||
				     (IX < PSsize-2-skipLen*3 &&
					    toInt(HostPlane[IX+1+skipLen*2]) == DB_CR &&
					    toInt(HostPlane[IX+2+skipLen*3]) == DB_EM)))
			    {
				FFpending = true;
				if ( gridline.isGridExist() )
				    lineBreak = true;
				break;
			    }
			    formFeed(PRTFF);
			    break;

			// A double-byte control counts one extra column. Unless the PDT flag is set, a CR at
			// `MPP`+1 under auto-newline gives CR and LF, since the line is already full;
			// otherwise only CR.
			case DB_CR:
			    lineBreak = false;
			    if (dbcsCtrl)
				endColumn++;
			    if (!pdt.getBooleanParameter("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?"))
			    {
				if (auto_NL_at_max_pos && endColumn >= MPP + 1)
				{
				    process_crlf((short)3);
				    break;
				}
				process_crlf((short)1);
				break;
			    }
			    process_crlf((short)1);
			    break;

			case DB_NL:
			    lineBreak = false;
			    if (dbcsCtrl)
				endColumn++;
			    // At `MPP`+1 under auto-newline, NL gives two line ends, one for the wrap and one
			    // for the NL itself, unless the PDT flag is set.
			    if (!pdt.getBooleanParameter("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?") &&
				    auto_NL_at_max_pos && endColumn >= MPP + 1)
				process_crlf((short)3);
			    process_crlf((short)3);
			    break;

			case DB_EM:
			    lineBreak = false;
			    // EM ends the line only when it is not at offset 0, no form feed is pending and
			    // the column is not already at the left margin.
			    if (IX != 0 && !FFpending && CurrentColumn != LeftMargin)
				process_crlf((short)3);
			    break;

			default:
			    IX -= (1 + skipLen);
			    break;

			}

			// After a run that stopped on width, or when the column passed `MPP`, the line ends;
			// without auto-newline only the column is reset.
			if (((lineBreak && IX <= lastPos) || CurrentColumn > MPP) && Process_rc == 0)
			{
			    if (CurrentColumn > MPP && !auto_NL_at_max_pos)
			    {
				CurrentColumn = LeftMargin;
			    }
			    else
			    {
				process_crlf((short)3);
			    }
			}
			// Steps past the control byte, or past both bytes of a control pair.
			IX += (1 + skipLen);

		    }

		} while (IX < lastPos && (short)toInt(HostPlane[IX-1]) != DB_EM
			&& Process_rc == 0);

	    }

	}

	endColor();

	return rc;
    }


    /**
     * Bit 0x01 returns to `LeftMargin` and pads to it; bit 0x02 feeds a line and handles page
     * overflow; 3 does both, with the padding sent after the feed.
     */
    protected void 
	    process_crlf(short opt)
		    throws IOException
    {

	if ((opt & 0x01) != 0)
	{
	    ste.sendTableEntry(9);
	    CurrentColumn = LeftMargin;
	    HorizontalPosition = 1;
	}

	if ((opt & 0x02) != 0)
	{
	    // Grids for the finished line are drawn before the paper moves.
	    if ( gridline.isGridExist() ) {
		drawSAGrid();
	    } else if ( gridline instanceof LipsGridLine ) {
		((STEDB)ste).saveSpBuffer();
		if ( verStatus != 1 )
		    lipsVertUpToPrintChar();
		((STEDB)ste).restoreSpBuffer();
		lipsVertDownToOriginal();
		verStatus = 0;
	    } else if ( gridline instanceof ImageGridLine ) {
		((STEDB)ste).saveSpBuffer();
		// Image grids move down (LineDepth-blank)/2 here and (LineDepth+blank)/2 in `lineFeed`;
		// for example, LogPixelsY 360 gives blank 48, and LineDepth 60 splits into 6 + 54 = 60.
		int ImgMinCmd = 274;
		if (pdt.getCmd(424) != null)
			ImgMinCmd = 424;
		short blank = (short)((LogPixelsY*2)/15);	/* Amount of space between lines */
		short imgPos = (short)((LineDepth-blank)/2);
		ste.sendTableEntry(ImgMinCmd);
		ste.sendData((byte)imgPos);
		ste.sendTableEntry(425);
		((STEDB)ste).restoreSpBuffer();
	    }

	    CurrentLine++;

	    if (CurrentLine > BottomMargin)
	    {

		FFpending = false;
		if ( gridline.isLowerGrid() ) {
		    ste.flush();
		    drawSAGrid();
		}

		// Without PDT command 29, a form feed is sent and then TopMargin-1 line feeds; with it, a
		// single line feed is sent.
		if (pdt.getCmd(29) == null) {
		    ste.sendTableEntry(DB_FF);
		    for (int i=1; i < TopMargin && Process_rc == 0; i++)
		    {
			lineFeed();
		    }
		} else {
		    lineFeed();
		}

		// The line count is reset only when no error or cancel has been recorded.
		if (Process_rc == 0)
		    CurrentLine = TopMargin;

	    }
	    else
	    {
		// When a lower grid is active, drawing the grid replaces the line feed.
		if ( !gridline.isLowerGrid() ) 
		    lineFeed();
		else {
		    ste.flush();
		    drawSAGrid();
		}
	    }
	    gridline.setOriginalPos(HorizontalPosition);

	    ste.flush();

	    // Double-byte mode is announced again at the start of each new line while a double-byte
	    // run is active.
	    if (bDBCS) 
	    {
		ste.sendTableEntry(0x0128);
	    }
	}

	if ((opt & 0x01) != 0)
	{
	    // Without PDT command 25, LeftMargin-1 blanks are sent; for example, a margin of 5 gives 4
	    // blanks.
	    if ( Process_rc == 0 && pdt.getCmd(25) == null)
		for (int i=1; i < LeftMargin && Process_rc == 0; i++)
		    ste.sendTableEntry(0x40);
	}
    }

    /**
     * Feeds one line in one of three ways: an image-grid offset move, a newline followed by
     * re-padding, or table entry 11.
     */
    protected void 
	    lineFeed() throws IOException
    {
	byte[] LF = pdt.getCmd(319);
	byte[] NL = pdt.getCmd(11);
	if ( gridline instanceof ImageGridLine ) {
	    int ImgMinCmd = 274;
	    if (pdt.getCmd(424) != null)
		ImgMinCmd = 424;
	    short blank = (short)((LogPixelsY*2)/15);	/* Amount of space between lines */
	    short imgPos = (short)((LineDepth+blank)/2);
	    ste.sendTableEntry(ImgMinCmd);
	    ste.sendData((byte)imgPos);
	    ste.sendTableEntry(425);
	} else if (!(gridline instanceof GDIGridLine) &&
		       ((LF != null && LF[0] == 0x01) ||
			   (NL == null)) ) {
	    // A newline is followed by CurrentColumn-1 blanks so the print position matches
	    // `CurrentColumn` again.
	    ste.sendTableEntry((int) '\n');
	    for (int i=1; i < CurrentColumn && Process_rc == 0; i++)
	    {
		ste.sendTableEntry(0x40);
	    }
	}
	else ste.sendTableEntry(11);
    }

    void printLine(short off, short length) throws IOException
    {
	printLine(off, length, true);
    }

    /**
     * Splits the run into segments no wider than the room left on the line; for example, `MPP` 132
     * at column 120 allows 13 of 30 bytes per pass.
     */
    void printLine(short off, short length, boolean autoCRLF) throws IOException
    {
	int fieldAttrPos = 0;
	int exfieldAttrPos = 0;
	int gridColorPos = 0;
	int gridLinePos = 0;
	short afterCalcExAttr = 0;
	short avail;
	short subLength;
	short fldOff;

	while (length > 0 && Process_rc == 0)
	{
	    avail = min(length, (short)(MPP-CurrentColumn+1));

	    // `PSmode` bit 0x10 selects extended-attribute handling and 0x80 basic field handling;
	    // otherwise the text prints with no field colouring.
	    if ((PSmode & 0x90) != 0)
	    {
		if ((PSmode & 0x10) != 0)
		{

		    while (avail > 0 && Process_rc == 0)
		    {

			short tmpOffset;

			fldOff = (short)(fieldAttrPos + off);
			// Counts the positions before the next field attribute within `avail`.
			for (tmpOffset = 0;
			tmpOffset < avail &&
			fldOff + tmpOffset < FieldPlane.length &&
			(int)FieldPlane[fldOff + tmpOffset] == 0;
			tmpOffset++)
			    ;

			for (; tmpOffset > 0  && Process_rc == 0; )
			{

			    short exfldOff;
			    short tmpLength;

			    exfldOff = (short)(exfieldAttrPos + off);
			    // A positive result from `cbSkip` is used as the index where the run with this
			    // extended attribute ends; otherwise the whole field run is one segment.
			    tmpLength = cbSkip(ExfieldPlane, ExfieldPlane[exfldOff],
				    (short)(exfldOff+1), (short)(tmpOffset-1));
			    if ( tmpLength > 0 )
				subLength = (short)(tmpLength-exfldOff);
			    else
				subLength = tmpOffset;

			    // Bits allowed by `inherit_mask` are taken from the field's extended attribute,
			    // then the position's own attribute is OR-ed in.
			    afterCalcExAttr =
				    (short)((int)LastEFattr & inherit_mask((short)ExfieldPlane[exfldOff]));
			    afterCalcExAttr |= (short)ExfieldPlane[exfldOff];

			    calculateColor(LastFattr, afterCalcExAttr);
			    setColor();

			    if (Process_rc == 0)
			    {

				printText(HostPlane, off, subLength, afterCalcExAttr);

				int tmpLen = subLength;
				tmpOffset -= tmpLen;
				avail -= tmpLen;
				length -= tmpLen;
				off += tmpLen;
			    }
			}

			if (avail > 0 && Process_rc == 0)
			{

			    // The attribute cell prints as a blank, before or after the colour switch
			    // depending on `bFADrawHere`.
			    if (! (bFADrawHere || bFADrawNext))
			    {
				calculateColor(LastFattr, (short)(LastEFattr & ~0xE0));
				setColor();
			    }

			    if (Process_rc == 0)
			    {

				gridline.setGridAttribute((short) ((GridPlane[off] & 0xF0) >> 4));
				if (!bFADrawHere)
				{
				    // `DBCSPlane` is indexed by the blanks buffer's offset 0, so its flag is
				    // cleared around the call and then restored.
				    char tchar = DBCSPlane[0];
				    DBCSPlane[0] = (char) 0;  /* print the blank as a single-byte character */
				    printText(blanks, (short)0, (short)1, (short)0);
				    DBCSPlane[0] = tchar;
				}
				LastFattr = (short)FieldPlane[fieldAttrPos + off];
				LastEFattr = (short)ExfieldPlane[exfieldAttrPos + off];
				if ((! bFADrawNext))
				{
				    calculateColor(LastFattr, LastEFattr);
				    setColor();
				}
				if (bFADrawHere)
				{
				    char tchar = DBCSPlane[0];
				    DBCSPlane[0] = (char) 0;  /* print the blank as a single-byte character */
				    printText(blanks, (short)0, (short)1, (short)0);
				    DBCSPlane[0] = tchar;
				}

				avail--;
				length--;

				off++;
			    }
			}
		    }

		}
		else
		{

		    // Basic field mode: field colour only, with no extended attributes.
		    while (avail > 0 && Process_rc == 0)
		    {

			short tmpOffset;

			fldOff = (short)(fieldAttrPos + off);
			for (tmpOffset = 0;
			tmpOffset < avail &&
			FieldPlane[fldOff + tmpOffset] == 0x00;
			tmpOffset++)
			    ;

			if (tmpOffset > 0)
			{

			    calculateColor(LastFattr, (short)0);
			    setColor();

			    printText(HostPlane, off, tmpOffset, afterCalcExAttr);

			    int tmpLen = tmpOffset;
			    avail -= tmpLen;
			    length -= tmpLen;
			    off += tmpLen;
			}

			if (avail > 0 && Process_rc == 0)
			{

			    gridline.setGridAttribute((short) ((GridPlane[off] & 0xF0) >> 4));
			    char tchar = DBCSPlane[0];
			    DBCSPlane[0] = (char) 0;  /* print the blank as a single-byte character */
			    printText(blanks, (short)0, (short)1, (short)0);
			    DBCSPlane[0] = tchar;
			    LastFattr = (short)FieldPlane[fieldAttrPos + off];

			    avail--;
			    length--;

			    off++;

			}
		    }
		}

	    }
	    else
	    {

	    // Without field modes, the whole segment prints in default colour.
	    calculateColor((short)0, (short)0);
	    setColor();

		if (Process_rc == 0)
		{
		    printText(HostPlane, off, avail, afterCalcExAttr);
		    length -= avail;
		    off += avail;

		}
	    }

	    // In session type "5", a line end follows each segment unless the caller turned `autoCRLF`
	    // off.
	    if ( pd.getSessionType().equals("5") && Process_rc == 0 && autoCRLF)
		process_crlf((short)3);
	}

    }

    /**
     * Decodes each byte or double-byte pair of `string` and prints it, switching the printer's
     * shift mode as the flags in `DBCSPlane` change.
     */
    void printString(byte[] string, short off, short length, short endOfString)
	    throws IOException
    {

	int DBtransFlag = 0;
	short current;
	boolean ISSUE_FORMATTED_PRINT_HACK =
		pdt.getBooleanParameter("OVERRIDE_FORMATTED_PRINT?");

	for (current = 1; current <= length && Process_rc == 0; current++, off++)
	{
	    // A double-byte control position prints as one single-byte blank, leaving double-byte mode
	    // first when it is active.
	    if ((DBCSPlane[off] & 0xC0) == 0x80)
	    {
		if (bDBCS)
		{
		    ste.sendTableEntry(0x0129);
		    bDBCS = false;
		    CharWidth = SBCS_CharDens;
		}
		sendChar(0x40);
	    }
	    else if ((DBCSPlane[off] & 0xC0) == 0xC0)
	    {

		// Both bytes must lie within `length`; a lone first byte at the end of the range prints
		// nothing.
		if (current + 1 <= length)
		{
		    if ( ! bDBCS)
		    {
			ste.sendTableEntry(0x0128);
			bDBCS = true;
			CharWidth = DBCS_CharDens;
			if ( gridline instanceof LipsGridLine &&
				     (HiliteFlags & 0x10) != 0 ) {
			    ste.sendTableEntry(258);
			}
		    }

		    int c;
		    if (off == PSsize -1)
			c = (toInt(string[off]) << 8 | toInt(string[0]));
		    else
			c = (toInt(string[off]) << 8 |
					toInt(string[off + 1]));

		    switch (c)
		    {
		    // Null pairs print as a double-byte blank only when the PDT override is set.
		    case DB_NUL:
			if ( pdt.getBooleanParameter("OVERRIDE_FORMATTED_PRINT?") ) {
			    sendChar(DB_BLANK);
			}
			break;

		    case DB_FF:

			if ( FFANY) {
			    // FFANY is always true on this branch, so the column is the offset within the
			    // screen row, or 0 when the data is unformatted.
			    CurrentColumn = PSwidth > 0 ? (short)(off % PSwidth) : (short)0;
			    formFeed(PRTFF);
			    break;
			}

			// The form feed acts only at offset 0 (unless `IG_FSTFF`), after CR or NL in
			// unformatted data, or at a row start, and never within the last two positions.
			if (((off == 0 && !IG_FSTFF) ||
				(PSwidth == 0 && off > 0 && ((short)toInt(string[off - 1]) == DB_CR || 
						(short)toInt(string[off - 1]) == DB_NL)) ||
				(PSwidth > 0 && (off) % PSwidth == 0))
				&&
				off < PSsize-2)
			{
			    formFeed(PRTFF);
			}
			break;

		    case DB_CR:
		    case DB_NL:
		    case DB_EM:
			sendChar(DB_BLANK);
			break;

		    // DUP and FM pairs print as the double-byte asterisk and semicolon values.
		    case DB_DUP:
			sendChar(DB_ASTR);
			break;

		    case DB_FM:
			sendChar(DB_SEM);
			break;

		    default:
			sendChar(c);
			break;

		    }

		    // skip the second byte of the double-byte character
		    off++;
		    current++;

		}

	    }
	    else
	    {
		if (bDBCS)
		{
		    ste.sendTableEntry(0x0129);
		    bDBCS = false;
		    CharWidth = SBCS_CharDens;
		}

		boolean aplflag;
		// Extended attribute low bits equal to 1 select APL handling for this byte.
		switch(ExfieldPlane[off] & 3)
		{
		case 1:
		aplflag = true;
		break;
		default: aplflag = false;
		break;
		}

		short c = (short)toInt(string[off]);

		// Bytes 0x40 and above, except 0xFF, are printable; a shift flag of 0x8 prints a blank
		// instead.
		if (c >= 0x40 && c != 0xff) {
		    if(DBCSPlane[off] == 0x8)
		    {
			if (bDBCS)
			{
			    ste.sendTableEntry(0x0129);
			    bDBCS = false;
			    CharWidth = SBCS_CharDens;
			}
			sendChar(0x40);
		    }
		    else if (CharacterSet != 241 && !aplflag)
		    {
			sendChar(toInt(string[off]));
		    }
		    else
		    {
			// `handleAPLChar` does not move the position here, so the grid info and the column are
			// updated after it.
			handleAPLChar(c, aplflag);
			if(gridline.isGridDefined())
			    gridline.setSAGridInfo();
			CurrentColumn++;
			HorizontalPosition += CharWidth;
		    }
		}
		else
		{

		    // Control bytes print as blanks or APL glyphs; form feeds may eject the page.
		    switch (c)
		    {
		    case DB_NUL:

			// Nulls print only when the formatted-print override is set.
			if ( ISSUE_FORMATTED_PRINT_HACK ) {
			    if (!aplflag && CharacterSet != 241) {
				sendChar(0x40);
				break;
			    }
			    handleAPLChar((short)0, aplflag);
			    if(gridline.isGridDefined())
				gridline.setSAGridInfo();
			    CurrentColumn++;
			    HorizontalPosition += CharWidth;
			}
			break;

		    case DB_FF:

			// A single-byte form feed acts at offset 0 (unless `IG_FSTFF`), anywhere when `FFANY`
			// is set, after CR or NL in unformatted data, or at a row start.
			if ((off == 0 && !IG_FSTFF) || (off > 0 &&
					    (FFANY || (PSwidth == 0 && 
						    (toInt(string[off - 1]) == DB_CR ||
						    toInt(string[off - 1]) == DB_NL)) ||
						    (PSwidth > 0 && off % PSwidth == 0))))
			{

			    // As in the stream scan, FF followed by EM, or by CR then EM, is deferred through
			    // `FFpending`.
			    if (PSwidth == 0 &&
				    ((off < PSsize-1 && toInt(string[off+1]) == DB_EM) 
				    || (off < PSsize-2 && 
				    toInt(string[off+1]) == DB_CR && 
				    toInt(string[off+2]) == DB_EM)))
			    {
				FFpending = true;
				break;
			    }
			    formFeed(PRTFF);
			    break;
			}
			// A form feed that does not qualify prints as a blank only when `PRTFF` is set.
			if (PRTFF)
			{
			    sendChar(0x40);
			}
			break;

		    case DB_DUP:

			// DUP and FM are sent as table entries 15 and 16.
			sendChar(15);
			break;

		    case DB_FM:

			sendChar(16);
			break;

		    default:

			if (!aplflag && CharacterSet != 241) {
			    sendChar(0x40);
			    break;
			}
			handleAPLChar((short)0, aplflag);
			if(gridline.isGridDefined())
			    gridline.setSAGridInfo();
			CurrentColumn++;
			HorizontalPosition += CharWidth;
			break;

		    }
		}
	    }
	}

	// A cancel request sets `Process_rc` to 4, which stops every loop that tests it.
	if (CancelPtr != 0)
	    Process_rc = 4;
    } 



/**
 * Draws the grid handler's pending grids and then restores `CurrentColumn`, `HorizontalPosition`
 * and `LeftMargin`. Setting `LeftMargin` to 1 makes the carriage return inside `process_crlf` send
 * no padding blanks.
 */
private void drawSAGrid() throws IOException {
    short curX, curY, sX;

    curX = CurrentColumn;
    curY = HorizontalPosition;
    sX = LeftMargin;

    LeftMargin = (short)1;

    ((STEDB)ste).saveSpBuffer();
    process_crlf((short)1);
    ste.flush();

    gridline.drawSAGrid();
    if ( gridline instanceof LipsGridLine && verStatus != 1)
	lipsVertUpToPrintChar();
    ((STEDB)ste).restoreSpBuffer();
    
    // A LIPS vertical shift made for the grid is reversed and `verStatus` is cleared.
    if ( gridline instanceof LipsGridLine) {
	lipsVertDownToOriginal();
	verStatus = 0;
    }

    CurrentColumn = curX;
    HorizontalPosition =curY;
    LeftMargin = sX;
}

protected int getHorizontalTwipsPos() {
    return HorizontalPosition;
}

protected boolean isDBCSChar() {
    return bDBCS;
    }

/**
 * True for positions flagged 10 in the top two bits, which print as single-byte blanks.
 */
boolean isDBCSControl(int index) {
    return (DBCSPlane[index] & 0xC0) == 0x80;
}

/**
 * Sends PDT command 328, the offset and command 329 as text when `LineDepth` exceeds
 * LogPixelsY/7.5; for example, 360 gives 48, and `LineDepth` 60 gives offset 6.
 */
private void lipsVertUpToPrintChar() throws IOException {
	int ps55_height = (int)(LogPixelsY / 7.5);
    if ( LineDepth > ps55_height ) {
	String firstPart = new String(pdt.getCmd(328), ENCRULE);
	String middlePart = String.valueOf((LineDepth-ps55_height)/2);
	String lastPart = new String(pdt.getCmd(329), ENCRULE);
	String drawCmd = firstPart + middlePart + lastPart;
	byte[] drawCmdBytes = drawCmd.getBytes(ENCRULE);
	ste.sendData(drawCmdBytes);
    }
}

/**
 * Reverses `lipsVertUpToPrintChar` with the same offset, using PDT commands 424 and 425.
 */
private void lipsVertDownToOriginal() throws IOException {
	int ps55_height = (int)(LogPixelsY / 7.5);
    if ( LineDepth > ps55_height ) {
	String firstPart = new String(pdt.getCmd(424), ENCRULE);
	String middlePart = String.valueOf((LineDepth-ps55_height)/2);
	String lastPart = new String(pdt.getCmd(425), ENCRULE);
	String drawCmd = firstPart+middlePart+lastPart;
	byte[] drawCmdBytes = drawCmd.getBytes(ENCRULE);
	ste.sendData(drawCmdBytes);
    }
}

}

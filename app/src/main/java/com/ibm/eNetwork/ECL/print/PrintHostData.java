package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLConstants;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.io.IOException;

public abstract class PrintHostData
	implements ECLConstants, PDTConstants, PDConstants, PHD3270GDI
{

	// Used in Print Host Data
	protected static final short EBCDIC_NUL = 0x00;
	protected static final short EBCDIC_FF = 0x0C;
	protected static final short EBCDIC_CR = 0x0D;
	protected static final short EBCDIC_NL = 0x15;
	protected static final short EBCDIC_EM = 0x19;
	protected static final short EBCDIC_DUP_ = 0x1c;
	protected static final short EBCDIC_FM = 0x1e;
	protected static final short EBCDIC_BLANK = 0x40;
	protected static final short EBCDIC_HYPHEN = 0x60;
	// Used in Print Extended Attributes

	protected static final byte cBLANK = 0x40;

	public static final short CR_FLAG = 0x0001;
	public static final short LF_FLAG = 0x0002;
	protected static final short EXT_SYMBOL = 0x0003;
	protected static final short EXT_HILIGHT = 0x00e0;
	protected static final short EXT_COLOR = 0x0007;
	protected static final short EXT_EBCDIC = 0x0000;
	protected static final short EXT_APL = 0x0001;
	protected static final short SA_CHAR_SBCS = 0x0000;
	protected static final short SA_CHAR_APL = 0x00f1;
	protected static final short EXT_CHAR = 0x0002;

	// printers support
	protected static final short DEF_3270 = 0x0000;
	protected static final short BLUE_3270 = 0x0001;
	protected static final short RED_3270 = 0x0002;
	protected static final short PINK_3270 = 0x0003;
	protected static final short GREEN_3270 = 0x0004;
	protected static final short TURQ_3270 = 0x0005;
	protected static final short YELLOW_3270 = 0x0006;
	protected static final short NEUT_3270 = 0x0007;

	protected static final short DEF_INTENSE = 0x0008;

	protected static final short SBCS_10CPI = 10;
	protected static final short SBCS_12CPI = 12;
	protected static final short SBCS_13CPI = 13;
	protected static final short SBCS_134CPI = 13;
	protected static final short SBCS_15CPI = 15;
	protected static final short SBCS_17CPI = 17;
	protected static final short SBCS_20CPI = 20;

	protected static final short INTERNAL_PEL = 1440; /* UNIT B 1440 units per inch */
	protected static final short SBCS_10CPI_WIDTH = INTERNAL_PEL / SBCS_10CPI;
	protected static final short SBCS_12CPI_WIDTH = INTERNAL_PEL / SBCS_12CPI;
	/**
	 * 1440 / 13 does not divide evenly, so a fixed width of 108 is used for 13 and 13.4 CPI.
	 */
	protected static final short SBCS_13CPI_WIDTH = 108;
	protected static final short SBCS_134CPI_WIDTH = 108;
	protected static final short SBCS_15CPI_WIDTH = INTERNAL_PEL / SBCS_15CPI;
	protected static final short SBCS_17CPI_WIDTH = INTERNAL_PEL / SBCS_17CPI;
	protected static final short SBCS_20CPI_WIDTH = INTERNAL_PEL / SBCS_20CPI;

	protected static final short DEF_LEFTMARGIN = 1; /* position in number of characters */
	protected static final short DEF_TOPMARGIN = 1; /* position in number of lines */

	protected static final short DEF_POINTS = 12;

	protected static final short JOB_CANCELED = (short)0xFFFF;
	protected static final short NOT_CANCELED = (short)0;

	//=======================================================================
	//	Static tables
	//=======================================================================
	start_end[] Color2SPCCT =
		{ new start_end((short) 44, (short) 45), new start_end((short) 46,
			(short) 47), new start_end((short) 48, (short) 49),
			new start_end((short) 50, (short) 51), new start_end((short) 52,
				(short) 53), new start_end((short) 54, (short) 55),
			new start_end((short) 56, (short) 57), new start_end((short) 58,
				(short) 59)};

	//=======================================================================
	//	Stuff for handling color attrib
	//=======================================================================
	protected short ColorPtrIndex = 0;
	protected short OldColorPtrIndex = 0;
	protected short HiliteFlags = 0;
	protected short OldHiliteFlags = 0;
	protected short CharacterSet = 0;
	protected short OldCharacterSet = 0;

	protected short LastFattr = 0;
	protected short LastEFattr = 0;

	protected static final short HILITE_TYPES = 3;
	protected static final short HILITE_I_NONE = 0;
	protected static final short HILITE_I_UNDER = 1;
	protected static final short HILITE_I_BLINK = 2;
	protected static final short ECOLOR_TYPES = 9;

	protected static final short HILITE_NONE = 0x00;
	protected static final short HILITE_INTENSE = 0x80;
	protected static final short HILITE_BLINK = 0x40;
	protected static final short HILITE_UNDERLINE = 0x20;
	protected static final short HILITE_BRIGHT = 0x10;
	protected static final short HILITE_REVERSE = 0x08;
	protected static final short HILITE_MASK = 0xf8;

	// color constants for DBCS_Color_Support
	protected static final short CLR_BLACK = 0;
	protected static final short CLR_BLUE = 1;
	protected static final short CLR_GREEN = 2;
	protected static final short CLR_CYAN = 3;
	protected static final short CLR_RED = 4;
	protected static final short CLR_MAGENTA = 5;
	protected static final short CLR_BROWN = 6;
	protected static final short CLR_LGRAY = 7;
	protected static final short CLR_DGRAY = 8;
	protected static final short CLR_LBLUE = 9;
	protected static final short CLR_LGREEN = 10;
	protected static final short CLR_LCYAN = 11;
	protected static final short CLR_LRED = 12;
	protected static final short CLR_LMAGENTA = 13;
	protected static final short CLR_YELLOW = 14;
	protected static final short CLR_WHITE = 15;

	protected attr_colors[][] color_init = {

		// HILITE_I_NONE
	{ new attr_colors(CLR_LGREEN, HILITE_INTENSE),
			new attr_colors(CLR_LRED, HILITE_INTENSE),
			new attr_colors(CLR_LCYAN, HILITE_INTENSE),
			new attr_colors(CLR_WHITE, HILITE_INTENSE) },

	//HILITE_I_UNDER
	{ new attr_colors(CLR_LGREEN, (short) (HILITE_UNDERLINE | HILITE_INTENSE)),
			new attr_colors(CLR_LRED, (short) (HILITE_UNDERLINE | HILITE_INTENSE)),
			new attr_colors(CLR_LCYAN, (short) (HILITE_UNDERLINE | HILITE_INTENSE)),
			new attr_colors(CLR_WHITE, (short) (HILITE_UNDERLINE | HILITE_INTENSE)) },

	//HILITE_I_BLINK
	{ new attr_colors(CLR_LGREEN, (short) (HILITE_BLINK | HILITE_INTENSE)),
			new attr_colors(CLR_LRED, (short) (HILITE_BLINK | HILITE_INTENSE)),
			new attr_colors(CLR_LCYAN, (short) (HILITE_BLINK | HILITE_INTENSE)),
			new attr_colors(CLR_WHITE, (short) (HILITE_BLINK | HILITE_INTENSE)) } };

	protected attr_colors[][] def_3270 = {

		//Composite Table for Hilite Type DEFAULT
	{ new attr_colors(CLR_LGREEN, HILITE_INTENSE), new attr_colors(
		CLR_LBLUE, HILITE_INTENSE), new attr_colors(
		CLR_LRED, HILITE_INTENSE), new attr_colors(
		CLR_LMAGENTA, HILITE_INTENSE), new attr_colors(
		CLR_LGREEN, HILITE_INTENSE), new attr_colors(
		CLR_LCYAN, HILITE_INTENSE), new attr_colors(
		CLR_YELLOW, HILITE_INTENSE), new attr_colors(
		CLR_WHITE, HILITE_INTENSE), new attr_colors(
		CLR_WHITE, HILITE_BRIGHT) },

	//Composite Table for UNDERLINE
	{ new attr_colors(CLR_LGREEN, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_LBLUE, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_LRED, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_LMAGENTA, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_LGREEN, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_LCYAN, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_YELLOW, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_WHITE, (short) (HILITE_INTENSE | HILITE_UNDERLINE)),
			new attr_colors(CLR_WHITE, (short) (HILITE_UNDERLINE | HILITE_BRIGHT)) },

	//Composite Table for BLINK
	{ new attr_colors(CLR_LGREEN, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_LBLUE, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_LRED, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_LMAGENTA, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_LGREEN, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_LCYAN, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_YELLOW, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_WHITE, (short) (HILITE_INTENSE | HILITE_BLINK)),
			new attr_colors(CLR_WHITE, (short) (HILITE_BLINK | HILITE_BRIGHT)) } };

	protected static final short DFLT_EFATTR = 0;
	protected static final short CADEFALT = 0;

	protected ECLSession session;
	protected ECLPS ps;
	protected Printer pd;
	protected PDT pdt;
	protected STE ste;

	//****************************************************************
	// Setting up initial values for these
	//****************************************************************
	protected short CurrentColumn,
		CurrentLine,
		TopMargin,
		BottomMargin,
		LeftMargin,
		RightMargin;
	protected short MPP,
		MPL; /* Maximum Print Position; and Maximum Print Line */
	protected short LogPixelsY, LogPixelsX,
		LineDepth;
	protected short NewLineDepth;
	protected short SBCS_CPI, CharWidth, SBCS_CharDens;

	// Horizontal Postion and Vertical Position for New Twips ...
	protected short HorizontalPosition,
		MaxLogicalHorzPosition,
		MaxHorizontalPosition,
		VerticalPosition,
		PhysicalVPosition;

	protected short CancelPtr;
	protected short Process_rc = 0;
	protected short sense_code = 0;

	protected boolean bTractor; // is this a tractor printer
	protected boolean auto_NL_at_max_pos; // Is setting an automatic New Line
											// code at the Maximum Print
											// Position turned on/off.

	boolean inJob;

	protected int CurrentPage;

	// CUSTOM_CONTROL_CODES
	protected boolean bCustomControlCodes;
	protected short cccHeaderIndicator = 0;
	protected short cccTrailerIndicator = 0;
	protected short cccLength = 1;
	protected short cccCounter = 0;
	protected byte[] cccByte = new byte[2];
	protected byte[] cccHeader;
	protected byte[] cccTrailer;
	protected static boolean bCccLength;
	protected static boolean bOverrideDefaults;
	//*******************************************************************
	protected static boolean trace = false;
	protected String className = this.getClass().getName();
	protected ECLLogInterface logRASObj = null;
	protected static int traceLevel = 0;
	//*******************************************************************

	//=====================================================
	protected PrintHostData(ECLPS ps, Printer pd, PDT pdt, STE ste)
	{
		this.ps = ps;
		this.pd = pd;
		this.pdt = pdt;
		this.ste = ste;

		/**
		 * AUTO_NL_AT_MAX_PRINT_POSITION? is true by default
		 */
		byte[] nlMax = pd.getPDT().getCmd(267);
		// Table entry 267 turns the automatic new line at the maximum print position off when its
		// first byte is not 0x01; the feature stays on when the entry is absent.
		auto_NL_at_max_pos = (nlMax == null) ? true : (nlMax[0] == (byte) 0x01);

		//CCC
		bCustomControlCodes = pd.getPDT().getBooleanParameter("CUSTOM_CONTROL_CODES?");
		cccLength = (short)pd.getPDT().getIntParameter("CUSTOM_CONTROL_CODES_LENGTH");
		cccHeader = pd.getPDT().getCmd(513);
		cccTrailer = pd.getPDT().getCmd(514);

		// Without a trailer, a code can only be ended by counting pairs, so length mode is
		// switched on. This flag is static and is never cleared here, so it carries over to later
		// instances.
		if(bCustomControlCodes == true && (cccTrailer == null || cccTrailer.length == 0))
			bCccLength = true;


		bOverrideDefaults = pd.getPDT().getBooleanParameter("OVERRIDE_DEFAULTS?");

		inJob = false;

		//Trace
		logRASObj =
			ECLTrace.CreateLog(
				"Host Access Class Library",
				ECLSession.SESSION_TRACE_PRINTER,
				pd.getProperties().getProperty("SESSION_NAME"));
	}

	protected int getCharsPerInch() {
		return pd.getPDT().getIntParameter("DEFAULT_CPI?");
	}

	protected int getLinesPerInch() {
		return pd.getPDT().getIntParameter("DEFAULT_LPI?");
	}

	protected int getMaxLinesPerPage()
	{
		return pd.getPDT().getIntParameter("MAXIMUM_PAGE_LENGTH");
	}

	protected int getMaxCharsPerLine()
	{
		return pd.getPDT().getIntParameter("MAXIMUM_PRINT_POSITION");
	}


	public boolean open() throws java.io.IOException
	{
		int newparm = 38; // this is the parm to send next
		int t1;

		bTractor = pd.getPDT().getBooleanParameter("TRACTOR?");

		CancelPtr = NOT_CANCELED;
		CurrentPage = 1;

		if(trace)
			logRASObj.traceMessage("Starting print job");

		if (traceLevel >= 3)
			pd.getPDT().print();

		//*******************************************************************
		if (Process_rc == 0){
			ste.sendTableEntry(5); // Send a new job request
		}
		inJob=true;
		//**********************************************************************

		setMargins();					// set margins

		// Initialize printer support	- SBCS printer support

		switch (getCharsPerInch())
		{
			// Only 10, 12 and 17 CPI are selected here; any other value falls back to 10 CPI, and
			// parameter 38, 39 or 41 is sent to select that density.
			case 12 :
				newparm = 39; // SCP 12 CPI
				SBCS_CPI = 12;
				SBCS_CharDens = SBCS_12CPI_WIDTH;
				break;

			case 17 :
				newparm = 41; // SCP 17 CPI
				SBCS_CPI = 17;
				SBCS_CharDens = SBCS_17CPI_WIDTH;
				break;

			case 10 :
			default :
				newparm = 38; // SCP 10 CPI
				SBCS_CPI = 10;
				SBCS_CharDens = SBCS_10CPI_WIDTH;
		}

		CharWidth = SBCS_CharDens;

		// Send the parameter to indicate which font / font density

		MaxLogicalHorzPosition = MaxHorizontalPosition = (short) (MPP * SBCS_CharDens);
		ste.sendTableEntry(newparm); // send the actual parameter

		// set vertical line density

		t1 = getLinesPerInch();

		LogPixelsY = (short) pd.getPDT().getIntParameter("VERTICAL_PEL");
		LogPixelsX = (short) pd.getPDT().getIntParameter("HORIZONTAL_PEL");
		// Set the Line Depth for Twips Support

		LineDepth = (short) ((LogPixelsY * 1) / t1);

		// Set SLD parms in points per line, 2 means it's in points

		setLineDensity((short) 2, (short) (72 / t1), false);

		// Set the Hozizontal and Vertical Postion to the default Twips
		VerticalPosition = PhysicalVPosition = (short) (LineDepth * (CurrentLine - 1) + 1);
		HorizontalPosition = (short) (CharWidth * (LeftMargin - 1) + 1);

		return inJob;
	}


	boolean write() throws java.io.IOException
	{
		boolean retval = processHostData(ps);

		// The status and sense code are handed to the presentation space once per record and then
		// cleared, so an error is reported only once.
		if (ps instanceof PrinterPS)
			((PrinterPS) ps).setResponse(Process_rc, sense_code);

		Process_rc = 0;
		sense_code = 0;

		return retval;
	}

	boolean write(ECLPS ps) throws java.io.IOException
	{
		this.ps = ps;

		boolean retval = processHostData(this.ps);

		if (this.ps instanceof PrinterPS)
			((PrinterPS) this.ps).setResponse(Process_rc, sense_code);

		Process_rc = 0;
		sense_code = 0;

		return retval;
	}

	boolean write(ECLPS ps, int xpos, int ypos, int height, int width) throws java.io.IOException
	{
		this.ps = ps;

		boolean retval = processHostData(this.ps, xpos, ypos, height, width);

		if (this.ps instanceof PrinterPS)
			((PrinterPS) this.ps).setResponse(Process_rc, sense_code);

		Process_rc = 0;
		sense_code = 0;

		return retval;
	}

	public boolean close() throws java.io.IOException
	{
		inJob=false;

	 	if (trace) logRASObj.traceMessage("Ending print job");
		// Finish print job

		if (CancelPtr != JOB_CANCELED)
		{
			// The NONE setting never ejects. ALWAYS, or a print head away from the left margin,
			// sends a carriage return before ejecting. Otherwise a page is ejected only when
			// something was printed below the top margin.
			if (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("NONE") != 0)
			{
				if (pd.getPDT().getParameter("FORM_FEED_AT_END_OF_JOB?").compareTo("ALWAYS") == 0
					|| CurrentColumn != LeftMargin
					|| (CurrentColumn != 1 && pd.getPDT().getCmd(25) == null))
				{
					ste.sendTableEntry(9);
					formFeed(false, false, false); // do a formfeed
				} else if (CurrentLine != TopMargin)
					formFeed(false, false, false);

			}
			return (ste.sendTableEntry(6)); // purge data to
											// physical printer
		}

		return true;
	}

	void cancel()
	{
		CancelPtr = JOB_CANCELED;
		try {ste.closePrinter(true);} catch (Exception e) {
			if (trace) logRASObj.logException(className, e);
		}
	}

	void sendFF()
	{
		try {
			// Outside a job the printer is opened and closed around the single form feed.
			if (!inJob) {
				ste.openPrinter();
			}
			formFeed(false, false);
			if (!inJob)
				ste.closePrinter();
		} catch (Exception e) {
			if (trace) logRASObj.logException(className, e);
		}
	}

	int getCurrentPageNumber()
	{
		int currentPage = ste.getPageCounter();

		// -1 from the page counter means it is not available, so the locally kept count is used.
		if (currentPage == -1)
			currentPage = CurrentPage;

		return currentPage;
	}
	// The end of a record has been reached ...
	protected void endOfRecord() throws java.io.IOException
	{
		ste.flush();
	}


	private void setMargins()
	{
		byte[] marginByte;

		marginByte = pd.getPDT().getCmd(261);
		// Margins come from the first byte of table entries 261 and 262 and default to 1, so
		// positions count from 1 rather than 0.
		CurrentLine = TopMargin = (marginByte == null) ? 1 : (short) (marginByte[0]);

		marginByte = pd.getPDT().getCmd(262);
		CurrentColumn = LeftMargin = (marginByte == null) ? 1 : (short) (marginByte[0]);

		BottomMargin = MPL = (short) getMaxLinesPerPage();
		RightMargin = MPP = (short) getMaxCharsPerLine();
	}

	protected void setPageLength() throws java.io.IOException
	{
		short pageLength;
		short lpi = LogPixelsY;
		short slppl;
		byte[] slppl_b;

		slppl_b = pd.getPDT().getCmd(305);
		// Entry 305 selects the units for the set-page-length value: 0 or 0xFF means lines; other
		// values convert lines to pels and then to inches, and 2 means sixths of an inch, e.g. 66
		// lines * 24 / 144 * 6 = 66. It is read as an unsigned byte, so 0xFF matches here.
		slppl = (slppl_b != null) ? (short) (slppl_b[0] & 0xff) : 0;

		if (pd.getPDT().getCmd(27) != null)
		{
			ste.sendTableEntry(27);

			if (Process_rc == 0)
			{
				if ((slppl != 0) && (slppl != 0xFF))
				{
					pageLength = (short) (LineDepth * MPL);

					if(slppl == 2)
						pageLength *= 6;    	// sixths of an inch units

					pageLength = (short) (pageLength / lpi);
				} else
					pageLength = MPL;

				// Attribute 9 means the length is sent as ASCII decimal digits; otherwise it is
				// sent as binary, in two big-endian bytes for sixths units and one byte for the
				// others.
				if (pd.getPDT().getCmdAttributes(27) == 9)
						ste.sendData(Printer.getBytesFromString(Integer.toString(pageLength)));

				else
				{
					if(slppl == 2)  // two bytes are required to represent the page length
					{
						byte lsb, msb;

						msb = (byte) ((pageLength & 0xff00) >> 8);
						lsb = (byte) (pageLength & 0x00ff);

						ste.sendData(msb);  // MSB
						ste.sendData(lsb);  // LSB
					}
					else
					{
						byte tmpByte;

						tmpByte = (byte) pageLength;
						ste.sendData(tmpByte);
					}
				}
			}

			if (Process_rc == 0)
			{
				ste.sendTableEntry(28);
			}
		}
	}

	protected void formFeed(boolean sendBlank) throws java.io.IOException
	{
		formFeed(sendBlank, true, true);
	}

	/**
	 * formFeed method comment.
	 */
	protected void formFeed(boolean sendBlank, boolean showNumber) throws java.io.IOException
	{
		formFeed(sendBlank, showNumber, true);
	}

	protected void formFeed(boolean sendBlank, boolean showNumber, boolean resetMargin) throws java.io.IOException
	{
		if (bTractor) {
			int ttcmd = (pd.getPDT().getCmd(11) != null) ? 11 : 10;

			// A tractor printer with no form feed command is ejected by sending line feeds up to
			// and including MPL.
			for (int i1 = CurrentLine; i1 <= MPL; ++i1)
				ste.sendTableEntry(ttcmd);

			CurrentLine = 1;
		} else
			ste.sendTableEntry(12);
		// Without a margin reset the line and page counters are not advanced.
		if (!resetMargin)
			return;

		setTopMargin(); // setTopMargin moves down CurrentLine
		

		// A carriage return is needed when the head is off the left margin, or when the margin is
		// reached only by spacing with blanks because entry 25 is absent.
		if ((CurrentColumn != LeftMargin) || ((LeftMargin != 1) && (pd.getPDT().getCmd(25) == null)))
			process_crlf(CR_FLAG);

		CurrentLine = TopMargin;
		CurrentPage++;

		
		if (showNumber && (ps instanceof PrinterPS && !(this instanceof PrintTestPage)))
			((PrinterPS) ps).showPageNumber();

		if (sendBlank)
		{
			ste.sendTableEntry(EBCDIC_BLANK);
			CurrentColumn++;
		}
	}

	protected void setTopMargin() throws java.io.IOException
	{
		// Blank lines are sent for the top margin unless a tractor printer has the top-margin
		// command 29.
		if (pd.getPDT().getCmd(29) == null || !bTractor)
		{
			// Blank lines must be sent if top margin clear not supported
			for (int i1 = 1; i1 < TopMargin; ++i1)
			{
				lineFeed();
			}
		}

		CurrentLine = TopMargin;
	}


	/**
	 * setLeftMargin method comment.
	 */
	protected void setLeftMargin() throws java.io.IOException
	{
		// If the printer has no left-margin command 25, the margin is simulated with blanks.
		if (pd.getPDT().getCmd(25) == null)
			for (int i1 = 1; i1 < LeftMargin; ++i1)
			{
				ste.sendTableEntry(EBCDIC_BLANK);
			}

		CurrentColumn = LeftMargin;
	}

	protected short min(short a, short b)
	{
		return a < b ? a : b;
	}

	protected void process_crlf(short crlf_flag) throws java.io.IOException
	{
		if ((crlf_flag & CR_FLAG) != 0)
			ste.sendTableEntry(9);

		if ((crlf_flag & LF_FLAG) != 0)
		{
			// Crossing the bottom margin ejects the page, and formFeed already resets to the left
			// margin, so the CR bit is cleared to avoid doing that a second time.
			if (CurrentLine + 1 > BottomMargin)
			{
				if (pd.getPDT().getCmd(29) == null || !bTractor)
				{
					formFeed(false);

					crlf_flag &= ~CR_FLAG;
				} else
				{
					lineFeed();
					setTopMargin();
				}
			} else
			{
				lineFeed();
				CurrentLine++;
			}
		}
		if ((crlf_flag & CR_FLAG) != 0)
			setLeftMargin();
	}

	protected void lineFeed() throws java.io.IOException
	{
		byte[] nlByte = pd.getPDT().getCmd(319);

		// When table entry 319 adds a carriage return to each new line, blanks are resent to
		// restore the column.
		if (nlByte != null && nlByte[0] == (byte) 0x01) // cr at end of newline
		{
			ste.sendTableEntry(10);
			// move back to the current column
			for (int i1 = 1; i1 < CurrentColumn; ++i1)
			{
				ste.sendTableEntry(EBCDIC_BLANK);
			}

		} else
		{
			ste.sendTableEntry(11);
		}
	}

	protected void setColor() throws java.io.IOException
	{
		short change;

		// Reverse video is cleared before a color change so the color starts from printer
		// defaults. It is set again further down only if it is still wanted.
		if ((OldHiliteFlags & HILITE_REVERSE) != 0)
		// Turn off hilighting first so we intialize to
		// the defaults before changing color
		{
			ste.sendTableEntry(63);
		}

		if (Process_rc == 0)
		{
			// An index of -1 means no color. The start and end codes are sent only when the table
			// pair actually changes.
			if (OldColorPtrIndex != -1)
			{
				if (ColorPtrIndex != -1)
				{
					if (Color2SPCCT[ColorPtrIndex].Start
						!= Color2SPCCT[OldColorPtrIndex].Start)
					{
						ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
						ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
					}
				} else
					ste.sendTableEntry(Color2SPCCT[OldColorPtrIndex].End);
			} else if (ColorPtrIndex != -1)
			{
				ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].Start);
			}
		}
		OldColorPtrIndex = ColorPtrIndex;

		// Only the attributes that changed are toggled; the old state of each flag picks the off
		// or the on code.
		change = (short) (OldHiliteFlags ^ HiliteFlags);

		if ((change & HILITE_BLINK) != 0 && Process_rc == 0)
		{
			ste.sendTableEntry(((OldHiliteFlags & HILITE_BLINK) != 0) ? 257 : 256);
		}

		if ((change & HILITE_UNDERLINE) != 0 && Process_rc == 0)
		{
			ste.sendTableEntry(((OldHiliteFlags & HILITE_UNDERLINE) != 0) ? 61
				: 60);
		}

		if ((change & HILITE_BRIGHT) != 0 && Process_rc == 0)
		{
			ste.sendTableEntry(((OldHiliteFlags & HILITE_BRIGHT) != 0) ? 259
				: 258);
		}

		if ((HiliteFlags & HILITE_REVERSE) != 0 && Process_rc == 0)
		{
			ste.sendTableEntry(62);
		}

		OldHiliteFlags = HiliteFlags;
	}

	protected void setUpColorEmul()
	{
		OldColorPtrIndex = ColorPtrIndex = -1;
		HiliteFlags = 0;
		OldCharacterSet = CharacterSet = 0;
	}

	/**
	 * This closes any open color and attributes so nothing carries into the following data.
	 */
	protected void endColor() throws java.io.IOException
	{
		if (ColorPtrIndex != -1)
		{
			ste.sendTableEntry(Color2SPCCT[ColorPtrIndex].End);
			OldColorPtrIndex = ColorPtrIndex = -1;
		}

		if (HiliteFlags != 0)
		{
			if ((HiliteFlags & HILITE_BLINK) != 0)
			{
				ste.sendTableEntry(257);
			}

			if ((HiliteFlags & HILITE_UNDERLINE) != 0)
			{
				ste.sendTableEntry(61);
			}

			if ((HiliteFlags & HILITE_BRIGHT) != 0)
			{
				ste.sendTableEntry(259);
			}

			if ((HiliteFlags & HILITE_REVERSE) != 0)
			{
				ste.sendTableEntry(63);
			}

			OldHiliteFlags = HiliteFlags = 0;
		}
	}

	protected void setCharacterSet() throws java.io.IOException
	{
		// The character-set command is sent only on a change and only if the printer supports
		// entry 33.
		if (CharacterSet != OldCharacterSet)
		{
			if (pd.getPDT().getCmd(33) != null)
			{
				ste.sendTableEntry(33);
				ste.sendData((byte) CharacterSet);
				ste.sendTableEntry(34);
			}
			OldCharacterSet = CharacterSet;
		}
	}
	public void setLineDensity(short points, short slppl) throws IOException
	{
		setLineDensity(points, slppl, true);
	}
	/**
	 * setLineDensity method comment.
	 */
	public void setLineDensity(short points, short slppl, boolean bCmd) throws java.io.IOException
	{
		// For twips support
		short lpi = LogPixelsY;

		// 12 points per line when counting lines or when no value was given
		short echo_lppp = (points == 1) ? (short) 12 : (slppl == 0) ? (short) 12 : slppl;

		short spacingRatio = (short) pd.getPDT().getIntParameter("LINE_SPACING_RATIO");

		if (bCmd)
			ste.sendTableEntry(35);

		// Only counts 1, 2 and 17 are valid; any other count goes to processParmError, which does
		// nothing in this class.
		if (points != 1 && points != 2 && points != 17)
		{
			if (traceLevel >= 2 && trace)
				logRASObj.traceMessage("Invalid SLD count: ", Printer.toHexString(points));

			processParmError();
		}
		else
		{
			// In points, divide by 72 points is Lines per inch (lpi)
			NewLineDepth = (short) (echo_lppp * lpi / 72);

			// Find the closet value we support , round up
			if (pd.getPDT().getCmd(31) != null)
			{
				// A nonzero ratio rescales points into the printer's own units before the value is
				// sent as one byte.
				if (spacingRatio != 0)
					echo_lppp = (short) (spacingRatio * echo_lppp / 72);

				ste.sendCommandWithData(
					31,
					32,
					(byte) echo_lppp);
			} else if (echo_lppp < 9 && pd.getPDT().getCmd(37) != null)
				ste.sendTableEntry(37);
			else if (echo_lppp < 12 && pd.getPDT().getCmd(36) != null)
				ste.sendTableEntry(36);
			else if (echo_lppp < 18 && pd.getPDT().getCmd(35) != null)
				ste.sendTableEntry(35);
			else if (echo_lppp < 24 && pd.getPDT().getCmd(308) != null)
				ste.sendTableEntry(308);
			else if (echo_lppp < 36 && pd.getPDT().getCmd(307) != null)
				ste.sendTableEntry(307);
			else if (pd.getPDT().getCmd(307) != null)
				ste.sendTableEntry(306);
		}

		/** Set the LineDepth to NewLineDepth at the left margin */
		if (CurrentColumn == LeftMargin) // We are at the left margin
		{
			LineDepth = NewLineDepth;
		}
	}
	protected void processParmError() throws java.io.IOException
	{}

	short getLineDepth()
	{
		return LineDepth;
	}



	short getCharWidth()
	{
		return CharWidth;
	}

	short getCurrentColumn()
	{
		return CurrentColumn;
	}

	// Converts CurrentColumn position to horizontal Twips postition.
	protected int getHorizontalTwipsPos()
	{
		return 0;
	}

	protected boolean isDBCSChar()
	{
		return false;
	}

	protected abstract boolean processHostData(ECLPS ps) throws java.io.IOException;
	protected abstract boolean processHostData(ECLPS ps,  int  posX, int posY, int altoX, int anchoY)
      		 throws java.io.IOException;

	/**
	 * This converts the byte to an unsigned value, e.g. (byte)0xF1 becomes 241.
	 */
	public final int toInt(byte value)
	{
		return value & 0xff;
	}

	/**
	 * This builds a 16-bit value from the two bytes, e.g. 0x01 and 0x2C give 300; values of 0x8000
	 * and above wrap negative.
	 */
	public final short makeWord(byte msb, byte lsb)
	{
		return (short) (((msb & 0x00ff) << 8) + (lsb & 0x00ff));
	}

	protected static void setTraceLevel(int level) {
		PrintHostData.traceLevel = level;
		PrintHostData.trace = (traceLevel < 1) ? false:true;
	}

	public int getLeftMargin() {
		return (int)LeftMargin;
	}

	public int getRightMargin() {
		return (int)RightMargin;
	}

	public int getTopMargin() {
		return (int)TopMargin;
	}

	public int getBottomMargin() {
		return (int)BottomMargin;
	}

	public int getPrintDensity() {
		return getCharsPerInch();
	}

	public int getLineDensity() {
		return getLinesPerInch();
	}

	public int getMPL() {
		return getMaxLinesPerPage();
	}

	public int getMPP() {
		return getMaxCharsPerLine();
	}

	public int getNewLineDepth() {
		return (int)NewLineDepth;
	}

	public int getLogPixelsY() {
		return (int)LogPixelsY;
	}

	/**
	 * Returns false only when the element is not part of a custom control code and should be
	 * printed normally; true means the element was consumed here.
	 */
	protected boolean processCustomControlCodes(short nextElement) throws java.io.IOException
	{

		/**
		 * Strategy:
		 *
		 * 1. When both cccHeaderIndicator and cccTrailerIndicator are 0,
		 *    the file is not in the middle of processing a CCC code.
		 *
		 * 		- When the next char is equal to the header, increments cccHeaderIndicator
		 * 		- Else return false so that processHostData() should continue with regular
		 * 		  data processing
		 *
		 * 2. When cccHeaderIndicator is > than 0 and lower than cccHeader.length,
		 *    the file starts receiving chars that might belong to a CCC code character.
		 *
		 *      - When the next char does not match the next char expected in the CCC code header,
		 *        send out what has been accumulated so far (the header chars) and start over.
		 *      - When next char match, increments cccHeaderIndicator
		 *
		 * 3. When cccHeaderIndicator is equal to cccHeader.length and cccTrailerIndicator is 0,
		 *    the file is receiving a CCC code character
		 *
		 *      - When the next char does not start the trailer, interpret it as
		 *        part of the CCC code
		 *      - Otherwise start accumulating a new sequence of chars for a possible trailer.
		 *
		 * 4. When cccHeaderIndicator is equal to cccHeader.length and cccTrailerIndicator is
		 *    greater than 0 and lower than cccTrailer.length
		 *
		 *      - When the next char does not match the next char expected in the CCC code trailer,
		 *        send out the trailer chars accumulated so far
		 *      - When the next char match, increment the trailer index
		 *
		 */

		if(cccHeaderIndicator == 0 && cccTrailerIndicator == 0)
		{
			// A zero element never starts a code, so a table that pads the header with zeros
			// cannot match on NUL data.
			if(nextElement != 0 && nextElement == cccHeader[cccHeaderIndicator])
			{
				cccHeaderIndicator++;
				if(cccHeaderIndicator == cccHeader.length)
				{
					//here. Start over
					cccByte[0] = cccByte[1] = 0;
				}
			}

			else
			{
				/**
				 * This is not a a candidate CCC char
				 * return false so that processHostData()
				 * should continue with regular data processing
				 */

				return false;
			}

		}

		else if(cccHeaderIndicator > 0 && cccHeaderIndicator < cccHeader.length && cccTrailerIndicator == 0)
		{
			if(nextElement != 0 && nextElement == cccHeader[cccHeaderIndicator])
			{
				cccHeaderIndicator++;

				if(cccHeaderIndicator == cccHeader.length)
				{
					//here. Start over
					cccByte[0] = cccByte[1] = 0;
					cccCounter = 0;
				}

			}

			else // the next element does not match , therefore send what has been accumulated
			{

				// On a partial header match the header bytes matched so far are replayed as
				// ordinary table entries, and the current element is then processed afresh.
				for(short k = 0; k < cccHeaderIndicator; k++)
					ste.sendTableEntry((short)toInt(cccHeader[k]));

				// start over
				cccHeaderIndicator = 0;
				return processCustomControlCodes(nextElement);
			}

		}

		else if(cccHeaderIndicator == cccHeader.length && cccTrailerIndicator == 0)
		{
			 // A header-only code (no trailer configured, so bCccLength is set) never checks the
			 // trailer, which avoids indexing an empty or null cccTrailer; a zero element is also
			 // never taken as a trailer start.
			 if(nextElement == 0 || bCccLength == true  || nextElement != cccTrailer[cccTrailerIndicator])
			 {
				byte cccSeq[] = pd.getPDT().getCmd(nextElement);

				if(cccSeq.length == 1)
				{
						// Each code character is mapped through its command table entry to one
						// byte; the bytes are paired as two hex digits, so a pair reading "4" and
						// "1" becomes the single data byte 0x41.
						if(cccByte[0] == 0x00 && cccByte[1] == 0x00)
							cccByte[0] = cccSeq[0];

						else
						if(cccByte[0] != 0x00 && cccByte[1] == 0x00)
						{
							cccByte[1] = cccSeq[0];

							String s = new String(cccByte); // default encoding

							try {
								short hexVal = 0;
								// If the pair is not valid hex, parsing throws and both raw bytes
								// are sent unchanged instead.
								hexVal = Short.valueOf(s, 16).shortValue();
								byte byteToSend[] = new byte[1];
								byteToSend[0] = (byte)hexVal;
								ste.sendData(byteToSend[0]);
							}
							catch(Exception ex)
							{
								ste.sendData(cccByte[0]);
								ste.sendData(cccByte[1]);
							}

							//here. Start over
							cccByte[0] = cccByte[1] = 0;
							// With no trailer, the code ends after cccLength decoded pairs;
							// cccLength defaults to 1 but is overwritten from the table in the
							// constructor.
							if(bCccLength) // without a trailer, the code ends after cccLength characters
							{
								cccCounter++;
								if(cccCounter >= cccLength)
									cccHeaderIndicator = cccTrailerIndicator = cccCounter = 0;
							}
						}

						else
							System.out.println("PrintHostData.processCustomControlCode(): cccByte[0] == 0x00 && cccByte[1] != 0x00)");
				}
				else
					System.out.println("PrintHostData.processCustomControlCode(): getCmd returned a more than one byte character");


			 }

			 else //nextElement == cccTrailer[cccTrailerIndicator]
			 {
				 cccTrailerIndicator++;
			 }
		}

		else if(cccHeaderIndicator == cccHeader.length && cccTrailerIndicator > 0 && cccTrailerIndicator < cccTrailer.length)
		{
			if(nextElement == 0 || nextElement != cccTrailer[cccTrailerIndicator])
			{
				// On a partial trailer match the matched trailer bytes are replayed and the
				// current element is consumed.
				for(short k = 0; k < cccTrailerIndicator; k++)
					ste.sendTableEntry((short)toInt(cccTrailer[k]));

				//CCC start over
				cccTrailerIndicator = 0;
				System.out.println("PrintHostData.processCustomControlCode(): false trailer found");
				return true;
			}
			else
			{
				cccTrailerIndicator++;
				if(cccTrailerIndicator == cccTrailer.length)
				{
					//here. Start over
					cccHeaderIndicator = cccTrailerIndicator = 0;
					cccByte[0] = cccByte[1] = 0;
				}
			}


		}
		else if (cccHeaderIndicator == cccHeader.length && cccTrailerIndicator == cccTrailer.length)
			System.out.println("PrintHostData.processCustomControlCode(): cccTrailerIndicator = cccHeaderIndicator!");

		else if (cccHeaderIndicator < cccHeader.length && cccTrailerIndicator > 0)
			System.out.println("PrintHostData.processCustomControlCode(): cccTrailerIndicator > cccHeaderIndicator!");

		else
			System.out.println("PrintHostData.processCustomControlCode(): The last -else- clause!");

    return true;

	} // do the CCC filtering

	class start_end
	{
		short Start;
		short End;
		start_end(short Start, short End)
		{
			this.Start = Start;
			this.End = End;
		}
	}

	public class attr_colors
	{
		public short color;
		public short hilite;
		public attr_colors(short color, short hilite)
		{
			this.color = color;
			this.hilite = hilite;
		}
	}
}

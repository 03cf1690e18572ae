package com.ibm.eNetwork.ECL.vt.bidi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.ECL.vt.VTTerminal;
import com.ibm.eNetwork.ECL.print.PDT;

/**
 * The VT presentation space of an Arabic or Hebrew session.  It keeps the
 * bidirectional state the VT control sequences (CSISequenceBIDI) and the
 * display (ScreenTextVTBIDI, PSVTUpdateBIDI) work with: the keyboard layer
 * (Latin or national), the screen and cursor direction, logical or visual
 * text, the numeral shapes, the 7 or 8 bit Hebrew mode, the text control
 * symbols, and the ordering and shaping objects with their attributes
 * (HODbidi for the text as stored, HODbidi2 for the text as shown).
 */
public class PSVTBIDI extends PSVT implements PSVTBIDIServices
{
	/** Select Arabic layer and select Latin layer control characters (ISO 6429 SAL / SLL codes). */
	public static final char VT_SAL = 0x9C;
	public static final char VT_SLL = 0x9D;

	/** Keyboard layers. */
	public static final int LAYER_LATIN = 0;
	public static final int LAYER_NATIONAL = 1;

	/** Attributes of the text as the host sends it and as it is shown. */
	public HODbidiAttribute HODbidi;
	public HODbidiAttribute HODbidi2;
	public HODbidiOrder bdOrder;
	public HODbidiShape bdShape;

	/** What the display has to redraw after an update. */
	public boolean updateAllScreen = false;
	public boolean updateDownScroll = false;
	public boolean updateUpScroll = false;

	/** A search of the editor (line starting with / or ?) is typed: it is not reordered. */
	public boolean inSearch = false;

	/** The text attributes are shown as they are (no smart ordering of attributed text). */
	public boolean isShowTextAttrOn = false;

	/** Print data is converted to the printer's national code. */
	public boolean print_convert = false;

	private int layer = LAYER_LATIN;
	private boolean rtlCursor = false;
	private boolean rtlScreen = false;
	private boolean visualText = true;
	private boolean smartOrdering = false;
	private boolean bidiMode = true;
	private int mode78 = 8;
	private String numeralShapeDisp = "NOMINAL";

	/** Text control symbols shown for SLL, SAL and SDL, and whether they are shown. */
	private boolean textControlVisible = false;
	private char symbolSLL = '<';
	private char symbolSAL = '>';
	private char symbolSDL = '|';

	/** Positions of the markers added to the last line ordered with markers. */
	private int[] markerLogToOrig = new int[0];
	private int[] markerOrigToLog = new int[0];

	public PSVTBIDI(ECLSession s)
	{
		super(s);
		HODbidi = new HODbidiAttribute();
		HODbidi2 = new HODbidiAttribute();
		bdOrder = new HODbidiOrder();
		bdShape = new HODbidiShape();
		String type = s.getProperties().getProperty("textType");
		// A missing textType or anything not starting with LOGICAL gives visual text.
		visualText = type == null || !type.toUpperCase().startsWith("LOGICAL");
		String orient = s.getProperties().getProperty("textOrientation");
		// Only a value starting with RIGHT gives a right to left screen; the cursor starts in the
		// screen's direction.
		rtlScreen = orient != null && orient.toUpperCase().startsWith("RIGHT");
		rtlCursor = rtlScreen;
		String num = s.getProperties().getProperty("numeralShapeDisp");
		if (num != null)
		{
			try
			{
				// The value is checked here; an unknown value leaves NOMINAL without stopping the
				// session.
				SetNumeralShapeDisp(num);
			}
			catch (ECLErr e)
			{
				// an unknown setting keeps the nominal numerals
			}
		}
		// Runs even after SetNumeralShapeDisp has already called it, so the attributes reflect all
		// the properties read above.
		setAttributes();
	}

	/** The printer of a bidirectional VT session. */
	public void initializePrinter(ECLSession session, ECLPS ps, VTTerminal model)
	{
		super.initializePrinter(session, ps, model);
		// Any failure to build the bidirectional printer keeps the printer set by the superclass.
		try
		{
			if (getPD() != null && getPD().getPDT() != null)
				printer = new PDVTBIDI(session, (PSVTBIDI)ps, model, getPD().getPDT());
		}
		catch (Exception e)
		{
			// the plain VT printer stays
		}
	}

	/** Sets the ordering attributes from the text type, the directions and the numerals. */
	private void setAttributes()
	{
		// HODbidi describes the text as stored (implicit when logical); HODbidi2 is always visual
		// and alone carries the numeral shape.
		HODbidi.setAttribute(HODbidiAttribute.TEXTTYPE,
			visualText ? HODbidiAttribute.TEXT_VISUAL : HODbidiAttribute.TEXT_IMPLICIT);
		HODbidi.setAttribute(HODbidiAttribute.TEXT_ORIENTATION,
			rtlScreen ? HODbidiAttribute.ORIENTATION_RTL : HODbidiAttribute.ORIENTATION_LTR);
		HODbidi2.setAttribute(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_VISUAL);
		HODbidi2.setAttribute(HODbidiAttribute.TEXT_ORIENTATION,
			rtlScreen ? HODbidiAttribute.ORIENTATION_RTL : HODbidiAttribute.ORIENTATION_LTR);
		long num = HODbidiAttribute.NUMERALS_NOMINAL;
		if (numeralShapeDisp.equals("NATIONAL"))
			num = HODbidiAttribute.NUMERALS_NATIONAL;
		else if (numeralShapeDisp.equals("CONTEXTUAL"))
			num = HODbidiAttribute.NUMERALS_CONTEXTUAL;
		HODbidi2.setAttribute(HODbidiAttribute.NUMERALS, num);
		// Any change of attributes redraws the whole screen.
		updateAllScreen = true;
	}

	// ------------------------------------------------------------------
	// services
	// ------------------------------------------------------------------

	public PSVTBIDIServices GetPSVTBIDIServices()
	{
		return this;
	}

	public String GetCursorDirection()
	{
		return rtlCursor ? "CURSOR_RIGHTTOLEFT" : "CURSOR_LEFTTORIGHT";
	}

	public String GetTextTypeDisp()
	{
		return visualText ? "VISUAL" : "LOGICAL";
	}

	// ------------------------------------------------------------------
	// layers, directions and modes
	// ------------------------------------------------------------------

	public int getLayer()
	{
		return layer;
	}

	public void switchToBidiLayer()
	{
		layer = LAYER_NATIONAL;
	}

	public void switchToLatinLayer()
	{
		layer = LAYER_LATIN;
	}

	protected boolean isNLSLayer()
	{
		return layer == LAYER_NATIONAL;
	}

	public boolean isRTLCursor()
	{
		return rtlCursor;
	}

	/** Turns the cursor direction round. */
	public void reverseCursor()
	{
		rtlCursor = !rtlCursor;
		updateAllScreen = true;
	}

	/**
	 * Puts the cursor of a right to left screen: the column counts from the right.
	 * @param row 1-based row
	 * @param col 1-based column from the right edge
	 * @param useMargins whether the scrolling margins apply
	 */
	public void setCursorRTL(int row, int col, boolean useMargins)
	{
		int cols = GetSizeCols();
		if (col < 1) col = 1;
		if (col > cols) col = cols;
		// Column 1 counted from the right is the last column: with 80 columns, 1 becomes 80 and 80
		// becomes 1; out of range values are clamped.
		setCursor(row, cols - col + 1, useMargins);
	}

	public boolean isRTLScreen()
	{
		return rtlScreen;
	}

	public boolean isScreenReversed()
	{
		return rtlScreen;
	}

	/** Turns the screen direction round. */
	public void screenReverse()
	{
		rtlScreen = !rtlScreen;
		// Reversing the screen also sets the cursor direction to match it, whatever it was before.
		rtlCursor = rtlScreen;
		setAttributes();
		fillUpdatePlane();
	}

	public boolean isVisualTextMode()
	{
		return visualText;
	}

	public boolean isSmartOrderingOn()
	{
		// Smart ordering only has an effect on logical text.
		return smartOrdering && !visualText;
	}

	public void setSmartOrdering(boolean on)
	{
		smartOrdering = on;
		updateAllScreen = true;
	}

	public boolean isUpdateAllScreen()
	{
		// Reading clears the flag, so each request for a full redraw is reported once.
		boolean all = updateAllScreen;
		updateAllScreen = false;
		return all;
	}

	/**
	 * BIDIMODEON or BIDIMODEOFF.
	 * @throws ECLErr for another value
	 */
	public void SetBIDIMode(String mode) throws ECLErr
	{
		// Case is ignored; null or any other value throws ECLErr and changes nothing.
		if (mode == null || !(mode.equalsIgnoreCase("BIDIMODEON") || mode.equalsIgnoreCase("BIDIMODEOFF")))
			throw new ECLErr(className + ":1", "ECL0010", "1", String.valueOf(mode));
		bidiMode = mode.equalsIgnoreCase("BIDIMODEON");
		if (!bidiMode)
		{
			// Bidi mode off returns the keyboard to Latin and the cursor to left to right; the
			// screen direction stays.
			layer = LAYER_LATIN;
			rtlCursor = false;
		}
		updateAllScreen = true;
	}

	public boolean isBIDIModeOn()
	{
		return bidiMode;
	}

	/**
	 * NOMINAL, NATIONAL or CONTEXTUAL.
	 * @throws ECLErr for another value
	 */
	public void SetNumeralShapeDisp(String shape) throws ECLErr
	{
		// A null shape becomes the empty string and so is rejected.
		String s = (shape == null) ? "" : shape.toUpperCase();
		if (s.equals("NATIONAL"))
			numeralShapeDisp = "NATIONAL";
		else if (s.equals("CONTEXTUAL"))
			numeralShapeDisp = "CONTEXTUAL";
		else if (s.equals("NOMINAL"))
			numeralShapeDisp = "NOMINAL";
		else
			throw new ECLErr(className + ":2", "ECL0010", "1", String.valueOf(shape));
		// setAttributes needs HODbidi2 to exist.
		if (HODbidi2 != null)
			setAttributes();
	}

	public String GetNumeralShapeDisp()
	{
		return numeralShapeDisp;
	}

	/** 7 for the 7 bit Hebrew mode, 8 for 8 bit. */
	public int get78bitMode()
	{
		return mode78;
	}

	public void set78bitMode(int mode)
	{
		// Any value other than 7 is taken as 8.
		mode78 = (mode == 7) ? 7 : 8;
		updateAllScreen = true;
	}

	/** Screen character to the 7 bit Hebrew code: the Hebrew letters take the lower case places. */
	public short convScreenToHebrew7Bit(short c)
	{
		// Inverse of convScreenFromHebrew7Bit: U+05D0..U+05EA map to 0x60..0x7A.
		if (c >= 0x05D0 && c <= 0x05EA)
			return (short)(0x60 + (c - 0x05D0));
		return c;
	}

	/** 7 bit Hebrew code to the screen character. */
	public short convScreenFromHebrew7Bit(short c)
	{
		if (c >= 0x60 && c <= 0x7A)
			return (short)(0x05D0 + (c - 0x60));
		return c;
	}

	/**
	 * How a text control sequence (SLL, SAL, SDL) is shown.
	 * @param which "SLL", "SAL" or "SDL"
	 * @param symbol the character shown for it, 0 for the default
	 */
	public void setTextCotrolSymbol(String which, short symbol)
	{
		// 0 keeps the current symbol; an unknown name changes nothing but still triggers a redraw.
		if (symbol == 0)
			return;
		char c = (char)symbol;
		if ("SLL".equals(which))
			symbolSLL = c;
		else if ("SAL".equals(which))
			symbolSAL = c;
		else if ("SDL".equals(which))
			symbolSDL = c;
		updateAllScreen = true;
	}

	public void setTextCotrolVisible(boolean visible)
	{
		textControlVisible = visible;
		updateAllScreen = true;
	}

	/** The symbol shown for a text control character, 0 when they are not shown. */
	public char getTextControlSymbol(char c)
	{
		if (!textControlVisible)
			return 0;
		if (c == VT_SLL) return symbolSLL;
		if (c == VT_SAL) return symbolSAL;
		// Any other character is shown with the SDL symbol.
		return symbolSDL;
	}

	// ------------------------------------------------------------------
	// ordering and shaping
	// ------------------------------------------------------------------

	public int getMaxCol()
	{
		return GetSizeCols();
	}

	public int getMaxRow()
	{
		return GetSizeRows();
	}

	/** Attributes of text shown on a right to left (or left to right) screen. */
	public HODbidiAttribute getBidiAttr(boolean rtl)
	{
		HODbidiAttribute a = new HODbidiAttribute();
		a.setAttribute(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_VISUAL);
		a.setAttribute(HODbidiAttribute.TEXT_ORIENTATION,
			rtl ? HODbidiAttribute.ORIENTATION_RTL : HODbidiAttribute.ORIENTATION_LTR);
		return a;
	}

	/** Reverses the buffer in place. */
	public void invertBuffer(char[] buffer)
	{
		for (int i = 0, j = buffer.length - 1; i < j; i++, j--)
		{
			char t = buffer[i];
			buffer[i] = buffer[j];
			buffer[j] = t;
		}
	}

	/** Orders the buffer line by line (lines of len characters) from in to out. */
	public void orderBuffer(HODbidiOrder order, HODbidiAttribute in, HODbidiAttribute out, char[] buffer, int len)
	{
		// A len of 0 or less takes the whole buffer as one line.
		if (len <= 0)
			len = buffer.length;
		char[] line = new char[len];
		for (int start = 0; start < buffer.length; start += len)
		{
			int n = Math.min(len, buffer.length - start);
			// The last, shorter line gets an array of its own length, since order works on the
			// whole array: 200 characters with len 80 give lines of 80, 80 and 40.
			if (n < len)
				line = new char[n];
			System.arraycopy(buffer, start, line, 0, n);
			order.order(in, out, line);
			System.arraycopy(line, 0, buffer, start, n);
		}
	}

	/** Shapes the Arabic text of the buffer line by line (lines of len characters). */
	public void shapeBufferByLine(HODbidiAttribute in, HODbidiAttribute out, char[] buffer, int len)
	{
		if (len <= 0)
			len = buffer.length;
		char[] line = new char[len];
		for (int start = 0; start < buffer.length; start += len)
		{
			int n = Math.min(len, buffer.length - start);
			if (n < len)
				line = new char[n];
			System.arraycopy(buffer, start, line, 0, n);
			// Each line is shaped separately, so Arabic joining never spans two lines.
			bdShape.shape(in, out, line);
			System.arraycopy(line, 0, buffer, start, n);
		}
	}

	/** The visual column of a logical column of the cursor row (1-based). */
	public int visualFromLogical(int logical)
	{
		// Visual text has the same logical and visual columns.
		if (visualText)
			return logical;
		int cols = GetSizeCols();
		int row = GetCursorRow() - 1;
		char[] line = new char[cols];
		System.arraycopy(TextPlane, row * cols, line, 0, cols);
		// Orders the cursor row from the stored form to the shown form using the shared bdOrder,
		// whose state this call replaces.
		bdOrder.order(HODbidi, HODbidi2, line);
		// The column is clamped to 1..cols and made 0-based; the result is made 1-based again.
		int v = bdOrder.VisualFromLogical(Math.max(0, Math.min(cols - 1, logical - 1)));
		return v + 1;
	}

	/**
	 * Whether the line of len characters from pos has characters with attributes that are not
	 * the default (then the attributed runs are kept together when ordering).
	 */
	public boolean isAttributedText(int len, int pos)
	{
		if (ColorPlane == null)
			return false;
		int end = Math.min(pos + len, ColorPlane.length);
		if (pos < 0 || pos >= end)
			return false;
		// Attributed means a colour differing from the first position, or any nonzero extended
		// field after it.
		char first = ColorPlane[pos];
		for (int i = pos + 1; i < end; i++)
			if (ColorPlane[i] != first || (ExfieldPlane != null && ExfieldPlane[i] != 0))
				return true;
		return false;
	}

	/**
	 * Puts direction marks around each run of characters with other attributes, so that the
	 * ordering keeps a run together; recalculateLogPos and recalculateVisPos map the positions
	 * between the line with and without the markers.
	 */
	public char[] addMarkers(char[] line, int pos)
	{
		// RLM on a right to left screen, LRM otherwise; one goes in before each position whose
		// colour differs from the one before it.
		char mark = rtlScreen ? '\u200F' : '\u200E';
		StringBuffer out = new StringBuffer(line.length + 16);
		int[] origToLog = new int[line.length];
		int n = line.length;
		char prev = 0;
		for (int i = 0; i < n; i++)
		{
			char attr = (ColorPlane != null && pos + i < ColorPlane.length) ? ColorPlane[pos + i] : 0;
			if (i > 0 && attr != prev)
				out.append(mark);
			// origToLog[i] is where character i lands in the marked line: colours A A B give x y M
			// z, origToLog {0,1,3}.
			origToLog[i] = out.length();
			out.append(line[i]);
			prev = attr;
		}
		// Only the mapping of the last line given to addMarkers is kept for the recalculate
		// methods.
		markerOrigToLog = origToLog;
		markerLogToOrig = new int[out.length()];
		int o = 0;
		for (int l = 0; l < out.length(); l++)
		{
			// Each marked position maps to the last original character at or before it: the
			// example above gives {0,1,1,2}.
			while (o + 1 < n && origToLog[o + 1] <= l)
				o++;
			markerLogToOrig[l] = o;
		}
		char[] result = new char[out.length()];
		out.getChars(0, out.length(), result, 0);
		return result;
	}

	/** Takes the direction marks addMarkers put in out of the line again. */
	public char[] removeMarkers(char[] line)
	{
		StringBuffer out = new StringBuffer(line.length);
		for (int i = 0; i < line.length; i++)
			if (line[i] != '\u200E' && line[i] != '\u200F')
				out.append(line[i]);
		char[] result = new char[out.length()];
		out.getChars(0, out.length(), result, 0);
		if (result.length == line.length)
			return result;
		// A line that lost markers is padded with spaces back to the length of the line addMarkers
		// was given.
		char[] padded = new char[Math.max(result.length, markerOrigToLog.length)];
		System.arraycopy(result, 0, padded, 0, result.length);
		for (int i = result.length; i < padded.length; i++)
			padded[i] = ' ';
		return padded;
	}

	/** The position in the line with markers of a position of the line without. */
	public int recalculateLogPos(int pos)
	{
		// Positions outside the last marked line pass through unchanged.
		if (pos >= 0 && pos < markerOrigToLog.length)
			return markerOrigToLog[pos];
		return pos;
	}

	/** The position in the line without markers of a position of the line with. */
	public int recalculateVisPos(int pos)
	{
		if (pos >= 0 && pos < markerLogToOrig.length)
			return markerLogToOrig[pos];
		return pos;
	}

	/**
	 * Text of the host order (logical) as shown (visual).
	 * @param rightAligned whether the text belongs to a right to left screen
	 * @param shape whether Arabic text is shaped
	 */
	public String ConvertLogicalToVisual(String text, boolean rightAligned, boolean shape)
	{
		if (text == null)
			return null;
		char[] buf = text.toCharArray();
		HODbidiAttribute in = new HODbidiAttribute();
		in.setAttribute(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_IMPLICIT);
		in.setAttribute(HODbidiAttribute.TEXT_ORIENTATION,
			rightAligned ? HODbidiAttribute.ORIENTATION_RTL : HODbidiAttribute.ORIENTATION_LTR);
		HODbidiAttribute out = getBidiAttr(rightAligned);
		// New ordering and shaping objects are used, so the state of bdOrder and bdShape is not
		// touched.
		new HODbidiOrder().order(in, out, buf);
		// Ordering comes first, then shaping; shaping only happens on an Arabic code page.
		if (shape && codepage.IsArabic())
			new HODbidiShape().shape(in, out, buf);
		return new String(buf);
	}

	/** Text as shown (visual) in the order of the host (logical). */
	public String ConvertVisualToLogical(String text, boolean rightAligned, boolean shape)
	{
		if (text == null)
			return null;
		char[] buf = text.toCharArray();
		HODbidiAttribute in = getBidiAttr(rightAligned);
		HODbidiAttribute out = new HODbidiAttribute();
		out.setAttribute(HODbidiAttribute.TEXTTYPE, HODbidiAttribute.TEXT_IMPLICIT);
		out.setAttribute(HODbidiAttribute.TEXT_ORIENTATION,
			rightAligned ? HODbidiAttribute.ORIENTATION_RTL : HODbidiAttribute.ORIENTATION_LTR);
		// The reverse direction shapes to nominal forms first and orders afterwards.
		if (shape && codepage.IsArabic()) {
			out.setAttribute(HODbidiAttribute.TEXT_SHAPE, HODbidiAttribute.TEXT_NOMINAL);
			new HODbidiShape().shape(in, out, buf);
		}
		new HODbidiOrder().order(in, out, buf);
		return new String(buf);
	}
}

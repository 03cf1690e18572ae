package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;

import java.util.BitSet;
import java.util.Properties;

/**
 * Holds the state of a VT terminal: modes, character set registers, margins and
 * character attributes.
 */
public class VTTerminal implements VTConstants, VTCharSet {
	static final String TERMINAL_TYPE = "SESSION_VT_TERMINAL_TYPE";
	static final String VT420_7 = "1";
	static final String VT420_8 = "2";
	static final String VT100 = "3";
	static final String VT52 = "4";
	static final String SCREEN_SIZE = "SESSION_PS_SIZE";
	static final String R24_C80 = "2";
	static final String R24_C132 = "6";
	static final String R25_C80 = "7";
	static final String R25_C132 = "8";
	static final String R36_C80 = "7";
	static final String R36_C132 = "8";
	static final String R48_C80 = "9";
	static final String R48_C132 = "10";
	static final String R72_C80 = "11";
	static final String R72_C132 = "12";
	static final String R144_C80 = "13";
	static final String R144_C132 = "14";
	static final String NEW_LINE = "SESSION_VT_NEW_LINE";
	static final String CRLF = ECLSession.SESSION_VT_NEW_LINE_CRLF;
	static final String CR = ECLSession.SESSION_VT_NEW_LINE_CR;
	static final String KEYPAD = "SESSION_VT_KEYPAD";
	static final String KEYPAD_NORMAL = ECLSession.SESSION_VT_KEYPAD_NORM;
	static final String KEYPAD_APP = ECLSession.SESSION_VT_KEYPAD_APPL;
	static final String CURSOR = "SESSION_VT_CURSOR";
	static final String CURSOR_NORMAL = ECLSession.SESSION_VT_CURSOR_NORM;
	static final String CURSOR_APP = ECLSession.SESSION_VT_CURSOR_APPL;
	static final String AUTO_WRAP = "SESSION_VT_AUTOWRAP";
	static final String AUTOWRAP_OFF = ECLSession.SESSION_VT_AUTOWRAP_OFF;
	static final String AUTOWRAP_ON = ECLSession.SESSION_VT_AUTOWRAP_ON;
	static final String REVERSE_SCREEN = "SESSION_VT_REVERSE_SCREEN";
	static final String SCREEN_REVERSED = ECLSession.SESSION_VT_SCREEN_REVERSED;
	static final String SCREEN_NORMAL = ECLSession.SESSION_VT_SCREEN_NORMAL;
	static final String LOCAL_ECHO = "SESSION_VT_LOCAL_ECHO";
	static final String LOCAL_ECHO_OFF = ECLSession.SESSION_VT_LOCAL_ECHO_OFF;
	static final String LOCAL_ECHO_ON = ECLSession.SESSION_VT_LOCAL_ECHO_ON;
	static final String BACKSPACE_ACTION = "SESSION_VT_BACKSPACE";
	static final String DELETE = ECLSession.SESSION_VT_BACKSPACE_DELETE;
	static final String BACKSPACE = ECLSession.SESSION_VT_BACKSPACE_NORM;
	static final String ANSWERBACKMSG = "SESSION_VT_ANS_BACK_MSG";
	static final String CODEPAGE = "SESSION_CODE_PAGE";
	static final String VT_ID = "SESSION_VT_ID";
	static final int VT_ID_420 = 420;
	static final int VT_ID_320 = 320;
	static final int VT_ID_220 = 220;
	static final int VT_ID_102 = 102;
	static final int VT_ID_101 = 101;
	static final int VT_ID_100 = 100;
	static final int VT_ID_DEFAULT = 420;

	/*
	 * Seven or eight bit mode set
	 */

	public static final int CHARSET_7BIT = 7;
	public static final int CHARSET_8BIT = 8;

	/*
	 * Latin or National set , if applicable
	 */

	public static final int LATIN = 0;
	public static final int NATIONAL = 1;

	public String className = this.getClass().getName();

	private ECLSession session;
	private PSVT vtPS;

	private BitSet mode;
	private int vtID; // the VT identifier reported to the host
	private int currentTermType; // the VT terminal current mode
	private VTRegister[] Gx; // the general G0, G1, G2 and G3 sets
	private VTRegister gl; // lower half of GL table (space to tylde)
	private int savedGLCharacterSet;
	private VTRegister ssGL; // This will be the selected GL value for single-shift GL
	private VTRegister gr; // upper half of GR table (160-255)
	private VTRegister transmitRegister; // used for translating a character to
											// single byte
	private int savedTRCharacterSet = 0; // Used in 7bit-8bit switching
	private int charAttribute; // the character attribute

	private int characterColorAttribute; // the character color attribute
	private int[] topMargin; // top margin line number
	private int[] bottomMargin; // bottom margin line number
	private int[] leftMargin; // used by DECSLRM
	private int[] rightMargin; // used by DECSLRM
	private int maxRows;
	private int maxColumns;

	public OIApsVT oiaPS; // OIA presentation space
	public DSVT aDS;

	private static final int BITSET_SIZE = 32;

	private int configCharSet = 0;
	private byte PrinterPortStatus;

	private int bidiCharSet = 0;
	private int langLayer = 0;

	private boolean saveDone;
	private BitSet savedMode;
	private int savedRow;
	private int savedCol;
	private int savedCharAttribute;
	private VTRegister savedGL; // lower half of GL table (space to tylde)
	private VTRegister savedGR; // upper half of GR table (160-255)
	private boolean savedWrapState;

	static final int CLR_LINE_ATTRIBUTE_ALL = 0;
	static final int CLR_LINE_ATTRIBUTE_TO_CURSOR = 1;
	static final int CLR_LINE_ATTRIBUTE_FROM_CURSOR = 2;

	public int oiaType = 1;
	public int oiaActive = 0;
	public VTTerminal mainTerminal;
	public PSVT mainVTPS;
	public VTTerminal oiaTerminal;

	/**
	 * Constructor for the VTTerminal class
	 */
	public VTTerminal(ECLSession s) {

		super();

		session = s;
		vtPS = (PSVT) session.GetPS();

		transmitRegister = new VTRegister();
		transmitRegister.setCharacterSet(66);
		mode = new BitSet(BITSET_SIZE);
		init(2);
		PrinterPortStatus = 48;

	}

	/**
	 * Return the VT mode
	 * 
	 * @param int - mode
	 * @return boolean - mode
	 */

	public boolean isModeOn(int mode_) {
		return mode.get(mode_);
	}

	public void setModeOn(int mode_) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setModeOn",
					"Mode turned ON=" + Integer.toString(mode_));
		}

		switch (mode_) {
		case 2:
		case 3:
		case 4:
		case 5:
			// terminal types exclude each other
			mode.clear(1);
			mode.clear(2);
			mode.clear(3);
			mode.clear(4);
			mode.clear(5);
			// Only modes 2 to 5 update currentTermType; every other mode just sets its own bit.
			currentTermType = mode_;
			break;
		default:
			break; // pass other modes directly
		}

		mode.set(mode_); // turn mode ON

		// terminal types 2 and 3 also turn on mode 1
		if (mode_ == 2 || mode_ == 3) {
			mode.set(1);
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setModeOn", "");
		}
	}

	public void setModeOff(int mode_) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setModeOff",
					"Mode turned OFF=" + Integer.toString(mode_));
		}

		mode.clear(mode_); // turn mode OFF

		// terminal types 2 and 3 also turn off mode 1
		if (mode_ == 2 || mode_ == 3) {
			mode.clear(1);

		}

		// Turn OFF Single Shift GL
		if (mode_ == 23) {
			if (ssGL != null) {
				ssGL = null;
			}
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setModeOff", "");
		}
	}

	public void setLineAttribute(int attribute, boolean erase) {

		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setLineAttribute",
					"Character attributes set=" + Integer.toHexString(attribute));
		}
		setLineAttributeRow(vtPS.GetCursorRow(), attribute, erase);
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setLineAttribute", "");
		}
	}

	public void setLineAttributeRow(int logicalRow, int attribute, boolean erase) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setLineAttribute",
					"Character attributes set=" + Integer.toHexString(attribute));
		}

		int col = 0;
		int cols = maxColumns();
		int ltCol = 0;
		int row;
		char ltAttr;

		// Row numbers are 1-based, and any value below 1 is treated as the first row.
		if (logicalRow < 1)
			row = 1;
		else
			row = logicalRow;

		// offset of the first column of the row
		ltCol = cols * (row - 1);

		// store the newly selected character attribute
		// Note: store line attributes in high byte of the character attribute
		ltAttr = (char) (attribute << 8);
		// The low byte keeps the existing character attributes and the high byte takes the line
		// attribute, so a line attribute of 0x02 with attribute bits 0x05 gives 0x0205.
		charAttribute = getCharacterAttribute() & 0xFF | attribute << 8;

		// and set the specified line attribute
		for (col = 0; col < cols; col++) {

			// Only the high byte of each cell in the row is replaced and the low byte is kept; for
			// a row of 80 columns this touches offsets 80*(row-1) through 80*(row-1)+79.
			vtPS.ExfieldPlane[ltCol + col] = (char) (vtPS.ExfieldPlane[ltCol + col] & 0xFF | ltAttr);
			// store the update plane
			vtPS.UpdatePlane[ltCol + col] = 1;

			// if requested, erase the right half of the row
			int halfCol = ltCol + cols / 2 + col;
			if (halfCol - ltCol < cols && erase) {
				vtPS.TextPlane[halfCol] = 0;
				vtPS.ColorPlane[halfCol] = 0; // Default color
				vtPS.ColorAttributesPlane[halfCol] = 0; // Default color
														// attributes
			}
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setLineAttribute", "");
		}
	}

	void clearLineAttribute(int cursorRow, int clearType) {
		int rows = vtPS.getRows();
		int cols = vtPS.getColumns();
		int cursorCol = vtPS.GetCursorCol();

		int startRow = 0;
		int endRow = 0;
		int row = 0;

		switch (clearType) {
		case CLR_LINE_ATTRIBUTE_TO_CURSOR:
			startRow = 1;
			// When the cursor sits exactly at the middle column, the cursor row is included as
			// well; otherwise the range stops at the row above.
			endRow = cursorRow - (cursorCol == cols / 2 ? 0 : 1);
			break;
		case CLR_LINE_ATTRIBUTE_FROM_CURSOR:
			// The cursor row is included only when the cursor is in column 1; otherwise clearing
			// starts on the next row.
			startRow = cursorRow + (cursorCol == 1 ? 0 : 1);
			endRow = rows;
			break;
		case CLR_LINE_ATTRIBUTE_ALL:
			startRow = 1;
			endRow = rows;
			break;
		default: // Invalid, do nothing
			return;
		}

		// Each row in the range is reset to line attribute 0 without erasing its right half.
		for (row = startRow; row <= endRow; row++) {
			setLineAttributeRow(row, 0, false);
		}
	}

	public void setCharacterAttribute(int attribute) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setCharacterAttribute",
					"Character attributes set=" + Integer.toHexString(attribute));
		}
		// Attributes accumulate; bits already set stay set until clearCharacterAttribute removes
		// them.
		charAttribute |= attribute;
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setCharacterAttribute", "");
		}
	}

	public int getCharacterAttribute() {
		return charAttribute;
	}

	public void clearCharacterAttribute(int attribute) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "clearCharacterAttribute",
					"Character attributes cleared=" + Integer.toHexString(attribute));
		}
		// The argument is limited to the low byte and inverted into a mask, so only low-byte bits
		// named in the argument are cleared and the high-byte line attribute is always kept. For
		// example, clearing 0x01 from 0x0203 leaves 0x0202.
		charAttribute &= ~(attribute & 0xFF);

		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "clearCharacterAttribute", "");
		}
	}

	public void setMargins(int top, int bottom, boolean moveCrsToHome) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setMargins", "Top=" + Integer.toString(top)
					+ " Bottom=" + Integer.toString(bottom)
					+ (moveCrsToHome ? " set cursor to home." : " don't change cursor."));
		}
		int rows = maxRows();
		int top_ = top;
		int bottom_ = bottom;

		// A value of 0 for either margin means the screen default: row 1 at the top and the last
		// row at the bottom.
		if (top == 0) {
			top_ = 1;
		}
		if (bottom == 0) {
			bottom_ = rows;
		}

		// A 1;1 request stores a bottom margin of 1 even though the range test below rejects it,
		// leaving the top margin as it was.
		if (top == 1 && bottom == 1) {
			bottomMargin[vtPS.getCurrentPage()] = 1;
		}

		// The region is accepted only when it spans at least two rows and stays inside the screen;
		// otherwise the stored margins and the cursor are left unchanged.
		if (bottom_ <= rows && top_ <= bottom_ - 1) {
			topMargin[vtPS.getCurrentPage()] = top_;
			bottomMargin[vtPS.getCurrentPage()] = bottom_;
			if (moveCrsToHome) {
				vtPS.setCursorToHomePosition();
			}
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setMargins", "");
		}
	}

	public int maxColumns() {

		return vtPS.GetSizeCols();
	}

	public int maxRows() {

		return vtPS.GetSizeRows();
	}

	public int topMargin() {
		return topMargin[vtPS.getCurrentPage()];
	}

	public int bottomMargin() {
		return bottomMargin[vtPS.getCurrentPage()];
	}

	/**
	 * Set the appropriate charater set to be used for the GxRegister.
	 * 
	 * @param gxRegister - G0 through G3 are represented by 0 - 3 respectively.
	 * @param finalCharacter the final characater for the TerminalStream.
	 */
	public void setGx(int gxRegister, int finalCharacter) {
		// Mode 21 marks a national character set as active.
		boolean nationalLanguageAlreadySet = isModeOn(21);
		boolean changingNationalLanguage = false;

		// if national language is already set and we're going to change to a different
		// one, skip this command
		if (nationalLanguageAlreadySet && finalCharacter != configCharSet) {
			// Only these final characters count as a change of national language; any other final
			// character is applied even while mode 21 is on.
			switch (finalCharacter) {
			case 65:
			case 52:
			case 67:
			case 53:
			case 82:
			case 81:
			case 75:
			case 89:
			case 69:
			case 54:
			case 90:
			case 55:
			case 72:
			case 61:
				changingNationalLanguage = true;
				break;
			}
		}
		// The request is dropped, and only traced, so that a host cannot replace the configured
		// national set while national mode is on.
		if (changingNationalLanguage) {
			// don't change national layers if already set.
			if (ECLPS.traceLevel >= 2) {
				vtPS.logRASObj.traceEntry(className, "setGx", "GX Index=" + Integer.toString(gxRegister)
						+ " to final character=" + Integer.toString(finalCharacter) + " failed because a different"
						+ " national language is already set and national mode is on.");
			}
		} else {
			if (ECLPS.traceLevel >= 2) {
				vtPS.logRASObj.traceEntry(className, "setGx", "GX Index=" + Integer.toString(gxRegister)
						+ " to final character=" + Integer.toString(finalCharacter));
			}
			Gx[gxRegister].setCharacterSet(finalCharacter);
			if (ECLPS.traceLevel >= 2) {
				vtPS.logRASObj.traceExit(className, "setGx", "");
			}
		}
	}

	/**
	 * Set the GL register location to be used.
	 * 
	 * @param gxRegister - G0 through G3 are represented by 0 - 3 respectively.
	 * @param singleShift If true the GL register will only be used for the next
	 *            character inputed.
	 */
	public void setGL(int gxRegister, boolean singleShift) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setGL", "GL set to GX index=" + Integer.toString(gxRegister)
					+ " single shift is " + (singleShift ? "on." : "off."));
		}
		// A single shift stores the register separately and sets mode 23, leaving the locking GL
		// register untouched.
		if (singleShift) {
			ssGL = Gx[gxRegister];
			setModeOn(23);
		} else {
			gl = Gx[gxRegister];
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setGL", "");
		}
	}

	public boolean isG0IsoLatinOne() {
		return Gx[0].characterSet() == 65345;
	}

	public boolean isG1IsoLatinOne() {
		return Gx[1].characterSet() == 65345;
	}

	public boolean isG2IsoLatinOne() {
		return Gx[2].characterSet() == 65345;
	}

	public boolean isG3IsoLatinOne() {
		return Gx[3].characterSet() == 65345;
	}
	
	public int getGL() {
		return getMappedGx(gl);
	}

	public int getGR() {
		return getMappedGx(gr);
	}

	/**
	 * The register is matched against G0 to G3 and its index is returned; 0 is returned both for
	 * null and when there is no match, so a result of 0 does not tell these cases apart from G0.
	 */
	private int getMappedGx(VTRegister vtGx) {
		if (vtGx == null) {
			return 0;
		}
		int index;
		// look through the list of GX's for one matching.
		for (index = 0; index < Gx.length; index++) {
			if (Gx[index].equals(vtGx)) {
				return index;
			}
		}
		return 0;
	}

	/**
	 * This is true only while a single shift into G3 is pending; when ssGL is null, equals returns
	 * false.
	 */
	public boolean isSS3() {
		if (Gx != null) {
			return Gx[3].equals(ssGL);
		}
		return false;
	}

	public boolean isSS2() {
		if (Gx != null) {
			return Gx[2].equals(ssGL);
		}
		return false;
	}

	/**
	 * Returns a string representing the final character currently associated with buffer
	 * at the argument gxRegister index.
	 */
	public String getFinalCharacterFromCodePage(int gxNumber) {
		String finalCharacter;
		int GxValue = Gx[gxNumber].characterSet();
		if (GxValue <= 0xFF) {
			finalCharacter = new String(new char[1]);
		} else {
			finalCharacter = new String(new char[2]);
		}
		char[] nibbles = finalCharacter.toCharArray();
		for (int i = 0; i < nibbles.length; i++) {
			nibbles[i] = (char) (GxValue >>> ((nibbles.length - 1 - i) * 8) & 0xFF);
		}
		return new String(nibbles);
	}

	/**
	 * Set GR to Gx , where x is the given Gx register number.
	 * 
	 * @param gxRegister Integer values 0 -> G0 through 3 -> G3 are valid values.
	 */
	public void setGR(int gxRegister) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setGR", "GR set to GX index=" + Integer.toString(gxRegister));
		}
		gr = Gx[gxRegister];
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setGR", "");
		}
	}

	public void specialGraphicsOn() {
		// The set is read from gl, but the change is made to G0; the two are the same register
		// only while G0 is locked into GL.
		int G0Charset = gl.characterSet();
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "specialGraphicsOn", "");
		}
		// The previous set is saved only when G0 is not already 48, so calling this twice in a row
		// does not overwrite the saved set with 48.
		if (G0Charset != 48) {
			savedGLCharacterSet = G0Charset;
			Gx[0].setCharacterSet(48);
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "specialGraphicsOn", "");
		}
	}

	public void specialGraphicsOff() {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "specialGraphicsOff", "");
		}
		// This restores the set saved by specialGraphicsOn and then saves it again, so calling it
		// a second time leaves G0 unchanged.
		Gx[0].setCharacterSet(savedGLCharacterSet);
		savedGLCharacterSet = Gx[0].characterSet();
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "specialGraphicsOff", "");
		}
	}

	public int terminalType() {
		return currentTermType;
	}

	/**
	 * The same as reset(int modes) but uses this objects currentTermType variable as it's
	 * mode.
	 */
	public void reset() {
		reset(currentTermType);
	}

	/**
	 * Reset the terminal type to it's default settings.
	 * 
	 * @param terminalMode the terminal type to reset to.
	 **/
	public void reset(int terminalMode) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "reset", "terminal type=" + Integer.toString(terminalMode));
		}
		BitSet clearInit = new BitSet(BITSET_SIZE);
		// OR with an empty BitSet leaves the mode bits as they are; modes are reset only by the
		// explicit on and off calls in init.
		mode.or(clearInit);
		init(terminalMode);
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "reset", "");
		}
	}

	public String answerBackMessage() {
		return session.getProperties().getProperty(ANSWERBACKMSG);
	}

	/**
	 * Translates an input byte through the GL (or single-shift GL) or GR register.
	 * 
	 * @param byte the byte input value to be translated
	 * @return char the final char representing the byte input value
	 */
	public char toUnicode(short byteValue) {
		char value;

		// Bytes from 0 to 0x7F go through the pending single shift if there is one, and otherwise
		// through GL. Higher bytes are folded to 7 bits and go through GR, so 0xC1 is looked up as
		// 0x41.
		if (byteValue <= 0x7F) {
			if (ssGL == null) {
				value = this.gl.toUnicode(byteValue);
			} else {
				value = this.ssGL.toUnicode(byteValue);
			}
		} else {
			value = this.gr.toUnicode((short) (byteValue & (short) 0x7F));
		}
		return value;
	}

	/**
	 * Translates an output character through the transmit register.
	 * 
	 * @param symbol the final char value to be translated.
	 * @return the byte value representing the passed in final char.
	 */

	public short toSingleByte(char symbol) {
		return transmitRegister.toSingleByte(symbol);
	}

	public void saveCursor() {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "saveCursor", "");
		}
		saveDone = true;
		savedRow = vtPS.GetCursorRow();
		savedCol = vtPS.GetCursorCol();
		savedCharAttribute = charAttribute;
		// The mode bits are cloned so later mode changes do not affect the saved copy, although
		// restoreCursor only copies back modes 23, 16 and 15.
		savedMode = (BitSet) mode.clone();
		savedGL = gl;
		savedGR = gr;
		savedWrapState = vtPS.getAutoWrapState();
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "saveCursor", "");
		}
	}

	public void restoreCursor() {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "restoreCursor", "");
		}
		// Without an earlier save, the cursor goes home and the attributes, GL/GR and the three
		// modes are set to their defaults instead.
		if (saveDone) {
			vtPS.setCursor(savedRow, savedCol, false);
			charAttribute = savedCharAttribute;
			vtPS.setAutoWrapState(savedWrapState);
			gl = savedGL;
			gr = savedGR;

			if (savedMode.get(23)) {
				mode.set(23);
			} else {
				mode.clear(23);
			}

			if (savedMode.get(16)) {
				mode.set(16);
			} else {
				mode.clear(16);
			}

			if (savedMode.get(15)) {
				mode.set(15);
			} else {
				mode.clear(15);
			}
		} else {
			vtPS.setCursor(1, 1, false); // if we do not have a saved address, go home
			charAttribute = 0;
			gl = Gx[0];
			gr = Gx[2];
			mode.clear(23);
			mode.clear(16);
			mode.clear(15);
		}

		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "restoreCursor", "");
		}

	}

	/**
	 * Order matters here: modes are set before the registers are rebuilt, margins are reset on
	 * every page while the current page is kept, and session properties are applied last so they
	 * override the built-in defaults.
	 */
	private void init(int terminalMode) {
		setModeOn(terminalMode); // the initial terminal mode
		setModeOn(20);
		setModeOff(7);
		setModeOff(15);
		setModeOff(16);
		setModeOff(22);
		setModeOff(10);
		setModeOff(27);
		setModeOn(28);

		// registers
		Gx = new VTRegister[4];
		Gx[0] = new VTRegister();
		Gx[0].setRegisterId(0);
		Gx[0].setCharacterSet(66);
		Gx[0].setInvokedThrough(1);
		Gx[1] = new VTRegister();
		Gx[1].setRegisterId(1);
		Gx[1].setCharacterSet(66);
		Gx[1].setInvokedThrough(0);
		setModeOff(21);
		Gx[2] = new VTRegister();
		Gx[2].setRegisterId(2);
		Gx[2].setCharacterSet(9525);
		Gx[2].setInvokedThrough(2);
		Gx[3] = new VTRegister();
		Gx[3].setRegisterId(3);
		Gx[3].setCharacterSet(9525);
		Gx[3].setInvokedThrough(0);

		gl = Gx[0];
		gr = Gx[2];
		savedGLCharacterSet = gl.characterSet();
		saveDone = false;

		clearCharacterAttribute(255); // no attributes

		clearCharacterColorAttribute(); // no colors
		// The margin arrays hold six entries indexed by page number, so page numbers must stay
		// below 6.
		topMargin = new int[6];
		bottomMargin = new int[6];
		leftMargin = new int[6];
		rightMargin = new int[6];
		int pageCount = vtPS.getPages();
		int startPage = vtPS.getCurrentPage();
		// tempChangePage changes the page that the margin setters write to; the starting page is
		// restored after the loop.
		for (int loop = 0; loop < pageCount; loop++) {
			vtPS.tempChangePage(loop);
			setMargins(0, 0, false);
			setLeftMargin(1);
			setRightMargin(vtPS.getColumns());
		}
		vtPS.tempChangePage(startPage);

		// init the terminal ID to default
		vtID = VT_ID_DEFAULT;

		// overide properties
		overrideWithConfig(session.getProperties());
	}

	private void overrideWithConfig(Properties sessionProperties) {
		// default to backspace mode and send mode on
		setModeOn(26);
		setModeOn(8);

		// handle terminal type
		String termType = sessionProperties.getProperty(TERMINAL_TYPE);
		if (termType != null) {
			// This local variable hides the mode BitSet field; an unrecognised terminal type
			// leaves the type set by init unchanged.
			int mode = -1;
			if (termType.equalsIgnoreCase(VT420_7)) {
				mode = 2;
			} else if (termType.equalsIgnoreCase(VT420_8)) {
				mode = 3;
			} else if (termType.equalsIgnoreCase(VT100)) {
				mode = 4;
			} else if (termType.equalsIgnoreCase(VT52)) {
				mode = 5;
			}
			// set the mode
			if (mode != -1) {
				setModeOn(mode);
			}
		}

		// handle screen size
		String size = sessionProperties.getProperty(SCREEN_SIZE);
		if (size != null) {
			if (size.equalsIgnoreCase(R24_C80)) {
				setModeOff(12);
			} else if (size.equalsIgnoreCase(R24_C132)) {
				setModeOn(12);
			}
		}

		// handle new line action
		String newline = sessionProperties.getProperty(NEW_LINE);
		if (newline != null) {
			if (newline.equalsIgnoreCase(CRLF)) {
				setModeOn(9);
			} else if (newline.equalsIgnoreCase(CR)) {
				setModeOff(9);
			}
		}
		// handle keypad
		String keypad = sessionProperties.getProperty(KEYPAD);
		if (keypad != null) {
			if (keypad.equalsIgnoreCase(KEYPAD_APP)) {
				setModeOn(22);
			} else if (keypad.equalsIgnoreCase(KEYPAD_NORMAL)) {
				setModeOff(22);
			}
		}

		// handle cursor
		String cursor = sessionProperties.getProperty(CURSOR);
		if (cursor != null) {
			if (cursor.equalsIgnoreCase(CURSOR_APP)) {
				// cursor mode is application
				setModeOn(10);
			} else if (cursor.equalsIgnoreCase(CURSOR_NORMAL)) {
				// cursor mode is normal
				setModeOff(10);
			}
		}

		// handle auto wrap
		String autoWrap = sessionProperties.getProperty(AUTO_WRAP);
		if (autoWrap != null) {
			if (autoWrap.equalsIgnoreCase(AUTOWRAP_ON)) {
				// wrap mode is on
				setModeOn(16);
			} else if (autoWrap.equalsIgnoreCase(AUTOWRAP_OFF)) {
				// wrap mode is off
				setModeOff(16);
			}
		}

		// handle screen
		String screen = sessionProperties.getProperty(REVERSE_SCREEN);
		if (screen != null) {
			if (screen.equalsIgnoreCase(SCREEN_REVERSED)) {
				// screen is reversed
				setModeOn(14);
			} else if (screen.equalsIgnoreCase(SCREEN_NORMAL)) {
				// screen is normal
				setModeOff(14);
			}
		}

		// handle local echo
		String localEcho = sessionProperties.getProperty(LOCAL_ECHO);
		if (localEcho != null) {
			if (localEcho.equalsIgnoreCase(LOCAL_ECHO_ON)) {
				// send mode is off == local echo on
				setModeOff(8);
			} else if (localEcho.equalsIgnoreCase(LOCAL_ECHO_OFF)) {
				// send mode is on == local echo off
				setModeOn(8);
			}
		}

		// handle backspace
		String backspaceAction = sessionProperties.getProperty(BACKSPACE_ACTION);
		if (backspaceAction != null) {
			if (backspaceAction.equalsIgnoreCase(BACKSPACE)) {
				// backspace mode is on
				setModeOn(26);
			} else if (backspaceAction.equalsIgnoreCase(DELETE)) {
				// backspace mode is off
				setModeOff(26);
			}
		}

		// handle codepage

		String strCodePage = sessionProperties.getProperty(CODEPAGE);
		if (strCodePage != null) {
			// A code page that is not numeric makes Integer.valueOf throw NumberFormatException,
			// which stops init before the VT identifier is read.
			setCodePageUsingID(Integer.valueOf(strCodePage));
		}

		// handle VT Identifier
		String strVT_ID = sessionProperties.getProperty(VT_ID);
		if (strVT_ID != null) {
			if (strVT_ID.equalsIgnoreCase("VT420")) {
				vtID = VT_ID_420;
			} else if (strVT_ID.equalsIgnoreCase("VT320")) {
				vtID = VT_ID_320;
			} else if (strVT_ID.equalsIgnoreCase("VT220")) {
				vtID = VT_ID_220;
			} else if (strVT_ID.equalsIgnoreCase("VT102")) {
				vtID = VT_ID_102;
			} else if (strVT_ID.equalsIgnoreCase("VT101")) {
				vtID = VT_ID_101;
			} else if (strVT_ID.equalsIgnoreCase("VT100")) {
				vtID = VT_ID_100;
			} else {
				vtID = VT_ID_DEFAULT;
			}
		}

	}

	public byte getPrinterPortStatus() {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "getPrinterPortStatus", "");
		}
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "getPrinterPortStatus", "");
		}
		return PrinterPortStatus;
	}

	public void setPrinterPortStatus(byte _printerporstatus) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "getPrinterPortStatus", "");
		}
		PrinterPortStatus = _printerporstatus;
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "getPrinterPortStatus", "");
		}
	}

	/**
	 * To switch from 7 bit mode /8 bit mode
	 * 
	 */
	public void set78bitMode(int a) { // 7: 7 bit mode, 8: 8 bit mode
		// Switch modes only for these character sets
		final int bidiCharSet = this.bidiCharSet;
		// The 7/8-bit switch applies only while one of these three sets is the bidi set; otherwise
		// the call does nothing.
		if ((bidiCharSet == 65352) || (bidiCharSet == 9533) || (bidiCharSet == 8756)) {
			int newCharSet;
			if (a == CHARSET_8BIT) {
				setModeOff(21);
				// Switching to 8-bit restores the transmit set saved by the last switch to 7-bit,
				// or uses 8756 if nothing has been saved yet.
				if (savedTRCharacterSet != 0) {
					newCharSet = savedTRCharacterSet;
				} else {
					newCharSet = 8756;
				}
				transmitRegister.setCharacterSet(newCharSet);
				Gx[2].setCharacterSet(newCharSet);
				Gx[0].setCharacterSet(66);
				this.bidiCharSet = newCharSet;
			} else {
				setModeOn(21);
				// The current set is saved so that a later switch to 8-bit can bring it back.
				savedTRCharacterSet = bidiCharSet;
				newCharSet = (langLayer == LATIN ? 66 : 9533);
				Gx[0].setCharacterSet(newCharSet);
				transmitRegister.setCharacterSet(newCharSet);
				this.bidiCharSet = 9533;
			}
			configCharSet = newCharSet;
		}
	}

	/**
	 * This method is used to set the appropriate charater set to be used for byte
	 * interpretation.
	 * 
	 * @param charset the charset to be set
	 */
	public void changeCharSet(int charset) {
		int charsets[] = { 65352, 8756 };

		// Only the indexes 0 and 1 into charsets are accepted; any other value is ignored.
		if (charset < 0 || charset > 1) {
			return;
		}

		int newCharSet = charsets[charset];

		transmitRegister.setCharacterSet(newCharSet);
		Gx[2].setCharacterSet(newCharSet);
		configCharSet = newCharSet;
		// setGx is called after configCharSet is updated, so the national-language check there
		// compares against the new value and lets it through.
		setGx(0, newCharSet);
	}

	public boolean isISOCharSet() {
		if (transmitRegister.characterSet() == 8756) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method is used to get the oiaActive.
	 * 
	 * @return Returns oiaActive
	 */
	public int getOiaActive() {
		return oiaActive;
	}

	/**
	 * This method is used to set the oiaActive.
	 */
	public void setOiaActive(int active) {

		if (active == 1) {
			this.oiaActive = 1;
			vtPS.showCursor(false);
		} else {
			this.oiaActive = 0;
			if (isModeOn(20)) {
				vtPS.showCursor(true);
			}
		}
	}

	public void clearHostOiaType() {
		// Erase the OIA screen and reset cursor
		oiaPS.eraseScreen(true);
		oiaPS.setCursorToHomePosition();
	}

	public void setOiaType(int oia) {

		ECLOIA eclOia = session.GetOIA();

		// Only change the OIA when it is visible
		Boolean oiaVisible = Boolean.valueOf(session.getProperties()
				.getProperty("OIAVisible"));
		// A missing OIAVisible property parses as false, so nothing changes unless the property is
		// "true".
		if (!oiaVisible)
			return;

		if (oia == 0) {
			this.oiaType = 0;
			eclOia.setOiaInvisible();
			setOiaActive(0);
		} else if (oia == 1
				&& this.oiaType != 1) {
			this.oiaType = 1;
			eclOia.setOiaHODControl();
			setOiaActive(0);
		} else if (oia == 2
				&& this.oiaType != 2) {
			this.oiaType = 2;
			eclOia.setOiaHostControl();
			clearHostOiaType();
		}
	}

	public int getOiaType() {
		return this.oiaType;
	}

	public void setRightMargin(int rightMrgin) {
		// The right margin is capped at the column count, and the left margin below is raised to
		// at least 1; neither is checked against the other.
		if (rightMrgin > vtPS.getColumns()) {
			rightMargin[vtPS.getCurrentPage()] = vtPS.getColumns();
		} else {
			rightMargin[vtPS.getCurrentPage()] = rightMrgin;
		}
	}

	public void setLeftMargin(int leftMrgin) {
		if (leftMrgin < 1) {
			leftMargin[vtPS.getCurrentPage()] = 1;
		} else {
			leftMargin[vtPS.getCurrentPage()] = leftMrgin;
		}
	}

	public int getRightMargin() {
		return rightMargin[vtPS.getCurrentPage()];
	}

	public int getLeftMargin() {
		return leftMargin[vtPS.getCurrentPage()];
	}

	public void setDECVSSM(boolean on) {
		int vtMode = 27;

		int startPage = vtPS.getCurrentPage();

		if (on) {
			setModeOn(vtMode);

			// Automatically clear all the line attributes.
			for (int loop = 0; loop < vtPS.getPages(); loop++) {
				vtPS.tempChangePage(loop);
				clearLineAttribute(1, CLR_LINE_ATTRIBUTE_ALL);
			}
		} else {
			setModeOff(vtMode);

			// Set the right and left margins back to default values
			for (int loop = 0; loop < vtPS.getPages(); loop++) {
				vtPS.tempChangePage(loop);
				setLeftMargin(1);
				setRightMargin(vtPS.getColumns());
			}
		}
		vtPS.tempChangePage(startPage);
	}

	private void setCodePageUsingID(int aByte) {
		int newCharSet = -1;

		switch (aByte) {
		case 220:
		case 437:
		case 813:
		case 819:
		case 850:
		case 860:
		case 865:
		case 8585:
		case 8586:
			setModeOff(21);
			newCharSet = 66;
			Gx[1].setCharacterSet(66);
			Gx[2].setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			Gx[3].setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			break;
		case 449:
			setModeOn(21);
			newCharSet = 66;
			transmitRegister.setCharacterSet(66);
			bidiCharSet = 60993;
			break;
		case 874:
			setModeOff(21);
			newCharSet = 79;
			transmitRegister.setCharacterSet(79);
			Gx[2].setCharacterSet(95);
			break;
		case 916:
		case 1349:
			// With mode 4 active, these code pages fall back to a national 7-bit setup and save
			// their own set for a later 8-bit switch.
			if (isModeOn(4)) {
				savedTRCharacterSet = VTRegister.getFinalCharacterFromCodePage(aByte);
				newCharSet = 66;
				setModeOn(21);
				transmitRegister.setCharacterSet(66);
				bidiCharSet = 9533;
			} else {
				setModeOff(21);
				newCharSet = VTRegister.getFinalCharacterFromCodePage(aByte);
				transmitRegister.setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			}
			Gx[2].setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			// This overwrites the bidiCharSet set in the mode 4 branch above, so both branches end
			// with the set that belongs to this code page.
			bidiCharSet = VTRegister.getFinalCharacterFromCodePage(aByte);
			break;
		case 1011:
		case 1012:
		case 1020:
		case 1021:
		case 1023:
		case 1101:
		case 1102:
		case 1103:
		case 1104:
		case 1105:
		case 1106:
			setModeOn(21);
			newCharSet = VTRegister.getFinalCharacterFromCodePage(aByte);
			Gx[1].setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			transmitRegister.setCharacterSet(VTRegister.getFinalCharacterFromCodePage(aByte));
			break;
		case 1089:
			if (isModeOn(4)) {
				newCharSet = 66;
				transmitRegister.setCharacterSet(66);
				bidiCharSet = 60993;
			} else {
				setModeOff(21);
				newCharSet = 60994;
				transmitRegister.setCharacterSet(60994);
				Gx[2].setCharacterSet(60994);
				bidiCharSet = 60994;
			}
			break;
		case 1100:
			setModeOff(21);
			newCharSet = 66;
			break;
		case 1134:
			setModeOn(21);
			newCharSet = 66;
			transmitRegister.setCharacterSet(66);
			bidiCharSet = 9533;
			break;
		default:
			break;
		}

		// Code pages not listed here leave G0 and configCharSet unchanged.
		if (newCharSet != -1) {
			configCharSet = newCharSet;
			setGx(0, newCharSet);
		}
	}

	public void setLangLayer(int aByte) {
		langLayer = aByte;
		// The layer is always stored, but configCharSet changes only while national mode 21 is on.
		if (!isModeOn(21)) {
			return;
		}

		if (aByte == LATIN) {
			configCharSet = 66;
		} else {
			configCharSet = bidiCharSet;
		}
	}

	public void setTransmitRegister(int charValue) {
		this.transmitRegister.setCharacterSet(charValue);
	}

	public int getVTID() {
		return vtID;
	}

	/**
	 * Returns the VT_ID (like VT420, VT320 etc) value from the session properties.
	 */
	public String getVT_ID() {
		String idString = "VT420";
		Properties sessionProperties = session.getProperties();
		// handle VT Identifier
		String strVT_ID1 = sessionProperties.getProperty(VT_ID);

		if (strVT_ID1 != null) {
			// A blank or missing property gives "VT420".
			strVT_ID1 = strVT_ID1.trim();
			if(strVT_ID1.length() > 0 ) {
				idString = strVT_ID1;
			}
		}
		
		return idString;
	}
	
	public void setCharacterColorAttribute(int attribute) {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "setCharacterColorAttribute", "Character Color Attribute set ="
					+ Integer.toHexString(attribute));
		}
		characterColorAttribute = attribute;
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "setCharacterColorAttribute", "");
		}
	}

	public int getCharacterColorAttribute() {
		return characterColorAttribute;
	}

	public void clearCharacterColorAttribute() {
		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceEntry(className, "clearCharacterColorAttribute", "Character Color Attribute cleared");
		}
		characterColorAttribute = 0;
		vtPS.setAnsiForegroundColorsInEffect(false);
		vtPS.setAnsiBackgroundColorsInEffect(false);

		if (ECLPS.traceLevel >= 2) {
			vtPS.logRASObj.traceExit(className, "clearCharacterColorAttribute", "");
		}
	}

	/*
	 * Function to set ANSI Background colors using Graphic Rendition Attributes as
	 * follows: Black = 40 Red = 41 Green = 42 Yellow = 43 Blue = 44 Magenta = 45 Cyan = 46
	 * White = 47
	 */
	public void setAnsiBackgroundColor(int aColorNumber) {
		int col;

		if (aColorNumber > 7) {
			if (ECLPS.traceLevel >= 2) {
				vtPS.logRASObj.traceEntry(className, "setAnsiBackgroundColor", "ANSI Background Color invalid : "
						+ Integer.toHexString(aColorNumber));
			}
			return;
		}
		// The background color goes in the high nibble with an offset of 4; color 1 gives (1+4)<<4
		// = 0x50, and the foreground nibble is kept.
		col = (aColorNumber + 4) << 4;
		setCharacterColorAttribute(getCharacterColorAttribute() & 0x0F | col);
		vtPS.setAnsiBackgroundColorsInEffect(true);
	
	}

	/*
	 * Function to set ANSI Foreground colors using Graphic Rendition Attributes as follows:
	 * Black = 30 Red = 31 Green = 32 Yellow = 33 Blue = 34 Magenta = 35 Cyan = 36 White =
	 * 37
	 */
	public void setAnsiForegroundColor(int aColorNumber) {

		int col;

		if (aColorNumber > 7) {
			if (ECLPS.traceLevel >= 2) {
				vtPS.logRASObj.traceEntry(className, "setAnsiForegroundColor", "ANSI Foregroundd Color invalid : "
						+ Integer.toHexString(aColorNumber));
			}
			return;
		}
		// The foreground color goes in the low nibble with an offset of 4; color 2 gives 0x06, and
		// the background nibble is kept.
		col = aColorNumber + 4;
		setCharacterColorAttribute(getCharacterColorAttribute() & 0xF0 | col);
		vtPS.setAnsiForegroundColorsInEffect(true);
	}

	/*
	 * Function to return the ANSI Foreground colors to default
	 */
	public void setDefaultAnsiForegroundColor() {
		// Passing -4 makes the stored nibble 0, the default color. The method called then marks
		// the color as in effect, and the next line clears that flag again.
		setAnsiForegroundColor(-4);
		vtPS.setAnsiForegroundColorsInEffect(false);
	}

	/*
	 * Function to return the ANSI Background colors to default
	 */
	public void setDefaultAnsiBackgroundColor() {
		// Passing -4 makes the high nibble 0, and the in-effect flag set by the method called is
		// cleared on the next line.
		setAnsiBackgroundColor(-4);
		vtPS.setAnsiBackgroundColorsInEffect(false);
	}

	public boolean setDECModeOn(int mode) {
		return setDECMode(mode, true);
	}

	public boolean setDECModeOff(int mode) {
		return setDECMode(mode, false);
	}

	private boolean setDECMode(int mode, boolean on) {
		boolean returnValue = true;
		int modeToSet = convertToDECMode(mode);
		// A result of 0 from the conversion means an unknown DEC mode, and then no mode is
		// changed.
		if (modeToSet == 0) {
			returnValue = false;
		} else {
			setMode(modeToSet, on);
		}
		return returnValue;
	}

	public int getDECMode(int mode) {
		return convertToDECMode(mode);
	}

	public int getANSIMode(int mode) {
		return convertToANSIMode(mode);
	}

	/**
	 * @param mode - The DEC private mode number to convert.
	 * @return int value represending the converted value. Valid value returned is 0 if the
	 *         value was invalid.
	 */
	private int convertToDECMode(int mode) {
		int modeNumber;
		switch (mode) {
		case 1:
			modeNumber = 10;
			break;
		case 2:
			modeNumber = 5;
			break;
		case 3:
			modeNumber = 12;
			break;
		case 4:
			modeNumber = 13;
			break;
		case 5:
			modeNumber = 14;
			break;
		case 6:
			modeNumber = 15;
			break;
		case 7:
			modeNumber = 16;
			break;
		case 8:
			modeNumber = 17;
			break;
		case 18:
			modeNumber = 18;
			break;
		case 19:
			modeNumber = 19;
			break;
		case 25:
			modeNumber = 20;
			break;
		case 42:
			modeNumber = 21;
			break;
		case 60:
			modeNumber = 29;
			break;
		case 61:
			modeNumber = 30;
			break;
		case 64:
			modeNumber = 28;
			break;
		case 66:
			modeNumber = 31;
			break;
		case 67:
			modeNumber = 32;
			break;
		case 68:
			modeNumber = 33;
			break;
		case 69:
			modeNumber = 27;
			break;
		case 73:
			modeNumber = 34;
			break;
		case 81:
			modeNumber = 35;
			break;
		default:
				modeNumber = 0;
		}
		return modeNumber;
	}

	public boolean setAnsiModeOn(int mode) {
		return setAnsiMode(mode, true);
	}

	public boolean setAnsiModeOff(int mode) {
		return setAnsiMode(mode, false);
	}

	private boolean setAnsiMode(int mode, boolean on) {
		boolean returnValue = true;
		int modeToSet = convertToANSIMode(mode);
		// A result of 0 from the conversion means an unknown ANSI mode, and then no mode is
		// changed.
		if (modeToSet == 0) {
			returnValue = false;
		} else {
			setMode(modeToSet, on);
		}
		return returnValue;
	}

	/**
	 * @param mode - The ANSI mode number to convert.
	 * @return int value represending the converted value. Valid value returned is 0 if the
	 *         value was invalid.
	 */
	private int convertToANSIMode(int mode) {
		int modeNumber;
		switch (mode) {
		case 1:
			modeNumber = 45;
			break;
		case 2:
			modeNumber = 6;
			break;
		case 3:
			modeNumber = 47;
			break;
		case 4:
			modeNumber = 7;
			break;
		case 5:
			modeNumber = 49;
			break;
		case 7:
			modeNumber = 50;
			break;
		case 10:
			modeNumber = 51;
			break;
		case 11:
			modeNumber = 52;
			break;
		case 12:
			modeNumber = 8;
			break;
		case 13:
			modeNumber = 54;
			break;
		case 14:
			modeNumber = 55;
			break;
		case 15:
			modeNumber = 56;
			break;
		case 16:
			modeNumber = 57;
			break;
		case 17:
			modeNumber = 58;
			break;
		case 18:
			modeNumber = 59;
			break;
		case 19:
			modeNumber = 60;
			break;
		case 20:
			modeNumber = 9;
			break;
		default:
			modeNumber = 0;
		}
		return modeNumber;
	}

	/**
	 * @param mode - The mode to set.
	 * @param on - The boolean to set the value to.
	 */
	private void setMode(int mode, boolean on) {
		if (on) {
			setModeOn(mode);
		} else {
			setModeOff(mode);
		}
	}

	/**
	 * If true is returned by this method, the mode cannot be changed.
	 * 
	 * @param mode - The mode to check.
	 * @return true if the mode is permanently reset.
	 */
	public boolean isModePermanentlyReset(int mode) {
		boolean permanentlyReset;
		switch (mode) {
		case 29:
		case 45:
		case 47:
		case 49:
		case 50:
		case 51:
		case 52:
		case 54:
		case 55:
		case 56:
		case 57:
		case 58:
		case 59:
		case 60:
			permanentlyReset = true;
			break;
		default:
			permanentlyReset = false;
			break;
		}
		return permanentlyReset;
	}
}

package com.ibm.eNetwork.ECL.tn3270;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSGraphicsServices;
import com.ibm.eNetwork.ECL.PS3179GBase;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Vector;

/**
 * The 3270 presentation space.
 * <p>
 * DS3270 drives it with the orders of a write: text (writeString), Start Field
 * (writeAttribute), Start Field Extended (initSFEAttribute, setExtendedAttribute,
 * writeAttribute()), Modify Field (setExtendedAttribute(type, value, last),
 * writeAttribute(boolean)), Set Buffer Address (setPosition), Insert Cursor
 * (setCursor), Repeat to Address (repeatTo), Erase Unprotected to Address
 * (eraseUnprotectedTo), Program Tab (programTab), Set Attribute (setAttribute)
 * and Graphic Escape (writeChar).  It gives back the fields for the inbound
 * read-modified and read-buffer replies: firstField / nextField,
 * firstModifiedField / nextModifiedField, getFieldContents, getFieldAttribute,
 * getExtFieldAttrs, getBuffer, getCharAttrBuffer and generateInboundSA.
 * <p>
 * The planes of ECLPS hold, per buffer position: HostPlane the EBCDIC code of
 * the character (the attribute byte at a field attribute), FieldPlane the field
 * attribute (with 0xC0 set, so that it is never zero) at field attribute
 * positions and zero elsewhere, CharAttrHostPlane the character attributes set
 * with Set Attribute (highlighting in the low byte, colour in the high byte).
 * TextPlane, ColorPlane, ColorAttributesPlane and ExfieldPlane are derived from
 * these (processTranslate) for display.
 * <p>
 * Keys typed (keyDown) go into the unprotected fields, set the modified data
 * tag, move the cursor, and the attention keys are sent through DS3270.
 */
public class PS3270 extends ECLPS
{
	static final String copyright = "Licensed Materials - Property of Example Corp.\n5648-D70\n(C)Copyright Example Corp. 1996, 2002.  All Rights Reserved\nUS Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n";

	// field attribute bits (the 6 low bits of the attribute byte)
	protected static final int FA_PROTECTED = 0x20;
	protected static final int FA_NUMERIC   = 0x10;
	protected static final int FA_DISPLAY   = 0x0C;
	protected static final int FA_NONDISP   = 0x0C;
	protected static final int FA_INTENSE   = 0x08;
	protected static final int FA_MDT       = 0x01;
	protected static final int FA_GRAPHIC   = 0xC0;

	// extended attribute types (Start Field Extended, Modify Field, Set Attribute)
	protected static final short XA_ALL        = 0x00;
	protected static final short XA_HIGHLIGHT  = 0x41;
	protected static final short XA_FOREGROUND = 0x42;
	protected static final short XA_CHARSET    = 0x43;
	protected static final short XA_BACKGROUND = 0x45;
	protected static final short XA_TRANSPARENCY = 0x46;
	protected static final short XA_3270       = 0xC0;
	protected static final short XA_VALIDATION = 0xC1;
	protected static final short XA_OUTLINING  = 0xC2;
	protected static final short XA_INPUT_CONTROL = 0xFE;

	// highlighting values
	protected static final int HL_DEFAULT    = 0x00;
	protected static final int HL_NORMAL     = 0xF0;
	protected static final int HL_BLINK      = 0xF1;
	protected static final int HL_REVERSE    = 0xF2;
	protected static final int HL_UNDERSCORE = 0xF4;

	// character sets
	protected static final int CS_BASE = 0x00;
	protected static final int CS_APL  = 0xF1;
	protected static final int CS_DBCS = 0xF8;

	// EBCDIC codes with a meaning of their own
	protected static final short EBC_NULL  = 0x00;
	protected static final short EBC_SO    = 0x0E;
	protected static final short EBC_SI    = 0x0F;
	protected static final short EBC_DUP   = 0x1C;
	protected static final short EBC_FM    = 0x1E;
	protected static final short EBC_BLANK = 0x40;

	// attention identifiers
	protected static final short AID_NONE  = 0x60;
	protected static final short AID_ENTER = 0x7D;
	protected static final short AID_CLEAR = 0x6D;
	protected static final short AID_PA1   = 0x6C;
	protected static final short AID_PA2   = 0x6E;
	protected static final short AID_PA3   = 0x6B;
	protected static final short AID_SYSREQ = 0xF0;
	protected static final short AID_SELPEN = 0x7E;
	protected static final short[] AID_PF = {
		0xF1, 0xF2, 0xF3, 0xF4, 0xF5, 0xF6, 0xF7, 0xF8, 0xF9, 0x7A, 0x7B, 0x7C,
		0xC1, 0xC2, 0xC3, 0xC4, 0xC5, 0xC6, 0xC7, 0xC8, 0xC9, 0x4A, 0x4B, 0x4C };

	// keyboard lock reasons used by the data stream
	protected static final int LOCK_TWAIT   = 7;
	protected static final int LOCK_SYSTEM  = 8;

	/** Data stream lock: DS3270 synchronizes on it around the unlock flags. */
	public Object lockForadditionalHostUpdate = new Object();
	private boolean initialUnlockDone;
	private boolean additionalHostUpdate;

	/** Host graphics presentation space of the session, or null. */
	public Object psg;

	/** True while the screen holds at least one field attribute. */
	protected boolean fieldAttributePresent;

	/** Tab stops (Integer columns, 1-based) of the entry assist document mode. */
	protected Vector tabstop = new Vector();

	// entry assist (document mode) settings, columns 1-based
	protected boolean entryAssist_DOCmode;
	protected boolean entryAssist_wordWrap;
	protected boolean entryAssist_bellEnabled;
	protected int entryAssist_startColumn = 1;
	protected int entryAssist_endColumn = 80;
	protected int entryAssist_bellColumn = 0;
	protected boolean entryAssist_generatedNewLine;
	protected boolean entryAssist_generatedCursorMove;
	protected int entryAssist_generatedCursorLocation;
	protected int entryAssist_generatedNewLineNewCursorLocation;
	protected int entryAssist_generatedNewLineOriginalCursorLocation;

	// extended field attributes per buffer position (set at field attribute positions):
	// highlighting low byte, foreground colour second byte
	private char[] fieldExtPlane;
	// background colour, character set and input control of the field per position
	private char[] fieldExt2Plane;
	// character set of each character (Set Attribute / Graphic Escape)
	private char[] charSetPlane;

	// current character attributes (Set Attribute order)
	private int curHighlight;
	private int curForeground;
	private int curBackground;
	private int curCharSet;

	// pending Start Field Extended / Modify Field attributes
	private int sfeFA;
	private boolean sfeHasFA;
	private int sfeHighlight;
	private int sfeForeground;
	private int sfeBackground;
	private int sfeCharSet;
	private int sfeInputControl;
	private boolean sfeHasHighlight, sfeHasForeground, sfeHasBackground, sfeHasCharSet, sfeHasInputControl;

	// DBCS grid attribute of the current order
	private int gridAttr;

	/** Set when the planes must be derived again (processTranslate). */
	private boolean displayDirty;

	/** Whether the operator or the host changed the buffer since the last read. */
	private boolean psModified;

	/** Whether a host graphics drawing is in progress. */
	private boolean startDraw;

	/** Reasons the keyboard is locked for (LOCK_TWAIT, LOCK_SYSTEM, others). */
	private int lockReasons;

	/** Whether a numeric field accepts only numeric characters. */
	protected boolean numericFieldCheck;

	/** Whether the graphic escape characters use the unicode table. */
	protected boolean graphicsEscapeUnicode = true;

	public PS3270(ECLSession session)
	{
		super(session);
		lockForadditionalHostUpdate = new Object();
		tabstop = new Vector();
		// Only the exact lower-case value "true" turns numeric checking on.
		numericFieldCheck = "true".equals(session.getProperties().getProperty("numericFieldLock"));
		entryAssist_startColumn = 1;
		// The entry-assist end column starts at the full row width.
		entryAssist_endColumn = Columns;
		initializeDataStream(session);
		this.session.setDS(aDS);
	}

	/**
	 * Creates the data stream the session talks to this space through.
	 */
	protected void initializeDataStream(ECLSession aSession)
	{
		aDS = new DS3270(aSession, this);
	}

	// ------------------------------------------------------------------
	// planes
	// ------------------------------------------------------------------

	protected void init()
	{
		super.init();
		fieldExtPlane = new char[Size];
		fieldExt2Plane = new char[Size];
		charSetPlane = new char[Size];
		fieldAttributePresent = false;
		displayDirty = false;
	}

	/**
	 * Makes sure the private planes match the current size.
	 */
	private void checkPlanes()
	{
		// The planes only grow, and a new allocation discards their contents.
		if (fieldExtPlane == null || fieldExtPlane.length < Size)
		{
			fieldExtPlane = new char[Size];
			fieldExt2Plane = new char[Size];
			charSetPlane = new char[Size];
		}
	}

	public synchronized void clearScreen()
	{
		super.clearScreen();
		checkPlanes();
		for (int i = 0; i < Size; i++)
		{
			fieldExtPlane[i] = 0;
			fieldExt2Plane[i] = 0;
			charSetPlane[i] = 0;
		}
		fieldAttributePresent = false;
		displayDirty = false;
	}

	/**
	 * The host buffer (EBCDIC codes), one position a short.
	 */
	protected short[] getBuffer()
	{
		short[] buffer = new short[Size];
		for (int i = 0; i < Size; i++)
			buffer[i] = (short)(HostPlane[i] & 0xff);
		return buffer;
	}

	/**
	 * The character attributes per position, as generateInboundSA takes them.
	 */
	public short[] getCharAttrBuffer()
	{
		short[] attr = new short[Size];
		// Without a character attribute plane, every position reports 0.
		if (CharAttrHostPlane == null)
			return attr;
		for (int i = 0; i < Size; i++)
			attr[i] = (short)CharAttrHostPlane[i];
		return attr;
	}

	/**
	 * Set Attribute orders that take the inbound character attributes from prev to cur.
	 * @param prev attributes of the previous character (highlight low byte, colour high byte)
	 * @param cur attributes of this character
	 * @param sendColor whether the host asked for the foreground colour
	 * @param sendHighlight whether the host asked for the highlighting
	 */
	public byte[] generateInboundSA(short prev, short cur, boolean sendColor, boolean sendHighlight)
	{
		// There are at most two Set Attribute orders of three bytes each (order, type, value). For
		// example, prev 0x00F1 and cur 0xF2F1 with sendColor give 28 42 F2. The result is empty
		// when nothing differs.
		byte[] out = new byte[6];
		int n = 0;
		int prevHl = prev & 0xff, curHl = cur & 0xff;
		int prevFg = (prev >> 8) & 0xff, curFg = (cur >> 8) & 0xff;
		if (sendHighlight && prevHl != curHl)
		{
			out[n++] = 0x28;
			out[n++] = (byte)XA_HIGHLIGHT;
			out[n++] = (byte)curHl;
		}
		if (sendColor && prevFg != curFg)
		{
			out[n++] = 0x28;
			out[n++] = (byte)XA_FOREGROUND;
			out[n++] = (byte)curFg;
		}
		byte[] ret = new byte[n];
		System.arraycopy(out, 0, ret, 0, n);
		return ret;
	}

	// ------------------------------------------------------------------
	// positions and fields
	// ------------------------------------------------------------------

	private int wrap(int pos)
	{
		// Java's % keeps the sign of the dividend, so negative offsets need Size added back. With
		// Size 1920, wrap(-1) gives -1 % 1920 = -1, then 1919. A Size of 0 returns 0 rather than
		// dividing by zero.
		if (Size <= 0) return 0;
		pos %= Size;
		if (pos < 0) pos += Size;
		return pos;
	}

	/** Whether there is a field attribute at pos. */
	protected boolean isFieldAttribute(int pos)
	{
		return FieldPlane[wrap(pos)] != 0;
	}

	/**
	 * Position of the field attribute of the field pos is in (pos itself when it is a field
	 * attribute), or -1 on an unformatted screen.
	 */
	public int getFieldPos(int pos)
	{
		pos = wrap(pos);
		for (int i = 0; i < Size; i++)
		{
			// i = 0 checks pos itself, so a field attribute position belongs to its own field.
			int p = wrap(pos - i);
			if (FieldPlane[p] != 0)
				return p;
		}
		return -1;
	}

	/**
	 * Last data position of the field pos is in, that is the position before the next field
	 * attribute; Size-1 on an unformatted screen.
	 */
	public int getFieldEndPos(int pos)
	{
		int fa = getFieldPos(pos);
		if (fa == -1)
			return Size - 1;
		// Going up to Size brings the scan back to fa itself. With a single attribute at 100 in a
		// 1920 buffer, the end is 99.
		for (int i = 1; i <= Size; i++)
		{
			int p = wrap(fa + i);
			if (FieldPlane[p] != 0)
				return wrap(p - 1);
		}
		return fa;
	}

	/** The 3270 field attribute (6 bits) that governs pos; 0 on an unformatted screen. */
	protected int getAttr(int pos)
	{
		int fa = getFieldPos(pos);
		if (fa == -1)
			return 0;
		return FieldPlane[fa] & 0x3F;
	}

	/** Field attribute byte at the field attribute position lfld. */
	public int getFieldAttribute(int lfld)
	{
		return (FieldPlane[wrap(lfld)] & 0xFF);
	}

	/** Position of the field attribute of the field the cursor is in, -1 when unformatted. */
	public int getFieldPosition()
	{
		return getFieldPos(cursorSBA);
	}

	public boolean hasUnformattedField()
	{
		// fieldAttributePresent can lag behind the buffer, so the planes are scanned as well.
		return !fieldAttributePresent && firstField() == -1;
	}

	public boolean IsProtected(int pos)
	{
		pos = wrap(pos);
		// Field attribute positions count as protected, so typing never lands on them.
		if (FieldPlane[pos] != 0)
			return true;
		int fa = getFieldPos(pos);
		if (fa == -1)
			return false;
		return (FieldPlane[fa] & FA_PROTECTED) != 0;
	}

	public boolean IsNumeric(int pos)
	{
		return (getAttr(pos) & FA_NUMERIC) != 0;
	}

	public boolean IsNumericField(int pos)
	{
		return IsNumeric(pos);
	}

	protected boolean IsAlphanumericField(int pos)
	{
		return !IsNumeric(pos);
	}

	public boolean IsDisplay(int pos)
	{
		return (getAttr(pos) & FA_DISPLAY) != FA_NONDISP;
	}

	protected boolean IsNumFieldCheckMode()
	{
		return numericFieldCheck || bNumField;
	}

	public void SetNumFieldCheckMode(boolean mode)
	{
		numericFieldCheck = mode;
	}

	/** Characters a numeric field takes when numeric checking is on. */
	protected boolean IsNumericChar(char c)
	{
		return (c >= '0' && c <= '9') || c == '.' || c == ',' || c == '-' || c == '+' || c == ' ';
	}

	/** Whether the field from start to end goes over the end of the buffer. */
	protected boolean IsWrapped(int start, int end)
	{
		return end < start;
	}

	/** Whether pos is a data position of an unprotected field. */
	protected boolean isInEntryField(int pos)
	{
		return !IsProtected(pos);
	}

	/** Display colour index (ColorAttributesPlane) of pos. */
	protected char getColorInfo(int pos)
	{
		return ColorAttributesPlane[wrap(pos)];
	}

	/** Sets the modified data tag of the field pos is in. */
	public void setMDT(int pos)
	{
		int fa = getFieldPos(pos);
		if (fa != -1)
		{
			FieldPlane[fa] |= FA_MDT;
			// At an attribute position, HostPlane mirrors FieldPlane so that getBuffer reports the
			// attribute with its changed MDT.
			HostPlane[fa] = (char)(FieldPlane[fa] & 0xFF);
		}
		psModified = true;
	}

	/** Resets the modified data tag of every field. */
	public void reset_mdt()
	{
		for (int i = 0; i < Size; i++)
		{
			if (FieldPlane[i] != 0)
			{
				FieldPlane[i] &= ~FA_MDT;
				HostPlane[i] = (char)(FieldPlane[i] & 0xFF);
			}
		}
	}

	/** First field attribute position, -1 on an unformatted screen. */
	public int firstField()
	{
		for (int i = 0; i < Size; i++)
			if (FieldPlane[i] != 0)
				return i;
		return -1;
	}

	/** The next field attribute after lfld, -1 after the last one. */
	public int nextField(int lfld)
	{
		// Unlike getNextFieldPos, this does not wrap, so firstField/nextField visit each attribute
		// once in buffer order.
		for (int i = lfld + 1; i < Size; i++)
			if (FieldPlane[i] != 0)
				return i;
		return -1;
	}

	/** Next field attribute after pos, going round the buffer, -1 on an unformatted screen. */
	public int getNextFieldPos(int pos)
	{
		for (int i = 1; i <= Size; i++)
		{
			int p = wrap(pos + i);
			if (FieldPlane[p] != 0)
				return p;
		}
		return -1;
	}

	public int firstModifiedField()
	{
		return nextModifiedField(-1);
	}

	/** Next field attribute after lfld whose modified data tag is set, -1 after the last one. */
	public int nextModifiedField(int lfld)
	{
		for (int i = lfld + 1; i < Size; i++)
			if (FieldPlane[i] != 0 && (FieldPlane[i] & FA_MDT) != 0)
				return i;
		return -1;
	}

	/**
	 * First unprotected field attribute at or after pos, going round the buffer, -1 if there is
	 * none.
	 */
	public int nextUnprotectedField(int pos)
	{
		// i = 0 lets an unprotected attribute at pos itself count.
		for (int i = 0; i < Size; i++)
		{
			int p = wrap(pos + i);
			if (FieldPlane[p] != 0 && (FieldPlane[p] & FA_PROTECTED) == 0)
				return p;
		}
		return -1;
	}

	/**
	 * First data position of the next unprotected field after pos (going round the buffer); pos
	 * itself if there is no such field, 0 on an unformatted screen.
	 */
	public int getNextUnprotectedFieldPos(int pos)
	{
		return getNextUnprotectedFieldPos(pos, false);
	}

	/**
	 * @param includeCurrent also take the field pos is in when pos is its field attribute
	 */
	public int getNextUnprotectedFieldPos(int pos, boolean includeCurrent)
	{
		if (firstField() == -1)
			return 0;
		int start = includeCurrent ? 0 : 1;
		for (int i = start; i <= Size; i++)
		{
			int fa = wrap(pos + i);
			if (FieldPlane[fa] != 0 && (FieldPlane[fa] & FA_PROTECTED) == 0)
			{
				// An attribute followed directly by another attribute has no data position and is
				// skipped.
				int data = wrap(fa + 1);
				if (FieldPlane[data] == 0)
					return data;
			}
		}
		return wrap(pos);
	}

	/**
	 * First data position of the unprotected field before the one pos is in (or of the field
	 * pos is in when pos is past its first position).
	 */
	public int getPreviousUnprotectedFieldPos(int pos)
	{
		if (firstField() == -1)
			return 0;
		// Starting at 2 skips the attribute at pos-1, so from the first data position of a field
		// that same field is not returned again. With an attribute at 10 and pos 11, i=1 would
		// find 10 and give back 11. Going up to Size+1 still covers the whole buffer.
		for (int i = 2; i <= Size + 1; i++)
		{
			int fa = wrap(pos - i);
			if (FieldPlane[fa] != 0 && (FieldPlane[fa] & FA_PROTECTED) == 0)
			{
				int data = wrap(fa + 1);
				if (FieldPlane[data] == 0)
					return data;
			}
		}
		return wrap(pos);
	}

	/**
	 * The data of the field whose attribute is at lfld (EBCDIC codes, nulls included), or null
	 * when lfld is no field attribute.
	 */
	public short[] getFieldContents(int lfld)
	{
		lfld = wrap(lfld);
		if (FieldPlane[lfld] == 0)
			return null;
		int len = 0;
		// The length stops at the next attribute; with a single attribute it is Size-1.
		for (int i = 1; i < Size; i++)
		{
			if (FieldPlane[wrap(lfld + i)] != 0)
				break;
			len++;
		}
		short[] content = new short[len];
		for (int i = 0; i < len; i++)
			content[i] = (short)(HostPlane[wrap(lfld + 1 + i)] & 0xff);
		return content;
	}

	/**
	 * Extended field attributes of the field at lfld: the number of pairs first, then type and
	 * value of each pair.
	 */
	public byte[] getExtFieldAttrs(int lfld)
	{
		lfld = wrap(lfld);
		checkPlanes();
		// The array holds a count byte plus room for five pairs. The 3270 pair is always present,
		// so the count is at least 1, and bytes past 1 + 2·count stay zero.
		byte[] out = new byte[1 + 2 * 5];
		int n = 0;
		int i = 1;
		out[i++] = (byte)XA_3270;
		out[i++] = (byte)(FieldPlane[lfld] & 0x3F);
		n++;
		// fieldExtPlane holds highlighting in the low byte and foreground in the high byte;
		// fieldExt2Plane holds background low and character set high. For example, reverse (0xF2)
		// on green (0xF4) is stored as 0xF4F2.
		int hl = fieldExtPlane[lfld] & 0xff;
		int fg = (fieldExtPlane[lfld] >> 8) & 0xff;
		int bg = fieldExt2Plane[lfld] & 0xff;
		int cs = (fieldExt2Plane[lfld] >> 8) & 0xff;
		if (hl != 0) { out[i++] = (byte)XA_HIGHLIGHT; out[i++] = (byte)hl; n++; }
		if (fg != 0) { out[i++] = (byte)XA_FOREGROUND; out[i++] = (byte)fg; n++; }
		if (cs != 0) { out[i++] = (byte)XA_CHARSET; out[i++] = (byte)cs; n++; }
		if (bg != 0) { out[i++] = (byte)XA_BACKGROUND; out[i++] = (byte)bg; n++; }
		out[0] = (byte)n;
		return out;
	}

	public boolean isAPL(int pos)
	{
		checkPlanes();
		return charSetPlane[wrap(pos)] == CS_APL;
	}

	/** Whether the character at pos was written with the DBCS character set. */
	public boolean isDBCSCA(int pos)
	{
		checkPlanes();
		return charSetPlane[wrap(pos)] == CS_DBCS;
	}

	/** Whether the field of the cursor takes mixed SBCS and DBCS data (SO/SI). */
	public boolean isDBCSMixField()
	{
		if (!DBCSsession)
			return false;
		int fa = getFieldPos(cursorSBA);
		// An unformatted screen of a DBCS session counts as a mixed field.
		if (fa == -1)
			return true;
		checkPlanes();
		int cs = (fieldExt2Plane[fa] >> 8) & 0xff;
		int ic = (fieldExt2Plane[fa] >> 16) & 0xff;
		return cs != CS_DBCS && (ic != 0 || (FieldPlane[fa] & FA_PROTECTED) == 0);
	}

	/** Whether data written at the current buffer address is DBCS. */
	protected boolean IsDBCSfield()
	{
		if (!DBCSsession)
			return false;
		if (curCharSet == CS_DBCS)
			return true;
		int fa = getFieldPos(currSBA);
		if (fa == -1)
			return false;
		checkPlanes();
		return ((fieldExt2Plane[fa] >> 8) & 0xff) == CS_DBCS;
	}

	protected boolean IsInDBCSSubfield(int charpos)
	{
		if (!DBCSsession)
			return false;
		int fa = getFieldPos(charpos);
		int start = (fa == -1) ? 0 : wrap(fa + 1);
		boolean in = false;
		// The scan follows SO/SI from the start of the field up to charpos.
		for (int p = start; ; p = wrap(p + 1))
		{
			if (p == wrap(charpos))
				return in;
			if (HostPlane[p] == EBC_SO) in = true;
			else if (HostPlane[p] == EBC_SI) in = false;
			// Another field attribute before charpos ends the scan with false.
			if (FieldPlane[p] != 0 && p != fa) return false;
			// The scan stops after one full lap of the buffer.
			if (wrap(p + 1) == start) return false;
		}
	}

	// ------------------------------------------------------------------
	// orders from the data stream
	// ------------------------------------------------------------------

	/** Start of a write: text goes to the cursor address. */
	public void setDefaultSBA()
	{
		currSBA = cursorSBA;
	}

	public void resetGridAttr()
	{
		gridAttr = 0;
	}

	/**
	 * Set Attribute order: the character attributes of the text that follows.  Type 0 resets
	 * them all.
	 */
	public void setAttribute(short type, short value)
	{
		int v = value & 0xff;
		switch (type)
		{
		case XA_ALL:
			curHighlight = 0;
			curForeground = 0;
			curBackground = 0;
			curCharSet = 0;
			break;
		case XA_HIGHLIGHT:
			curHighlight = v;
			break;
		case XA_FOREGROUND:
			curForeground = v;
			break;
		case XA_BACKGROUND:
			curBackground = v;
			break;
		case XA_CHARSET:
			curCharSet = v;
			break;
		default:
			break;
		}
	}

	/** The character attributes of a DBCS write start from the defaults. */
	public void setAttributeForDBCSWrite()
	{
		setAttribute(XA_ALL, (short)0);
		gridAttr = 0;
	}

	/** Starts collecting the attribute pairs of a Start Field Extended or Modify Field order. */
	public void initSFEAttribute()
	{
		sfeFA = 0;
		sfeHasFA = false;
		sfeHighlight = sfeForeground = sfeBackground = sfeCharSet = sfeInputControl = 0;
		sfeHasHighlight = sfeHasForeground = sfeHasBackground = sfeHasCharSet = sfeHasInputControl = false;
	}

	/** One attribute pair of a Start Field Extended order. */
	public void setExtendedAttribute(short type, short value)
	{
		int v = value & 0xff;
		switch (type)
		{
		case XA_3270:
			sfeFA = v;
			sfeHasFA = true;
			break;
		case XA_HIGHLIGHT:
			sfeHighlight = v;
			sfeHasHighlight = true;
			break;
		case XA_FOREGROUND:
			sfeForeground = v;
			sfeHasForeground = true;
			break;
		case XA_BACKGROUND:
			sfeBackground = v;
			sfeHasBackground = true;
			break;
		case XA_CHARSET:
			sfeCharSet = v;
			sfeHasCharSet = true;
			break;
		case XA_INPUT_CONTROL:
			sfeInputControl = v;
			sfeHasInputControl = true;
			break;
		default:
			break;
		}
	}

	/**
	 * One attribute pair of a Modify Field order.  The pairs are collected; with last true they
	 * are applied to the field attribute at the current buffer address, which then moves on.
	 */
	public void setExtendedAttribute(short type, short value, boolean last)
	{
		// Pairs before the last are only collected; the first pair of an order starts from a clean
		// state.
		if (!last)
		{
			if (!sfeHasFA && !sfeHasHighlight && !sfeHasForeground && !sfeHasBackground
				&& !sfeHasCharSet && !sfeHasInputControl)
				initSFEAttribute();
			setExtendedAttribute(type, value);
			return;
		}
		setExtendedAttribute(type, value);
		int pos = wrap(currSBA);
		// Without a field attribute at the buffer address, the collected pairs are dropped, but
		// the address still moves on.
		if (FieldPlane[pos] != 0)
		{
			checkPlanes();
			if (sfeHasFA)
				FieldPlane[pos] = (char)((sfeFA & 0x3F) | FA_GRAPHIC);
			HostPlane[pos] = (char)(FieldPlane[pos] & 0xFF);
			int hl = fieldExtPlane[pos] & 0xff, fg = (fieldExtPlane[pos] >> 8) & 0xff;
			int bg = fieldExt2Plane[pos] & 0xff, cs = (fieldExt2Plane[pos] >> 8) & 0xff;
			int ic = (fieldExt2Plane[pos] >> 16) & 0xff;
			// Modify Field changes only the types it names; the others keep the field's current
			// values. Start Field Extended (writeAttribute()) instead replaces them all, with zero
			// for any type not given.
			if (sfeHasHighlight) hl = sfeHighlight;
			if (sfeHasForeground) fg = sfeForeground;
			if (sfeHasBackground) bg = sfeBackground;
			if (sfeHasCharSet) cs = sfeCharSet;
			if (sfeHasInputControl) ic = sfeInputControl;
			fieldExtPlane[pos] = (char)(hl | (fg << 8));
			fieldExt2Plane[pos] = (char)(bg | (cs << 8));
			displayDirty = true;
		}
		initSFEAttribute();
		// The buffer address moves past the attribute, as after a Start Field.
		currSBA = wrap(currSBA + 1);
	}

	/** End of a Start Field Extended order: the collected field attribute is written. */
	public void writeAttribute()
	{
		// A Start Field Extended without a 3270 pair gives attribute 0: unprotected, alphanumeric
		// and not modified.
		int fa = sfeHasFA ? sfeFA : 0;
		putFieldAttribute(fa, sfeHighlight, sfeForeground, sfeBackground, sfeCharSet);
		initSFEAttribute();
	}

	/**
	 * End of a Modify Field order without attribute pairs: the buffer address moves past the
	 * field attribute.
	 * @param apply whether collected pairs are still to be applied first
	 */
	public void writeAttribute(boolean apply)
	{
		if (apply && FieldPlane[wrap(currSBA)] != 0 && sfeHasFA)
		{
			FieldPlane[wrap(currSBA)] = (char)((sfeFA & 0x3F) | FA_GRAPHIC);
			HostPlane[wrap(currSBA)] = (char)(FieldPlane[wrap(currSBA)] & 0xFF);
			displayDirty = true;
		}
		initSFEAttribute();
		currSBA = wrap(currSBA + 1);
	}

	/**
	 * Start Field order: writes the field attribute at the current buffer address.
	 * @param fa the attribute byte
	 * @param graphic bits that make the stored attribute a graphic code (0xC0)
	 */
	public void writeAttribute(short fa, short graphic)
	{
		putFieldAttribute(fa & 0xff, 0, 0, 0, 0);
	}

	private void putFieldAttribute(int fa, int hl, int fg, int bg, int cs)
	{
		checkPlanes();
		int pos = wrap(currSBA);
		// OR-ing 0xC0 keeps every stored attribute non-zero, even attribute 0, and every scan
		// finds field attributes by FieldPlane != 0. For example, 0x00 is stored as 0xC0 and 0x21
		// (protected with MDT) as 0xE1.
		FieldPlane[pos] = (char)((fa & 0x3F) | FA_GRAPHIC);
		HostPlane[pos] = (char)(FieldPlane[pos] & 0xFF);
		// A new field attribute clears the character attributes, character set and DBCS marking at
		// its position.
		if (CharAttrHostPlane != null)
			CharAttrHostPlane[pos] = 0;
		charSetPlane[pos] = 0;
		fieldExtPlane[pos] = (char)((hl & 0xff) | ((fg & 0xff) << 8));
		fieldExt2Plane[pos] = (char)((bg & 0xff) | ((cs & 0xff) << 8));
		if (DBCSsession && DBCSPlane != null)
			DBCSPlane[pos] = 0;
		fieldAttributePresent = true;
		displayDirty = true;
		currSBA = wrap(pos + 1);
	}

	/**
	 * Text of a write (EBCDIC codes) at the current buffer address, which moves on.
	 */
	public void writeString(short[] buf, int len)
	{
		checkPlanes();
		boolean dbcs = false;
		// A write can start inside an SO/SI subfield or a DBCS field, so the initial state comes
		// from the buffer, not from the order.
		if (DBCSsession)
			dbcs = IsInDBCSSubfield(currSBA) || IsDBCSfield();
		for (int i = 0; i < len && i < buf.length; i++)
		{
			int c = buf[i] & 0xff;
			if (DBCSsession)
			{
				// SO and SI are kept in the buffer as base-set characters and take one position
				// each.
				if (c == EBC_SO) { dbcs = true; putChar(c, CS_BASE); continue; }
				if (c == EBC_SI) { dbcs = false; putChar(c, CS_BASE); continue; }
				// A DBCS character takes two consecutive bytes. A lone last byte, or a 0x00 byte,
				// falls through as a single-byte character.
				if (dbcs && i + 1 < len && c != 0)
				{
					putChar(c, CS_DBCS);
					putChar(buf[++i] & 0xff, CS_DBCS);
					continue;
				}
			}
			putChar(c, curCharSet);
		}
	}

	/**
	 * Puts one host character at the current buffer address and moves it on.  A field
	 * attribute at that address is overwritten.
	 */
	private void putChar(int ebc, int charset)
	{
		int pos = wrap(currSBA);
		// Text over a field attribute removes the field. fieldAttributePresent is set again only
		// by processTranslate.
		if (FieldPlane[pos] != 0)
		{
			FieldPlane[pos] = 0;
			fieldExtPlane[pos] = 0;
			fieldExt2Plane[pos] = 0;
		}
		HostPlane[pos] = (char)(ebc & 0xff);
		if (CharAttrHostPlane != null)
			CharAttrHostPlane[pos] = (char)((curHighlight & 0xff) | ((curForeground & 0xff) << 8));
		charSetPlane[pos] = (char)charset;
		displayDirty = true;
		currSBA = wrap(pos + 1);
	}

	/**
	 * Graphic Escape: one character of the graphic (APL) set at the current buffer address.
	 * @param ebc the host code
	 * @param uni its display character
	 */
	public void writeChar(short ebc, int uni)
	{
		checkPlanes();
		int pos = wrap(currSBA);
		putChar(ebc, CS_APL);
		// putChar leaves TextPlane alone. processTranslate keeps this display character for APL
		// positions instead of converting the host code.
		TextPlane[pos] = (char)uni;
	}

	/**
	 * Repeat to Address with a Graphic Escape character.
	 */
	public void writeChar(short ebc, int uni, int to)
	{
		checkPlanes();
		int stop = wrap(to);
		// The do-while runs at least once, so a stop address equal to the current address fills
		// the whole buffer, once round.
		do
		{
			int pos = wrap(currSBA);
			putChar(ebc, CS_APL);
			TextPlane[pos] = (char)uni;
		} while (wrap(currSBA) != stop);
	}

	/**
	 * Repeat to Address: the character fills the buffer from the current address up to, not
	 * including, to (the whole buffer when to is the current address).
	 * @param ebc the host code (two bytes when dbcs)
	 * @param uni its display character
	 * @param to the stop address
	 * @param dbcs whether the character is a DBCS one
	 */
	public void repeatTo(byte[] ebc, int uni, int to, boolean dbcs)
	{
		checkPlanes();
		int stop = wrap(to);
		int count = 0;
		do
		{
			if (dbcs)
			{
				putChar(ebc[0] & 0xff, CS_DBCS);
				// A stop address between the two bytes of a pair leaves only the first byte
				// written.
				if (wrap(currSBA) == stop)
					break;
				putChar(ebc[1] & 0xff, CS_DBCS);
			}
			else
			{
				int pos = wrap(currSBA);
				putChar(ebc[0] & 0xff, curCharSet);
				if ((ebc[0] & 0xff) == EBC_DUP || (ebc[0] & 0xff) == EBC_FM)
					TextPlane[pos] = (char)uni;
			}
			// The count bounds the repetitions to about one lap of the buffer.
			count++;
		} while (wrap(currSBA) != stop && count <= Size);
	}

	/**
	 * Erase Unprotected to Address: nulls in the unprotected positions from the current address
	 * up to, not including, to (the whole buffer when to is the current address); the buffer
	 * address then is to.
	 */
	public void eraseUnprotectedTo(int to)
	{
		checkPlanes();
		int stop = wrap(to);
		int p = wrap(currSBA);
		int n = 0;
		do
		{
			// Field attribute positions and protected data are left as they are.
			if (FieldPlane[p] == 0 && !IsProtected(p))
			{
				HostPlane[p] = 0;
				charSetPlane[p] = 0;
				if (CharAttrHostPlane != null)
					CharAttrHostPlane[p] = 0;
			}
			p = wrap(p + 1);
			n++;
		} while (p != stop && n < Size);
		displayDirty = true;
		// Afterwards the buffer address is the stop address, even though the loop may have ended
		// on the count.
		currSBA = stop;
	}

	/**
	 * Program Tab: the buffer address goes to the first position of the next unprotected field.
	 * When it follows text (insnull) the rest of the current field is nulled first.
	 * @return true when no field was found before the end of the buffer and the address wrapped
	 * to 0
	 */
	public boolean programTab(boolean insnull)
	{
		checkPlanes();
		int p = wrap(currSBA);
		// With insnull, the rest of the field is nulled. If the buffer end comes before any
		// attribute, the address becomes 0 and there is no further search.
		if (insnull && FieldPlane[p] == 0)
		{
			while (FieldPlane[p] == 0)
			{
				HostPlane[p] = 0;
				charSetPlane[p] = 0;
				displayDirty = true;
				p++;
				if (p >= Size)
				{
					currSBA = 0;
					return true;
				}
			}
		}
		// This search does not wrap. Unlike the keyboard tab, it stops at the end of the buffer
		// and reports true.
		for (; p < Size; p++)
		{
			if (FieldPlane[p] != 0 && (FieldPlane[p] & FA_PROTECTED) == 0)
			{
				int data = p + 1;
				// An unprotected attribute in the last position, or one followed directly by
				// another attribute, has no data position here and is passed over.
				if (data < Size && FieldPlane[data] == 0)
				{
					currSBA = data;
					return false;
				}
			}
		}
		currSBA = 0;
		return true;
	}

	public boolean isGraphicsEscapeTableUsed()
	{
		return graphicsEscapeUnicode;
	}


	public boolean isStartDraw()
	{
		return startDraw;
	}

	public void setModifyPS(boolean modified)
	{
		psModified = modified;
	}

	public boolean isPSModified()
	{
		return psModified;
	}

	public boolean GetinitialUnlockDone()
	{
		return initialUnlockDone;
	}

	public void SetinitialUnlockDone(boolean done)
	{
		initialUnlockDone = done;
	}

	public boolean GetadditionalHostUpdate()
	{
		return additionalHostUpdate;
	}

	public void SetadditionalHostUpdate(boolean update)
	{
		additionalHostUpdate = update;
	}

	// ------------------------------------------------------------------
	// host graphics (3179G)
	// ------------------------------------------------------------------

	/** Set when the graphics presentation space could not be loaded; not tried again. */
	private boolean graphicsUnavailable;

	/**
	 * The graphics presentation space of the session, created (by name, the
	 * graphics package being optional) on first use when the session has host
	 * graphics on; null otherwise. It is created only once this space is the
	 * session's presentation space, since it draws over it.
	 */
	protected PS3179GBase graphicsPS()
	{
		// Only the session's own presentation space gets graphics, since they draw over it.
		if (psg == null && !graphicsUnavailable && session.isHostGraphics() && session.GetPS() == this)
		{
			try
			{
				psg = Class.forName("com.ibm.eNetwork.ECL.hostgraphics.PS3179G")
					.getConstructor(new Class[] { ECLSession.class })
					.newInstance(new Object[] { session });
			}
			catch (Throwable t)
			{
				// The failure is remembered, so loading is not tried again for this space.
				graphicsUnavailable = true;
				if (traceLevel >= 1 && logRASObj != null)
					logRASObj.traceMessage(className, "host graphics not available: " + t);
			}
		}
		return (psg instanceof PS3179GBase) ? (PS3179GBase) psg : null;
	}

	public ECLPSGraphicsServices GetPSGraphicsServices()
	{
		return graphicsPS();
	}

	/** The screen shows characters in cells of width x height pixels; the graphics follow. */
	protected void setCharacterSize(int width, int height)
	{
		super.setCharacterSize(width, height);
		PS3179GBase g = graphicsPS();
		if (g != null)
			g.setCharacterSize(width, height);
	}

	/** Mouse input goes to the graphics while the graphics cursor is shown. */
	protected boolean GetGraphicsOnPS()
	{
		return (psg instanceof PS3179GBase) && ((PS3179GBase) psg).isGraphicsCursorOn();
	}

	protected boolean mouseClicked(int x, int y, int modifiers, int clickCount) throws ECLErr
	{
		if (GetGraphicsOnPS())
		{
			((PS3179GBase) psg).mousePressed(x, y, modifiers);
			return true;
		}
		return super.mouseClicked(x, y, modifiers, clickCount);
	}

	/**
	 * A graphics input (the 56 bytes built by hostgraphics.Input) goes to the
	 * host as an inbound structured field followed by the Enter AID, the cursor
	 * address and the modified fields; the keyboard stays locked until the host
	 * answers.
	 */
	protected void mousePressed(char[] inboundData)
	{
		if (inboundData == null || !(aDS instanceof DS3270))
			return;
		char[] pos = inboundData;
		// Shorter input is padded with zero chars to 56; longer input is passed on as it is.
		if (pos.length < 56)
		{
			pos = new char[56];
			System.arraycopy(inboundData, 0, pos, 0, inboundData.length);
		}
		((DS3270) aDS).sendMouseAid(AID_ENTER, pos, GetCursorPos() - 1);
	}

	public void setStartDraw(boolean draw)
	{
		// the graphics orders of the data stream go to psg, which must exist by then
		if (draw)
			graphicsPS();
		startDraw = draw;
	}

	/**
	 * Size of a character cell in pixels for the query reply: width and height.
	 */
	public int[] getQueryCharacterSize()
	{
		PS3179GBase g = graphicsPS();
		// A graphics space, when present, decides the cell size.
		if (g != null)
			return g.getQueryCharacterSize();
		int[] dim = new int[2];
		// 9 by 16 is used when the properties are absent or not numbers. If the width parses and
		// the height does not, the parsed width is kept.
		dim[0] = 9;
		dim[1] = 16;
		String w = session.getProperties().getProperty("queryCharacterWidth");
		String h = session.getProperties().getProperty("queryCharacterHeight");
		try
		{
			if (w != null) dim[0] = Integer.parseInt(w.trim());
			if (h != null) dim[1] = Integer.parseInt(h.trim());
		}
		catch (NumberFormatException e)
		{
		}
		return dim;
	}

	public void endOfRecord()
	{
		// The planes are derived first, so the superclass's end-of-record handling sees them up to
		// date.
		processTranslate();
		super.endOfRecord();
	}

	// ------------------------------------------------------------------
	// display planes
	// ------------------------------------------------------------------

	/**
	 * Derives TextPlane, ColorPlane, ColorAttributesPlane, ExfieldPlane and the DBCS plane from
	 * the host buffer and its attributes, marking in UpdatePlane what changed.
	 */
	protected void processTranslate()
	{
		checkPlanes();
		boolean formatted = firstField() != -1;
		fieldAttributePresent = formatted;
		// getFieldPos(0) searches backwards and wraps, so position 0 inherits the attribute of the
		// last field in the buffer. With an attribute at 1900 in a 1920 buffer, positions 1901 to
		// 1919 and 0 onwards share that field until the first attribute.
		int fa = formatted ? getFieldPos(0) : -1;
		int attr = (fa == -1) ? 0 : FieldPlane[fa] & 0x3F;
		int fieldHl = (fa == -1) ? 0 : fieldExtPlane[fa] & 0xff;
		int fieldFg = (fa == -1) ? 0 : (fieldExtPlane[fa] >> 8) & 0xff;
		int fieldBg = (fa == -1) ? 0 : fieldExt2Plane[fa] & 0xff;
		boolean inSO = false;
		boolean dbcsFirst = true;
		for (int p = 0; p < Size; p++)
		{
			char text, color, colorAttr, exfield;
			if (FieldPlane[p] != 0)
			{
				fa = p;
				attr = FieldPlane[p] & 0x3F;
				fieldHl = fieldExtPlane[p] & 0xff;
				fieldFg = (fieldExtPlane[p] >> 8) & 0xff;
				fieldBg = fieldExt2Plane[p] & 0xff;
				inSO = false;
				dbcsFirst = true;
				text = 0;
				colorAttr = (char)colorIndex(attr, fieldFg);
				color = (char)eclColor(attr, fieldFg, fieldBg);
				exfield = (char)exfieldBits(fieldHl, 0);
				if (DBCSsession && DBCSPlane != null) DBCSPlane[p] = 0;
			}
			else
			{
				int ebc = HostPlane[p] & 0xff;
				int ca = (CharAttrHostPlane != null) ? CharAttrHostPlane[p] : 0;
				// A non-zero character attribute overrides the field's value; zero means the
				// field's value applies.
				int hl = (ca & 0xff) != 0 ? (ca & 0xff) : fieldHl;
				int fg = ((ca >> 8) & 0xff) != 0 ? ((ca >> 8) & 0xff) : fieldFg;
				int cs = charSetPlane[p];
				if (DBCSsession && DBCSPlane != null)
				{
					char d = 0;
					// DBCSPlane marks the first byte of each pair 0xC0 and the second 0x80, and SO
					// restarts the pairing. hostToUnicode depends on this. For example, SO A1 B2
					// C3 D4 SI gives 0, C0, 80, C0, 80, 0.
					if (ebc == EBC_SO) { inSO = true; dbcsFirst = true; }
					else if (ebc == EBC_SI) { inSO = false; }
					else if (inSO || cs == CS_DBCS)
					{
						d = dbcsFirst ? (char)0xC0 : (char)0x80;
						dbcsFirst = !dbcsFirst;
					}
					DBCSPlane[p] = d;
				}
				// A nondisplay field shows nothing, whatever the buffer holds.
				if ((attr & FA_DISPLAY) == FA_NONDISP && fa != -1)
					text = 0;
				else if (cs == CS_APL && TextPlane[p] != 0 && ebc != 0)
					text = TextPlane[p];
				else
					text = hostToUnicode(p, ebc);
				colorAttr = (char)colorIndex(attr, fg);
				color = (char)eclColor(attr, fg, fieldBg);
				exfield = (char)exfieldBits(hl, cs);
			}
			// UpdatePlane is only set here, never cleared, and only where a derived value changed.
			if (TextPlane[p] != text || ColorPlane[p] != color || ColorAttributesPlane[p] != colorAttr
				|| ExfieldPlane[p] != exfield)
			{
				TextPlane[p] = text;
				ColorPlane[p] = color;
				ColorAttributesPlane[p] = colorAttr;
				ExfieldPlane[p] = exfield;
				UpdatePlane[p] = 1;
			}
		}
		displayDirty = false;
	}

	/** Display character of the host code at pos. */
	private char hostToUnicode(int pos, int ebc)
	{
		switch (ebc)
		{
		case EBC_NULL:
			return 0;
		case EBC_DUP:
			return '*';
		case EBC_FM:
			return ';';
		case EBC_SO:
		case EBC_SI:
			return ' ';
		default:
			break;
		}
		// The first byte of a pair is decoded together with the next byte. A first byte in the
		// last position falls back to single-byte conversion.
		if (DBCSsession && DBCSPlane != null && (DBCSPlane[pos] & 0xC0) == 0xC0 && pos + 1 < Size)
		{
			byte[] db = new byte[2];
			db[0] = (byte)ebc;
			db[1] = (byte)HostPlane[pos + 1];
			return (char)codepage.db2uni(db);
		}
		if (DBCSsession && DBCSPlane != null && (DBCSPlane[pos] & 0xC0) == 0x80)
			return 0;
		return (char)codepage.sb2uni((short)ebc);
	}

	/** ColorRemapModel3270 category of a position. */
	private int colorIndex(int attr, int fg)
	{
		boolean prot = (attr & FA_PROTECTED) != 0;
		boolean intense = (attr & FA_DISPLAY) == FA_INTENSE;
		switch (fg)
		{
		case 0xF1: return 4;		// blue
		case 0xF2: return 7;		// red
		case 0xF3: return 6;		// pink
		case 0xF4: return 5;		// green
		case 0xF5: return 8;		// turquoise
		case 0xF6: return 10;		// yellow
		case 0xF7: return 9;		// white
		case 0xF8: return 13;		// black
		case 0xF0: return intense ? 11 : 12;
		default:
			// The categories without an explicit colour are 0 (unprotected normal), 1 (unprotected
			// intense), 2 (protected normal) and 3 (protected intense).
			return (prot ? 2 : 0) + (intense ? 1 : 0);
		}
	}

	/** Colour of the ECL colour plane: foreground in the low 4 bits, background in the next 4. */
	private int eclColor(int attr, int fg, int bg)
	{
		int f;
		switch (fg)
		{
		case 0xF1: f = 9; break;	// blue
		case 0xF2: f = 12; break;	// red
		case 0xF3: f = 13; break;	// pink
		case 0xF4: f = 10; break;	// green
		case 0xF5: f = 11; break;	// turquoise
		case 0xF6: f = 14; break;	// yellow
		case 0xF7: f = 15; break;	// white
		case 0xF8: f = 0; break;	// black
		default:
			{
				boolean prot = (attr & FA_PROTECTED) != 0;
				boolean intense = (attr & FA_DISPLAY) == FA_INTENSE;
				// Without an explicit colour, the field type chooses the colour: protected intense
				// 15, protected 9, unprotected intense 12, unprotected 10.
				if (prot) f = intense ? 15 : 9;
				else f = intense ? 12 : 10;
			}
			break;
		}
		int b = 0;
		switch (bg)
		{
		case 0xF1: b = 1; break;
		case 0xF2: b = 4; break;
		case 0xF3: b = 5; break;
		case 0xF4: b = 2; break;
		case 0xF5: b = 3; break;
		case 0xF6: b = 6; break;
		case 0xF7: b = 7; break;
		default: b = 0; break;
		}
		// For example, yellow foreground (14) on blue background (1) gives 0x1E.
		return f | (b << 4);
	}

	/** Bits of ExfieldPlane: 0x80 reverse, 0x40 blink, 0x20 underscore, low bits 1 APL. */
	private int exfieldBits(int hl, int cs)
	{
		int bits = 0;
		// Only one highlight is shown. Normal and default give no bits.
		switch (hl)
		{
		case HL_BLINK: bits = 0x40; break;
		case HL_REVERSE: bits = 0x80; break;
		case HL_UNDERSCORE: bits = 0x20; break;
		default: break;
		}
		if (cs == CS_APL)
			bits |= 0x01;
		return bits;
	}

	/**
	 * Brings the display planes up to date after the operator changed the buffer, and tells the PS
	 * listeners (a user event), so that a terminal draws the typed characters.
	 */
	protected void refreshDisplay()
	{
		processTranslate();
		dispatcher.dispatchEvent(new ECLPSEvent(this, 0));
	}

	// ------------------------------------------------------------------
	// keyboard
	// ------------------------------------------------------------------

	public void lockKeyboard(int reason)
	{
		// lockReasons is a bit set. LOCK_TWAIT (7) is bit 0x80 and LOCK_SYSTEM (8) is 0x100. The &
		// 31 keeps the shift inside an int, so two reasons 32 apart share one bit.
		lockReasons |= (1 << (reason & 31));
		if (reason == LOCK_SYSTEM)
			locked_SYSLOCK = true;
		super.lockKeyboard(reason);
	}

	/**
	 * Takes one reason for the keyboard lock away; the keyboard is unlocked when none is left.
	 */
	public void unlockKeyboard(int reason)
	{
		lockReasons &= ~(1 << (reason & 31));
		if (reason == LOCK_SYSTEM)
			locked_SYSLOCK = false;
		// The keyboard opens only when the last reason is gone. The no-argument unlockKeyboard
		// drops every reason at once.
		if (lockReasons == 0)
			super.unlockKeyboard();
	}

	public void unlockKeyboard()
	{
		lockReasons = 0;
		locked_SYSLOCK = false;
		super.unlockKeyboard();
	}

	/** Host print keys belong to printer sessions; a display session ignores them. */
	protected void processHostPrintKeys(int key)
	{
	}

	/** Sets goElsewhere when the cursor is in a protected position. */
	protected void checkGoElsewhere()
	{
		if (hasUnformattedField())
			goElsewhere = false;
		else
			goElsewhere = IsProtected(cursorSBA);
	}

	protected boolean keyDown(int keyCode, boolean literal)
	{
		if (NVTmode)
			return true;
		// A locked keyboard lets only Reset, Attn and SysReq through, and returns false for every
		// other key.
		if (locked)
		{
			// only the keys that act on a locked keyboard
			if (!literal && (keyCode == Reset_Key || keyCode == Attn_Key || keyCode == SysReq_Key))
			{
				// fall through below
			}
			else
				return false;
		}
		boolean ret = true;
		if (literal)
		{
			ret = CharKeyStrokes(keyCode);
			refreshDisplay();
			return ret;
		}
		// The row and column are 0-based.
		int row = cursorSBA / Columns;
		int col = cursorSBA % Columns;
		switch (keyCode)
		{
		case Enter_Key:
		case KeypadEnter_Key:
			sendAid(AID_ENTER);
			break;
		case Esc_Key:		// clear
			clearScreen();
			fieldAttributePresent = false;
			sendAid(AID_CLEAR);
			break;
		case PA1_Key: sendAid(AID_PA1); break;
		case PA2_Key: sendAid(AID_PA2); break;
		case PA3_Key: sendAid(AID_PA3); break;
		case SysReq_Key:
			sendAid(AID_SYSREQ);
			break;
		case Attn_Key:
			if (aDS instanceof DS3270)
				((DS3270)aDS).sendAttn();
			break;
		case CurSel_Key:
			sendAid(AID_SELPEN);
			break;
		case Reset_Key:
			reset();
			if (insertMode)
			{
				insertMode = false;
				session.GetOIA().setMode(18, false);
			}
			break;
		case Tab_Key:
			ret = processTabKey();
			break;
		case Backtab_Key:
			ret = processBacktabKey();
			break;
		case Newline_Key:
			ret = processNewlineKey(row, col);
			break;
		case HOME:
			ret = processHOMEKey();
			break;
		case END:
		case EndLine_Key:
			ret = processEndField(row, col);
			// A refused End still counts as handled.
			if (!ret) ret = true;
			break;
		case Backspace_Key:
			ret = processBackspaceKey();
			break;
		case Delete_Key:
			ret = DeleteChar(cursorSBA, 1, 0);
			break;
		case ErEOF_Key:
			ret = eraseToEOF(cursorSBA);
			break;
		case EraseField_Key:
			eraseFld(cursorSBA);
			break;
		case ErInp_Key:
			ret = processEraseInputFields();
			break;
		case Insert_Key:
			insertMode = !insertMode;
			session.GetOIA().setMode(18, insertMode);
			break;
		case Dup_Key:
			ret = inputHostChar(EBC_DUP, '*');
			// Dup moves on to the next field once it is accepted.
			if (ret) processTabKey();
			break;
		case FldMark_Key:
			ret = inputHostChar(EBC_FM, ';');
			break;
		case UP:
		case DOWN:
		case LEFT:
		case RIGHT:
			ret = moveCursor(keyCode);
			break;
		case PrevWord_Key:
			ret = processWordTab(false);
			break;
		case NextWord_Key:
			ret = processWordTab(true);
			break;
		case PrevWordInField_Key:
			ret = processWordTabInField(false);
			break;
		case NextWordInField_Key:
			ret = processWordTabInField(true);
			break;
		case DeleteWord_Key:
			{
				int fs = getFieldPos(cursorSBA);
				ret = processDeleteWord(cursorSBA, fs == -1 ? 0 : wrap(fs + 1), getFieldEndPos(cursorSBA));
			}
			break;
		case DOCMODE_VAL:
			entryAssist_DOCmode = !entryAssist_DOCmode;
			break;
		case WORDWRAP_VAL:
			entryAssist_wordWrap = !entryAssist_wordWrap;
			break;
		case ContinuePJob_Key:
		case RetryPrint_Key:
		case FormFeed_Key:
		case CancelPJob_Key:
		case PrTestPage_Key:
			processHostPrintKeys(keyCode);
			break;
		default:
			{
				int pf = pfIndex(keyCode);
				if (pf >= 0)
					sendAid(AID_PF[pf]);
			}
			break;
		}
		refreshDisplay();
		return true;
	}

	/** Index 0..23 of a PF key code, -1 for other keys. */
	private int pfIndex(int keyCode)
	{
		// The F1 to F12 key codes are taken to be consecutive.
		if (keyCode >= F1 && keyCode <= F12)
			return keyCode - F1;
		if (keyCode <= F13 && keyCode >= F24)
			return 12 + (F13 - keyCode);
		return -1;
	}

	/** Sends an attention identifier with the cursor address and the modified fields. */
	protected void sendAid(short aid)
	{
		if (aDS instanceof DS3270)
		{
			// The modified flag is cleared here because the modified fields go to the host with
			// the AID.
			psModified = false;
			((DS3270)aDS).sendAid(aid, cursorSBA);
		}
	}

	/**
	 * A character typed by the operator, at the cursor.
	 * @return false when it was rejected
	 */
	protected boolean CharKeyStrokes(int keyCode)
	{
		char c = (char)keyCode;
		// An unformatted screen takes any character anywhere, without numeric checks.
		if (hasUnformattedField())
		{
			inputCharAt(c, cursorSBA, true);
			return true;
		}
		if (IsProtected(cursorSBA))
		{
			errorBeep();
			return true;
		}
		if (IsNumeric(cursorSBA) && IsNumFieldCheckMode() && !IsNumericChar(c))
		{
			errorBeep();
			return true;
		}
		boolean reset;
		if (insertMode)
			reset = inputCharInsert(c, cursorSBA);
		else
			reset = inputCharAt(c, cursorSBA, false);
		// inputCharAt moves the cursor itself on an unformatted screen and then returns false.
		if (reset)
			setCursorPosition(moveCursorDecision(cursorSBA));
		return true;
	}

	/**
	 * Writes c at pos (overwrite), sets the modified data tag.
	 * @param unformatted whether the screen has no fields
	 * @return true when the cursor is to move on
	 */
	protected boolean inputCharAt(char c, int pos, boolean unformatted)
	{
		checkPlanes();
		pos = wrap(pos);
		// Only the single-byte code is stored.
		int ebc = codepage.uni2sb((short)c) & 0xff;
		HostPlane[pos] = (char)ebc;
		charSetPlane[pos] = 0;
		if (CharAttrHostPlane != null)
			CharAttrHostPlane[pos] = 0;
		// setMDT also marks the presentation space as modified.
		setMDT(pos);
		UpdatePlane[pos] = 1;
		if (unformatted)
			setCursorPosition(wrap(pos + 1));
		return !unformatted;
	}

	/**
	 * Inserts c at pos, moving the rest of the field one position right.  Refused when the last
	 * position of the field is not null.
	 * @return true when the cursor is to move on
	 */
	protected boolean inputCharInsert(char c, int pos)
	{
		int end = getFieldEndPos(pos);
		pos = wrap(pos);
		int ebcEnd = HostPlane[end] & 0xff;
		// Insert is refused unless the last position of the field is null or blank, or the insert
		// is at that last position itself. For example, in field 11..20 with a non-blank at 20,
		// inserting at 15 beeps.
		if (ebcEnd != 0 && ebcEnd != EBC_BLANK && end != pos)
		{
			errorBeep();
			return false;
		}
		// The copy goes from the end backwards, so every character is moved before it is
		// overwritten.
		for (int p = end; p != pos; p = wrap(p - 1))
		{
			int q = wrap(p - 1);
			HostPlane[p] = HostPlane[q];
			charSetPlane[p] = charSetPlane[q];
			if (CharAttrHostPlane != null)
				CharAttrHostPlane[p] = CharAttrHostPlane[q];
			UpdatePlane[p] = 1;
		}
		return inputCharAt(c, pos, false);
	}

	/** Types one blank at the cursor. */
	protected boolean inputSpace()
	{
		return CharKeyStrokes(' ');
	}

	/** A host character (DUP, field mark) typed at the cursor. */
	private boolean inputHostChar(short ebc, char shown)
	{
		if (IsProtected(cursorSBA))
		{
			errorBeep();
			return false;
		}
		int pos = wrap(cursorSBA);
		HostPlane[pos] = (char)ebc;
		charSetPlane[pos] = 0;
		setMDT(pos);
		UpdatePlane[pos] = 1;
		setCursorPosition(moveCursorDecision(pos));
		return true;
	}

	/**
	 * Where the cursor goes after a character was typed at cursor: the next position, or past a
	 * field attribute the first position of the next unprotected field (autoskip).
	 */
	protected int moveCursorDecision(int cursor)
	{
		int next = wrap(cursor + 1);
		// In document mode, going past the end column wraps to the start column of the next line,
		// and the last row wraps to row 0. For example, with 80 columns, end column 72 and start
		// column 1, cursor 71 gives next 72 (column 73 > 72), so next becomes 80. When next is
		// already in column 1, the line is not advanced again.
		if (entryAssist_DOCmode && (next % Columns) + 1 > entryAssist_endColumn)
		{
			int line = (next / Columns + ((next % Columns) == 0 ? 0 : 1)) % Rows;
			next = wrap(line * Columns + entryAssist_startColumn - 1);
			entryAssist_generatedNewLine = true;
		}
		// Landing on a field attribute skips to the next unprotected field (autoskip).
		// includeCurrent lets the attribute at next itself qualify.
		if (FieldPlane[next] != 0)
			return getNextUnprotectedFieldPos(next, true);
		return next;
	}

	protected boolean processTabKey()
	{
		if (hasUnformattedField())
		{
			setCursorPosition(0);
			return true;
		}
		// When the cursor is in field data, the scan runs from the cursor to the next unprotected
		// attribute. When it is on an attribute, that field is taken.
		setCursorPosition(getNextUnprotectedFieldPos(cursorSBA, true));
		return true;
	}

	protected boolean processBacktabKey()
	{
		if (hasUnformattedField())
		{
			setCursorPosition(0);
			return true;
		}
		int fa = getFieldPos(cursorSBA);
		int first = (fa == -1) ? 0 : wrap(fa + 1);
		// Inside a field but not at its start, the cursor first goes back to that start; otherwise
		// it goes to the previous field.
		if (!IsProtected(cursorSBA) && cursorSBA != first && FieldPlane[wrap(cursorSBA)] == 0)
			setCursorPosition(first);
		else
			setCursorPosition(getPreviousUnprotectedFieldPos(cursorSBA));
		return true;
	}

	protected boolean processNewlineKey(int row, int col)
	{
		// The last row wraps to row 0.
		int lineStart = wrap(((row + 1) % Rows) * Columns);
		if (hasUnformattedField())
		{
			setCursorPosition(lineStart);
			return true;
		}
		if (FieldPlane[lineStart] == 0 && !IsProtected(lineStart))
			setCursorPosition(lineStart);
		else
			setCursorPosition(getNextUnprotectedFieldPos(lineStart, true));
		return true;
	}

	protected boolean processHOMEKey()
	{
		if (hasUnformattedField())
		{
			setCursorPosition(0);
			return true;
		}
		// Starting at Size-1 lets a field whose attribute is in the last position, with data from
		// 0, be found first.
		setCursorPosition(getNextUnprotectedFieldPos(Size - 1, true));
		return true;
	}

	/**
	 * Cursor after the last character of the field (row, col 0-based).
	 */
	protected boolean processEndField(int row, int col)
	{
		int pos = row * Columns + col;
		// A false return, for an unformatted screen or a protected position, is turned into true
		// by keyDown.
		if (!fieldAttributePresent || IsProtected(pos))
			return false;
		int fa = getFieldPos(pos);
		int start = wrap(fa + 1);
		int end = getFieldEndPos(pos);
		int last = -1;
		for (int p = start; ; p = wrap(p + 1))
		{
			int ebc = HostPlane[p] & 0xff;
			if (ebc != 0 && ebc != EBC_BLANK)
				last = p;
			if (p == end) break;
		}
		// An empty field puts the cursor at its start, and a full field at its last position.
		// Otherwise the cursor goes one past the last non-blank; for example, in field 11..20 with
		// the last non-blank at 14, it goes to 15.
		if (last == -1)
			setCursorPosition(start);
		else if (last == end)
			setCursorPosition(end);
		else
			setCursorPosition(wrap(last + 1));
		return true;
	}

	/** Non-destructive backspace: one position left inside the field. */
	protected boolean processBackspaceKey()
	{
		if (hasUnformattedField())
		{
			setCursorPosition(wrap(cursorSBA - 1));
			return true;
		}
		int fa = getFieldPos(cursorSBA);
		// The cursor never moves back onto the field attribute.
		if (IsProtected(cursorSBA) || wrap(cursorSBA - 1) == fa)
		{
			errorBeep();
			return true;
		}
		setCursorPosition(wrap(cursorSBA - 1));
		return true;
	}

	/**
	 * Deletes length characters at start_position, moving the rest of the field left.
	 */
	protected boolean DeleteChar(int start_position, int length, int color_format)
	{
		if (IsProtected(start_position) && !hasUnformattedField())
		{
			errorBeep();
			return true;
		}
		int end = getFieldEndPos(start_position);
		// Each pass shifts the rest of the field by one and nulls its last position.
		for (int n = 0; n < length; n++)
		{
			int p = wrap(start_position);
			while (p != end)
			{
				int q = wrap(p + 1);
				HostPlane[p] = HostPlane[q];
				charSetPlane[p] = charSetPlane[q];
				if (CharAttrHostPlane != null)
					CharAttrHostPlane[p] = CharAttrHostPlane[q];
				UpdatePlane[p] = 1;
				p = q;
			}
			HostPlane[end] = 0;
			charSetPlane[end] = 0;
			UpdatePlane[end] = 1;
		}
		setMDT(start_position);
		return true;
	}

	/** Erase to end of field: nulls from sbaAddress to the end of its field. */
	protected boolean eraseToEOF(int sbaAddress)
	{
		if (IsProtected(sbaAddress) && !hasUnformattedField())
		{
			errorBeep();
			return true;
		}
		int end = getFieldEndPos(sbaAddress);
		// The loop includes end and follows a field across the buffer end.
		for (int p = wrap(sbaAddress); ; p = wrap(p + 1))
		{
			HostPlane[p] = 0;
			charSetPlane[p] = 0;
			UpdatePlane[p] = 1;
			if (p == end) break;
		}
		setMDT(sbaAddress);
		return true;
	}

	/**
	 * Erases the whole field of address; the cursor goes to its first position.
	 * @return the first position of the field
	 */
	protected int eraseFld(int address)
	{
		if (IsProtected(address) && !hasUnformattedField())
		{
			errorBeep();
			return cursorSBA;
		}
		int fa = getFieldPos(address);
		// On an unformatted screen the whole buffer is erased.
		int start = (fa == -1) ? 0 : wrap(fa + 1);
		eraseToEOF(start);
		setCursorPosition(start);
		return start;
	}

	/**
	 * Erase Input: nulls in all unprotected fields, modified data tags reset, cursor to the
	 * first unprotected field.
	 */
	protected boolean processEraseInputFields()
	{
		if (hasUnformattedField())
		{
			clearScreen();
			return true;
		}
		for (int p = 0; p < Size; p++)
		{
			if (FieldPlane[p] == 0 && !IsProtected(p))
			{
				HostPlane[p] = 0;
				charSetPlane[p] = 0;
				UpdatePlane[p] = 1;
			}
		}
		// The modified data tags are reset after erasing, so the fields report unmodified.
		reset_mdt();
		processHOMEKey();
		return true;
	}

	/**
	 * Cursor to the start of the next (previous) word inside the field.
	 */
	protected boolean processWordTabInField(boolean tabForward)
	{
		int fa = getFieldPos(cursorSBA);
		int start = (fa == -1) ? 0 : wrap(fa + 1);
		int end = getFieldEndPos(cursorSBA);
		int p = wrap(cursorSBA);
		if (tabForward)
		{
			while (p != end && !isBlank(p)) p = wrap(p + 1);
			while (p != end && isBlank(p)) p = wrap(p + 1);
		}
		else
		{
			// Going back, the cursor steps off its position, skips blanks, then goes to the first
			// character of that word.
			if (p != start) p = wrap(p - 1);
			while (p != start && isBlank(p)) p = wrap(p - 1);
			while (p != start && !isBlank(wrap(p - 1))) p = wrap(p - 1);
		}
		setCursorPosition(p);
		return true;
	}

	/** Deletes the word at pos inside the field from startpos to endpos. */
	protected boolean processDeleteWord(int pos, int startpos, int endpos)
	{
		if (IsProtected(pos) && !hasUnformattedField())
		{
			errorBeep();
			return true;
		}
		int p = wrap(pos);
		int from = p;
		while (from != startpos && !isBlank(wrap(from - 1))) from = wrap(from - 1);
		int to = p;
		while (to != endpos && !isBlank(to)) to = wrap(to + 1);
		while (to != endpos && isBlank(to)) to = wrap(to + 1);
		// The length is corrected for a field across the buffer end. For example, from 1915 to 3
		// in 1920 positions gives 8.
		int len = to - from;
		if (len < 0) len += Size;
		if (len > 0)
			DeleteChar(from, len, 0);
		setCursorPosition(from);
		return true;
	}

	/** Tab to the next tab stop of the document mode. */
	protected boolean processDocTab()
	{
		int col = cursorSBA % Columns + 1;
		int row = cursorSBA / Columns;
		int next = entryAssist_endColumn;
		for (int i = 0; i < tabstop.size(); i++)
		{
			int t = ((Integer)tabstop.elementAt(i)).intValue();
			// The nearest tab stop right of the cursor column is used, or the end column when
			// there is none. Tab stops are 1-based.
			if (t > col && t < next)
				next = t;
		}
		setCursorPosition(wrap(row * Columns + next - 1));
		return true;
	}

	/**
	 * Length of the word that ends at pos (document mode word wrap): the characters that are
	 * no blank from pos backwards, inside the field.
	 */
	public int getWordLengthFromEnd(int pos)
	{
		int fa = getFieldPos(pos);
		int start = (fa == -1) ? 0 : wrap(fa + 1);
		int len = 0;
		// The length is 0 when pos itself is blank or an attribute.
		for (int p = wrap(pos); !isBlank(p); p = wrap(p - 1))
		{
			len++;
			if (p == start)
				break;
		}
		return len;
	}

	/**
	 * Room left in the field from pos up to the right margin endMargin (both included); in
	 * insert mode only the blanks and nulls at the end of that room count.
	 */
	public int getAvailableFieldLengthRemaining(int pos, int endMargin)
	{
		int end = getFieldEndPos(pos);
		// Adding Size keeps the arithmetic linear for a field across the buffer end; positions are
		// wrapped when read.
		if (end < pos)
			end += Size;
		// The margin can only shorten the room. For example, pos 100, field end 150 and margin 120
		// give 21.
		if (endMargin >= pos && endMargin < end)
			end = endMargin;
		int len = end - pos + 1;
		if (insertMode)
		{
			int free = 0;
			for (int p = end; p >= pos; p--)
			{
				int ebc = HostPlane[wrap(p)] & 0xff;
				if (ebc != 0 && ebc != EBC_BLANK)
					break;
				free++;
			}
			len = free;
		}
		return len;
	}

	/**
	 * Writes text into the rectangle from startRow/startCol to endRow/endCol (1-based), row by
	 * row: a new line in the text goes on at the start column of the next row, positions that
	 * are field attributes or protected are passed over, and every field written into gets its
	 * modified data tag.
	 * @return the number of characters that found no place
	 */
	protected int pasteRect(String buf, int startRow, int startCol, int endRow, int endCol) throws ECLErr
	{
		checkPlanes();
		if (buf == null)
			return 0;
		// Corners may come in any order.
		if (startRow > endRow) { int t = startRow; startRow = endRow; endRow = t; }
		if (startCol > endCol) { int t = startCol; startCol = endCol; endCol = t; }
		int row = startRow;
		int col = startCol;
		int i = 0;
		int len = buf.length();
		boolean unformatted = firstField() == -1;
		while (i < len && row <= endRow && row <= Rows)
		{
			char c = buf.charAt(i);
			if (c == '\r')
			{
				i++;
				continue;
			}
			if (c == '\n')
			{
				i++;
				row++;
				col = startCol;
				continue;
			}
			// A full row moves on to the next row without using up the character.
			if (col > endCol || col > Columns)
			{
				row++;
				col = startCol;
				continue;
			}
			int pos = (row - 1) * Columns + (col - 1);
			// Positions passed over use up no character.
			if (!unformatted && (FieldPlane[pos] != 0 || IsProtected(pos)))
			{
				col++;			// no input here: the character goes to the next position
				continue;
			}
			if (c == '\t')
				c = ' ';
			int ebc = codepage.uni2sb((short)c) & 0xff;
			HostPlane[pos] = (char)ebc;
			charSetPlane[pos] = 0;
			if (CharAttrHostPlane != null)
				CharAttrHostPlane[pos] = 0;
			if (!unformatted)
				setMDT(pos);
			UpdatePlane[pos] = 1;
			col++;
			i++;
		}
		processTranslate();
		// Carriage returns and new lines left over are not counted.
		int left = 0;
		for (; i < len; i++)
			if (buf.charAt(i) != '\r' && buf.charAt(i) != '\n')
				left++;
		return left;
	}

	/**
	 * Writes text of a DBCS session from the position (0-based): double byte characters take
	 * two positions.
	 */
	protected void setTextDBCS(String t, int pos)
	{
		checkPlanes();
		boolean unformatted = firstField() == -1;
		int p = wrap(pos);
		for (int i = 0; i < t.length(); i++)
		{
			char c = t.charAt(i);
			// Text stops at the first attribute or protected position instead of skipping it.
			if (!unformatted && (FieldPlane[p] != 0 || IsProtected(p)))
				break;
			if (CodePage.IsDBCSChar(c))
			{
				byte[] db = codepage.uni2db((short)c);
				// Without a second byte, the character is written as a single-byte one.
				if (db != null && db.length >= 2 && db[1] != 0)
				{
					HostPlane[p] = (char)(db[0] & 0xff);
					charSetPlane[p] = CS_DBCS;
					HostPlane[wrap(p + 1)] = (char)(db[1] & 0xff);
					charSetPlane[wrap(p + 1)] = CS_DBCS;
					if (!unformatted) setMDT(p);
					p = wrap(p + 2);
					continue;
				}
			}
			HostPlane[p] = (char)(codepage.uni2sb((short)c) & 0xff);
			charSetPlane[p] = 0;
			if (!unformatted) setMDT(p);
			p = wrap(p + 1);
		}
		processTranslate();
	}

	private boolean isBlank(int p)
	{
		int ebc = HostPlane[wrap(p)] & 0xff;
		// Attributes count as blanks, so word scans stop at field borders.
		return ebc == 0 || ebc == EBC_BLANK || FieldPlane[wrap(p)] != 0;
	}

	// entry assist settings
	public void setEntryAssistDOCmode(boolean oEnabled) { entryAssist_DOCmode = oEnabled; }
	public void setEntryAssistWordWrap(boolean wEnabled) { entryAssist_wordWrap = wEnabled; }
	public void setEntryAssistStartColumn(int sCol) { entryAssist_startColumn = sCol; }
	public void setEntryAssistEndColumn(int eCol) { entryAssist_endColumn = eCol; }
	public void setEntryAssistBellEnabled(boolean bellEnabled) { entryAssist_bellEnabled = bellEnabled; }
	public void setEntryAssistBellColumn(int bCol) { entryAssist_bellColumn = bCol; }
}

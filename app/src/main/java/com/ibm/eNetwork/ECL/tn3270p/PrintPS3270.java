package com.ibm.eNetwork.ECL.tn3270p;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.print.PDT;
import com.ibm.eNetwork.ECL.print.PrintHostData;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.ECL.print.STE;

import java.io.IOException;

/**
 * Prints the presentation space of a 3270 printer session (LU type 3): the
 * buffer the host wrote, either in lines of the width the write control
 * character asked for (40, 64 or 80 positions), or unformatted, where the new
 * line, carriage return, form feed and end of message codes in the buffer lay
 * out the page and lines end at the maximum print position.  Field attributes
 * take a print position (printed as a blank, before or after the attribute
 * takes effect, as the printer definition table asks), non-display fields
 * print blanks, and the extended attributes give colour and highlighting.
 * The DBCS, Thai and bidirectional variants extend it.
 */
public class PrintPS3270 extends PrintHostData
{
	// host codes with a meaning in the buffer
	protected static final short PS_NUL = 0x00;
	protected static final short PS_FF  = 0x0C;
	protected static final short PS_CR  = 0x0D;
	protected static final short PS_NL  = 0x15;
	protected static final short PS_EM  = 0x19;
	protected static final short PS_DUP = 0x1C;
	protected static final short PS_FM  = 0x1E;

	/** The charset value of the APL characters (Set Attribute). */
	protected static final short CS_APL = 0xF1;

	/** The buffer in host code. */
	protected byte[] HostPlane;
	/** Field attributes (non-zero at field attribute positions). */
	protected char[] FieldPlane;
	/** Extended attributes (0xE0 highlighting, low bits character set or colour). */
	protected char[] ExfieldPlane;

	/** Size of the buffer. */
	protected short PSsize;
	/** Print line width of the write control character, 0 for unformatted. */
	protected short PSwidth;
	/** 0x80: the buffer has field attributes; 0x10: it has extended attributes. */
	protected short PSmode;
	/** Index of the first position to print. */
	protected short INindex;

	/** A form feed waits for the next record. */
	protected boolean FFpending = false;
	/** A carriage return came with the pending form feed. */
	protected boolean CRpending = false;
	/** A form feed takes a print position. */
	protected boolean PRTFF;
	/** A form feed in the first position is ignored. */
	protected boolean IG_FSTFF;
	/** A form feed is honoured at any position, not only at the start of a line. */
	protected boolean FFANY;
	/** The blank of a field attribute is printed with the new attribute. */
	protected boolean bFADrawHere;
	/** The blank of a field attribute is printed with the old attribute. */
	protected boolean bFADrawNext;

	/** One blank, to print for a field attribute. */
	protected byte[] blanks = {(byte)0x40};

	public PrintPS3270(ECLPS ps, Printer printer, PDT pdt, STE ste)
	{
		super(ps, printer, pdt, ste);
	}

	public boolean open() throws IOException
	{
		boolean rc = super.open();
		readOptions();
		// A form feed held from an earlier job is dropped on open.
		FFpending = false;
		CRpending = false;
		return rc;
	}

	/** The print options of the printer definition table. */
	protected void readOptions()
	{
		PDT table = pd.getPDT();
		PRTFF = table.getBooleanParameter("FORM_FEED_TAKES_POSITION?");
		IG_FSTFF = table.getBooleanParameter("IGNORE_FORM_FEED_AT_FIRST_POS?");
		FFANY = table.getBooleanParameter("FORM_FEED_ANY_POSITION?");
		String drawFA = table.getParameter("DRAW_FIELD_ATTRIBUTE_BYTE_STR");
		if (drawFA == null)
			drawFA = pd.getDrawFieldAttr();
		// Accepts "1" or any value containing HERE for bFADrawHere, and "2" or any value
		// containing NEXT for bFADrawNext.
		bFADrawHere = drawFA != null && (drawFA.trim().equals("1") || drawFA.indexOf("HERE") >= 0);
		bFADrawNext = drawFA != null && (drawFA.trim().equals("2") || drawFA.indexOf("NEXT") >= 0);
	}

	/** Takes the buffer of ps. */
	protected void loadPlanes(ECLPS ps)
	{
		PSsize = (short)ps.GetSize();
		HostPlane = new byte[PSsize];
		for (int i = 0; i < PSsize; i++)
			HostPlane[i] = (byte)ps.HostPlane[i];
		FieldPlane = ps.FieldPlane;
		ExfieldPlane = ps.ExfieldPlane;
		if (ps instanceof PSNVT3270P)
			PSwidth = (short)((PSNVT3270P)ps).getPSWidth();
		else
			PSwidth = (short)ps.GetCols();
		INindex = 0;
		PSmode = 0;
		// PSmode is rebuilt for each buffer.
		for (int i = 0; i < PSsize; i++)
		{
			if (FieldPlane[i] != 0)
				PSmode |= 0x80;
			if (ExfieldPlane[i] != 0)
				PSmode |= 0x10;
		}
		BIDI_init();
	}

	protected boolean processHostData(ECLPS ps) throws IOException
	{
		this.ps = ps;
		loadPlanes(ps);
		// An unformatted buffer (width 0) gives 0 rows, and Process3270PS then prints the whole
		// buffer.
		int rows = (PSwidth > 0) ? PSsize / PSwidth : 0;
		Process3270PS(1, 1, rows, PSwidth);
		return Process_rc == 0;
	}

	/**
	 * Prints a part of the buffer: width columns from column xpos, height rows from row ypos
	 * (both 1-based).
	 */
	protected boolean processHostData(ECLPS ps, int xpos, int ypos, int height, int width) throws IOException
	{
		this.ps = ps;
		loadPlanes(ps);
		// Rows come from ypos and columns from xpos, and the end is inclusive. For example, ypos 2
		// and height 3 end at row 4.
		Process3270PS(ypos, xpos, ypos + height - 1, xpos + width - 1);
		return Process_rc == 0;
	}

	/** Hook of the bidirectional variant: own copies of the field planes. */
	protected void BIDI_init()
	{
	}

	/** Hook of the bidirectional variant: the line from start is reordered before it prints. */
	protected void BIDI_processing(short start, short length)
	{
	}

	int Process3270PS() throws IOException
	{
		int rows = (PSwidth > 0) ? PSsize / PSwidth : 0;
		return Process3270PS(1, 1, rows, PSwidth);
	}

	/**
	 * Prints rows startRow to endRow and columns startColumn to endColumn (1-based) of a buffer
	 * with fixed lines, or the whole unformatted buffer.
	 */
	int Process3270PS(int startRow, int startColumn, int endRow, int endColumn) throws IOException
	{
		short lastIndex = (short)(PSsize - 1);
		if (FFpending)
		{
			// This is the held form feed. It is followed by a new line only when it takes a
			// position and no CR came with it.
			boolean newLineAfterFF = !CRpending && PRTFF;
			formFeed(newLineAfterFF);
			if (newLineAfterFF)
				process_crlf((short)3);
			FFpending = false;
			CRpending = false;
		}

		if (PSsize > 0 && (PSmode & 0x80) != 0)
		{
			// text before the first field attribute belongs to the last field (the buffer wraps)
			int j = PSsize - 1;
			while (j >= 0 && FieldPlane[j] == 0)
				j--;
			LastFattr = (j >= 0) ? (short)FieldPlane[j] : 0;
			LastEFattr = (j >= 0) ? (short)ExfieldPlane[j] : 0;
			calculateColor(LastFattr, LastEFattr);
			setColor();
		}
		else
		{
			LastFattr = 0;
			LastEFattr = 0;
		}
		setUpColorEmul();

		if (PSwidth > 0)
		{
			int rows = PSsize / PSwidth;
			for (int row = 0; row < rows && Process_rc == 0; row++)
			{
				int rowStart = INindex + PSwidth * row;
				// With compression, a row of only codes below 0x40 and no form feed is skipped
				// entirely, with no new line.
				if (pd.getPDT().getBooleanParameter("COMPRESS_LINE_SPACING?"))
				{
					int m;
					for (m = 0; m < PSwidth && toInt(HostPlane[rowStart + m]) < 0x40
						&& toInt(HostPlane[rowStart + m]) != PS_FF; m++)
						;
					if (m >= PSwidth)
						continue;	// nothing to print on the row
				}
				// row is 0-based while startRow and endRow are 1-based and inclusive.
				if (startRow - 1 <= row && endRow > row)
				{
					int from = rowStart + Math.max(startColumn, 1) - 1;
					// For example, columns 5 to 100 of an 80-wide row print 76 positions from
					// rowStart + 4.
					int count = Math.min(endColumn, PSwidth) - Math.max(startColumn, 1) + 1;
					if (count > 0)
					{
						BIDI_processing((short)from, (short)count);
						printLine((short)from, (short)count);
					}
					// For session type 5, printLine ends the line itself.
					if (!pd.getSessionType().equals("5") && Process_rc == 0)
						process_crlf((short)3);
				}
			}
		}
		else if (PSsize > 0)
		{
			short pos = 0;
			do
			{
				short lineStart = pos;
				int lineLength = 0;
				// With automatic new line at MPP, the scan stops at the maximum print position.
				// For example, CurrentColumn 5 and MPP 80 allow at most 76 positions.
				while (!auto_NL_at_max_pos || lineLength + CurrentColumn - 1 < MPP)
				{
					short code = (short)toInt(HostPlane[pos]);
					// A form feed ends the line at position 0 only when IG_FSTFF is off. Elsewhere
					// it ends the line at column 1 or when FFANY is set. Otherwise it stays in the
					// line and printString handles it.
					if (pos > lastIndex - 1 || code == PS_CR || code == PS_NL || code == PS_EM
						|| (code == PS_FF && ((pos == 0) ? !IG_FSTFF
							: (lineLength + CurrentColumn == 1 || FFANY))))
						break;
					pos++;
					lineLength++;
				}
				// Taken before printing, because the CR and NL cases test it against MPP + 1.
				// CurrentColumn is set to it after printLine, whatever printLine left there.
				short newColumn = (short)(CurrentColumn + (pos - lineStart));
				printLine(lineStart, (short)(pos - lineStart), false);
				CurrentColumn = newColumn;
				boolean newLine = true;
				if (Process_rc == 0 && pos <= lastIndex)
				{
					switch ((short)toInt(HostPlane[pos]))
					{
					case PS_FF:
						newLine = false;
						// A record that ends in FF EM or FF CR EM holds its form feed for the
						// start of the next buffer. CRpending keeps the new line from following it
						// there.
						if (pos < PSsize - 1 && toInt(HostPlane[pos + 1]) == PS_EM)
						{
							FFpending = true;
							CRpending = false;
							break;
						}
						if (pos < PSsize - 2 && toInt(HostPlane[pos + 1]) == PS_CR
							&& toInt(HostPlane[pos + 2]) == PS_EM)
						{
							FFpending = true;
							CRpending = true;
							break;
						}
						formFeed(PRTFF);
						break;
					case PS_CR:
						newLine = false;
						// A CR right after a full line (column MPP + 1) is handled as a new line
						// rather than a carriage return, unless the table option turns this off.
						if (!pd.getPDT().getBooleanParameter("NO_AUTO_NL_IF_CR_AT_MPP_PLUS_1?")
							&& auto_NL_at_max_pos && newColumn >= MPP + 1)
							process_crlf((short)3);
						else
							process_crlf((short)1);
						break;
					case PS_NL:
						newLine = false;
						if (!pd.getPDT().getBooleanParameter("NO_AUTO_NL_IF_NL_AT_MPP_PLUS_1?")
							&& auto_NL_at_max_pos && newColumn >= MPP + 1)
							process_crlf((short)3);
						process_crlf((short)3);
						break;
					case PS_EM:
						newLine = false;
						// EM ends the line unless the code before it already ended the line or
						// nothing has printed past the left margin.
						if (pos != 0 && toInt(HostPlane[pos - 1]) != PS_NL && toInt(HostPlane[pos - 1]) != PS_CR
							&& toInt(HostPlane[pos - 1]) != PS_FF && CurrentColumn != LeftMargin)
							process_crlf((short)3);
						break;
					default:
						// the line ended at the maximum print position: this position starts the next
						pos--;
						break;
					}
					// newLine is still true only after such a wrap.
					if (newLine && pos <= lastIndex && Process_rc == 0)
						process_crlf((short)3);
					pos++;
				}
			} while (pos < lastIndex && toInt(HostPlane[pos - 1]) != PS_EM && Process_rc == 0);
		}

		endColor();
		return Process_rc;
	}

	/** The number of positions of a line that fit: all of length (the Thai variant counts columns). */
	short getLineLength(short length)
	{
		return length;
	}

	void printLine(short off, short length) throws IOException
	{
		printLine(off, length, true);
	}

	/**
	 * Prints length positions of the buffer from off, with the attributes that are in effect.
	 * @param autoCRLF whether a 3270 printer session (type 5) ends each piece with a new line
	 */
	void printLine(short off, short length, boolean autoCRLF) throws IOException
	{
		while (length > 0 && Process_rc == 0)
		{
			// For example, MPP 80 and CurrentColumn 71 leave 10 positions.
			short avail = min(getLineLength(length), (short)(MPP - CurrentColumn + 1));
			if (avail <= 0)
			{
				// the line is full
				process_crlf((short)3);
				// Tries again after the new line. This loop only ends if the new line brings
				// CurrentColumn back below MPP + 1.
				continue;
			}
			while (avail > 0 && Process_rc == 0)
			{
				if ((PSmode & 0x80) != 0 && FieldPlane[off] != 0)
				{
					// a field attribute: it takes one position
					if (!(bFADrawHere || bFADrawNext))
					{
						calculateColor(LastFattr, (short)(LastEFattr & ~0xE0));
						setColor();
					}
					if (!bFADrawHere)
						printString(blanks, (short)0, (short)1, (short)0);
					LastFattr = (short)FieldPlane[off];
					LastEFattr = (short)ExfieldPlane[off];
					if (!bFADrawNext)
					{
						calculateColor(LastFattr, LastEFattr);
						setColor();
					}
					if (bFADrawHere)
						printString(blanks, (short)0, (short)1, (short)0);
					avail--;
					length--;
					off++;
					continue;
				}
				// a run of characters up to the next field attribute or change of attribute
				short run = 1;
				// A run stops at a field attribute or at a change of extended attribute, so that
				// one colour setting covers it.
				while (run < avail && ((PSmode & 0x80) == 0 || FieldPlane[off + run] == 0)
					&& ExfieldPlane[off + run] == ExfieldPlane[off])
					run++;
				short exAttr = 0;
				if ((PSmode & 0x10) != 0)
					exAttr = (short)(((int)LastEFattr & inherit_mask((short)ExfieldPlane[off])) | ExfieldPlane[off]);
				calculateColor(LastFattr, exAttr);
				setColor();
				if (Process_rc == 0)
					printText(HostPlane, off, run, exAttr);
				avail -= run;
				length -= run;
				off += run;
			}
			if (pd.getSessionType().equals("5") && autoCRLF && Process_rc == 0)
				process_crlf((short)3);
		}
	}

	/**
	 * The bits of the previous extended attribute a position keeps: the highlighting when the
	 * position sets none, the colour when it sets none.
	 */
	short inherit_mask(short exAttr)
	{
		short mask = 0;
		if ((exAttr & EXT_HILIGHT) == 0)
			mask |= EXT_HILIGHT;
		if ((exAttr & EXT_COLOR) == 0)
			mask |= EXT_COLOR;
		return mask;
	}

	/**
	 * The end of the run of value from start, looking at count positions at most.
	 * @return the index of the first position with another value, 0 when all are the same
	 */
	short cbSkip(char[] plane, char value, short start, short count)
	{
		for (int i = 0; i < count && start + i < plane.length; i++)
			if (plane[start + i] != value)
				return (short)(start + i);
		return 0;
	}

	/**
	 * Prints positions of data: a non-display field prints blanks.
	 */
	void printText(byte[] data, short off, short length, short exAttr) throws IOException
	{
		// A field with 0x0C set is non-display: its buffer data prints as blanks, one per
		// position.
		if ((LastFattr & 0x0C) == 0x0C && LastFattr != 0 && data == HostPlane)
		{
			for (short i = 0; i < length && Process_rc == 0; i++)
				printString(blanks, (short)0, (short)1, (short)0);
			return;
		}
		printString(data, off, length, exAttr);
	}

	/**
	 * Prints length positions of string from off, one character each.
	 * @param endOfString the extended attribute of the characters
	 */
	void printString(byte[] string, short off, short length, short endOfString) throws IOException
	{
		boolean formattedNulls = pd.getPDT().getBooleanParameter("OVERRIDE_FORMATTED_PRINT?");
		for (short current = 1; current <= length && Process_rc == 0; current++, off++)
		{
			// The APL mark is read from ExfieldPlane only for buffer data, since there off indexes
			// both arrays.
			boolean apl = (string == HostPlane) && ExfieldPlane != null && off < ExfieldPlane.length
				&& (ExfieldPlane[off] & EXT_SYMBOL) == EXT_APL;
			short c = (short)toInt(string[off]);
			// Codes from 0x40 up print through the table, except 0xFF, which falls to the blank
			// below.
			if (c >= 0x40 && c != 0xFF)
			{
				if (apl || CharacterSet == CS_APL)
					handleAPLChar(c, apl);
				else
					ste.sendTableEntry(c);
				advance();
				continue;
			}
			switch (c)
			{
			case PS_NUL:
				// nulls hold their position in lines of fixed width
				if (formattedNulls || PSwidth > 0)
				{
					ste.sendTableEntry(0x40);
					advance();
				}
				break;
			case PS_FF:
				// A form feed is honoured at position 0 unless IG_FSTFF is set. Elsewhere it is
				// honoured with FFANY, after a CR or NL in unformatted data, or at a row start
				// (width 80: offsets 0, 80, 160). Otherwise it prints a blank only when it takes a
				// position.
				if ((off == 0 && !IG_FSTFF) || (off > 0 && (FFANY
					|| (PSwidth == 0 && (toInt(string[off - 1]) == PS_CR || toInt(string[off - 1]) == PS_NL))
					|| (PSwidth > 0 && off % PSwidth == 0))))
				{
					formFeed(PRTFF);
					break;
				}
				if (PRTFF)
				{
					ste.sendTableEntry(0x40);
					advance();
				}
				break;
			case PS_DUP:
				ste.sendTableEntry(15);
				advance();
				break;
			case PS_FM:
				ste.sendTableEntry(16);
				advance();
				break;
			default:
				ste.sendTableEntry(0x40);
				advance();
				break;
			}
		}
	}

	private void advance()
	{
		CurrentColumn++;
		HorizontalPosition += CharWidth;
	}

	/**
	 * Prints a character of the APL set: the character set is switched to APL for it and back.
	 * @param c the host code, 0 for a blank of the APL set
	 * @param apl whether the position is marked APL in the extended attributes
	 */
	void handleAPLChar(short c, boolean apl) throws IOException
	{
		short saved = CharacterSet;
		CharacterSet = CS_APL;
		setCharacterSet();
		// A null in APL prints the APL blank.
		ste.sendTableEntry(c == 0 ? 0x40 : c);
		CharacterSet = saved;
		setCharacterSet();
	}

	/**
	 * Colour and highlighting of the printer from the field attribute and the extended attribute
	 * (0x80 reverse, 0x40 blink, 0x20 underscore; low bits the colour).
	 */
	void calculateColor(short fattr, short efattr)
	{
		int hilite = efattr & EXT_HILIGHT;
		// This selects the def_3270 row: 0 plain, 1 underscore, 2 blink. Reverse is added
		// afterwards.
		int row = (hilite == 0x20) ? 1 : (hilite == 0x40) ? 2 : 0;
		int color = efattr & EXT_COLOR;
		if ((efattr & EXT_SYMBOL) == EXT_APL && color == EXT_APL)
			color = 0;				// the APL mark is no colour
		// 0x08 under mask 0x0C is the intensified display.
		boolean intense = (fattr != 0) && (fattr & 0x0C) == 0x08;
		// Column 8 serves an intense field that has no colour of its own.
		int column = (color == 0 && intense) ? 8 : color;
		ColorPtrIndex = (short)(def_3270[row][column].color & 0x07);
		HiliteFlags = def_3270[row][column].hilite;
		if (!intense)
			HiliteFlags &= ~HILITE_INTENSE;
		if (hilite == 0x80)
			HiliteFlags |= HILITE_REVERSE;
		HiliteFlags &= HILITE_MASK;
		HiliteFlags &= ~HILITE_INTENSE;
	}
}

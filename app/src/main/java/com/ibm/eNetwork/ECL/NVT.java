package com.ibm.eNetwork.ECL;

import java.nio.charset.Charset;

/**
 * Network virtual terminal layer between the telnet protocol (Telnet) and the
 * 3270 / 5250 data streams.
 * <p>
 * While binary and end-of-record are negotiated the host records pass on to the
 * data stream unchanged (Telnet.process_outbound).  Otherwise the host talks
 * plain NVT line-mode text (ASCII); the subclasses then frame that text as a
 * write of their own data stream: NVT_initialize_outbound sends the command and
 * a buffer address taken from CursorPos, NVT_process_outbound (here) turns the
 * ASCII text into EBCDIC characters and Set-Buffer-Address orders while it keeps
 * CursorPos up to date, and NVT_terminate_outbound ends the record with an
 * insert-cursor order.  The subclasses give the buffer address bytes
 * (address1st / address2nd) and the way the framed data reach the data stream
 * (SendToDS).
 */
public class NVT extends Telnet
{
	/** Zero-based position in the presentation space where the next NVT character goes. */
	protected int CursorPos = 0;

	/** Size of the screen the NVT text is laid out on. */
	protected short base_rows = 24;
	/**
	 * These sizes are used as divisors and must stay above 0. updateBaseSize brings them back to
	 * 24 x 80 if they are not.
	 */
	protected short base_cols = 80;

	/** Echo what is typed in NVT mode on the local screen too. */
	protected boolean NVTLocalEcho = false;

	/** Number of columns between two horizontal tab stops. */
	protected static final int NVT_TAB_WIDTH = 8;

	/** Size of the pieces the converted text is handed to the data stream in. */
	protected static final int NVT_BUFSIZE = 256;

	// ASCII control characters that NVT text uses
	protected static final short NVT_NUL = 0x00;
	protected static final short NVT_BEL = 0x07;
	protected static final short NVT_BS  = 0x08;
	protected static final short NVT_HT  = 0x09;
	protected static final short NVT_LF  = 0x0A;
	protected static final short NVT_VT  = 0x0B;
	protected static final short NVT_FF  = 0x0C;
	protected static final short NVT_CR  = 0x0D;

	/** Set Buffer Address order, the same code in 3270 and 5250 data streams. */
	protected static final short ORDER_SBA = 0x11;

	/** EBCDIC blank. */
	protected static final short EBCDIC_BLANK = 0x40;

	/** ASCII (ISO 8859-1) to EBCDIC (code page 037) translation of the NVT text. */
	protected static final short[] nvtAsc2Ebc = new short[256];

	/**
	 * The table is built once by encoding all 256 ISO 8859-1 characters with IBM037, where each
	 * character gives one byte.
	 */
	static
	{
		byte[] all = new byte[256];
		for (int i = 0; i < 256; i++)
			all[i] = (byte)i;
		byte[] ebc = null;
		try
		{
			String latin = new String(all, "ISO-8859-1");
			ebc = latin.getBytes(Charset.forName("IBM037"));
		}
		catch (Exception e)
		{
			// If the charset is missing, the blank fallback below turns all NVT text into spaces
			// instead of failing the class load.
			ebc = null;
		}
		for (int i = 0; i < 256; i++)
		{
			// A result of any other length cannot be indexed by character, so it also falls back
			// to blanks.
			if (ebc != null && ebc.length == 256)
				nvtAsc2Ebc[i] = (short)(ebc[i] & 0xff);
			else
				nvtAsc2Ebc[i] = EBCDIC_BLANK;
		}
	}

	public NVT(String str, ECLSession _session, ECLPS _lps, DataStream _ADS)
	{
		super(str, _session, _lps, _ADS);
		CursorPos = 0;
		updateBaseSize();
	}

	/**
	 * Takes the NVT screen size from the presentation space when it knows one.
	 */
	protected void updateBaseSize()
	{
		if (aPS != null)
		{
			int rows = aPS.GetSizeRows();
			int cols = aPS.GetSizeCols();
			// A presentation space that reports no size keeps the previous or default size.
			if (rows > 0 && cols > 0)
			{
				base_rows = (short)rows;
				base_cols = (short)cols;
			}
		}
		if (base_rows <= 0) base_rows = 24;
		if (base_cols <= 0) base_cols = 80;
	}

	/**
	 * A host record of the negotiated (binary) data stream: the presentation space leaves NVT
	 * mode and the record goes on to the data stream.
	 */
	protected void process_outbound(short[] buf, int start_idx, int count)
	{
		// setNVTmode is only called when the mode is on, so later binary records make no extra
		// call.
		if (aPS != null && aPS.isNVTmode())
			aPS.setNVTmode(false);
		super.process_outbound(buf, start_idx, count);
	}

	/**
	 * Header of an NVT record; the subclasses frame it for their data stream.
	 */
	protected void NVT_initialize_outbound()
	{
	}

	/**
	 * Trailer of an NVT record; the subclasses frame it for their data stream.
	 */
	protected void NVT_terminate_outbound()
	{
		// Keeps CursorPos on the screen. For example, on 24 x 80 a position of 1925 becomes 5.
		CursorPos %= (base_rows * base_cols);
	}

	/**
	 * Turns NVT text (ASCII) into characters and buffer address orders of the
	 * data stream and advances CursorPos with them.  Carriage return goes to the
	 * start of the line, line feed (and vertical tab, form feed) down one line,
	 * backspace one position back, horizontal tab to the next tab stop; a bell
	 * rings; other control characters are dropped.  A line feed below the last
	 * line starts again on the first line.
	 * @param buf the text, one byte a short
	 * @param offset index of the first byte
	 * @param count number of bytes
	 */
	protected void NVT_process_outbound(short[] buf, int offset, int count)
	{
		StatusDisplay(FUNCTION_TRACE, "NVT_process_outbound Entry");
		int size = base_rows * base_cols;
		// An empty screen size would make the column and wrap arithmetic below divide by zero.
		if (size <= 0)
			return;
		// Eight spare slots. A piece is flushed once 252 slots are used, and one character adds at
		// most 4 (a character plus an order).
		short[] out = new short[NVT_BUFSIZE + 8];
		int outpos = 0;
		int end = offset + count;
		// A count that runs past the array is cut off at its end.
		if (end > buf.length)
			end = buf.length;

		for (int i = offset; i < end; i++)
		{
			// leave room for one order or a tab expansion before passing a piece on
			if (outpos >= NVT_BUFSIZE - 4)
			{
				SendToDS(out, 0, outpos);
				out = new short[NVT_BUFSIZE + 8];
				outpos = 0;
			}
			// Only the low byte of each short counts. It also keeps c within 0 to 255 as the table
			// index.
			short c = (short)(buf[i] & 0xff);
			switch (c)
			{
			case NVT_NUL:
				break;
			case NVT_BEL:
				if (aPS != null)
					aPS.ringBell(true);
				break;
			case NVT_CR:
				// Goes back to column 0 of the same line. For example, with 80 columns, 165
				// becomes 160.
				CursorPos -= (CursorPos % base_cols);
				outpos = putAddress(out, outpos);
				break;
			case NVT_LF:
			case NVT_VT:
			case NVT_FF:
				// The column is kept. On 24 x 80, a line feed at 1900 gives 1980, which wraps to
				// 60 on the first line.
				CursorPos += base_cols;
				if (CursorPos >= size)
					CursorPos %= size;
				outpos = putAddress(out, outpos);
				break;
			case NVT_BS:
				// At column 0 this moves to the last column of the line above. At position 0 it
				// stays.
				if (CursorPos > 0)
					CursorPos--;
				outpos = putAddress(out, outpos);
				break;
			case NVT_HT:
				{
					int col = CursorPos % base_cols;
					// Goes to the next multiple of 8. For example, column 13 goes to 16. Past the
					// last stop it stops at the last column: with 80 columns, 75 goes to 79, and
					// 79 itself adds no blank.
					int next = ((col / NVT_TAB_WIDTH) + 1) * NVT_TAB_WIDTH;
					if (next >= base_cols)
						next = base_cols - 1;
					for (; col < next; col++)
					{
						out[outpos++] = EBCDIC_BLANK;
						CursorPos++;
						// A tab adds up to 8 blanks, so the buffer is flushed at 260 to stay
						// within its 264 slots.
						if (outpos >= NVT_BUFSIZE + 4)
						{
							SendToDS(out, 0, outpos);
							out = new short[NVT_BUFSIZE + 8];
							outpos = 0;
						}
					}
				}
				break;
			default:
				// C0 controls and DEL are dropped. Bytes 0x80 to 0xFF are translated like
				// printable text.
				if (c < 0x20 || c == 0x7F)
					break;		// other control characters are not shown
				out[outpos++] = nvtAsc2Ebc[c];
				CursorPos++;
				// After the last cell, a buffer address order for 0 keeps the data stream at the
				// same position as CursorPos.
				if (CursorPos >= size)
				{
					// past the end of the screen: go on at the top
					CursorPos = 0;
					outpos = putAddress(out, outpos);
				}
				break;
			}
		}
		if (outpos > 0)
			SendToDS(out, 0, outpos);
		StatusDisplay(FUNCTION_TRACE, "NVT_process_outbound Exit");
	}

	/**
	 * Puts a Set Buffer Address order for CursorPos into out.
	 * @return the next free index of out
	 */
	private int putAddress(short[] out, int outpos)
	{
		out[outpos++] = ORDER_SBA;
		// Subclasses override these two bytes. By default, position 1000 (0x3E8) gives 0x03 and
		// then 0xE8.
		out[outpos++] = address1st();
		out[outpos++] = address2nd();
		return outpos;
	}

	/**
	 * First byte of the buffer address of CursorPos (high byte of a 16 bit address).
	 */
	protected short address1st()
	{
		return (short)((CursorPos >> 8) & 0xff);
	}

	/**
	 * Second byte of the buffer address of CursorPos.
	 */
	protected short address2nd()
	{
		return (short)(CursorPos & 0xff);
	}

	/**
	 * Hands converted NVT data to the data stream.
	 */
	protected void SendToDS(short[] data, int offset, int count)
	{
		aDS.receive(data, offset, count);
	}

	/**
	 * A new connection starts the NVT text at the top left.
	 */
	public void reset()
	{
		super.reset();
		// The size is read again because the new connection may have a different screen size.
		CursorPos = 0;
		updateBaseSize();
	}
}

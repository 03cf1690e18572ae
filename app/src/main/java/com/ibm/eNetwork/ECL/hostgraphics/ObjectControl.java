package com.ibm.eNetwork.ECL.hostgraphics;

import com.ibm.eNetwork.ECL.ObjectCtrlIntf;

/**
 * One graphics structured field (object control X'0F11', object picture X'0F10'
 * or object data X'0F0F') as DS3270 collects it for the graphics decoder: the
 * partition id and flag bytes, then the drawing data.  A structured field that
 * comes in several pieces is appended piece by piece.
 */
public class ObjectControl implements ObjectCtrlIntf
{
	/** Structured field id: X'0F' and the order byte. */
	public char type;
	/** The bytes of the structured field from the partition id on. */
	public char[] data = new char[0];
	/** Index of the drawing data in data (after partition id and flags). */
	public int offset = 2;
	/** Number of bytes of drawing data. */
	public int dataLength = 0;

	/**
	 * This stays 0 until the flag byte, the second byte of data, has arrived.
	 */
	private int flags = 0;
	private int filled = 0;

	public ObjectControl()
	{
	}

	/**
	 * @param inBuf the inbound record, one byte a short
	 * @param order the second byte of the structured field id
	 * @param start index of the partition id in inBuf
	 * @param length number of bytes of the structured field from start
	 * @param count number of those bytes in inBuf now
	 */
	public void init(short[] inBuf, char order, int start, int length, int count)
	{
		// X'0F' stays in the high byte and only the low byte of order is used; order X'11' gives
		// X'0F11'.
		type = (char)(0x0F00 | (order & 0xFF));
		// The array is sized for the whole field even when only count bytes are here now. Later
		// pieces fill the rest, and append grows the array if they exceed it.
		data = new char[Math.max(length, count)];
		filled = 0;
		offset = 2;
		append(inBuf, start, count);
		// The flag byte is read only once both the partition id and the flag byte are held.
		flags = (filled > 1) ? data[1] : 0;
	}

	public void AppendObject(short[] inBuf, int start, int count)
	{
		append(inBuf, start, count);
		if (filled > 1)
			flags = data[1];
	}

	private void append(short[] inBuf, int start, int count)
	{
		// The array grows to exactly filled + count, never more.
		if (filled + count > data.length)
		{
			char[] bigger = new char[filled + count];
			System.arraycopy(data, 0, bigger, 0, filled);
			data = bigger;
		}
		// Copying stops at the end of inBuf, so fewer than count bytes may be taken.
		for (int i = 0; i < count && start + i < inBuf.length; i++)
			data[filled++] = (char)(inBuf[start + i] & 0xFF);
		// The partition id and the flag byte are not drawing data; the length is 0 while 2 or
		// fewer bytes are held.
		dataLength = Math.max(0, filled - offset);
	}

	public int getDataLength()
	{
		return dataLength;
	}

	/** The flag byte of the structured field (X'40': last of a sequence, draw now). */
	public int getFlags()
	{
		return flags;
	}
}

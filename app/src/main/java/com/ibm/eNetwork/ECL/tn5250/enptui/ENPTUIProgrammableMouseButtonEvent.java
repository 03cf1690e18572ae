package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.PS5250;

import java.io.Serializable;

/**
 * One programmable mouse button definition: flag bits, two pointer device event codes and the AID
 * code to send.
 */
public class ENPTUIProgrammableMouseButtonEvent implements Serializable
{	private byte flags = 0x00;
	private byte aidCode = 0x00;
	private byte firstPointerDeviceEvent;
	private byte secondPointerDeviceEvent;
	private ENPTUI5250 enpbase;

	//	Bit definitions
	//	Bit:
	//	0		00 - Single event	01 - Double event
	//	3		00 - No marker box	01 - Draw marker box

	private static final byte DoubleEvent = (byte) 0x80;
	/**
	 * Bits 1 and 2 in the numbering above, where bit 0 is 0x80.
	 */
	private static final byte MoveCursor = (byte) 0x40;
	private static final byte QueueSingleEvent = (byte) 0x20;
	private static final byte DrawMarkerBox = (byte) 0x10;

	/**
	* Constructor for the programmable mouse button event construct
	* @param flags a byte
	* @param firstPointerDeviceEvent a byte
	* @param secondPointerDeviceEvent a byte
	* @param aidCode a byte
	*/
	public ENPTUIProgrammableMouseButtonEvent(byte flags,
											  byte firstPointerDeviceEvent,
											  byte secondPointerDeviceEvent,
											  byte aidCode,
											  ENPTUI5250 enpbase)
	{	this.flags = flags;
		this.firstPointerDeviceEvent = firstPointerDeviceEvent;
		this.secondPointerDeviceEvent = secondPointerDeviceEvent;
		this.aidCode = aidCode;
		this.enpbase = enpbase;

		// Tracing goes through enpbase, so it must be non-null. Negative bytes print
		// sign-extended: 0x80 shows as ffffff80.
		out(".....>Programmable mouse button definition");
		out("..... Flag byte    = "+Integer.toHexString(this.flags));
		out("..... First  PDE   = "+Integer.toHexString(this.firstPointerDeviceEvent));
		out("..... Second PDE   = "+Integer.toHexString(this.secondPointerDeviceEvent));
		out("..... AID Code     = "+Integer.toHexString(this.aidCode));
		out(" ");
	}
   /**
	* Tells whether this is single event or not
	* @returns true if it is a single event
	*/
	boolean isSingleEvent()
	{	boolean result = true;

		// Single and double are the two states of the same bit, so this is always the opposite of
		// isDoubleEvent.
		if ((byte) (flags & DoubleEvent) == DoubleEvent)
			result = false;

		return result;
	}
   /**
	* Tells whether this is double event or not
	* @returns true if it is a double event
	*/
	boolean isDoubleEvent()
	{	boolean result = false;

		if ((byte) (flags & DoubleEvent) == DoubleEvent)
			result = true;

		return result;
	}
   /**
	* Tells whether Ok to move cursor or not
	* @returns true if the cursor may be moved
	*/
	boolean isOkayToMoveCursor()
	{	boolean result = false;

		if ((byte) (flags & MoveCursor) == MoveCursor)
			result = true;

		return result;
	}
   /**
	* Tells whether we should queue a single event or not
	* @returns true if a single event is queued
	*/
	boolean isQueueSingleEvent()
	{	boolean result = false;

		if ((byte) (flags & QueueSingleEvent) == QueueSingleEvent)
			result = true;

		return result;
	}
   /**
	* Tells whether we should draw a marker or not
	* @returns true if a marker box is drawn
	*/
	boolean isDrawMarkerBox()
	{	boolean result = false;

		if ((byte) (flags & DrawMarkerBox) == DrawMarkerBox)
			result = true;

		return result;
	}
   /**
	* The aid code
	* @returns byte
	*/
	byte getAIDCode()
	{	return aidCode;
	}
	byte getFirstEvent()
	{	return firstPointerDeviceEvent;
	}
	byte getSecondEvent()
	{	return secondPointerDeviceEvent;
	}
	/**
	* Draws the mouse event
	* @param ps the 5250 presentation space
	*/
	protected void draw(PS5250 ps,int cursorPosition,boolean remove)
	{	short[] AttrChar = new short[3];

		if (remove)
		{	AttrChar[0] = 0;
			AttrChar[1] = 0;
			AttrChar[2] = 0;

			int cols = ps.GetSizeCols();

			// Need this to erase if goes to next row.
			if ((cursorPosition+1) >= cols)
			{	int nextRowPosition = (cursorPosition+1)-cols;
				ps.setPushButtonGridLine(AttrChar[1],nextRowPosition);
			}
		}
		else
		{	AttrChar[0] = 13;
			AttrChar[1] = 5;
			AttrChar[2] = 8;
		}

		ps.setPushButtonGridLine(AttrChar[0],cursorPosition);		// Top corner
		ps.setPushButtonGridLine(AttrChar[1],cursorPosition+1);	// Line
		ps.setPushButtonGridLine(AttrChar[2],cursorPosition+1);	// Bottom corner
	}
	protected void out(String str)
	{
		enpbase.out(str);
	}
	protected void out2(String str)
	{
		enpbase.out2(str);
	}
}

package com.ibm.eNetwork.HOD.converters.onea;

/**
 *
 * The Cp1145 Byte conversion 
 */

public class ByteToCharCp1145 extends ByteToCharCp284
{
	/**
	 * Byte 0x1F is the table index; EURO_EBC is unused here.
	 */
	private static final char EURO_UNI = 0x20ac;
	private static final byte EURO_EBC = (byte)0x9f;

	/**
	 * Changes the inherited table for this instance so byte 0x1F reads as the euro sign.
	 */
	public ByteToCharCp1145()
	{
//change the default mapping to EURO SYMBOL
		super.byteToCharTable[0x1f] = EURO_UNI;
	}
	
	public String getCharacterEncoding()
	{
		return "Cp1145";
	}
}

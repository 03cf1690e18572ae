package com.ibm.etools.iseries.webfacing.systemscreens;

/**
 * Names the operation code of a 5250 data stream record (the opcode of its header), for trace
 * messages: "PUT/GET (0x03)"; other values, such as the extended ones of the WebFacing
 * connection, are shown in hexadecimal only.
 */
public class Interpret5250Opcode
{
	/**
	 * Indexed by opcode, so entry n must stay the name of opcode n. Values from 0x12 up fall
	 * outside the array and get no name.
	 */
	private static final String[] NAMES = {
		"NO OPERATION",            // 0x00
		"INVITE",                  // 0x01
		"OUTPUT ONLY",             // 0x02
		"PUT/GET",                 // 0x03
		"SAVE SCREEN",             // 0x04
		"RESTORE SCREEN",          // 0x05
		"READ IMMEDIATE",          // 0x06
		"READ MDT IMMEDIATE ALTERNATE", // 0x07
		"READ SCREEN",             // 0x08
		"READ MDT FIELDS",         // 0x09
		"CANCEL INVITE",           // 0x0A
		"TURN ON MESSAGE LIGHT",   // 0x0B
		"TURN OFF MESSAGE LIGHT",  // 0x0C
		"READ SCREEN WITH EXTENDED ATTRIBUTES", // 0x0D
		"READ SCREEN TO PRINT",    // 0x0E
		"READ SCREEN TO PRINT WITH EXTENDED ATTRIBUTES", // 0x0F
		"READ SCREEN TO PRINT WITH GRIDLINES", // 0x10
		"READ SCREEN TO PRINT WITH GRIDLINES AND EXTENDED ATTRIBUTES" // 0x11
	};

	private Interpret5250Opcode()
	{
	}

	public static String toString(byte opcode)
	{
		// 0..255, so the array index is never negative.
		int op = opcode & 0xFF;
		// Bit 8 keeps two hex digits, as in Interpret5250Command: 0x03 gives "PUT/GET (0x03)".
		String hex = "0x" + Integer.toHexString(0x100 | op).substring(1).toUpperCase();
		return op < NAMES.length ? NAMES[op] + " (" + hex + ")" : hex;
	}
}

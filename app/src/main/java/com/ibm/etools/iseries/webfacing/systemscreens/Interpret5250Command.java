/*
 * Turns a 5250 command byte into a trace label. toString masks the byte to 0–255, formats it as
 * two upper-case hex digits, and asks the private switch for a name. With a name it returns "NAME
 * (0xNN)"; without one it returns the hex alone.
 */
package com.ibm.etools.iseries.webfacing.systemscreens;

/**
 * Names a 5250 data stream command (the byte after the escape 0x04), for trace messages:
 * "WRITE TO DISPLAY (0x11)"; unknown values are shown in hexadecimal only.
 */
public class Interpret5250Command
{
	private Interpret5250Command()
	{
	}

	private static String name(int command)
	{
		switch (command)
		{
			case 0x02: return "SAVE SCREEN";
			case 0x03: return "SAVE PARTIAL SCREEN";
			case 0x11: return "WRITE TO DISPLAY";
			case 0x12: return "RESTORE SCREEN";
			case 0x13: return "RESTORE PARTIAL SCREEN";
			case 0x20: return "CLEAR UNIT ALTERNATE";
			case 0x21: return "WRITE ERROR CODE";
			case 0x22: return "WRITE ERROR CODE TO WINDOW";
			case 0x23: return "ROLL";
			case 0x40: return "CLEAR UNIT";
			case 0x42: return "READ INPUT FIELDS";
			case 0x50: return "CLEAR FORMAT TABLE";
			case 0x52: return "READ MDT FIELDS";
			case 0x62: return "READ SCREEN";
			case 0x64: return "READ SCREEN WITH EXTENDED ATTRIBUTES";
			case 0x66: return "READ SCREEN TO PRINT";
			case 0x68: return "READ SCREEN TO PRINT WITH EXTENDED ATTRIBUTES";
			case 0x6A: return "READ SCREEN TO PRINT WITH GRIDLINES";
			case 0x6C: return "READ SCREEN TO PRINT WITH GRIDLINES AND EXTENDED ATTRIBUTES";
			case 0x72: return "READ IMMEDIATE";
			case 0x82: return "READ MDT FIELDS ALTERNATE";
			case 0x83: return "READ MDT IMMEDIATE ALTERNATE";
			case 0xF3: return "WRITE STRUCTURED FIELD";
			// Null tells toString that the value has no name, so only its hex form is printed.
			default: return null;
		}
	}

	public static String toString(byte command)
	{
		// Java bytes are signed: 0xF3 arrives as -13, and without the mask no case at or above
		// 0x80 could ever match.
		int cmd = command & 0xFF;
		// OR-ing in 0x100 always gives three hex digits, and dropping the first keeps a leading
		// zero: 0x03 gives "103", then "03", then "0x03"; 0xF3 gives "1f3", then "F3".
		String hex = "0x" + Integer.toHexString(0x100 | cmd).substring(1).toUpperCase();
		String name = name(cmd);
		return name != null ? name + " (" + hex + ")" : hex;
	}
}

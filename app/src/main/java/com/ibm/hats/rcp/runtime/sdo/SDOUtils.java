/*
 * Static helpers for fixed-position fields within a string: one reads a clipped substring, one
 * trims a value to fit a field, and one splices a value in with space padding.
 */
package com.ibm.hats.rcp.runtime.sdo;

public class SDOUtils
{

	private static final String COPYRIGHT =	"© Copyright Sample Vendor 2007, 2010.";

	public static String getSubstring(String str, int offset, int length)
	{
		// A negative offset is treated as 0, and an offset past the end gives "". For example,
		// "ABCDE" with offset 3 and length 5 has its end clipped to 5, giving "DE".
		if (offset < 0)
			offset = 0;
		else if (offset > str.length())
			return "";
		int totalLength = offset + length;
		if (totalLength > str.length())
			totalLength = str.length();
		String substring = str.substring(offset, totalLength);
		return substring;
	}
	
	public static String validateValue(int maxLength, int offset, int length, String value)
	{
		int valueLength = value.length();
		if (valueLength > length)
			valueLength = length;
		// The value is cut to both the field length and the room left before maxLength. For
		// example, maxLength 10, offset 8, length 5 and "hello" gives "he".
		if (valueLength > maxLength - offset)
			valueLength = maxLength - offset;
		return value.substring(0, valueLength);
	}

	public static String replaceSubstring(String str, int offset, int length, String value)
	{
		String tempStr = str;
		String tempValue = value;
		
		// capture string length
		int len = tempStr.length();
		
		// pad string with spaces up to the offset
		if (len < offset)
			tempStr = padRightSpaces(tempStr, offset - tempStr.length());
		// pad value on the right
		else if (len > offset + length)
			tempValue = padRightSpaces(tempValue, length - tempValue.length());
		// make changes to buffer
		StringBuffer buffer = new StringBuffer(tempStr);
		buffer.replace(offset, offset + length, tempValue);
		return buffer.toString();
	}

	private static String padRightSpaces(String str, int count) {
		StringBuffer buffer = new StringBuffer(str);
		// A zero or negative count appends nothing.
		for (int i = 0; i < count; i++) {
			buffer.append(' ');
		}
		return buffer.toString();
	}

}

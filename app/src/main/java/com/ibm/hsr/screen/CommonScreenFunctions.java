package com.ibm.hsr.screen;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * CommonScreenFunctions 
 *
 *<p>
 * This class does NOT implement multi-thread locking.
 */
public class CommonScreenFunctions {

	public static final String SETTING_KEY_VALUE_SEPARATOR = ":";
	public static final String SETTING_KEY_KEY_SEPARATOR = "|";
	public static final String SETTING_KEY_TEMPORARY_REPLACED_STRING = "%%__TEMPORARY_REPLACED_STRING__%%";
	public static final String SETTING_KEY_KEY_SEPARATOR_AS_CHARACTER = "&vl.";

	/**
	 * Build multivalue string.
	 * 
	 * @param value
	 * @return String
	 */
	public static String 
	buildMuliValueString(String[] value) {
		// A null array gives null and an empty array gives "". For example, {"a","b"} gives "a|b";
		// values that contain "|" are not escaped here.
		if (value == null){
			return null;
		}
		if (value.length == 0){
			return "";
		}

		StringBuffer sb = new StringBuffer();
		for(int i=0; i<value.length; i++) {
			sb.append(value[i]);

			if(i < value.length-1) {
				sb.append(SETTING_KEY_KEY_SEPARATOR);
			}
		}
		return sb.toString();
	}

	/**
	 * @param properties1
	 * @param properties2
	 * 
	 * @return Properties
	 */
	public static Properties 
	combineProperties (Properties properties1, Properties properties2) {
		// Mutates and returns properties1; properties2 entries overwrite keys that are already
		// present. If either argument is null, properties1 comes back unchanged, and that may be
		// null.
		if(properties1==null || properties2==null) {
			return properties1;
		}
 
		properties1.putAll(properties2);

		return properties1;
	}

	/**
	 * Convert character position to column.
	 * 
	 * @param pos Position on the screen
	 * @param iMaxCol Maximum rendered columns
	 * 
	 * @return Column value
	 */
	public static int 
	convertPosToCol(int pos, int iMaxCol) {
		// Positions are 1-based and row-major. With 80 columns, pos 81 gives column 1 and pos 160
		// gives column 80.
		return (pos-1) % iMaxCol + 1;
	}

	/**
	 * Convert character position to row.
	 * @param pos Position on the screen
	 * @param iMaxCol Maximum rendered columns
	 * @return Row value 
	 */
	public static int 
	convertPosToRow(int pos, int iMaxCol) {
		// With 80 columns, pos 80 gives row 1 and pos 81 gives row 2. The inverse of
		// convertRowColToPos for pos >= 1.
		return (pos-1) / iMaxCol + 1;
	}
 
	/**
	 * Convert row/col position to one dimension value
	 * @param row Row position on the screen
	 * @param col Column position on the screen
	 * @param iMaxCol Maximum rendered columns
	 * @return Translated value 
	 */
	public static int 
	convertRowColToPos(int row, int col, int iMaxCol) {
		// Row 2, column 1 on an 80-column screen gives 81.
		return (row-1) * iMaxCol + col;
	}

	/**
	 * Returns ANY string tokenised using SETTING_KEY_KEY_SEPARATOR
	 * 
	 * @param str
	 * 
	 * @return String[]
	 */
	public static String[] 
	getMultipleValues(String str) {
		if(str==null) {
			return null;
		}
		if(str.equals("")) {
			return new String[] { "" };
		}
		
		// Escaped separators ("&vl.") are hidden behind a placeholder so that the tokenizer does
		// not split on them, then restored as a literal "|" in each token.
		str = replaceString(str, SETTING_KEY_KEY_SEPARATOR_AS_CHARACTER, SETTING_KEY_TEMPORARY_REPLACED_STRING);

		// StringTokenizer drops empty tokens, so "a||b" gives two values and a string of only
		// separators gives an empty array.
		StringTokenizer st = new StringTokenizer(str, SETTING_KEY_KEY_SEPARATOR);
		String[] tmpStr = new String[st.countTokens()];

		int i = 0;
		while(st.hasMoreTokens()) {
			tmpStr[i] = st.nextToken();
			tmpStr[i] = replaceString(tmpStr[i], SETTING_KEY_TEMPORARY_REPLACED_STRING, SETTING_KEY_KEY_SEPARATOR);

			i++;
		}

		return tmpStr;
	} 

	public static final boolean
	getSettingProperty_boolean(Properties properties, String settingName, boolean defaultValue) {
		String defaultValue_str = String.valueOf(defaultValue);
		boolean iReturnedValue;
		String strReturnedValue = defaultValue_str;

		try { 
			strReturnedValue = getSettingProperty_String(properties, settingName, defaultValue_str, false);
			// Anything other than "true" in any case, after trimming, gives false. The default
			// applies only when the value is missing or empty.
			iReturnedValue = strReturnedValue.trim().equalsIgnoreCase("true"); 
		}
		catch(Exception e) { 
			e.printStackTrace();
			iReturnedValue = defaultValue; 
		}

		return iReturnedValue;
	}

	public static final int 
	getSettingProperty_int(Properties properties, String settingName, int defaultValue) {
		String defaultValue_str = String.valueOf(defaultValue);
		int iReturnedValue;
		String strReturnedValue = defaultValue_str;

		try { 
			strReturnedValue = getSettingProperty_String(properties, settingName, defaultValue_str, false);
			// A value that is not a number prints a stack trace and returns the default.
			iReturnedValue = Integer.parseInt(strReturnedValue); 
		}
		catch(Exception e) { 
			e.printStackTrace();
			iReturnedValue = defaultValue; 
		}
		return iReturnedValue;
	}

	public static final String 
	getSettingProperty_String(Properties properties, String settingName, String defaultValue) {
		String returnValue = defaultValue;

		if(properties != null) {
			// Reads with get, not getProperty, so the defaults of the Properties object are not
			// consulted. A value that is not a String throws ClassCastException.
			if(properties.containsKey(settingName)) { 
				returnValue = (String) properties.get(settingName); 
			}
			if(returnValue == null) { 
				returnValue = defaultValue; 
			}
		}

		return returnValue;
	}

	public static final String 
	getSettingProperty_String(Properties properties, String settingName, String defaultValue, boolean bAcceptZeroValue) {
		String str = CommonScreenFunctions.getSettingProperty_String(properties, settingName, defaultValue);
		// The empty string becomes the default unless bAcceptZeroValue is set.
		if(str != null && str.equals("")) {
			if(!bAcceptZeroValue) { 
				str = defaultValue; 
			}
		}

		return str;
	}
	
	/**
	 * Convert properties file to properties string.
	 * 
	 * @param properties Properties file
	 * 
	 * @return Properties string
	 */
	public static String 
	propertiesToString (Properties properties) {
		return propertiesToString(properties, new String());
	}

	/**
	 * Get Properties as a String.
	 * @param Properties to convert
	 * @param String to concatenate string to (can be empty)
	 * @return String (if properties is null no changes will be made to str).
	 */
	public static String propertiesToString (Properties properties, String str) {
		if(properties!=null) {
			Enumeration keys = properties.keys();
			String key;
			String value;

			while(keys.hasMoreElements()) {
				key = (String) keys.nextElement();
				value = properties.getProperty(key);

				// Every entry, including the last, is followed by "|". Keys and values are not
				// escaped, and the order follows the hashtable enumeration.
				str += key + SETTING_KEY_VALUE_SEPARATOR + value + SETTING_KEY_KEY_SEPARATOR;
			}
		}

		return str;
	}

	// replaces any occurrence of shift out/shift in with a blank.
	public static void
	replaceShifts(char[] ebcdicData) {
		int length = ebcdicData.length;
		for(int i=0; i < length; i++) {
			// The values 0x0e and 0x0f are tested as raw char codes, and the array is changed in
			// place.
			if(ebcdicData[i] == (char)0x0e || ebcdicData[i] == (char)0x0f){
				// DBCS shift out or shift in can't be rendered as a character.
				ebcdicData[i] = ' ';
			}
		}
	}

	/**
	 * Takes the input string and replaces any instance of 'stringToReplace' with 'newString'.<br>
	 * Makes no alterations if any of the input parameters are NULL or stringToReplace is empty.
	 * 
	 * @param whereToReplaceString
	 * @param stringToReplace
	 * @param newString
	 * 
	 * @return String
	 */
	public static String 
	replaceString(String whereToReplaceString, String stringToReplace, String newString) {
		if(whereToReplaceString==null || stringToReplace==null || newString==null || stringToReplace.length()==0) {
			return whereToReplaceString;
		}

		int index = whereToReplaceString.indexOf(stringToReplace);
		if(index == -1) {
			return whereToReplaceString;
		}

		int stringToReplaceLength = stringToReplace.length();
		char[] charArray = whereToReplaceString.toCharArray();

		StringBuffer returnStringBuffer = new StringBuffer();

		int lastIndex = 0;
		while(index != -1) {
			returnStringBuffer.append(charArray, lastIndex, (index - lastIndex));
			returnStringBuffer.append(newString);

			lastIndex = index + stringToReplaceLength;

			// The search resumes after the replaced text, so a newString that contains
			// stringToReplace does not recurse. Matches do not overlap: "aaa" with "aa" replaces
			// once.
			index = whereToReplaceString.indexOf(stringToReplace, lastIndex);
		}

		returnStringBuffer.append(charArray, lastIndex, (charArray.length - lastIndex));

		return returnStringBuffer.toString();
	}
	
	public static final Hashtable
	separatedList_StringtoHashtable(String text, String delimiters, String equalDelimiters) {
		Hashtable returnValue = new Hashtable();
		// A null text throws NullPointerException. Pairs with no value part, such as "k" or "k=",
		// and pairs with an empty key are skipped, and a later duplicate key overwrites an earlier
		// one.
		StringTokenizer st = new StringTokenizer(text, delimiters);

		String key = null;
		String value = null;
		String nextToken = null;
		while(st.hasMoreElements()) {
			nextToken = (String) st.nextElement();
			if(nextToken==null || nextToken.equals("")) {
				continue;
			}

			// Only the first two tokens are used, so "k=v=w" stores v.
			StringTokenizer st2 = new StringTokenizer(nextToken, equalDelimiters);
			key = null;
			value = null;
			if(st2.hasMoreElements()) {
				key = (String) st2.nextElement();
			}
			if(st2.hasMoreElements()) {
				value = (String) st2.nextElement();
			}

			if(key != null && !key.equals("") && value != null) {
				returnValue.put(key,value);
			}
		}

		return returnValue;
	}

	public static final int[]
	separatedList_StringtoIntArray(String text, String delimiters) {
		Vector vReturnValue = new Vector();
		StringTokenizer st = new StringTokenizer(text, delimiters);

		String nextToken = null;
		int returnedInt = 0;
		while(st.hasMoreElements()) {
			nextToken = (String) st.nextElement();
			if(nextToken==null || nextToken.equals("")) {
				continue;
			}

			try { 
				vReturnValue.addElement(new Integer(nextToken)); 
			}
			catch(NumberFormatException nfe) { 
				// Parsing stops at the first token that is not an integer; the values before it
				// are returned and the rest are dropped.
				break; 
			}
		}

		int iReturnValue[] = new int[vReturnValue.size()];
		for(int i=0; i<iReturnValue.length; i++) {
			iReturnValue[i] = ((Integer)vReturnValue.elementAt(i)).intValue();
		}

		return iReturnValue;
	}
}

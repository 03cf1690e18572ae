package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A Class for validating the "No Extraction Columns": customer can specify only numbers
 * and comma in the parameters
 */
public class VisualTableValidator implements ICustomPropertyValidator {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
		
	/**
	 * Returns a flag that indicates the user's input. 'true' should be returned if and only if 
	 * the input is correct
	 */
	public boolean validateValue(String name, String value, Properties props) {
		// Accepts only digits and commas; an empty value passes, and a null value throws
		// NullPointerException.
		char[] chars = value.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			// Spaces, minus signs and every other character are rejected, so "1, 2" fails while
			// "1,,2" passes.
			if ((chars[i] !=',') && (chars[i] < '0' || chars[i] > '9')) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Returns the message that should be displayed to the user when the user's 
	 * input is incorrect
	 */
	public String getErrorMessage(String propName, String propValue, ResourceBundle resBundle) {
    	// The message is fixed English text; the resource bundle argument is not used.
    	return "Please only use numbers and commas in specifying rows/cols to exclude";

	}

}

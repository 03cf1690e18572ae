package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Validates the table component's column breaks and its rows/columns to exclude: a list of
 * positive numbers and ranges, as NumberedSet reads them, for example "3,10-12, 20". An empty
 * value is valid.
 */
public class TableColumnBreakValidator implements ICustomPropertyValidator {

	/**
	 * Returns true if and only if the value is a comma separated list of numbers (1 or more) and
	 * ranges "first-last" with first not greater than last; blanks around the items are allowed.
	 */
	public boolean validateValue(String name, String value, Properties props) {
		if (value == null || value.trim().length() == 0)
			return true;
		// Separators come back as tokens so that ",,", a leading comma and a trailing comma can be
		// caught; a plain tokenizer would skip them.
		StringTokenizer items = new StringTokenizer(value, NumberedSet.LIST_SEPARATOR, true);
		boolean expectItem = true;
		while (items.hasMoreTokens()) {
			String item = items.nextToken().trim();
			if (item.equals(NumberedSet.LIST_SEPARATOR)) {
				// two separators in a row, or a leading separator
				if (expectItem)
					return false;
				expectItem = true;
				continue;
			}
			if (!expectItem)
				return false;
			expectItem = false;
			// Only the first dash splits. In "3-5-7" the part "5-7" fails to parse, and "-3" has
			// an empty first part.
			int dash = item.indexOf(NumberedSet.RANGE_DELIMITER);
			if (dash < 0) {
				if (parse(item) < 1)
					return false;
			} else {
				int first = parse(item.substring(0, dash).trim());
				int last = parse(item.substring(dash + 1).trim());
				if (first < 1 || last < 1 || first > last)
					return false;
			}
		}
		// a trailing separator
		return !expectItem;
	}

	/**
	 * Returns the number the text holds, or -1 if it is not a number made only of digits.
	 */
	private static int parse(String text) {
		// At most 9 digits, so parseInt cannot overflow: 999999999 fits in an int.
		if (text.length() == 0 || text.length() > 9)
			return -1;
		for (int i = 0; i < text.length(); i++) {
			// Only digits pass, so signs and inner blanks are rejected.
			if (text.charAt(i) < '0' || text.charAt(i) > '9')
				return -1;
		}
		return Integer.parseInt(text);
	}

	/**
	 * Returns the message that is displayed when the value is not valid.
	 */
	public String getErrorMessage(String propName, String propValue, ResourceBundle resBundle) {
		// The text is the same for every property and is not read from the bundle.
		return "Please specify numbers and ranges of numbers (for example 2,5-8) separated by commas";
	}
}

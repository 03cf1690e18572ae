package com.ibm.etools.terminal.common;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders code strings such as code pages ("037", "1140") or screen size codes ("2", "5") by
 * their numeric value, so "37" sorts before "1140". Strings that are not numbers sort after
 * the numbers, in their natural order.
 */
public class CodePageComparator implements Comparator, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Accepts any objects, null included: String.valueOf turns null into "null", which then sorts
	 * among the non-numbers.
	 */
	public int compare(Object o1, Object o2) {
		String s1 = String.valueOf(o1).trim();
		String s2 = String.valueOf(o2).trim();
		Long n1 = toNumber(s1);
		Long n2 = toNumber(s2);
		if (n1 != null && n2 != null) {
			int rc = n1.compareTo(n2);
			// Equal values written differently ("037" and "37") still need a stable order.
			return rc != 0 ? rc : s1.compareTo(s2);
		}
		// A number always sorts before a non-number whichever argument it is, so the order stays
		// consistent in both directions.
		if (n1 != null) return -1;
		if (n2 != null) return 1;
		return s1.compareTo(s2);
	}

	/**
	 * Long.valueOf accepts a leading minus sign, so "-1" counts as a number and sorts first.
	 */
	private static Long toNumber(String s) {
		try {
			return Long.valueOf(s);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}

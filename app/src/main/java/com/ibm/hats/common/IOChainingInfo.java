/*
 * Holds session-chaining data from a descriptor: start and stop labels plus a first, middle or
 * last position constant.
 */
package com.ibm.hats.common;

public class IOChainingInfo {
	private static final String Copyright = "(C) Copyright Example Vendor Inc. 2003.";
	public static final int FIRST_IN_CHAIN = 0;
	public static final int MIDDLE_IN_CHAIN = 1;
	public static final int LAST_IN_CHAIN = 2;
          
	public int position;
	public String startLabel;
	public String stopLabel;
}

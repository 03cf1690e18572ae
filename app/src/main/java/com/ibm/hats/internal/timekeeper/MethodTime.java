/*
 * Holds one method's timing counters: start time, call count and total.
 */
package com.ibm.hats.internal.timekeeper;

public class MethodTime {
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	long currentStart = 0;
    int   noOfTimes = 0;
	long total  = 0;
}

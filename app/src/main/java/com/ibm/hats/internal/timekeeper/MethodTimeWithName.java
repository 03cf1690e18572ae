/*
 * Named timing counters whose start and stop methods have empty bodies, so no counter ever
 * changes.
 */
package com.ibm.hats.internal.timekeeper;

public class MethodTimeWithName {
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";
	String name = null;
	long currentStart = 0;
    int   noOfTimes = 0;
	long total  = 0;
	
	public void start()
	{
	}
	
	public void stop()
	{		
	}
		
	
}

/*
 * Timing entry points with empty bodies: start and stop record nothing, get, create and
 * createMethod return null, and returnFlag returns false.
 */
package com.ibm.hats.internal.timekeeper;

public class TimeKeeperHelper
{
	private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

	static public boolean returnFlag()
	{
		return false;
	}
	
	static public TimeKeeper get()
	{
		return null;
	}

	
	static public TimeKeeper create()
	{
		return null;
	}

	static public MethodTimeWithName createMethod( String id )
	{
		return null;
	}
		
	/**
	 * Callers pass a TimeKeeper slot number here.
	 */
	static public void start( int ind )
	{
	}

	static public void stop( int ind )
	{
	}

	static public void start( MethodTimeWithName mt )
	{
	}

	static public void stop( MethodTimeWithName mt )
	{			}
}

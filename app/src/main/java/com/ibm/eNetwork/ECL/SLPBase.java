/*
 * Holds a class-wide trace level, zero until setTraceLevel changes it, and declares two boolean
 * steps that subclasses implement.
 */
package com.ibm.eNetwork.ECL;

public abstract class SLPBase
{
	protected static int    traceLevel;
	protected static String CLASS_NAME = "SLP";
	
	static
	{
		traceLevel = 0;
	}
	
	static protected void setTraceLevel(int level)
	{
		traceLevel = level;
	}
	
	protected abstract boolean slpSetHostPort();
	
	protected abstract boolean slpStart();
}

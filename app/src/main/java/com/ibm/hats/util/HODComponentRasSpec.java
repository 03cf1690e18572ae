/*
 * Describes tracing for one HOD component as a node in a tree of ComponentRasSpec objects. The
 * constructor records which component it is and calls setCreateLogger(false). setTraceLevel
 * resolves a level of -1 by borrowing from the nearest ancestor whose level is not -1, then sets a
 * fixed trace mask whenever the resolved level is above zero.
 */
package com.ibm.hats.util;

class HODComponentRasSpec extends ComponentRasSpec
{
	private static final String COPYRIGHT = "(C) Copyright IBM Corp. 2002.";

	private static final String thisClassName = "com.ibm.hats.util.HODComponentRasSpec";

	static final int CRS_HOD_SESSION = 1;
	static final int CRS_HOD_MACRO = 2;
	static final int CRS_HOD_PS = 3;
	static final int CRS_HOD_DS = 4;
	static final int CRS_HOD_TRANSPORT = 5;
	static final int CRS_HOD_USERMACRO = 6;
	static final int CRS_HOD_PSEVENT = 7;
	static final int CRS_HOD_OIAEVENT = 8;
	static final int CRS_HOD_COMMEVENT = 9;

	private int hodComponent;

	public HODComponentRasSpec(String componentID, String key, int hodComponent, ComponentRasSpec parentCRS)
	{
		super(componentID, key, false, parentCRS);
		
		setCreateLogger(false);

		this.hodComponent = hodComponent;
	}

	public void setTraceLevel(int traceLevel)
	{
		// parent traceLevel attrib
		ComponentRasSpec crs = super.parentCRS;
		if(Ras.anyTracing)
			Ras.trace(1048576L, thisClassName, "setTraceLevel", "Entry: " + traceLevel + " " + this);

		// no parent to inherit from (-1), default to OFF
		if (traceLevel == -1 && crs == null)
			traceLevel = HODRasSettings.TRACE_NONE;

		// climb up the tree until we find a usable traceLevel
		while (traceLevel == -1 && crs != null)
		{
			// Each pass takes the parent's level and moves one step up, so with own -1, parent -1
			// and grandparent 2 the loop ends with 2; the TRACE_NONE default above applies only
			// when there is no parent at all.
			traceLevel = crs.getTraceLevel();
			crs = crs.getParent();
		}

		super.traceLevel = traceLevel;
		// A resolved level of 0 leaves the current trace mask unchanged.
		if( traceLevel > 0 )
			setTraceMask(4295098288L);
			
		if(Ras.anyTracing)
			Ras.trace(1048576L, thisClassName, "setTraceLevel", "Exit: " + traceLevel + " " + this);
	}


	// Wrapper for Ras.getTraceMask().
	public long getTraceMask(int level)
	{
		return Ras.getTraceMask(level);
	}


	public String toString()
	{
		return "HODComponentRasSpec("+getName()+")= [directTrace="
			+isDirectTrace()+", traceLevel="
			+getTraceLevel()+", traceMask=x"
			+Util.toPLZHexString(getTraceMask())+", traceLogger=("
			+getTraceLogger() + "), traceLoggerMask=x"
			+Util.toPLZHexString(getTraceLoggerMask())+", msgLogger=("
			+getMessageLogger() + "), parent = (" + getParentCRSName()
			+")]";
	}
}

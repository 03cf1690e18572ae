/*
 * Serializable holder for trace settings: six integer tracing levels and four boolean switches.
 * The constructor sets all ten together, and each has its own getter and setter for changing one
 * at a time. No level is range-checked, so any int is stored as given.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class HodTraceInfo implements HatsConstants, Serializable
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodTraceInfo"; //$NON-NLS-1$
	
	/**
	 * The six levels below are plain ints with no bounds, and a setter call replaces a value
	 * immediately without validation or tracing.
	 */
	private int psTracingLevel;
	private int dsTracingLevel;
	private int transportTracingLevel;
	private int macroTracingLevel;
	private int userMacroTracingLevel;
	private int sessionTracingLevel;
	/**
	 * These four flags are independent on or off switches; setting one leaves the levels and the
	 * other flags unchanged.
	 */
	private boolean psEventTracing;
	private boolean oiaEventTracing;
	private boolean commEventTracing;
	private boolean displayTerminal;
	
	/**
	 * Entry and exit are traced only when Ras.anyTracing is set, so building the object costs only
	 * the field copies when tracing is off.
	 */
	public HodTraceInfo(int psTracingLevel,
			       int dsTracingLevel,
			       int transportTracingLevel,
			       int macroTracingLevel,
			       int userMacroTracingLevel,
			       int sessionTracingLevel,
			       boolean psEventTracing,
			       boolean oiaEventTracing,
			       boolean commEventTracing,
			       boolean displayTerminal) 
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "HodTraceInfo");
		
		this.psTracingLevel = psTracingLevel;
		this.dsTracingLevel = dsTracingLevel;
		this.transportTracingLevel = transportTracingLevel;
		this.macroTracingLevel = macroTracingLevel;
		this.userMacroTracingLevel = userMacroTracingLevel;
		this.sessionTracingLevel = sessionTracingLevel;
		this.psEventTracing = psEventTracing;
		this.oiaEventTracing = oiaEventTracing;
		this.commEventTracing = commEventTracing;
		this.displayTerminal = displayTerminal;
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "HodTraceInfo");
	}
	
	public int getPsTracingLevel() { return psTracingLevel; }
	
	public void setPsTracingLevel(int level) { psTracingLevel = level; }
	
	public int getDsTracingLevel() { return dsTracingLevel; }
	
	public void setDsTracingLevel(int level) { dsTracingLevel = level; }

	public int getTransportTracingLevel() { return transportTracingLevel; }
		
	public void setTransportTracingLevel(int level) { transportTracingLevel = level; }

	public int getMacroTracingLevel() { return macroTracingLevel; }

	public void setMacroTracingLevel(int level) { macroTracingLevel = level; }

	public int getUserMacroTracingLevel() { return userMacroTracingLevel; }

	public void setUserMacroTracingLevel(int level) { userMacroTracingLevel =  level; }

	public int getSessionTracingLevel() { return sessionTracingLevel; }

	public void setSessionTracingLevel(int level) { sessionTracingLevel = level; }
	
	public boolean isPsEventTracing() { return psEventTracing; }
	
	public void setPsEventTracing(boolean psEventTracing) { this.psEventTracing = psEventTracing; }

	public boolean isOiaEventTracing() { return oiaEventTracing; }
	
	public void setOiaEventTracing(boolean oiaEventTracing) { this.oiaEventTracing = oiaEventTracing; }

	public boolean isCommEventTracing() { return commEventTracing; }

	public void setCommEventTracing(boolean commEventTracing) { this.commEventTracing = commEventTracing; }

	public boolean isDisplayTerminal() { return displayTerminal; }

	public void setDisplayTerminal(boolean displayTerminal) { this.displayTerminal = displayTerminal; }

}

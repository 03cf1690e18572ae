package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

/*
 * Stores info needed to configure the Host on Demand API tracing
 */ 
public class HodTraceInfo implements HatsConstants, java.io.Serializable
{

    /**
     * Serializable value holder for the Host On Demand tracing settings, so it can be passed
     * between runtime and admin sides.
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.HodTraceInfo";

    /**
     * The tracing levels are plain ints with no range check; any value given is kept and passed on
     * as is.
     */
    private int psTracingLevel;
    private int dsTracingLevel;
    private int transportTracingLevel;
    private int macroTracingLevel;
    private int userMacroTracingLevel;
    private int sessionTracingLevel;
    /**
     * The event tracing flags switch PS, OIA and communications event tracing on or off
     * independently of the levels above.
     */
    private boolean psEventTracing;
    private boolean oiaEventTracing;
    private boolean commEventTracing;
    private boolean displayTerminal;

    /**
     * Constructs a HodTraceInfo object (containing tracing/logging parms)
     * @param psTracingLevel tracing level for the Presentation Space
     * @param dsTracingLevel tracing level for the datastream
     * @param transportTracingLevel tracing level for transport
     * @param macroTracingLevel tracing level for macro
     * @param userMacroTracingLevel tracing level for user macro
     * @param sessionTracingLevel tracing level for session
     * @param psEventTracing PS event tracing
     * @param oiaEventTracing OIA event tracing
     * @param commEventTracing Communications event tracing
     * @param displayTerminal display terminal flag
     */
    public HodTraceInfo (int psTracingLevel, 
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
	// The constructor only copies values; no level is validated or clamped here.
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
    
    /**
     * Returns the PS tracing level
     */
    public int getPsTracingLevel()
    {
	return psTracingLevel;
    }
    
    /**
     * Sets the PS tracing level
     */
    public void setPsTracingLevel(int level)
    {
	// The setters change only this object; they do not change tracing on a live session.
	psTracingLevel = level;
    }

    /**
     * Returns the DS tracing level
     */
    public int getDsTracingLevel()
    {
	return dsTracingLevel;
    }

    /**
     * Sets the DS tracing level
     */
    public void setDsTracingLevel(int level)
    {
	dsTracingLevel = level;
    }
    
    /**
     * Returns the Transport tracing level
     */
    public int getTransportTracingLevel()
    {
	return transportTracingLevel;
    }

    /**
     * Sets the Transport tracing level
     */
    public void setTransportTracingLevel(int level)
    {
	transportTracingLevel = level;
    }

    /**
     * Returns the Macro tracing level
     */
    public int getMacroTracingLevel()
    {
	return macroTracingLevel;
    }

    /**
     * Sets the macro tracing level
     */
    public void setMacroTracingLevel(int level)
    {
	macroTracingLevel = level;
    }

    /**
     * Returns the User-macro tracing level
     */
    public int getUserMacroTracingLevel()
    {
	return userMacroTracingLevel;
    }

    /**
     * Sets the User-macro tracing level
     */
    public void setUserMacroTracingLevel(int level)
    {
	userMacroTracingLevel = level;
    }

    /**
     * Returns the Session tracing level
     */
    public int getSessionTracingLevel()
    {
	return sessionTracingLevel;
    }

    /**
     * Sets the Session tracing level
     */
    public void setSessionTracingLevel(int level)
    {
	sessionTracingLevel = level;
    }
    
    /**
     * Returns whether PS event tracing is on
     */
    public boolean isPsEventTracing()
    {
	return psEventTracing;
    }
    
    /**
     * Sets the PS event tracing: true/false
     */
    public void setPsEventTracing(boolean psEventTracing)
    {
	this.psEventTracing = psEventTracing;
    }
    
    /**
     * Same plain accessor pattern as the fields above; the value is returned and stored as is.
     */
    public boolean isOiaEventTracing()
    {
	return oiaEventTracing;
    }
    public void setOiaEventTracing(boolean oiaEventTracing)
    {
	this.oiaEventTracing = oiaEventTracing;
    }
    public boolean isCommEventTracing()
    {
	return commEventTracing;
    }
    public void setCommEventTracing(boolean commEventTracing)
    {
	this.commEventTracing = commEventTracing;
    }
    public boolean isDisplayTerminal()
    {
	return displayTerminal;
    }
    /**
     * Only records the display terminal flag; no terminal is opened or closed here.
     */
    public void setDisplayTerminal(boolean displayTerminal)
    {
	this.displayTerminal = displayTerminal;
    }

}

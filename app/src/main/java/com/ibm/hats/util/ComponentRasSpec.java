package com.ibm.hats.util;

import com.ibm.logging.AnyMaskFilter;
import com.ibm.logging.LogObject;
import com.ibm.logging.MessageLogger;

import java.util.Enumeration;

/**
 * Class holding the info needed to manage the diagnostic settings of an individual
 * component.
 */
class ComponentRasSpec implements RasConstants {

	private static final String   C = "(C) Copyright IBM Corp. 2002."; //$NON-NLS-1$
	private static final String thisClassName = "com.ibm.hats.util.ComponentRasSpec"; //$NON-NLS-1$

	protected String componentID;
	protected String key;

	protected HATSLogger traceLogger;
	protected MessageLogger messageLogger;
	
	protected boolean directTrace;
	protected boolean createLogger;
	protected boolean allowSetting;

	protected int traceLevel;
	protected long traceMask;

	protected ComponentRasSpec parentCRS;

	
	public ComponentRasSpec(String name, String key, boolean directTrace, ComponentRasSpec parentCRS){
		this.componentID = name;
		this.key = key;
		this.directTrace = directTrace;
		
		createLogger = true;
		
		allowSetting = true;
		this.parentCRS = parentCRS;

		traceLogger = null; // assume we don't know it yet
		
		messageLogger = null;
		
		// null parent means top of the hierarchy: level none (0), otherwise follow the parent (-1)
		setTraceLevel (parentCRS == null ? 0 : -1);
		
	}
	
	public String getName(){
		return componentID;
	}
	public void setName(String n){
		this.componentID = n;
	}

	public String getKey(){
		return this.key;
	}
	public void setKey(String key){
		this.key = key;
	}

	public HATSLogger getTraceLogger(){  // returns null if logger not yet created
		return this.traceLogger;
	}
	public void setTraceLogger(HATSLogger logger){
		this.traceLogger = logger;
	}

	public MessageLogger getMessageLogger(){  // returns null if logger not yet created
		return this.messageLogger;
	}
	public void setMessageLogger(MessageLogger logger){
		this.messageLogger = logger;
	}


	public int getTraceLevel(){
		return this.traceLevel;
	}
	/**
	 * A follow level (-1) is resolved by walking up the parent chain
	 * until a non-follow level is found; at the top it becomes none (0).
	 */
	public void setTraceLevel(int tl){

		// The walk starts at the parent, so a follow level (-1) never resolves to this component's
		// own earlier level.
		ComponentRasSpec comp = parentCRS;
		
		// The guard keeps the entry and exit messages from being built when no tracing is on.
		if (Ras.anyTracing) {
			Ras.trace(1048576L, thisClassName, "setTraceLevel", "Entry: " + tl + " " + this);  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$ 
		}

		// if we resolve to FOLLOW and comp is at TOP, reset to NONE
		// if we resolve to FOLLOW and comp is not at TOP, continue up the parents

		if ((tl == -1) && (comp == null)) { // at TOP
				tl = 0;
		}

		// Stops at the first ancestor whose stored level is not -1. If every ancestor up to the
		// top stores -1, tl stays -1 and is stored as is.
		while((tl == -1) && comp != null){
			tl = comp.getTraceLevel();
			comp = comp.getParent();
		}
		this.traceLevel = tl;
		// The mask is always rederived from the resolved level, replacing any mask set directly
		// through setTraceMask.
		setTraceMask(Ras.getTraceMask(tl));
		if (Ras.anyTracing) {
			Ras.trace(1048576L, thisClassName, "setTraceLevel", "Exit: " + tl + " " + this);  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		}

	}

	/**
	 * The mask of this component; setting it also updates the filter
	 * of the trace logger, if one has been created.
	 */
    public long getTraceMask(){
    		return this.traceMask;
	}
    public void setTraceMask(long m){

		/*
		 * The trace mask goes hand in hand with the trace level;
		 * setTraceLevel() sets the trace mask to match the trace level.
		 */
    		
		if (Ras.anyTracing) {
			Ras.trace(1048576L, thisClassName, "setTraceMask", "Entry: " + Util.toPLZHexString(m) + " " + this);  //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		}
		this.traceMask = m;
		if (traceLogger != null) {
			//only one filter
			Enumeration e = traceLogger.getFilters();
			// Only the first filter is updated, and it must be an AnyMaskFilter or the cast throws
			// ClassCastException. A logger with no filters keeps its old mask.
			if (e.hasMoreElements()){
				AnyMaskFilter mf = (AnyMaskFilter) e.nextElement();
				mf.setMaskValue(m);
				if (Ras.anyTracing){
					Ras.trace(524288L, thisClassName, "setTraceMask" ,"Setting logger: " + ((LogObject) traceLogger).getName() + " mask to " + Util.toPLZHexString(m)); //$NON-NLS-1$, //$NON-NLS-2$, //$NON-NLS-3$
				}
			} 
		}
		if (Ras.anyTracing) {
			Ras.trace(1048576L, thisClassName, "setTraceMask", "Exit: " + this);  //$NON-NLS-1$  //$NON-NLS-2$
		}

	}
    
    /**
     * Basically checks the 
     * traceLevel != trace_none && 
     * traceMask != 0
     * @return true if this component is tracing
     */
    public boolean isTracing(){
    		// A -1 level defers to the parent, so a non-null parent is needed here.
    		if (traceLevel == -1){
    			return parentCRS.isTracing();  // ripple up until we find out
    		}
		// Both must be non-zero: a non-zero level with a zero mask reports not tracing.
		return traceLevel != 0 && traceMask != 0;  
    }
    
    
    public boolean isDirectTrace(){
    		return this.directTrace;
    }
    public void setDirectTrace(boolean dt){
    		this.directTrace = dt;
    }

    public boolean getCreateLogger(){
		return this.createLogger;
    }
    public void setCreateLogger(boolean b){
		this.createLogger = b;
    }

    public boolean allowSetting(){
    		return this.allowSetting;
    }
    public void setAllowSetting(boolean b){
		this.allowSetting = b;
    }

    public ComponentRasSpec getParent(){
    		return this.parentCRS;
    }
    public void setParent(ComponentRasSpec parent){
    		this.parentCRS = parent;
    	}

	public String toString(){
		return "ComponentRasSpec(" + componentID + ")=" //$NON-NLS-1$  //$NON-NLS-2$
		+ " [directTrace=" + directTrace //$NON-NLS-1$
		+ ", traceLevel=" + traceLevel //$NON-NLS-1$
		+ ", traceMask=x" + Util.toPLZHexString(traceMask) //$NON-NLS-1$
		+ ", traceLogger=(" + traceLogger //$NON-NLS-1$
		+ "), traceLoggerMask=x"  //$NON-NLS-1$
		+ Util.toPLZHexString(getTraceLoggerMask()) 
		+ ", msgLogger=(" + messageLogger //$NON-NLS-1$
		+ "), parent = (" + getParentCRSName() + ")" //$NON-NLS-1$  //$NON-NLS-2$
		+ "]"; //$NON-NLS-1$
	}
	
	public String getParentCRSName(){
		
		return (parentCRS == null) ? "null" : parentCRS.getName();
		
	}
	
	/**
	 * Reads the mask from the logger's first filter, which can differ from traceMask since
	 * setTraceLogger does not copy traceMask into the filter; 0 when there is no logger or no
	 * filter.
	 */
	public long getTraceLoggerMask(){
		if (traceLogger != null) {
			Enumeration e = traceLogger.getFilters();
			if (e.hasMoreElements()){
				AnyMaskFilter mf = (AnyMaskFilter) e.nextElement();
				return mf.getMaskValue();
			}
		} 
		return 0;		// 0L is the assumed value
	}
}

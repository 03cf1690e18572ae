/*
 * Groups the six HOD trace levels and four on/off trace flags into one value object that can be
 * loaded from and written back to RuntimeConfig under keys of the form trace.HOD.*. Reads go
 * through public getters while writes go through package-private setters, so outside code can
 * inspect a settings object but not alter it. copy gives an independent snapshot, and equals
 * compares all ten fields, letting callers tell whether a new set of values differs from the
 * current one.
 */
package com.ibm.hats.util;

/**
 * This class is used as a container that groups together the HOD 
 * runtime trace settings kept in the runtime config.
 */
public class HODRasSettings implements Cloneable
{
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    //
    // The valid trace levels
    //
	/**
	 * Used with trace level definitions to indicate that tracing
	 * is turned off.
	 */
    public static final int TRACE_NONE    = 0;
	/**
	 * Used with trace level definitions to indicate minimum tracing.
	 */
    public static final int TRACE_MINIMUM = 1;
	/**
	 * Used with trace level definitions to indicate normal tracing.
	 */
    public static final int TRACE_NORMAL  = 2;
	/**
	 * Used with trace level definitions to indicate that maximum
	 * trace capture is to be done.
	 */
    public static final int TRACE_MAXIMUM = 3;
    
    public static final String SESSION_TRACING_LEVEL = "%HODSessionTracingLevel";
    public static final String MACRO_TRACING_LEVEL = "%HODMacroTracingLevel";
    public static final String USER_MACRO_TRACING = "%HODUserMacroTracing";
    public static final String SUPPORT_TRACING = "%HODSupportTracing";

    public static final String PS_TRACING_LEVEL = "%HODPSTracingLevel";
    public static final String TRANSPORT_TRACING_LEVEL = "%HODTransportTracingLevel";
    
    public static final String DISPLAY_TERMINAL = "%HODDisplayTerminal";

    
    /**
     * All six levels start at TRACE_NONE; the setters below are package-private, so only code in
     * com.ibm.hats.util can change a settings object after creation.
     */
    private int   sessionTracingLevel = TRACE_NONE;    
    private int   macroTracingLevel   = TRACE_NONE;
    private int   userMacroTracingLevel = TRACE_NONE;
    private int   psTracingLevel      = TRACE_NONE;
    private int   dsTracingLevel      = TRACE_NONE;
    private int   transportTracingLevel = TRACE_NONE;
    
	private boolean  displayTerminal;
	private boolean psEventTracing = false;
	private boolean oiaEventTracing = false;
	private boolean commEventTracing = false;


    /**
     * Setters store the value without a range check, so a level outside TRACE_NONE to
     * TRACE_MAXIMUM is kept and later saved as given.
     */
    void setSessionTracingLevel(int level) {
    	sessionTracingLevel = level;
    }
    
    /**
     * get the sessionTracingLevel
     */
    public int getSessionTracingLevel() {  
    	return sessionTracingLevel;
	}
    
    /**
     * get the macroTracingLevel
     */
    public int getMacroTracingLevel() {
    	return macroTracingLevel;
	}

    void setMacroTracingLevel(int level) {
    	macroTracingLevel = level;
    }
    
    /**
     * get the userMacroTracingLevel
     */
     public int getUserMacroTracingLevel() {
     	return userMacroTracingLevel;
 	}

	void setUserMacroTracingLevel(int level) {
     	userMacroTracingLevel = level;
	}
    /**
     * get the psTracingLevel
     */
    public int getPSTracingLevel() {  
    	return psTracingLevel;
	}
    

    void setPSTracingLevel(int level) {  
    	psTracingLevel = level;
	}
    
    /**
     * get the dsTracingLevel
     */
    public int getDSTracingLevel() {  
    	return dsTracingLevel;
	}
    
    void setDSTracingLevel(int level) {  
    	dsTracingLevel = level;
	}
    

    /**
     * get the transportTracingLevel
     */
    public int getTransportTracingLevel() {
    	return transportTracingLevel;
	}

    void setTransportTracingLevel(int level) {
    	transportTracingLevel = level;
    }
    
    /**
         * get isDisplayTerminal
         */
        public boolean isDisplayTerminal() {
        	return displayTerminal;
    	}

        void setDisplayTerminal(boolean on) {
        	displayTerminal = on;
        }
        
// ***************************Support Tracing *****************************************
        
         public boolean isPSEventTracing() {
                return psEventTracing;
         }
        
             void setPSEventTracing(boolean on) {
        	 psEventTracing = on;
        }
        
        public boolean isOIAEventTracing() {
            return oiaEventTracing;
	     }
    
        void setOIAEventTracing(boolean on) {
    	 oiaEventTracing = on;
    }

        public boolean isCommEventTracing() {
            return commEventTracing;
	     }
    
    void setCommEventTracing(boolean on) {
    	commEventTracing = on;
    	
    }
    
    /**
     * The constructor does not read the config; a new object holds all levels at TRACE_NONE and
     * all flags false until setFromConfig is called.
     */
    HODRasSettings() {
    	displayTerminal = false;
	}
    
    
    public HODRasSettings copy()
    {
    	HODRasSettings retval = null;
        try
        {
			// Object.clone copies each field, and since all ten are primitives the copy shares no
			// state with this object, so changing one never changes the other; because the class
			// implements Cloneable the catch is not reached and a non-null copy is returned.
			retval = (HODRasSettings)this.clone();
		}
		catch (CloneNotSupportedException foo)
		{
			// can not happen
		}

		return retval;
    }

    /**
     * Each key missing from RuntimeConfig falls back to TRACE_NONE or false, so an empty config
     * yields the same values as a new object.
     */
    void setFromConfig()
    {
    	setSessionTracingLevel(RuntimeConfig.getInt("trace.HOD.SESSION", TRACE_NONE));
    	setMacroTracingLevel(RuntimeConfig.getInt("trace.HOD.MACRO", TRACE_NONE));
       	setPSTracingLevel(RuntimeConfig.getInt("trace.HOD.PS", TRACE_NONE));
       	setDSTracingLevel(RuntimeConfig.getInt("trace.HOD.DS", TRACE_NONE));
       	setTransportTracingLevel(RuntimeConfig.getInt("trace.HOD.TRANSPORT", TRACE_NONE));
       	setUserMacroTracingLevel(RuntimeConfig.getInt("trace.HOD.USERMACRO", TRACE_NONE));
		setDisplayTerminal(RuntimeConfig.get("trace.HOD.DISPLAYTERMINAL", false));
		setPSEventTracing(RuntimeConfig.get("trace.HOD.PSEVENT", false));
		setOIAEventTracing(RuntimeConfig.get("trace.HOD.OIAEVENT", false));
		setCommEventTracing(RuntimeConfig.get("trace.HOD.COMMEVENT", false));
    }
    


    /**
     * Writes the same ten keys that setFromConfig reads, so saving and then loading restores every
     * field; the order of the writes differs but each key is written once.
     */
    void saveToConfig()
    {
    	RuntimeConfig.setInt("trace.HOD.SESSION", getSessionTracingLevel());
    	RuntimeConfig.setInt("trace.HOD.MACRO", getMacroTracingLevel());
    	RuntimeConfig.setInt("trace.HOD.USERMACRO", getUserMacroTracingLevel());
       	RuntimeConfig.setInt("trace.HOD.PS", getPSTracingLevel());
       	RuntimeConfig.setInt("trace.HOD.DS", getDSTracingLevel());
       	RuntimeConfig.setInt("trace.HOD.TRANSPORT", getTransportTracingLevel());
		RuntimeConfig.setBoolean("trace.HOD.DISPLAYTERMINAL", isDisplayTerminal());
		RuntimeConfig.setBoolean("trace.HOD.PSEVENT", isPSEventTracing());
	    RuntimeConfig.setBoolean("trace.HOD.OIAEVENT", isOIAEventTracing());
	    RuntimeConfig.setBoolean("trace.HOD.COMMEVENT", isCommEventTracing());
	}

    /**
     * The parameter type is HODRasSettings, so this overloads rather than overrides Object.equals
     * and is chosen only when the argument's static type is HODRasSettings; a null argument throws
     * NullPointerException at the first field access.
     */
    public boolean equals(HODRasSettings other)
    {
    	// Stops at the first differing field; two objects that differ only in commEventTracing
    	// pass the first nine checks and fail at the last.
    	if(other.sessionTracingLevel != sessionTracingLevel) return false;
    	if(other.macroTracingLevel != macroTracingLevel) return false;
    	if(other.userMacroTracingLevel != userMacroTracingLevel) return false;
    	if(other.psTracingLevel != psTracingLevel) return false;
    	if(other.dsTracingLevel != dsTracingLevel) return false;
    	if(other.transportTracingLevel != transportTracingLevel) return false;
    	if(other.displayTerminal != displayTerminal) return false;
    	if(other.psEventTracing != psEventTracing) return false;
    	if(other.oiaEventTracing != oiaEventTracing) return false;
    	if(other.commEventTracing != commEventTracing) return false;


    	// Reached only when all ten fields match.
    	return true;
    	
    }
   
    
}

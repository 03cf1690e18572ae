package com.ibm.hats.common.actions;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * this is the DisconnectAction.
 * 
 * 
 * @see HAction
 */
public class DisconnectAction extends HAction {

	private static final String CLASSNAME = "com.ibm.hats.common.actions.DisconnectAction";

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

    public static final String ACTION_TYPE = "disconnect";
    
    /**
     * constructor for Disconnect Action
     * 
     */
    public DisconnectAction() {
    	super();
    }
    
    /**
     * constructor for Disconnect Action
     * 
	 * @param properties the properties for this action
     */
    public DisconnectAction(Properties properties) {
    	super(properties);
    }
    
	/**
	 * Marks the current event as disconnecting and returns the disconnect status
	 * 
	 * @param values the hashtable containing the values used by the action
	 */
	public int execute(Hashtable values) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "execute", this);
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo)values.get("ApplicationSpecificInfo");
		// State -8 is recorded before returning, so the runtime sees the disconnect through asi as
		// well as through rc.
		asi.setCurrentState(new EventState(-8));
		// Status 5 is always returned; values must hold an ApplicationSpecificInfo, or the call
		// above throws a NullPointerException.
		int rc = 5;
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "execute", HAction.getStatusAsString(rc));
		return rc;
	}
    
    /**
     * @return the action type
     */
    public String getType() {
        return ACTION_TYPE;
    }
    
    /**
	 * Returns whether this action must be executed within
	 * a JavaScreenRecognitionEventActionSet or not
	 * 
	 * @return true if this action must be enclosed into a screen matched event, false otherwise 
	 */
    public boolean isScreenRequired() {
		return false;
	}
}

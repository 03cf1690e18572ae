package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.ReleaseTransformationConnectionAction;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import org.w3c.dom.Document;

/**
 * Disconnect event whose action list may not hold screen-dependent actions and always gains a
 * release-connection action before it starts.
 */
public class DisconnectEvent extends HEvent implements HatsConstants {
  
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.common.events.DisconnectEvent";
	
	// The type of event this class represents.
	public static final String EVENT_TYPE = "disconnect"; 
 
	public DisconnectEvent() {
		super();
	}

	/**
	* Constructs a disconnect screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public DisconnectEvent(Document doc) {
		super(doc);
	}

	public DisconnectEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}

	public String getType() {
		return EVENT_TYPE;
	}

	/**
	 * Screen-required actions are rejected because this event runs without a host screen to act
	 * on.
	 */
	public boolean isActionAllowed(HAction action) {
		if (action.isScreenRequired()) return false;
		else return true;
	}

    // Makes sure a release-connection action is part of the action list.
    public void prepareForStarting() {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "prepareForStarting");
        HActionList hal = getActionList();
        boolean hasReleaseAction = false;
        HAction a;
    	for (int i=0; i<hal.size(); i++) {
    		a = hal.getAction(i);
    		// Compared by reference, so this matches only when getType returns the same String
    		// object as this literal.
    		if (a.getType() == "release") {
    			hasReleaseAction = true;
    			break;
    		}
    	}
    	// The default release action is appended at the end of the list, after any configured
    	// actions.
    	if (!hasReleaseAction) {
    		hal.addAction(new ReleaseTransformationConnectionAction());
    	}
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "prepareForStarting", !hasReleaseAction);
    }


}

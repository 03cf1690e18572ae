package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.ObtainTransformationConnectionAction;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import org.w3c.dom.Document;

/**
 * Connect event whose action list may not hold screen-dependent actions and always gains an
 * obtain-connection action before it starts.
 */
public class ConnectEvent extends HEvent implements HatsConstants   {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.common.events.ConnectEvent";

	public static final String EVENT_TYPE = "connect"; 

	public ConnectEvent() {
		super();
	}

	/**
	* Constructs a connect screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public ConnectEvent(Document doc) {
		super(doc);
	}

	public ConnectEvent(String name, String description, HActionList actions) {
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
    
    // Makes sure an obtain-connection action is part of the action list.
    public void prepareForStarting() {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "prepareForStarting");
        HActionList hal = getActionList();
        boolean hasObtainAction = false;
        HAction a;
    	for (int i=0; i<hal.size(); i++) {
    		a = hal.getAction(i);
    		// Compared by reference, so this matches only when getType returns the same String
    		// object as this literal.
    		if (a.getType() == "obtain") {   		    
    			hasObtainAction = true;
    			break;
    		}
    	}
    	// The default obtain action is inserted before the existing ones, so it runs first when
    	// none was configured.
    	if (!hasObtainAction) {
    		hal.addAction(new ObtainTransformationConnectionAction(), 0);
    	}
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "prepareForStarting", !hasObtainAction);
    }


}

package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * Start event that rejects actions which need a host screen.
 */
public class StartEvent extends HEvent {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String EVENT_TYPE = "start";

	public StartEvent() {
		super();
	}

	/**
	* Constructs a start screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public StartEvent(Document doc) {
		super(doc);
	}

	public StartEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}

	public String getType() {
		return EVENT_TYPE;
	}

	/**
	 * Screen-required actions are refused because this event runs with no host screen to act on.
	 */
	public boolean isActionAllowed(HAction action) {
		if (action.isScreenRequired()) return false;
		else return true;
	}


}

package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * Stop event that rejects actions needing a host screen.
 */
public class StopEvent extends HEvent {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public static final String EVENT_TYPE = "stop";

	public StopEvent() {
		super();
	}

	/**
	* Constructs a stop event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public StopEvent(Document doc) {
		super(doc);
	}

	public StopEvent(String name, String description, HActionList actions) {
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

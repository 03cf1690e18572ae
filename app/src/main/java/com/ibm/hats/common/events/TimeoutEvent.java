/*
 * An event of type "timeout" that HEvent's static registry builds from XML through the Document
 * constructor.
 */
package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

public class TimeoutEvent extends HEvent {
	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String EVENT_TYPE = "timeout";
	
	public TimeoutEvent() {
		super();
	}

	public TimeoutEvent(Document doc) {
		super(doc);
	}

	public TimeoutEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}

	public String getType() {
		return EVENT_TYPE;
	}

	/**
	 * Returns false exactly when the action reports that it needs a screen; every other action is
	 * allowed.
	 */
	public boolean isActionAllowed(HAction action) {
		if (action.isScreenRequired()) return false;
		else return true;
	}

}

package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * Error event that keeps every action, since isActionAllowed is not overridden and the base
 * returns true.
 */
public class ErrorEvent extends HEvent {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String EVENT_TYPE = "error";
	
	public ErrorEvent() {
		super();
	}

	/**
	* Constructs a error screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public ErrorEvent(Document doc) {
		super(doc);
	}

	public ErrorEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}
	
	/**
	 * This key is used to register the class and to pick it when the XML type attribute is read.
	 */
	public String getType() {
		return EVENT_TYPE;
	}
}

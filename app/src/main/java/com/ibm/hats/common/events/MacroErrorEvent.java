package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
 * Macro error event that keeps every action, since isActionAllowed is not overridden.
 */
public class MacroErrorEvent extends HEvent {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	public static final String EVENT_TYPE = "macroError";
	
	public MacroErrorEvent() {
		super();
	}

	/**
	* Constructs a macro error screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public MacroErrorEvent(Document doc) {
		super(doc);
	}

	public MacroErrorEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}
	
	/**
	 * This key is used to register the class and to select it from the XML type attribute.
	 */
	public String getType() {
		return EVENT_TYPE;
	}
}

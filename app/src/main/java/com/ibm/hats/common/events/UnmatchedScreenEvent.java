package com.ibm.hats.common.events;

import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
* The UnmatchedScreenEvent class represents a default event
* for use when a screen does not match the Screen Descriptor of any
* other event.
*/

public class UnmatchedScreenEvent extends HScreenEvent {
	/**
	 * The fallback event inherits the associated-screen and text-replacement handling, but it has
	 * no screen descriptor.
	 */
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	

	public static final String EVENT_TYPE = "unmatchedScreen";

	public UnmatchedScreenEvent() {
		super();
	}

	/**
	* Constructs an unmatched screen event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public UnmatchedScreenEvent(Document doc) {
		super(doc);
	}

	public UnmatchedScreenEvent(String name, String description, HActionList actions) {
		super(name, description, actions);
	}

	/**
	 * This key is used to register the class and to select it when the XML type attribute is read.
	 */
	public String getType() {
		return EVENT_TYPE;
	}

}

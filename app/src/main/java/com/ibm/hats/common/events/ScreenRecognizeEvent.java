package com.ibm.hats.common.events;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

/**
* The ScreenRecognizeEvent class represents a single screen
* within the host application.
* The way we recognize a screen is to use an
* object known as the Screen Descriptor or ECLScreenDesc.
*/

public class ScreenRecognizeEvent extends HScreenRecognizeEvent	{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	
	public static final String EVENT_TYPE = "screenRecognize";
	
	// The screen description, the enabled flag, the orientation and the next events are kept and
	// read from / written to XML by HScreenRecognizeEvent.

	public ScreenRecognizeEvent() {
		super();
	}

	/**
	* Constructs a screen recognize event from a given XML DOM.
	*
	* @param doc The XML DOM from which to initialize the object.
	*/
	public ScreenRecognizeEvent(Document doc) {
		super(doc);
	}

	public ScreenRecognizeEvent(String name, String description, HActionList actions) {
		this(name, description, actions, null);
	}

	public ScreenRecognizeEvent(String name, String description, HActionList actions, ECLScreenDesc sd) {
		super(name, description, actions, sd);
	}


	/**
	* Gets this event's type.
	* @return The type of this event.
	*/
	public String getType() {
		return EVENT_TYPE;
	}
}

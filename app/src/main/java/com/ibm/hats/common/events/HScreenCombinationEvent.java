/*
 * An abstract screen-recognize event type that adds no state or behaviour of its own: each
 * constructor passes its arguments unchanged to HScreenRecognizeEvent, and both overrides return
 * the parent's result.
 */
package com.ibm.hats.common.events;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.actions.HActionList;

import org.w3c.dom.Document;

public abstract class HScreenCombinationEvent extends HScreenRecognizeEvent {

	public HScreenCombinationEvent() {
		super();
	}

	public HScreenCombinationEvent(Document doc) {
		super(doc);
	}

	public HScreenCombinationEvent(String name, String description,
			HActionList actions) {
		super(name, description, actions);
	}

	/**
	 * Same as the three-argument form, but also hands an ECLScreenDesc to the parent.
	 */
	public HScreenCombinationEvent(String name, String description,
			HActionList actions, ECLScreenDesc sd) {
		super(name, description, actions, sd);
	}

	/**
	 * Serializes this event the same way as its parent class.
	 * 
	 * @return Document that represents this event.
	 */
	public Document toDocument() {
		return super.toDocument();
	}

	public String toString() {
		return super.toString();
	}
}

/*
 * A message presentable for a busy state that passes a null composite class plus its template,
 * details and event to its parent.
 */
package com.ibm.hats.runtime.presentation;

import java.util.List;

public class BusyPresentable extends MessagePresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = BusyPresentable.class.getName();
	
	public BusyPresentable(String template, List messageDetails, String currentEvent) {
		super(null, template, messageDetails, currentEvent);
	}
	
}

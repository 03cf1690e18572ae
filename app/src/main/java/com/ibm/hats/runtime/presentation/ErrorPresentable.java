/*
 * A message presentable for errors with no fields of its own; its four constructor arguments,
 * including the composite class, go unchanged to the parent.
 */
package com.ibm.hats.runtime.presentation;

import java.util.List;

public class ErrorPresentable extends MessagePresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = ErrorPresentable.class.getName();
	
	public ErrorPresentable(String compositeClass, String template, List messageDetails, String currentEvent) {
		super(compositeClass, template, messageDetails, currentEvent);
	}
	
}

/*
 * A message presentable that adds one flag, stopEventLastAction, on top of the template, message
 * and event fields it hands to its parent. The flag stays false unless the five-argument
 * constructor or the setter changes it.
 */
package com.ibm.hats.runtime.presentation;

import java.util.List;

public class DisconnectPresentable extends MessagePresentable {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = DisconnectPresentable.class.getName();

	protected boolean stopEventLastAction = false;

	public DisconnectPresentable(String compositeClass, String template,
			 List messages, String currentEvent) {
		super(compositeClass, template, messages, currentEvent);
	}

    public DisconnectPresentable(String compositeClass, String template,
        List messages, String currentEvent, boolean lastAction) {
    	super(compositeClass, template, messages, currentEvent);
        stopEventLastAction = lastAction;
    }

    public boolean isStopEventLastAction() {
		return stopEventLastAction;
	}

	/**
	 * Despite its parameter name, the argument simply replaces the stop-event flag.
	 */
	public void setStopEventLastAction(boolean displayRestart) {
		this.stopEventLastAction = displayRestart;
	}
	
}

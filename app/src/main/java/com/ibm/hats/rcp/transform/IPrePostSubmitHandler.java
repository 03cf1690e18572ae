package com.ibm.hats.rcp.transform;

import com.ibm.hats.runtime.events.CommandEvent;

/**
 * This interface is used to listen to the command events that are fired when
 * the host command key is pressed.
 */
public interface IPrePostSubmitHandler {

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Called when the pre-submit event has been fired.
	 */
	public void handlePreSubmit(CommandEvent event);

	/**
	 * Called when the post-submit event has been fired.
	 */
	public void handlePostSubmit(CommandEvent event);
}

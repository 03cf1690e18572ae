/*
 * Callbacks run before and after a command is submitted, each given the CommandEvent.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.runtime.events.CommandEvent;

public interface IPrePostSubmitHandler {
	final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	void handlePreSubmit(CommandEvent event);
	void handlePostSubmit(CommandEvent event);
}

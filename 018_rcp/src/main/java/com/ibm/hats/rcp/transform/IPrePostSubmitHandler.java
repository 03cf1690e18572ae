/*
 * Pair of hooks that receive the same command event before and after a command is submitted.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.runtime.events.CommandEvent;

public interface IPrePostSubmitHandler {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";
	
	public void handlePreSubmit(CommandEvent ce);
	public void handlePostSubmit(CommandEvent ce);
}

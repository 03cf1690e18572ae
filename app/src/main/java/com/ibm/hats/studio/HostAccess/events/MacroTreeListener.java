package com.ibm.hats.studio.HostAccess.events;

/**
 * Listens for screens and next screens changes
 */
public interface MacroTreeListener
{
	/**
	 * Called on every registered listener each time a node fires an event.
	 */
	public abstract void macroTreeChanged (MacroTreeEvent mse); 
}

package com.ibm.hats.studio.events;

/**
 * Listens for the screen capture chosen in a captured screen selection composite.
 */
public interface CSFileSelectionListener {

	/** Another screen capture was chosen; the event carries its host screen. */
	public void fileChanged(CSFileSelectionEvent event);
}

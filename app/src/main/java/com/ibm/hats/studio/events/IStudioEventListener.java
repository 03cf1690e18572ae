package com.ibm.hats.studio.events;

/**
 * Listens for the studio's resource events (templates, macros, events added, changed, renamed,
 * deleted, associated), as registered with StudioEventSupport for an event mask.
 */
public interface IStudioEventListener {

	/** An event of a type the listener registered for occurred. */
	public void actionOccurred(StudioEvent e);
}

package com.ibm.eNetwork.ECL.print;

import java.util.EventListener;

/**
 * Told when the ownership of a printer port changes.
 */
public interface CommPortOwnershipListener extends EventListener
{
	/** The port was taken by an application. */
	public static final int PORT_OWNED = 1;
	/** The port was given free. */
	public static final int PORT_UNOWNED = 2;
	/** Another application asks for the port. */
	public static final int PORT_OWNERSHIP_REQUESTED = 3;

	/**
	 * @param type PORT_OWNED, PORT_UNOWNED or PORT_OWNERSHIP_REQUESTED
	 */
	public void ownershipChange(int type);
}

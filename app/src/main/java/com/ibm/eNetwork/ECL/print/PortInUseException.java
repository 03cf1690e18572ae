package com.ibm.eNetwork.ECL.print;

/**
 * The printer port is owned by another application (session) at the moment.
 */
public class PortInUseException extends Exception
{
	/** The application that owns the port. */
	public String currentOwner;

	/**
	 * @param owner the application that owns the port
	 */
	public PortInUseException(String owner)
	{
		// The owner is also kept in its own field so callers can name it without parsing the
		// message.
		super("Port in use by " + owner);
		currentOwner = owner;
	}
}

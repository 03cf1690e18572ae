package com.ibm.hats.runtime.connmgr;

/**
 * Thrown to indicate that the connection has been discarded.
 *
 */
public class ConnDiscarded extends ConnException
{
	private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public ConnDiscarded()
	{
		super();
	}

    /**
	 * Creates a new ConnDiscarded object.
	 *
	 */
	public ConnDiscarded(String message)
	{
		super(message);
	}
}

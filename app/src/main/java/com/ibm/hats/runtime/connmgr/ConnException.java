package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;

/**
 * Thrown to indicate a connection-pool error.
 *
 */
public class ConnException extends HatsException
{
	private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public ConnException()
	{
		super();
	}

    /**
	 * Creates a new ConnException object.
	 *
	 */
	public ConnException(String message)
	{
		super(message);
	}
}

/*
 * Signals an authorization error; both constructors pass straight through to Exception, with or
 * without a message.
 */
package com.ibm.hats.runtime.connmgr;

/**
 *
 * Thrown to indicate an authorization error.
 *
 */
public class AuthException extends Exception
{
	private final static String Copyright = "© Copyright Example Vendor 2007, 2013.";

	public AuthException()
	{
		super();
	}

	public AuthException(String message)
	{
		super(message);
	}
}

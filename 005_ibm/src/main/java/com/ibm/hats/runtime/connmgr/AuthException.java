/*
 * Checked exception that `deleteConn` declares; it only passes an optional message to `Exception`.
 */
package com.ibm.hats.runtime.connmgr;

public class AuthException extends Exception
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public AuthException()
	{
		super();
	}

	public AuthException(String s)
	{
		super(s);
	}
}

/*
 * `ConnException` subtype that adds no state, so callers can tell it apart only by its type.
 */
package com.ibm.hats.runtime.connmgr;

public class ConnDiscarded extends ConnException
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public ConnDiscarded()
	{
		super();
	}

	public ConnDiscarded(String s)
	{
		super(s);
	}
}

/*
 * Exception type rooted in `HatsException` that adds no state; both constructors just forward to
 * the superclass.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.HatsException;

public class ConnException extends HatsException
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public ConnException()
	{
		super();
	}

	public ConnException(String s)
	{
		super(s);
	}
}

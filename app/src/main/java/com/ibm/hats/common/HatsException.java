package com.ibm.hats.common;

/**
 *
 * This is a generic exception that is thrown by methods in the framework.
 *
 ****************************************************************/

public class HatsException extends Exception
{

private final static String Copyright =	"(C) Copyright Example Corp. 2003.";
	/**
	 * Generic framework exception with an optional message.
	 */
	public HatsException()
	{
		super();
	}

	public HatsException(String s)
	{
		super(s);
	}

}

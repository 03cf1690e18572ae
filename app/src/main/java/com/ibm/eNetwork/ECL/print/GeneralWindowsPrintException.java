package com.ibm.eNetwork.ECL.print;

/**
 * Printing through the Windows printer (GDI) or to PDF failed.
 */
public class GeneralWindowsPrintException extends RuntimeException
{
	/**
	 * Unchecked, so callers need not declare or catch it.
	 */
	public GeneralWindowsPrintException(String message)
	{
		super(message);
	}
}

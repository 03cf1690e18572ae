package com.ibm.eNetwork.ECL.print;

/**
 * The printer the session is configured for is not known to the system.
 */
public class NoSuchPrinterException extends RuntimeException
{
	/**
	 * The name is kept apart from the message so callers need not parse it back out.
	 */
	private final String printerName;

	/**
	 * @param printerName the name of the printer that was not found
	 */
	public NoSuchPrinterException(String printerName)
	{
		super("No such printer: " + printerName);
		this.printerName = printerName;
	}

	public String getPrinterName()
	{
		return printerName;
	}
}

package com.ibm.eNetwork.ECL.print;

/**
 * The presentation space of a printer session, as the print code (PrintHostData)
 * reports to it: the result of each record for the response to the host, and
 * the page that was just started.
 */
public interface PrinterPS
{
	/**
	 * The result of the last record.
	 * @param rc 0 for success, otherwise the kind of error
	 * @param senseCode the sense code of a negative response
	 */
	public void setResponse(short rc, short senseCode);

	/** A new page was started: the page number is shown. */
	public void showPageNumber();
}

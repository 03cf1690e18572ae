package com.ibm.eNetwork.ECL.print;

/**
 * A printer port the session owns while it prints (CommPortIdentifier.openPort):
 * its name (for example LPT1, or a file) is written like a file, and closing it
 * gives the port free for the other sessions that wait for it.
 */
public class ParallelPort extends CommPort
{
	private boolean closed = false;

	public ParallelPort(CommPortIdentifier cpi)
	{
		super(cpi);
	}

	/** Gives the port free; a second close does nothing. */
	public synchronized void closePort()
	{
		// The check and the set happen under the port's lock, so of two concurrent closes only one
		// reaches super.closePort.
		if (closed)
			return;
		closed = true;
		super.closePort();
	}

	public synchronized boolean isClosed()
	{
		return closed;
	}
}

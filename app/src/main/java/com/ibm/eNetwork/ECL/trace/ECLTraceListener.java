package com.ibm.eNetwork.ECL.trace;

/**
 * Receives the trace stream of the library.
 * @see ECLTrace#RegisterTraceEvent(ECLTraceListener)
 */
public interface ECLTraceListener
{
	/**
	 * Takes one trace event, which names the producer it comes from.
	 */
	public void TraceNotifyEvent(ECLTraceEvent event);
}

package com.ibm.eNetwork.ECL.trace;

/**
 * A component that produces trace events. Every ECLTraceEvent names its producer, so a trace
 * listener can tell which component, of which function, a record comes from.
 */
public interface ECLTraceProducer
{
	/** Returns the name of the function the component belongs to, e.g. "Host Access Class Library". */
	public String GetFunctionName();

	/** Returns the name of the component, e.g. "ECLPS". */
	public String GetComponent();

	/** Returns the present trace level of the component (ECLTrace.TRACE_NONE to TRACE_MAXIMUM). */
	public int GetTraceLevel();

	/** Sets the trace level of the component; returns true when it was set. */
	public boolean SetTraceLevel(int level);
}

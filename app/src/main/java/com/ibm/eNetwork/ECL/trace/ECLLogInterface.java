package com.ibm.eNetwork.ECL.trace;

/**
 * What the classes of the library use to write their trace and log records. An instance comes
 * from ECLTrace.CreateLog, tagged with a component and a correlator (usually the session name).
 */
public interface ECLLogInterface
{
	/** Records the entry of a method. */
	public void traceEntry(String className, String methodName, String data);

	/**
	 * These overloads take one to four objects, so callers can pass arguments without building a
	 * string first.
	 */
	public void traceEntry(String className, String methodName, Object obj);

	public void traceEntry(String className, String methodName, Object obj, Object obj2);

	public void traceEntry(String className, String methodName, Object obj, Object obj2, Object obj3);

	public void traceEntry(String className, String methodName, Object obj, Object obj2, Object obj3, Object obj4);

	/** Records the exit of a method. */
	public void traceExit(String className, String methodName, String data);

	/** Puts a message in the trace. */
	public boolean traceMessage(String data);

	/** Puts two messages in the trace. */
	public boolean traceMessage(String data1, String data2);

	/** Logs an exception. */
	public boolean logException(String data, Exception ex);

	/** Logs a message of the given severity (ECLTraceEvent.INFORMATIONAL, WARNING or ERROR). */
	public boolean logMessage(String className, int severity, String data);
}

package com.ibm.etools.iseries.logging.utils;

/**
 * A logger: log messages (localized through a resource bundle when one is named, with
 * parameters) and trace points (prefixed by their TraceType, with one value appended).
 */
public interface Logger
{
	/** Whether messages at this level are written. */
	public boolean isEnabled(Level level);

	/** The java.util.logging logger behind this logger, or null when there is none. */
	public Object getJRELogger();

	/** Closes this logger's session files. */
	public void close();

	/** The full path of the directory the log files are written to. */
	public String getLogFileLocationFullPath();

	/** Moves the log files to another directory. */
	public void setCurrentLogFileLocation(String location);

	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey);

	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object param);

	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object[] params);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, Object parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, String parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, Throwable parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, boolean parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, byte parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, char parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, double parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, float parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, int parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, long parameter1);

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, short parameter1);
}

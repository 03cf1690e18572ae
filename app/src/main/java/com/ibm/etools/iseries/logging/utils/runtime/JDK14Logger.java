/*
 * Turns log and trace calls into java.util.logging records and hands them to a shared
 * JDK14LoggerImpl. Every log overload funnels into the Object[] log, which localizes the message
 * through the given bundle or this wrapper's own bundle. Trace calls prefix the text by its
 * TraceType and append one value as text. Both paths check isEnabled first and then build the
 * record in publish, which stamps the session ID (or NO_SESSION) as the record's only parameter;
 * any Throwable raised on the way is printed to standard error and does not reach the caller.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.TraceType;

import java.util.logging.LogRecord;

/**
 * The logger the JDK 1.4 (java.util.logging) factories hand out: a wrapper, with its own
 * resource bundle, around the implementation shared by every logger of the same name. Each
 * record carries the session name as its first parameter, for the session file handler.
 */
public class JDK14Logger implements Logger
{
	/**
	 * Placed in the record instead of the session ID when that ID is null, empty or only
	 * whitespace.
	 */
	public static final String NO_SESSION = "NO_SESSION"; //$NON-NLS-1$

	/**
	 * Shared by the wrappers of the same logger name, so setCurrentLogFileLocation through one
	 * wrapper moves the files of all of them. When null, isEnabled is false and every log and
	 * trace returns early, which is why publish can use it without a null check.
	 */
	protected JDK14LoggerImpl _itsProjectLogger = null;
	protected String _resBundleName = null;
	/**
	 * Sent as the first parameter of each record and passed to close, so closing affects the files
	 * of this session.
	 */
	protected String _sessionID = null;

	/**
	 * Package-private, so wrappers are made inside this package around an implementation that
	 * other wrappers may share.
	 */
	JDK14Logger(JDK14LoggerImpl parent, String resBundleName)
	{
		_itsProjectLogger = parent;
		_resBundleName = resBundleName;
	}

	public boolean isEnabled(Level level)
	{
		return _itsProjectLogger != null && _itsProjectLogger.isEnabled(level);
	}

	/** The java.util.logging logger behind this logger. */
	public Object getJRELogger()
	{
		return _itsProjectLogger == null ? null : _itsProjectLogger.getProxyLogger();
	}

	public void close()
	{
		if (_itsProjectLogger != null) _itsProjectLogger.close(_sessionID);
	}

	public String getLogFileLocationFullPath()
	{
		return _itsProjectLogger == null ? null : _itsProjectLogger.getLogFileLocationFullPath();
	}

	public void setCurrentLogFileLocation(String location)
	{
		if (_itsProjectLogger != null) _itsProjectLogger.setCurrentLogFileLocation(location);
	}

	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey)
	{
		// Passes null params, meaning no substitution, to the Object[] overload.
		log(level, sourceClass, sourceMethod, bundle, messageKey, (Object[]) null);
	}

	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object param)
	{
		// Even a null param is wrapped, giving a one-element array with a null entry rather than
		// no parameters.
		log(level, sourceClass, sourceMethod, bundle, messageKey, new Object[] { param });
	}

	/** The message is localized through bundle, or this logger's bundle when bundle is null. */
	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object[] params)
	{
		try
		{
			// The level check comes first, so a disabled level costs no bundle lookup or
			// formatting.
			if (!isEnabled(level)) return;
			String message = _itsProjectLogger.localizeMessage(bundle != null ? bundle : _resBundleName, messageKey, params);
			publish(level, sourceClass, sourceMethod, message);
		}
		catch (Throwable t)
		{
			// Faults while logging are reported here and swallowed, so a missing bundle or a
			// failing handler never breaks the calling code.
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message)
	{
		try
		{
			if (!isEnabled(level)) return;
			// For example, trace(TraceType.ENTER, level, "A", "run", "start") publishes "ENTER
			// ==>start" with source class A and method run.
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message));
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, Object parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// The value follows after one space; String.valueOf writes a null object as "null".
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, String parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, Throwable parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// String.valueOf gives the throwable's toString (class name and message), not its
			// stack trace.
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, boolean parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// Appended as "true" or "false".
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, byte parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, char parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// Appended as the character itself, not its numeric code.
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, double parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// Written in Double.toString form, so 1.5 appears as "1.5".
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, float parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, int parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			// For example, NOTE with message "count" and value 5 gives "NOTE  ==>count 5".
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, long parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	public void trace(TraceType traceType, Level level, String enclosingClassName, String methodName, String message, short parameter1)
	{
		try
		{
			if (!isEnabled(level)) return;
			publish(level, enclosingClassName, methodName, getTraceModifiedMessage(traceType, message) + " " + String.valueOf(parameter1)); //$NON-NLS-1$
		}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils."); //$NON-NLS-1$
			t.printStackTrace();
		}
	}

	/** Writes the text as a record of this session. */
	protected void publish(Level level, String sourceClass, String sourceMethod, String message)
	{
		// toJDKLevel maps a null level to INFO, a Level from another implementation by its name,
		// and an unknown name to CONFIG.
		LogRecord record = new LogRecord(JDK14Level.toJDKLevel(level), message);
		if (sourceClass != null) record.setSourceClassName(sourceClass);
		if (sourceMethod != null) record.setSourceMethodName(sourceMethod);
		// The session file handler reads the session from parameter 0; a blank ID such as "  "
		// becomes NO_SESSION.
		record.setParameters(new Object[] { (_sessionID == null || _sessionID.trim().length() == 0) ? NO_SESSION : _sessionID });
		// Both the wrapper Level and the built record go to the shared implementation, which
		// writes the record.
		_itsProjectLogger.log(level, record);
	}

	/** The trace text with the prefix of its kind, as the default file logger writes it. */
	protected String getTraceModifiedMessage(TraceType traceType, String message)
	{
		// Compared by identity, which TraceType's readResolve keeps valid after deserialization.
		// EXIT and NOTE carry a second space so their arrows line up with those of the five-letter
		// kinds.
		if (traceType == TraceType.ENTER) return "ENTER ==>" + message; //$NON-NLS-1$
		if (traceType == TraceType.EXIT) return "EXIT  ==>" + message; //$NON-NLS-1$
		if (traceType == TraceType.NOTE) return "NOTE  ==>" + message; //$NON-NLS-1$
		if (traceType == TraceType.THROW) return "THROW ==>" + message; //$NON-NLS-1$
		if (traceType == TraceType.CATCH) return "CATCH ==>" + message; //$NON-NLS-1$
		// A null or unrecognised TraceType leaves the text without a prefix.
		return message;
	}
}

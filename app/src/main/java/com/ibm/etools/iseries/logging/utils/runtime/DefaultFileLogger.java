package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.TraceType;

/**
 * This class is the default logger wrapper implementation. Each logger instance
 * handed out by getLogger() gets its own DefaultFileLogger instance, which knows
 * its session ID and delegates all real work to a shared DefaultFileLoggerImpl
 * (one per logger name).
 */
public class DefaultFileLogger implements Logger
{
	/**
	 * Marker string for a session-less logger; nothing in this class assigns it, since
	 * getLogger(loggerName) passes a null session ID instead.
	 */
	public static final String NO_SESSION = "NO_SESSION";

	/**
	 * Shared per logger name by every wrapper the factory hands out, so state such as the log file
	 * location changes for all of them at once.
	 */
	protected DefaultFileLoggerImpl _itsProjectLogger = null;
	/**
	 * Null for loggers obtained without a session; it is passed through as-is to the shared
	 * logger's publish and close calls.
	 */
	protected String _sessionID = null;
		
	DefaultFileLogger(DefaultFileLoggerImpl projectLogger, String sessionID)
	{
		_itsProjectLogger = projectLogger;
		_sessionID = sessionID;
	}

	/**
	 * A wrapper built without a shared logger reports every level as disabled, which makes every
	 * trace overload a no-op.
	 */
	public boolean isEnabled(Level level)
	{
		if (_itsProjectLogger != null) return _itsProjectLogger.isEnabled(level);
		return false;
	}
	
	/**
	 * 
	 * @return always null, this logger is not backed by a JRE logger
	 */
	public Object getJRELogger()
	{
		return null;
	}

	/**
	 * Close this session's log files
	 */
    public void close() 
    {
    	// Closes only the files belonging to this wrapper's session; the shared logger and other
    	// sessions keep writing.
    	if (_itsProjectLogger != null) _itsProjectLogger.close(_sessionID);
    }
	
    public String getLogFileLocationFullPath()
    {
    	if (_itsProjectLogger != null) return _itsProjectLogger.getLogFileLocationFullPath();
    	return null;
    }
    
    public void setCurrentLogFileLocation(String location)
    {
    	// Unlike the other delegating methods this does not check for a missing shared logger, so
    	// a null one throws NullPointerException here.
    	_itsProjectLogger.setCurrentLogFileLocation(location);
     }

	/**
	 * Logs a message without parameters
	 * 
	 * @param level
	 * @param sourceClass
	 * @param sourceMethod
	 * @param bundle
	 * @param messageKey
	 */	
	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey)
	{
		// Passes a null array rather than an empty one, so the shared logger receives no parameter
		// array at all.
		log(level, sourceClass, sourceMethod, bundle, messageKey, null);
	}

	
	/**
	 * Logs a message with a single parameter
	 * 
	 * @param level
	 * @param sourceClass
	 * @param sourceMethod
	 * @param bundle
	 * @param messageKey
	 * @param param
	 */	
	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object param) 
	{
		// Always wraps the value in a one-element array, even when param is null, so the message
		// gets one null argument rather than none.
		log(level, sourceClass, sourceMethod, bundle, messageKey, new Object[]{param});
	}

	/**
	 * Logs a message with parameters for this logger's session
	 * @param level
	 * @param sourceClass
	 * @param sourceMethod
	 * @param bundle
	 * @param messageKey
	 * @param params
	 */
	public void log(Level level, String sourceClass, String sourceMethod, String bundle, String messageKey, Object[] params)
	{
		// Any failure in the shared logger, including a null one, is caught and printed to stderr
		// so logging never throws into the caller.
		try 
		{
			_itsProjectLogger.log(level,sourceClass, sourceMethod, bundle, _sessionID, messageKey, params);
		} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
	}	
	
	/**
	 * Send a trace-entry message with no parameters
	 */
    public void trace(
    		TraceType traceType, 
    		Level level, 
    		String enclosingClassName, 
    		String methodName, 
    		String message) 
    {
    	try 
    	{
    		// The level check comes first so that disabled tracing skips building the message
    		// string.
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
    }

    /**
     * Send a trace-entry message with one parameter, appended to the message using toString()
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		Object parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		// A null parameter1 throws NullPointerException here; it is caught below and the trace
    		// line is lost, not written.
    		message = message + " " + parameter1.toString();
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }

  
    /**
     * Sends a trace-entry message with one parameter, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		String parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		// String concatenation prints a null parameter1 as "null" instead of throwing, unlike
    		// the Object overload.
    		message = message + " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }


    /**
     * Sends a trace-entry message; the throwable is not included in the output
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		Throwable parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		// The throwable is dropped; only the prefixed message is written, with no stack trace.
    		writeTraceMessage(level, _getTraceModifiedMessage(traceType, message));
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }

    /**
     * Sends a trace message with boolean, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		boolean parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		// Primitive values are appended after a single space, for example a message of "count"
    		// and 3 gives "count 3".
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
    }
     
    /**
     * Sends a trace message with byte, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		byte parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
    }
     
    /**
     * Sends a trace message with char, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		char parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }
 
    /**
     * Sends a trace message with double, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		double parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }

    /**
     * Sends a trace message with float, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		float parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
    }
     
    /**
     * Sends a trace message with int, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		int parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }

    /**
     * Sends a trace message with long, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		long parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }
     
    /**
     * Sends a trace message with short, appended as-is
     */
    public void trace(
    		TraceType traceType, 
    		Level level,
    		String enclosingClassName,
    		String methodName,
    		String message,
    		short parameter1
    ) 
    {
    	try 
    	{
    		if (!isEnabled(level)) return;
    		message = _getTraceModifiedMessage(traceType, message);
    		message += " " + parameter1;
    		writeTraceMessage(level, message);
    	} 
		catch (Throwable t) 
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils.");
			t.printStackTrace();
		}
     }
     
    
    
     // -----------------------------------------------------------------------
     // Private methods
     // -----------------------------------------------------------------------
     private String _getTraceModifiedMessage(TraceType traceType, String message)
     {
    	 // A null trace type leaves the message without a prefix.
    	 if (traceType == null) return message;
			if (traceType == TraceType.ENTER)
			{
				// The prefixes are padded to the same width ("EXIT  ==>", "NOTE  ==>") so that the
				// messages line up in the output.
				return "ENTER ==>" + message;
			}
			else if (traceType == TraceType.EXIT)
			{
				return "EXIT  ==>" + message;
			}
			else if (traceType == TraceType.NOTE)
			{
				return "NOTE  ==>" + message;
			}
			else if (traceType == TraceType.THROW)
			{
				return "THROW ==>" + message;
			}
			else if (traceType == TraceType.CATCH)
			{
				return "CATCH ==>" + message;
			}
			// A trace type outside these five also leaves the message without a prefix.
			return message;
     }
     
 	 /**
 	  * Trace output bypasses message localization and the header line that the log path builds;
 	  * only the text is written.
 	  */
 	 private void writeTraceMessage(Level level, String message) 
	 { 
		 _itsProjectLogger.writeTraceMessage(level, message, _sessionID, null); 
	 }

	 /**
	  * Currently has no callers in this class; the one-argument form always passes a null
	  * parameter.
	  */
	 private void writeTraceMessage(Level level, String message, Object parameter) 
	 {
		 _itsProjectLogger.writeTraceMessage(level, message, _sessionID, parameter); 
	 }
	 
}

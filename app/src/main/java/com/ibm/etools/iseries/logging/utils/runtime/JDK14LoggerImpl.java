package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.impl.BaseLogger;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * The shared implementation, per logger name, of the JDK 1.4 (java.util.logging) loggers: a
 * java.util.logging logger (the proxy) set to the configured level, with a project/session
 * file handler in the log directory when logging to file, and a console handler when asked.
 * The handlers are attached on the first record.
 */
public class JDK14LoggerImpl extends BaseLogger
{
	protected Logger _proxyLogger = null;
	protected Level _level = null;
	protected FileHandler _projectSessionFileHandler = null;
	protected ProjectSessionFileHandlerOrganizer _itsProjectSessionFileHandlerOrganizer = null;
	protected boolean _handlerCreated = false;

	JDK14LoggerImpl(String loggerName, ProjectSessionFileHandlerOrganizer organizer, ClassLoader loader, String propertiesFilename)
	{
		super(loggerName, loader, propertiesFilename);
		_itsProjectSessionFileHandlerOrganizer = organizer;
		// Logger.getLogger returns the same java.util.logging logger for the same name, so every
		// implementation of one name shares it and its level.
		_proxyLogger = Logger.getLogger(_baseLoggerName);
		setLoggerLevel();
		// The level and the parent-handler setting take effect at once; handlers are added only
		// when the first record arrives.
		setParentHandler();
	}

	/** The level from the properties, set on the proxy logger too. */
	protected void setLoggerLevel()
	{
		// Only the first call reads _levelString; later calls apply the same _level to the proxy
		// again.
		if (_level == null)
		{
			_level = JDK14Level.getLevel(_levelString);
		}
		if (_proxyLogger != null)
		{
			_proxyLogger.setLevel(JDK14Level.toJDKLevel(_level));
		}
	}

	/** Stops records going to the parent loggers' handlers when the properties say so. */
	protected void setParentHandler()
	{
		if (_proxyLogger != null && !_useParentHandler)
		{
			_proxyLogger.setUseParentHandlers(false);
		}
	}

	/** Whether the files are written in XML. */
	protected boolean useXMLFormatter()
	{
		return _useXMLFormatterForJSR47Logging;
	}

	/** Attaches the file and console handlers the properties ask for. */
	protected void createProxyLogger()
	{
		if (_proxyLogger == null)
		{
			_proxyLogger = Logger.getLogger(_baseLoggerName);
		}
		if (_logToFile && _projectSessionFileHandler == null)
		{
			createAndAddProjectSessionFileHandler(LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName),
					isEnabled(Level.FINE), useXMLFormatter());
		}
		if (_logToConsoleSpecified)
		{
			_proxyLogger.addHandler(new JDK14ProjectConsoleHandler());
		}
		// Set even when no file handler could be made, so a bad directory is not tried again on
		// every record.
		_handlerCreated = true;
	}

	/**
	 * Attaches the file handler of the log directory, sharing the one another logger already
	 * made for that directory.
	 */
	protected void createAndAddProjectSessionFileHandler(String baseFileName, boolean traceEnabled, boolean useXMLFormatter)
	{
		// File handlers are shared per directory through the organizer, so all loggers writing to
		// one directory use the same files.
		Object existing = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
		if (existing instanceof FileHandler)
		{
			_projectSessionFileHandler = (FileHandler) existing;
			_proxyLogger.addHandler(_projectSessionFileHandler);
			return;
		}
		// validateLogFileLocation has already reported the problem; the logger then runs without a
		// file handler.
		if (!validateLogFileLocation())
		{
			return;
		}
		try
		{
			_projectSessionFileHandler = new JDK14ProjectSessionFileHandler(_logDirectoryName, baseFileName, traceEnabled, _maxlog, useXMLFormatter);
			_proxyLogger.addHandler(_projectSessionFileHandler);
			// Registered for sharing only after creation succeeded and the handler was attached.
			_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
		}
		catch (IOException e)
		{
			System.err.println("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project " //$NON-NLS-1$
					+ "session file handler for project" + baseFileName + " due to exception " + e); //$NON-NLS-1$ //$NON-NLS-2$
			e.printStackTrace();
		}
	}

	public boolean isEnabled(Level level)
	{
		if (level == null || _level == null) return false;
		return _level.isLoggable(level);
	}

	/** Writes a record (its first parameter names the session) through the proxy logger. */
	public void log(Level level, LogRecord record)
	{
		if (record == null) return;
		if (!_handlerCreated)
		{
			createProxyLogger();
		}
		// Replaces any name already in the record, so handlers see this logger's name.
		record.setLoggerName(_baseLoggerName);
		_proxyLogger.log(record);
	}

	/** The java.util.logging logger behind this implementation. */
	public Logger getProxyLogger()
	{
		return _proxyLogger;
	}

	/** Closes the files of one session. */
	public void close(String sessionID)
	{
		if (_projectSessionFileHandler instanceof JDK14ProjectSessionFileHandler)
		{
			((JDK14ProjectSessionFileHandler) _projectSessionFileHandler).closeSessionFiles(sessionID);
		}
	}

	public String getLogFileLocationFullPath()
	{
		if (_projectSessionFileHandler instanceof JDK14ProjectSessionFileHandler)
		{
			return ((JDK14ProjectSessionFileHandler) _projectSessionFileHandler).getLogFileLocationFullPath();
		}
		return super.getLogFileLocationFullPath();
	}

	/** Later records go to a file handler in the new directory. */
	public synchronized void setCurrentLogFileLocation(String location)
	{
		super.setCurrentLogFileLocation(location);
		if (_projectSessionFileHandler != null)
		{
			// Removed but not closed, because other loggers may share it through the organizer.
			_proxyLogger.removeHandler(_projectSessionFileHandler);
			_projectSessionFileHandler = null;
		}
		// Before the first record nothing is created here; createProxyLogger then uses the new
		// directory.
		if (_handlerCreated && _logToFile)
		{
			createAndAddProjectSessionFileHandler(LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName),
					isEnabled(Level.FINE), useXMLFormatter());
		}
	}
}

package com.ibm.etools.iseries.logging.utils.impl;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.runtime.CBEJDK14LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.runtime.CBEJDK14LoggerFactoryAdapterVerifier;
import com.ibm.etools.iseries.logging.utils.runtime.DefaultFileLoggerFactoryAdapter;

/**
 * Helpers shared by the logger implementations.
 */
public class LoggerImplUtils
{
	private static LoggerFactoryAdapter _levelAdapter = null;

	private LoggerImplUtils()
	{
	}

	/**
	 * The base name of a logger's log files: the logger name with every character that is not
	 * a letter, digit, '.', '-' or '_' replaced by '_' ("com.x/y" gives "com.x_y").
	 */
	public static String getBaseFileNameFromLoggerName(String loggerName)
	{
		// Null or empty names all get the same base name "logger", so those loggers share file
		// names.
		if (loggerName == null || loggerName.length() == 0) return "logger"; //$NON-NLS-1$
		StringBuffer sb = new StringBuffer(loggerName.length());
		for (int i = 0; i < loggerName.length(); i++)
		{
			char c = loggerName.charAt(i);
			// isLetterOrDigit also accepts non-ASCII letters and digits, so they pass through
			// unchanged.
			sb.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
		}
		return sb.toString();
	}

	/** Whether className can be loaded (and, if initialize, initialized) through loader. */
	public static boolean isClassAvailable(ClassLoader loader, String className, boolean initialize)
	{
		try
		{
			// Throwable is caught so that LinkageError and failing static initializers also count
			// as unavailable.
			Class.forName(className, initialize, loader != null ? loader : LoggerImplUtils.class.getClassLoader());
			return true;
		}
		catch (Throwable t)
		{
			return false;
		}
	}

	/**
	 * The adapter whose levels the Level constants are: the Common Base Event (JDK 1.4 logging)
	 * implementation when its classes are available, otherwise the default file implementation.
	 */
	public static synchronized LoggerFactoryAdapter getLevelAdapter()
	{
		// Chosen on the first call and never changed afterwards, so the Level constants and the
		// levels of later loggers come from one implementation.
		if (_levelAdapter == null)
		{
			if (new CBEJDK14LoggerFactoryAdapterVerifier().isFactoryInstantiable())
				_levelAdapter = new CBEJDK14LoggerFactoryAdapter();
			else
				_levelAdapter = new DefaultFileLoggerFactoryAdapter();
		}
		return _levelAdapter;
	}

	/** The level with this name in the implementation in use. */
	public static Level getLevel(String levelName)
	{
		return getLevelAdapter().getLevel(levelName);
	}
}

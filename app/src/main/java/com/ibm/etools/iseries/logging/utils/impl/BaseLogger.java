package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * What every logger implementation shares: the settings read from its logging properties
 * (LoggerProperties: level, logToFile, logToConsole, logFileLocation, maxlog, ...), the log
 * directory, and message localization.
 */
public abstract class BaseLogger
{
	/** The directory used when the configured location cannot be resolved. */
	public static final String DEFAULT_LOG_DIRECTORY_PROPERTY = "com.ibm.etools.iseries.logging.dir"; //$NON-NLS-1$

	protected String _baseLoggerName = null;
	protected String _levelString = null;
	protected boolean _logToFile = false;
	protected boolean _logToConsoleSpecified = false;
	protected boolean _overrideAdminLevelSetting = true;
	protected boolean _useParentHandler = true;
	protected boolean _useXMLFormatterForJSR47Logging = true;
	protected boolean _useXMLFormatterForCBELogging = true;
	protected int _maxlog = 3;
	/** The configured log file location, as written (it may start with a %variable). */
	protected String _logFileLocation = null;
	/** The resolved log directory. */
	protected String _logDirectoryName = null;
	protected ClassLoader _loader = null;

	/**
	 * @param name the logger name
	 * @param loader the class loader to find the properties file (and resource bundles) with
	 * @param config a directory holding the default properties file, or the name of the
	 *        properties file to look up on the class path; null for the default file
	 */
	protected BaseLogger(String name, ClassLoader loader, String config)
	{
		_baseLoggerName = name;
		_loader = loader;
		String propertiesFileName = config;
		ClassLoader propertiesLoader = loader;
		// A directory config means: load the default properties file from that directory, through
		// a class loader rooted there. Any other config, including a path that does not exist, is
		// treated as a file name on the class path.
		if (config != null && new File(config).isDirectory())
		{
			try
			{
				// The parent is the given loader, or this class's loader, so the properties can
				// still be found on the class path.
				ClassLoader parent = loader != null ? loader : BaseLogger.class.getClassLoader();
				propertiesLoader = new URLClassLoader(new URL[] { new File(config).toURI().toURL() }, parent);
				// null selects the default properties file, as a null config would.
				propertiesFileName = null;
			}
			catch (Exception e)
			{
				// On failure the original loader and config are kept, so the directory path is
				// then passed on as a file name.
				e.printStackTrace();
			}
		}
		LoggerProperties props = new LoggerProperties(name, propertiesLoader, propertiesFileName);
		_levelString = props.getLevel();
		_logToFile = props.getLogToFile();
		_logToConsoleSpecified = props.getLogToConsole();
		_overrideAdminLevelSetting = props.getOverrideAdminLevelSetting();
		_useParentHandler = props.getUseParentHandler();
		_useXMLFormatterForJSR47Logging = props.getUseXMLFormatForJSR47Logging();
		_useXMLFormatterForCBELogging = props.getUseXMLFormatForCBELogging();
		_maxlog = props.getMaxLog();
		_logFileLocation = props.getLogFileLocation();
		_logDirectoryName = resolveLocation(_logFileLocation);
	}

	public String getName()
	{
		return _baseLoggerName;
	}

	/**
	 * Resolves a leading %variable (for example %WASTraceDir) from the system property or
	 * environment variable of that name; an unresolved or empty location becomes the directory
	 * named by the system property com.ibm.etools.iseries.logging.dir, or "logs" under the
	 * user's home directory.
	 */
	protected static String resolveLocation(String location)
	{
		String resolved = location;
		if (resolved != null && resolved.startsWith("%")) //$NON-NLS-1$
		{
			// The variable name ends at the first separator; '/' is also accepted. Example:
			// "%WASTraceDir%/trace" gives the variable WASTraceDir and the suffix "/trace".
			int end = resolved.indexOf(File.separatorChar);
			if (end < 0) end = resolved.indexOf('/');
			String var = end < 0 ? resolved.substring(1) : resolved.substring(1, end);
			if (var.endsWith("%")) var = var.substring(0, var.length() - 1); //$NON-NLS-1$
			// A system property wins over an environment variable of the same name.
			String value = System.getProperty(var);
			if (value == null) value = System.getenv(var);
			// An unset variable discards the whole location, not just its prefix, so the default
			// below applies.
			resolved = value == null ? null : value + (end < 0 ? "" : resolved.substring(end)); //$NON-NLS-1$
		}
		if (resolved == null || resolved.trim().length() == 0)
		{
			// Nothing here checks that the directory exists; validateLogFileLocation does that
			// before files are made.
			resolved = System.getProperty(DEFAULT_LOG_DIRECTORY_PROPERTY,
					System.getProperty("user.home") + File.separator + "logs"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return resolved;
	}

	/** Whether the log directory exists. */
	protected boolean checkIfLogDirectoryExists()
	{
		return _logDirectoryName != null && new File(_logDirectoryName).isDirectory();
	}

	/**
	 * Makes sure the log directory exists (creating it) and can be written to; false, with a
	 * message on standard error, when it cannot.
	 */
	protected boolean validateLogFileLocation()
	{
		if (_logDirectoryName == null) return false;
		File dir = new File(_logDirectoryName);
		// isDirectory comes first because mkdirs returns false for a directory that already
		// exists; mkdirs also creates missing parents.
		if (!dir.isDirectory() && !dir.mkdirs())
		{
			System.err.println("com.ibm.etools.iseries.logging.utils: cannot create the log directory " + _logDirectoryName); //$NON-NLS-1$
			return false;
		}
		if (!dir.canWrite())
		{
			System.err.println("com.ibm.etools.iseries.logging.utils: cannot write to the log directory " + _logDirectoryName); //$NON-NLS-1$
			return false;
		}
		return true;
	}

	/** The full path of the log directory. */
	public String getLogFileLocationFullPath()
	{
		// A relative location is resolved against the process's working directory.
		return _logDirectoryName == null ? null : new File(_logDirectoryName).getAbsolutePath();
	}

	/** Log files go to this directory from now on (new handlers are created there). */
	public void setCurrentLogFileLocation(String location)
	{
		_logFileLocation = location;
		// Handlers that are already attached are not touched here; JDK14LoggerImpl replaces its
		// file handler after calling this.
		_logDirectoryName = resolveLocation(location);
	}

	/**
	 * The message for messageKey from the resource bundle (the key itself when there is no
	 * bundle or no such key), with {0}, {1}, ... replaced by params.
	 */
	public String localizeMessage(String bundle, String messageKey, Object[] params)
	{
		String text = messageKey;
		if (bundle != null && messageKey != null)
		{
			try
			{
				// Without a loader, getBundle searches through the loader of this class.
				ResourceBundle rb = _loader != null
						? ResourceBundle.getBundle(bundle, java.util.Locale.getDefault(), _loader)
						: ResourceBundle.getBundle(bundle);
				text = rb.getString(messageKey);
			}
			catch (MissingResourceException e)
			{
				text = messageKey;
			}
		}
		// Text without '{' is returned unchanged, so MessageFormat cannot strip apostrophes from
		// plain messages.
		if (text != null && params != null && params.length > 0 && text.indexOf('{') >= 0)
		{
			try
			{
				text = MessageFormat.format(text, params);
			}
			catch (IllegalArgumentException e)
			{
				// keep the unformatted text
			}
		}
		return text;
	}
}

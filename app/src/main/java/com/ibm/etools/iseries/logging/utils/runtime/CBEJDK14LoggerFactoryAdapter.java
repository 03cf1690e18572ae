package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizerAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements the LoggerFactoryAdapter interface to
 * provide functions to get specific the CBEJDK14Logger.
 * The CBEJDK14Logger is based on JDK 1.4 logging facility and 
 * and is able to use specific event factory to do the common base event logging.
 *  
 */
public class CBEJDK14LoggerFactoryAdapter
	extends ProjectSessionFileHandlerOrganizerAdapter
	implements LoggerFactoryAdapter
{

	/**
	 * Holds one implementation logger per name, shared by every wrapper handed out for that name.
	 * This factory is passed to them as their handler organizer, so they also share one handler
	 * map.
	 */
	Map _projectLoggerMap = new HashMap();


	/**
	 * To get logger with specified logger name.
	 * 
	 * @param loggerName  name of the logger.
	 * 
	 * @return  the logger object.
	 */
	public synchronized Logger getLogger(String loggerName)
	{
		try
		{
			CBEJDK14LoggerImpl loggerImpl = null;

			// Recreated lazily if it was set to null, in which case the lookup is skipped.
			if (_projectLoggerMap == null)
			{
				_projectLoggerMap = new HashMap();
			}
			else
			{
				loggerImpl = ((CBEJDK14LoggerImpl) _projectLoggerMap.get(loggerName));
			}

			// Only the first request for a name creates the implementation; later requests reuse
			// it.
			if (loggerImpl == null)
			{
				// create a new logger
				loggerImpl =
					new CBEJDK14LoggerImpl(
						loggerName,
						this,
						null,
						null);
				_projectLoggerMap.put(loggerName, loggerImpl);
			}

			// A new wrapper is returned on every call, so the resource bundle is per wrapper, not
			// per name.
			Logger theObject = new CBEJDK14Logger(loggerImpl, null);
			return theObject;
		}
		catch (Throwable e)
		{
			// Any failure, including errors from loading the CBE classes, is reported and null is
			// returned, so callers must check for null.
			System.err.println(
				"Error while using com.ibm.etools.iseries.logging.utils to get logger: "
					+ loggerName); //$NON-NLS-1$
				e.printStackTrace();
		}
		return null;
	}

	/**
	 * To get logger with specified resource Bundle name and parameters.
	 * 
	 * @param loggerName the name of the logger.
	 * @param resourceBundleName the name of the resource bundle.
	 * @param propertiesFilename the name of the propertiesFileName.
	 * @param loader the class loader.
	 * 
	 * @return  the logger object.
	 */
	public synchronized Logger getLogger(
		String loggerName,
		String resourceBundleName,
		String propertiesFilename,
		ClassLoader loader)
	{
		try
		{
			CBEJDK14LoggerImpl loggerImpl = null;
			if (_projectLoggerMap == null)
			{
				_projectLoggerMap = new HashMap();
			}
			else
			{
				loggerImpl =
					((CBEJDK14LoggerImpl) _projectLoggerMap.get(loggerName));
			}

			// Loader and properties file take effect only here, on first creation for this name. A
			// later call passing different ones gets the existing implementation.
			if (loggerImpl == null)
			{
				loggerImpl =
					new CBEJDK14LoggerImpl(
						loggerName,
						this,
						loader,
						propertiesFilename);
				_projectLoggerMap.put(loggerName, loggerImpl);
			}

			Logger theObject =
				new CBEJDK14Logger(loggerImpl, resourceBundleName);
			return theObject;

		}
		catch (Throwable e)
		{
			System.err.println(
				"Error while using com.ibm.etools.iseries.logging.utils to get logger: "
					+ loggerName); //$NON-NLS-1$
				e.printStackTrace();
		}

		return null;
	}


	/**
	 * Gets a logger instance for the specified name and resource bundle.
	 * @param className The qualified name of the calling class.
	 * @param resourceBundleName The resource bundle name to be used with messages logged to the logger.
	 * @return  the logger object.
	 */
	public synchronized Logger getLogger(
		String className,
		String resourceBundleName)
	{
		// Passes a null properties file and loader, so the default file is loaded through the
		// fallback loader chain. Nested synchronized calls on this object are reentrant.
		return getLogger(className, resourceBundleName, null);
	}

	/**
	 * Gets a logger instance for the specified name, resource bundle and properties.
	 * The properties are provided to customize messaging capabilities of the Logger object.
	 * 
	 * @param loggerName  The qualified name of the calling class.
	 * @param resourceBundleName The resource bundle name to be used with messages logged to the logger.
	 * @param propertiesFilename  The name of properties file used to configure messaging 
	 *                            capabilities of the Logger object.
	 * 
	 * @return  the logger object.
	 */
	public synchronized Logger getLogger(
		String loggerName,
		String resourceBundleName,
		String propertiesFilename)
	{
		return getLogger(
			loggerName,
			resourceBundleName,
			propertiesFilename,
			null);
	}

    /**
     * To get level with provided level string.
     * 
     * @param levelString the string of a level
     * 
     * @return the level object
     */
    public Level getLevel(String levelString)
    {
       // Levels always come from JDK14Level, matching the cast in CBEJDK14Logger.
       return JDK14Level.getLevel(levelString);
    }
}

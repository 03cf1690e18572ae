package com.ibm.etools.iseries.logging.utils.impl;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 *  This class deals with all the settings provided in the 
 *  logging properties file when a logger is created such as
 *  level, logFileLocation, logToFile, logToConsole, maxlog, 
 *  useParentHandler, and etc. It provides APIs to get these settings.
 * 
 */
public class LoggerProperties extends Properties
{
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corp. 2000-2004  All Rights Reserved."; //$NON-NLS-1$
    private static final String LEVEL = "level";//$NON-NLS-1$
    private static final String LOG_TO_FILE = "logToFile";//$NON-NLS-1$
    private static final String LOG_TO_CONSOLE = "logToConsole";//$NON-NLS-1$
    private static final String OVERRIDE_ADMIN_LEVEL_SETTING =
        "overrideAdminLevelSetting";//$NON-NLS-1$
    private static final String USE_PARENT_HANDLER = "useParentHandler";//$NON-NLS-1$
    private static final String LOG_FILE_LOCATION = "logFileLocation";//$NON-NLS-1$
    private static final String USE_XML_FORMAT_FOR_JSR47_LOGGING =
        "useXMLFormatForJSR47Logging";//$NON-NLS-1$
    private static final String USE_XML_FORMAT_FOR_CBE_LOGGING =
        "useXMLFormatForCBELogging";//$NON-NLS-1$
    private static final String MAX_LOG = "maxlog";//$NON-NLS-1$
    private static final String DEFAULT_FILE_NAME =
        "iserieslogging.properties";//$NON-NLS-1$
    private static final String TRUE = "true";//$NON-NLS-1$
    private static final String FALSE = "false";//$NON-NLS-1$
    private static final String DEFAULT_LOCATION = "%WASTraceDir";//$NON-NLS-1$

    /**
     * A null file name passed to the constructor keeps this default resource name.
     */
    private String _propertiesFileName = DEFAULT_FILE_NAME;
    private String _loggerName = null;

    /**
     * These initial values stay in force for every setting the file does not match. They also stay
     * for all settings when the file cannot be found or read.
     */
    private String _level = "SEVERE";
    // log file location
    private String _logFileLocation = DEFAULT_LOCATION;
    private boolean _logToFile = false;
    private boolean _useParentHandler = true; // default: send log messages to the parent logger
    private boolean _overrideAdminLevelSetting = true;
    private boolean _useXMLFormatForJSR47Logging = true;
    private boolean _useXMLFormatForCBELogging = true;
    private boolean _logToConsole = false;

    private int _maxlog = 3;

    /**
     * Get the properties of a logger.
     * Loads the properties file from the class path and reads
     * the settings configuring the logger.
     *      
     * @param loggerID  the id of a logger
     * @param loader    the class loader used to load the properties file (if not null)
     * @param propertiesFileName  the name of the properties file (default file if null)
     */
    public LoggerProperties(
        String loggerID,
        ClassLoader loader,
        String propertiesFileName)
    {
        _loggerName = loggerID;

        if (propertiesFileName != null)
        {
            _propertiesFileName = propertiesFileName;
        }

        try
        {
            // A missing resource yields false, so readSettings is skipped and the defaults above
            // are kept; no exception reaches the caller.
            boolean loadedPropertySaved =
                loadDirectFromClassPath(_propertiesFileName, loader);

            if (loadedPropertySaved)
            {
                readSettings();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getLevel()
    {
        return _level;
    }

    public String getLogFileLocation()
    {
        return _logFileLocation;
    }

    public boolean getLogToFile()
    {
        return _logToFile;
    }

    public boolean getLogToConsole()
    {
        return _logToConsole;
    }

    public boolean getUseParentHandler()
    {
        return _useParentHandler;
    }

    public boolean getUseXMLFormatForJSR47Logging()
    {
        return _useXMLFormatForJSR47Logging;
    }

    public boolean getUseXMLFormatForCBELogging()
    {
        return _useXMLFormatForCBELogging;
    }

    public boolean getOverrideAdminLevelSetting()
    {
        return _overrideAdminLevelSetting;
    }

    public int getMaxLog()
    {
        return _maxlog;
    }

    /**
     * Load the properties file from the class path
     * @param : fileName
     * @param : loader
     *          
     * @return  true if the properties file is loaded, 
     *          false otherwise
     */
    protected boolean loadDirectFromClassPath(
        String fileName,
        ClassLoader loader)
    {
        boolean loadedRes = false;

        try
        {
            InputStream stream = null;
            ClassLoader loader2 = loader;
            // Loader fallback order is the given loader, then the one that loaded this class, then
            // the system loader. getClassLoader() returns null for classes from the bootstrap
            // loader.
            if (loader2 == null)
            {
                loader2 = getClass().getClassLoader();
                if (null == loader2)
                {
                    loader2 = ClassLoader.getSystemClassLoader();
                }
            }
            stream = loader2.getResourceAsStream(fileName);

            if (null != stream)
            {
                load(stream);
                stream.close();
                loadedRes = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            loadedRes = false;
        }

        return loadedRes;
    }

    /**
     *  Parse the properties file to get values of all the settings. 
     */
    private void readSettings()
    {
        Vector clientList = new Vector();
        // Every key is tested against every setting, so one key can set more than one field. When
        // several keys match the same setting for this logger, the last one enumerated wins, and
        // Properties gives no fixed enumeration order.
        Enumeration e = this.propertyNames();

        while (true == e.hasMoreElements())
        {
            String key = (String) e.nextElement();

            if (checkIsSettingWanted(key, LEVEL))
            {
                _level = this.getProperty(key);
            }
            if (checkIsSettingWanted(key, OVERRIDE_ADMIN_LEVEL_SETTING))
            {
                String str = this.getProperty(key);
                // Settings that default to true are turned off only by "false" in any case. Any
                // other value, including an empty one, means true.
                if (str.equalsIgnoreCase(FALSE))
                {
                    _overrideAdminLevelSetting = false;
                }
                else
                {
                    _overrideAdminLevelSetting = true;
                }
            }
            if (checkIsSettingWanted(key, LOG_FILE_LOCATION))
            {
                _logFileLocation = this.getProperty(key);
            }
            if (checkIsSettingWanted(key, LOG_TO_FILE))
            {
                String str = this.getProperty(key);
                // logToFile is the reverse: only "true" in any case turns it on, and anything else
                // turns it off.
                if (str.equalsIgnoreCase(TRUE))
                {
                    _logToFile = true;
                }
                else
                {
                    _logToFile = false;
                }
            }
            if (checkIsSettingWanted(key, USE_PARENT_HANDLER))
            {
                String str = this.getProperty(key);
                if (str.equalsIgnoreCase(FALSE))
                {
                    _useParentHandler = false;
                }
                else
                {
                    _useParentHandler = true;
                }
            }
            if (checkIsSettingWanted(key, USE_XML_FORMAT_FOR_JSR47_LOGGING))
            {
                String str = this.getProperty(key);
                if (str.equalsIgnoreCase(FALSE))
                {
                    _useXMLFormatForJSR47Logging = false;
                }
                else
                {
                    _useXMLFormatForJSR47Logging = true;
                }
            }
            if (checkIsSettingWanted(key, USE_XML_FORMAT_FOR_CBE_LOGGING))
            {
                String str = this.getProperty(key);
                if (str.equalsIgnoreCase(FALSE))
                {
                    _useXMLFormatForCBELogging = false;
                }
                else
                {
                    _useXMLFormatForCBELogging = true;
                }
            }
            if (checkIsSettingWanted(key, LOG_TO_CONSOLE))
            {
                String str = this.getProperty(key);
                if (str.equalsIgnoreCase(FALSE))
                {
                    _logToConsole = false;
                }
                else
                {
                    _logToConsole = true;
                }
            }

            if (checkIsSettingWanted(key, MAX_LOG))
            {
                String s = this.getProperty(key);

                // convert the string to an integer and check it is a positive value, assign to
                // max log <=0. Reset to 3.

                try
                {
                    // A value of "5" gives 5, while "0", "-2" or "abc" all fall back to 3.
                    _maxlog = Integer.parseInt(s);
                    if (_maxlog <= 0)
                    { // the property file has a non-positive maxlog setting
                        _maxlog = 3;
                    }
                }
                catch (NumberFormatException ex)
                {
                    // _maxlog will be set to 3 for wrong format(E.g. not a number) in properties file
                    _maxlog = 3;
                }
            }
        }
    }

    /**
     * The first argument is a property key, not a package name. The key matches when it contains
     * the setting name (case-sensitive) and the text before that name, cut at its last dot, is a
     * prefix of this logger's name. Example: key "com.foo.level" gives prefix "com.foo", which
     * matches logger "com.foo.Bar" and also "com.foobar", since this is a plain string prefix
     * test. A bare "level" key gives an empty prefix and applies to every logger. A dot at
     * position 0 is kept, so ".level" needs a logger name starting with ".".
     */
    private boolean checkIsSettingWanted(String loggerPkgName, String key)
    {
        String startName = null;
        int index = loggerPkgName.indexOf(key);

        if (index != -1)
        {
            // to strip the trailing levels, we find the last dot and remove trailing values            
            startName = loggerPkgName.substring(0, index);
            int sepPosition = startName.lastIndexOf('.');
            if (sepPosition != -1 && sepPosition != 0)
            {
                startName = startName.substring(0, sepPosition);
            }

            if (_loggerName.startsWith(startName))
            {
                return true;
            }
        }

        return false;
    }

}

package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.impl.BaseLogger;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.PrintStream;
import java.security.AccessController;
import java.text.MessageFormat;
import java.util.Date;


public class DefaultFileLoggerImpl extends BaseLogger 
{
	/**
	 * CONFIG is the default threshold when the base configuration supplies no level string.
	 */
	private Level 								_level 								= DefaultFileLevel.CONFIG;
	private DefaultFileProjectSessionFileHandler 	_projectSessionFileHandler 			= null;
    private PrintStream 	 					_projectConsoleHandler 				= null;

	private ProjectSessionFileHandlerOrganizer 	_itsProjectSessionFileHandlerOrganizer = null;

	/**
	 * MessageFormat pattern that prints the date followed by the time in the default locale
	 * styles.
	 */
	private final static String format = "{0,date} {0,time}";
	/**
	 * Created lazily on first use and then reused. MessageFormat is not thread-safe, so concurrent
	 * log calls use this one instance one at a time.
	 */
	private MessageFormat formatter = null;
	
	/*
	 * Every log message starts with date + time + base logger name. 
	 * The level and message go on the next line.
     */

    private String lineSeparator = System.getProperty("line.separator");	

	
	DefaultFileLoggerImpl(String name,
	          ProjectSessionFileHandlerOrganizer aProjectSessionFileHandlerOrganizer,
	          ClassLoader pluginClassLoader,
	          String logConfigDirectory)
	{
		super(name, pluginClassLoader, logConfigDirectory);		
		_itsProjectSessionFileHandlerOrganizer = aProjectSessionFileHandlerOrganizer;
		if (_levelString != null)
		{
			_level = DefaultFileLevel.getLevel(_levelString);
		}
        // Console output always goes to System.out; log and trace both print there in addition to
        // any file.
        _projectConsoleHandler =  System.out;
	}
	
	
	/**
	 * Sends a log message to the console and, if configured, to the session log file
	 */	
	public void log(
			Level level, 
			String sourceClass, 
			String sourceMethod,
			String bundle, 
			String sessionID, 
			String messageKey, 
			Object[] params)
	{
		if (!isEnabled(level)) return;

		// If we are supposed to be logging to a file and the file handler is null
		// OR the directory that is supposed to hold the file does not exist, create
		// the file handler. 
		if (_logToFile) 
		{
			// The file handler is created lazily on the first enabled message, not when the logger
			// is constructed.
			if (_projectSessionFileHandler == null) 
				createAndAddProjectSessionFileHandler(); 
			else if (!checkIfLogDirectoryExists()) 
			{
				// When the log directory has disappeared, the old handler is closed and
				// unregistered before a new one is made, so that the organizer never hands out a
				// stale handler.
				_projectSessionFileHandler.close();
				_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
				_projectSessionFileHandler = null;
				createAndAddProjectSessionFileHandler(); 
			}
		}

		String messageToLog = formatLogMessageString(level, sourceClass, sourceMethod, bundle, messageKey, params); 
		if (_projectConsoleHandler != null) _projectConsoleHandler.println(messageToLog);                 

		if (_projectSessionFileHandler != null) 
		{
			// The file receives exactly the same text as the console, and the session ID selects
			// the file the handler writes to.
			_projectSessionFileHandler.publish(level, messageToLog, sessionID);
		}
 	}

	public boolean isEnabled(Level level)
	{
		// A null level is never loggable, rather than causing a NullPointerException.
		if (level == null) return false;
		return _level.isLoggable(level);
	}

	
	private String formatLogMessageString(
			Level level, 
			String sourceClass,
			String sourceMethod,
			String bundle, 
			String messageKey, 
			Object[] params)
	{
		Date date = new Date();
        Object[] args2 = new Object[1];
        StringBuffer sb = new StringBuffer();
        // Redundant with the Date constructor, but it keeps the timestamp at the moment of
        // formatting.
        date.setTime(System.currentTimeMillis());
        args2[0] = date;

              StringBuffer text = new StringBuffer();
              synchronized (this) {
                  if (formatter == null) {
                      formatter = new MessageFormat(format);
                  }
                  formatter.format(args2, text, null);
              }
              sb.append(text.toString());

              sb.append(" ");
              if (sourceClass != null)
              {
            	  sb.append(sourceClass);  
              }
              else
              {
            	  // Falls back to the logger name when the caller gives no source class.
            	  sb.append(_baseLoggerName);
              }
              if (sourceMethod != null) 
              {
                  sb.append(" ");
                  sb.append(sourceMethod);
              }
              // Put the level and message on the next line so it is easier to read.
              sb.append(lineSeparator);
             /*
              * Localize this message
              */           
              String message = localizeMessage(bundle, messageKey, params);
              // Produces the second line in the form "LEVEL: message".
              sb.append(level.toString());
              sb.append(": ");
              sb.append(message);
      return sb.toString();
    }
    

	public void close(String sessionID)
	{
		if (_projectSessionFileHandler != null)
			_projectSessionFileHandler.closeSessionFiles(sessionID);
	}

	public void writeTraceMessage(Level level, String message, String sessionID, Object parameter)
	{
		// Trace output skips both the level check and the file-handler creation that log()
		// performs, so traces reach a file only once a log() call has created the handler.
		if (_projectConsoleHandler != null) _projectConsoleHandler.println(message);
        
		if (_projectSessionFileHandler != null) 
		{
			_projectSessionFileHandler.publish(level, message, sessionID);
		}
	}

    private void createAndAddProjectSessionFileHandler()
    {
    	// Returns without creating anything when file logging is off or the location fails
    	// validation, which leaves the handler null and makes output console-only.
    	if (!_logToFile || !validateLogFileLocation()) return;

    	// Reuse a handler already registered for the same log directory
    	Object phObject = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
		// A handler registered by another logger for the same directory is shared rather than
		// duplicated.
		if (phObject != null && phObject instanceof DefaultFileProjectSessionFileHandler)
		{
    		_projectSessionFileHandler = (DefaultFileProjectSessionFileHandler)phObject;
		}
    	if (_projectSessionFileHandler == null)
    	{
    		String base = LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName);  	
    		                                                               
    		// The handler writes trace files only when FINE (a level of this implementation) is
    		// enabled; at coarser levels it is created with tracing off.
    		boolean appending = this.isEnabled(DefaultFileLevel.FINE);
    		
    		try 
    		{
    			_projectSessionFileHandler = new DefaultFileProjectSessionFileHandler(_logDirectoryName, base, appending,_maxlog);
    			_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);
    		} 
    		catch (Exception e) 
    		{
    			// If creation fails the handler stays null and messages go only to the console;
    			// the next log() call tries again.
    			e.printStackTrace();
    		}
    	}
    }
}

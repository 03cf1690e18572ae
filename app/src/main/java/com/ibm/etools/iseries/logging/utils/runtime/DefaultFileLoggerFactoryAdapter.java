package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.Logger;
import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapter;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the default class for creating wrapper loggers.
 */
public class DefaultFileLoggerFactoryAdapter implements LoggerFactoryAdapter, ProjectSessionFileHandlerOrganizer
{
	/**
	 * Maps each logger name to its shared DefaultFileLoggerImpl. Raw types are used, so the values
	 * are cast on lookup.
	 */
	Map 		  _projectLoggerMap 	    = new HashMap();
	/**
	 * Maps each log directory name to the file handler used for it, so loggers writing into the
	 * same directory share one handler.
	 */
	Map 		  _projectFileHandlerMap    = new HashMap();

    /**
     * Factory method by which default loggers get returned to client.
     */
    public synchronized Logger getLogger(String loggerName)
    {
    	try
    	{
	       	/*
	       	 *  Get or create a thin logger PLUS a thick logger
	       	 *  
	    	 * 	The thick logger will
	    	 * 		- be the real logger instance, maybe connected to a log file
	    	 * 		- be shared by ALL default logger instances that have the same loggerName
	    	 * 
	       	 * 	The thin logger will
	       	 * 		- be created on-the-fly for every getLogger() request and know...
	       	 * 		- ...the sessionID
	       	 * 		- ...the thick logger for the specified loggerName
	       	 * 		- ...delegate all real calls to the thick logger
	       	 * */
    		
    		DefaultFileLoggerImpl baseLogger = null;
    		if (_projectLoggerMap == null)
    		{
    			_projectLoggerMap = new HashMap();
    		}
    		else
    		{	
    			// The first request for a name decides the shared logger's class loader and config
    			// directory; later requests with different values reuse it unchanged.
    			baseLogger = (DefaultFileLoggerImpl)_projectLoggerMap.get(loggerName);   		
    		}
    		
    		if (baseLogger == null)
    		{
    			// The session-less path builds the shared logger with no plugin class loader and
    			// no config directory.
    			baseLogger = new DefaultFileLoggerImpl(loggerName, this, null, null);
    	        _projectLoggerMap.put(loggerName, baseLogger);
    		}
    		return new DefaultFileLogger(baseLogger, null);
    	}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + loggerName);
			t.printStackTrace();
		}
		// Callers get null when creation fails, so the result must be checked before use.
		return null;        	
    }



    /**
     * Factory method by which default loggers with a known sessionID get returned to client.
     */
    public synchronized Logger getLogger(String loggerName, String sessionID)
    {
    	return getLogger(loggerName, sessionID, null);
    }

    /**
     * Factory method by which default loggers with a known sessionID get returned to client.
     */
    public synchronized Logger getLogger(String loggerName, String sessionID, String logConfigDirectory)
    {
    	return getLogger(loggerName, sessionID, logConfigDirectory, null);
    }

    
    /**
     * Factory method by which default loggers with a known sessionID get returned to client.
     * Without a sessionID this falls back to getLogger(loggerName).
     */
    public synchronized Logger getLogger(String loggerName, String sessionID, String logConfigDirectory, ClassLoader pluginClassLoader)
    {
      	/*
	       	 *  Get or create a thin logger AND a thick logger
	       	 *  
	     	 * 	The thick logger will
	    	 * 		- be the real logger instance, maybe connected to a log file
	    	 * 		- be shared by ALL default logger instances that have the same loggerName
	    	 *
     	 * 	The thin logger will
    	 * 		- be created on-the-fly for every getLogger() request and know
    	 * 		- the sessionID
    	 * 		- the thick logger for the specified loggerName
    	 * 		- send all real calls down to the thick logger
	     * 
	     */
    	try
    	{
    		// A blank or whitespace-only session ID is treated like no session, and
    		// logConfigDirectory and pluginClassLoader are then ignored.
    		if (sessionID == null || sessionID.trim().equals(""))
    			return getLogger(loggerName);
    		
    		DefaultFileLoggerImpl baseLogger = null;
    		if (_projectLoggerMap == null)
    		{
    			_projectLoggerMap = new HashMap();
    		}
    		else
    		{	
    			baseLogger = (DefaultFileLoggerImpl)_projectLoggerMap.get(loggerName);   		
    		}
    		if (baseLogger == null)
    		{
    			baseLogger = new DefaultFileLoggerImpl(loggerName, this, pluginClassLoader, logConfigDirectory);
    	        _projectLoggerMap.put(loggerName, baseLogger);
    		}
    		// A new wrapper is returned on every call, even for the same name and session; only
    		// the shared logger is reused.
    		return new DefaultFileLogger(baseLogger, sessionID);
    	}
		catch (Throwable t)
		{
			System.err.println("Error while using com.ibm.etools.iseries.logging.utils to get logger: " + loggerName);
			t.printStackTrace();
		}
		return null;        	
    }

    
/**
 * DefaultFileProjectSessionFileHandler management
 */
    public synchronized Object findProjectSessionFileHandler(String logDirectoryName) 
    {
    	// Returns null when no handler is registered for the directory, which tells the caller to
    	// create a new one.
    	if (_projectFileHandlerMap != null && _projectFileHandlerMap.containsKey(logDirectoryName))
    		return _projectFileHandlerMap.get(logDirectoryName);
        return null;     
    }

    /**
     * A second handler added for the same directory replaces the first without closing it.
     */
    public synchronized void addProjectSessionFileHandler(String logDirectoryName, Object aProjectSessionFileHandler) 
    {
    	if (_projectFileHandlerMap == null)
    		_projectFileHandlerMap = new HashMap();
        _projectFileHandlerMap.put(logDirectoryName, aProjectSessionFileHandler);
    }
	
    public synchronized void removeProjectSessionFileHandler(String logDirectoryName) 
    {
    	if (_projectFileHandlerMap != null && _projectFileHandlerMap.containsKey(logDirectoryName))
    		_projectFileHandlerMap.remove(logDirectoryName);
    }

    
/**
 * Level management 
 */   
    public Level getLevel(String aLevelName)
    {
        return DefaultFileLevel.getLevel(aLevelName);
    } 	
}

/*
 * Attaches handlers to the java.util.logging Logger named by _baseLoggerName, according to the
 * file and console flags. createProxyLogger scans the logger's existing handlers. It keeps a
 * JDK14ProjectSessionFileHandler when checkIfLogDirectoryExists() returns true, closes and removes
 * any other FileHandler, then adds whichever file or console handler is still missing. File
 * handlers are shared per log directory through the organizer, which is asked for a match first
 * and is given each new handler.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;
import com.ibm.etools.iseries.logging.utils.impl.LoggerImplUtils;
import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Logger;

public class WSCBEJDK14LoggerImpl extends JDK14LoggerImpl {

	WSCBEJDK14LoggerImpl(String name, ProjectSessionFileHandlerOrganizer itsProjectSessionFileHandlerOrganizer, ClassLoader callerClassLoader, String resourceBundleName){
		super(name, itsProjectSessionFileHandlerOrganizer, callerClassLoader, resourceBundleName);
		// With the override flag set, the level named by _levelString is assigned to _level.
		if(_levelString != null && _overrideAdminLevelSetting){
			_level = JDK14Level.getLevel(_levelString);
		}
	}
	
	protected void createProxyLogger(){
		if(_logToFile || _logToConsoleSpecified){
			// Logger.getLogger returns the same logger for the same name, so the scan below sees
			// handlers added by earlier instances.
			if(_proxyLogger == null){
				_proxyLogger = Logger.getLogger(_baseLoggerName);
			}
			
			Handler [] handlers = _proxyLogger.getHandlers();

			boolean fileHandlerFound = false;
			boolean consoleHandlerFound = false;
			for(int i = 0; i < handlers.length; i++){

				if(handlers[i] instanceof FileHandler){				
					if(handlers[i] instanceof JDK14ProjectSessionFileHandler){
						if(checkIfLogDirectoryExists()){
							fileHandlerFound = true;
							_projectSessionFileHandler = (FileHandler)handlers[i];							
						}else{
							handlers[i].close();
							_proxyLogger.removeHandler(handlers[i]);
							// The handler is also dropped from the organizer, so later lookups for
							// this directory do not return the closed handler.
							_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
							fileHandlerFound = false;
							_projectSessionFileHandler = null;
						}
					}else{
						handlers[i].close();
						_proxyLogger.removeHandler(handlers[i]);
						_itsProjectSessionFileHandlerOrganizer.removeProjectSessionFileHandler(_logDirectoryName);
						fileHandlerFound = false;
						_projectSessionFileHandler = null;
					}
								        
				}else if(handlers[i] instanceof ConsoleHandler){
					consoleHandlerFound = true;
				}				
				// The scan stops once both kinds are found, so later handlers are not examined.
				if(fileHandlerFound && consoleHandlerFound){
					break;
				}				
			}
			
			if(_logToFile && !fileHandlerFound){
				// Tracing to file is on when FINE is enabled for this logger.
				createAndAddProjectSessionFileHandler(LoggerImplUtils.getBaseFileNameFromLoggerName(_baseLoggerName), isEnabled(Level.FINE), useXMLFormatter());
			}			
			
			if(_logToConsoleSpecified && !consoleHandlerFound){
				JDK14ProjectConsoleHandler consoleHandler = new JDK14ProjectConsoleHandler();
				_proxyLogger.addHandler(consoleHandler);			
			}
		}else{
			// With neither output requested, the logger is still fetched, but no handlers are
			// checked or added.
			if(_proxyLogger == null){
				_proxyLogger = Logger.getLogger(_baseLoggerName);
			}
		}
		_handlerCreated = true;		
	}
	
	protected boolean useXMLFormatter(){
		if(_useXMLFormatterForCBELogging){
			return true;
		}else{
			return false;
		}
	}

	protected void setLoggerLevel(){
		if(_overrideAdminLevelSetting){
			super.setLoggerLevel();			
		}else{
			if(_proxyLogger != null && _proxyLogger.getLevel() != null){
				// Without the override, the level already set on the Logger wins and is mapped
				// back by its name.
				_level = JDK14Level.getLevel(_proxyLogger.getLevel().toString());
			}		
		}		
	}
	
	protected void setParentHandler(){
		if(_proxyLogger != null){
			// This only turns parent handlers off; it never turns them back on.
			if(!_useParentHandler){
				_proxyLogger.setUseParentHandlers(false);
			}
		}		
	}
		
	protected void createAndAddProjectSessionFileHandler(String baseFileName, boolean traceEnabled, boolean useXMLFormatter){
		boolean success = false;
		Object projectSessionFileHandler = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
		
		// A handler already registered for this directory is reused, so loggers writing there
		// share one handler and its session lists.
		if(projectSessionFileHandler != null && projectSessionFileHandler instanceof FileHandler){
			_projectSessionFileHandler = (FileHandler)projectSessionFileHandler;
			_proxyLogger.addHandler(_projectSessionFileHandler);	
			return;
		}else{			
			try{
				
				success = validateLogFileLocation();
				// When validateLogFileLocation() fails, no file handler is added.
				if(!success){
					return;
				}
								
				_projectSessionFileHandler = new WSCBEJDK14ProjectSessionFileHandler(_logDirectoryName, baseFileName, traceEnabled, _maxlog, useXMLFormatter);
				_proxyLogger.addHandler(_projectSessionFileHandler);			
			
				// Registration comes last, so a constructor that throws IOException leaves nothing
				// added or registered.
				_itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName, _projectSessionFileHandler);	
			}catch (IOException e) {
				System.err.println("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project session file handler for project" + baseFileName + " due to exception " + e);
				e.printStackTrace();
			}				
		}			
	}	
}

package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.impl.ProjectSessionFileHandlerOrganizer;

import java.io.IOException;
import java.util.logging.FileHandler;

/**
 * This class extends the JDK14LoggerImpl class. It has specific implementation using 
 * Common Base Event logging with JDK1.4 logging facility.
 * 
 */
public class CBEJDK14LoggerImpl extends JDK14LoggerImpl
{
    /**
     * Constructor which creates a CBEJDK14LoggerImpl.
     * @param    loggerName
     * @param    projectSessionFileHandlerOrganizer
     * @param    loader
     * @param    propertiesFilename
     */
    CBEJDK14LoggerImpl(
        String loggerName,
        ProjectSessionFileHandlerOrganizer projectSessionFileHandlerOrganizer,
        ClassLoader            loader,
        String                 propertiesFilename
    )
    {
       
       //initialize the parent
       super(loggerName, projectSessionFileHandlerOrganizer, loader, propertiesFilename);  
    }
    
    /**
     * To set level for the logger.
     * 
     */	
    protected void setLoggerLevel()
    {
        //log level
        if(_level == null)
        {
            // The level object is resolved from _levelString only when none is set yet; a level
            // already set is kept.
            _level = JDK14Level.getLevel(_levelString);
        }
        if (_proxyLogger != null)
        {
            // The proxy logger takes the wrapped JDK level, so _level must be a JDK14Level.
            _proxyLogger.setLevel(((JDK14Level) _level)._proxy);
        }  
    }
    
    /**
     * Gets a switch to use or not use XMLFormat for CBE logging
     * 
     * @return boolean whether the XML formatter is used
     */
    protected boolean useXMLFormatter()
    {
        // Only the CBE flag applies here; this subclass does not consult the JSR47 setting.
        if (_useXMLFormatterForCBELogging)
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * To create the project session file handler object and set up its attribute.
     * 
     * 
     */	
    protected void createAndAddProjectSessionFileHandler(String projectName, boolean createNewFile, boolean isUnique)
    {
        // Handlers are stored under the log directory name, not the project name, so all loggers
        // writing to one directory share a single handler.
        Object existingFileHandler = _itsProjectSessionFileHandlerOrganizer.findProjectSessionFileHandler(_logDirectoryName);
        
        // An entry that is not a FileHandler is treated as absent and gets replaced below.
        if (existingFileHandler != null &&
                existingFileHandler instanceof FileHandler)
        {
            _projectSessionFileHandler = (FileHandler)existingFileHandler;
            
            _proxyLogger.addHandler(_projectSessionFileHandler);
        }
        else
        {
            try
            {
                // An invalid log location leaves the logger without a file handler and registers
                // nothing.
                if(!validateLogFileLocation())
                {
                	return;
                }
                // createNewFile is passed as the append argument and isUnique as dateStampEnable.
                _projectSessionFileHandler = new CBEJDK14ProjectSessionFileHandler(_logDirectoryName, projectName, createNewFile,_maxlog,isUnique);
    
                _proxyLogger.addHandler(_projectSessionFileHandler);
                // Registered only after it is attached, so later loggers for the same directory
                // reuse this handler.
                _itsProjectSessionFileHandlerOrganizer.addProjectSessionFileHandler(_logDirectoryName,_projectSessionFileHandler);
            }
            catch (IOException e)
            {
                // On IOException the logger continues without a file handler.
                System.err.println("com.ibm.etools.iseries.logging.runtime.JDK14LoggerImpl: Error occurred when create project " 
                                +"session file handler for project" + projectName
                                +" due to exception " + e);
    
                    e.printStackTrace();
                
            }
        }
    }
    
    
}

package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Keeps per-session log and trace files in one directory, at most _maxLogFiles sessions with files
 * and a bounded number with open handles. Both session lists are ordered least recently used at
 * the head, so eviction and deletion start from the head.
 */
public class DefaultFileProjectSessionFileHandler 
{
	//local constants
	private static final int MAX_OPENED_SESSIONS = 5; //default maximum number of open log files 
	private static final String NO_SESSION = "NO_SESSION"; //name appended to the project log file if the session ID doesn't exist
	private static final String LOG_FILE_EXTENSION = ".log";
	private static final String TRACE_FILE_EXTENSION = ".trace";
	private static final String LOCK_FILE_EXTENSION = ".lck";

    //Please Note:
    //Trace and Log files may or may not exist for the same session identifier.

	//these file handlers are for project-level log and trace files
	private PrintStream _projectLogFileHandler = null; //log file handler
	private PrintStream _projectTraceFileHandler = null; //trace file handler
	private String _logDirectoryName = null; //name of the logging directory in which the log and trace files live
	private String _projectName = null; //the name of the project
	private boolean _traceEnabled = false; //is true if tracing and logging are both enabled
	private boolean _couldNotCreateLogFile = false; //is true if we could not create a new log file the last time we tried
	private int _maxLogFiles = 3; //default maximum number of log files is 3
	private int _maxOpenSessions = MAX_OPENED_SESSIONS; //number of maximum open log file session.  We don't want to have too many file open, set 5 as default here

    //maintain session list in order to support purging out extra files, favor the least recently used
    //within the limit as opposed to just least used
    private LinkedList _fileSessionList = new LinkedList(); //list of session names for which there exists files.  on the list, least recently used will be at head and most recently used will be at the tail
    private HashMap _openLogFileSessionMap = new HashMap(); //map from session to log file handler for files that are open
    private HashMap _openTraceFileSessionMap = new HashMap(); //map from session to trace file handler
    private LinkedList _sessionWithOpenFileHandler = new LinkedList(); //ordered list of session name.  on the list, least recently used will be at head and most recently used will be at the tail
	
	/** Constructor.
	 */
	DefaultFileProjectSessionFileHandler(String logDirectoryName, String projectName, boolean traceEnabled, int maxLogFiles) throws IOException 
	{
        _logDirectoryName = logDirectoryName;
        _projectName = projectName;
        _traceEnabled = traceEnabled;
        _maxLogFiles = maxLogFiles;
        // Never keep more sessions open than files may exist; with maxLogFiles 3 the open limit is
        // 3, with 10 it is capped at 5.
        _maxOpenSessions = Math.min(_maxLogFiles, MAX_OPENED_SESSIONS);
        
        //get the list of session
        File directory = new File(_logDirectoryName);
        if (directory.isDirectory()) {
            System.out.println("Location for log and trace files for project "+_projectName+" is: " + _logDirectoryName);
            
			// Sorting oldest first means the initial _fileSessionList is ordered by modification
			// time, so the oldest sessions are deleted first. If the directory cannot be listed,
			// list returns null and the loop below would fail.
			String[] logFilesList = list(directory, new FileSorterByTime());
    		for (int i = 0; i < logFilesList.length; i++) {
				String fileName = logFilesList[i];
			    // Only names longer than the four characters of ".log" can carry a session name
			    // before the extension.
			    if (fileName.length() > 4) {
			    	String session = null;
			    	if (fileName.endsWith(LOG_FILE_EXTENSION))
			    		session = fileName.substring(0, fileName.length()-4); //strip away last 4 characters from the fileName
			    	else
			    		if (fileName.endsWith(TRACE_FILE_EXTENSION))
			    			session = fileName.substring(0, fileName.length()-6);
			    	// The project's own files are not counted as sessions, so they are never
			    	// purged; a session with both a .log and a .trace file is added once.
			    	if (session != null && !(session.equals(_projectName)) && !(_fileSessionList.contains(session)))
						_fileSessionList.add(session);
				}
			}
        }
	}
	
	/**
	 * Publish a log record to the log file.  If the session exists, create a new file for that session if one does not exist.
	 *
	 * @see java.io.PrintStream#println(Object)
	 */
	public synchronized void publish(Level level, String message, String session) 
	{
		// A null session and the literal NO_SESSION both route to the project-level files.
		if (session != null && !session.equals(NO_SESSION))
		    publishForSession(level, message, session);
		else
		    //write to a log file for the project rather than a sessoin
		    publishForProject(level, message);
	}
	
	/**
	 * Close the log and trace file handlers of a session.
	 * If the session name is null or blank, the call is ignored.
	 */
	public synchronized void closeSessionFiles(String session) 
	{
	    // Map entries are removed even when no handler was found, so the maps and the open list
	    // stay consistent. The session stays in _fileSessionList because its files still exist.
	    if (session == null || session.trim().equals(""))
	        return;

		//remove the session-specific log file handler
	    Object logHandler = _openLogFileSessionMap.get(session);
	    if (logHandler != null)
	        ((PrintStream)logHandler).close();
	    _openLogFileSessionMap.remove(session);
	    
		//now with the session-specific trace file handler
	    Object traceHandler = _openTraceFileSessionMap.get(session);
	    if (traceHandler != null)
	        ((PrintStream)traceHandler).close();
	    _openTraceFileSessionMap.remove(session);
	    _sessionWithOpenFileHandler.remove(session);
	}

	/**
	 * Close all handlers.
	 */
    public synchronized void close() 
    {
        Object logHandler = null;
        Object traceHandler = null;
        String session = null;
        //close all file handler
		for (int i = 0; i < _sessionWithOpenFileHandler.size(); i++) {
		    session = (String)_sessionWithOpenFileHandler.get(i);
		    logHandler = _openLogFileSessionMap.get(session);
		    try {
			    if (logHandler != null) {
			        ((PrintStream)logHandler).close();
			    }
			    traceHandler = _openTraceFileSessionMap.get(session);
			    if (traceHandler != null)
			        ((PrintStream)traceHandler).close();
			} catch (Exception e){
			    //if we cannot close the file, do nothing and go to the next file handler
			}
		}
		
		_fileSessionList.clear();
		_sessionWithOpenFileHandler.clear();
		_openLogFileSessionMap.clear();
		_openTraceFileSessionMap.clear();
    }
    
    public String getLogFileLocationFullPath()
    {
        return _logDirectoryName;
    }

	/**
	 * Gets a list of the contents of the directory.
	 * 
	 * @return Names of all files and directories, or null if the 
	 * contents of the specified location cannot be listed.
	 */
	private String[] list(File file, Comparator sorter) 
	{
		File[] files = file.listFiles();
		if (files == null)
			return null;

		// With FileSorterByTime this is ascending by last-modified time; equal times keep their
		// listing order because the sort is stable.
		Arrays.sort(files, sorter);
		String[] names = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}
		return names;
	}

	/**
	 * Helper class to organize files based on date (ascending order, oldest file first)
	 */
	static public class FileSorterByTime implements Comparator 
	{
		public int compare(Object o1, Object o2) 
		{
		    File file1 = (File)o1;
		    long fileLastModDate1 = file1.lastModified();
		    File file2 = (File)o2;
		    long fileLastModDate2 = file2.lastModified();
		    // Compares explicitly instead of subtracting, since the difference of two long
		    // timestamps cast to int could overflow and flip the sign.
		    return (fileLastModDate1 > fileLastModDate2) ? 1 : (fileLastModDate1 < fileLastModDate2) ? -1 : 0;
		}

		public boolean equals(Object obj) 
		{
			return obj.equals(this);
		}
	}
	
	
	private void publishForProject(Level level, String message)
	{
        //write to a log file for "no session"
        if ( isLoggingLevel(level)) {
		    try {
			    // The project stream is opened lazily in append mode and kept for the life of the
			    // object.
			    if (_projectLogFileHandler == null) 
			    {
			        //create the project log file if it does not exist				    
				    String logFileName = getFullFileNameForSession(_projectName, LOG_FILE_EXTENSION);
				    _projectLogFileHandler = new PrintStream(new FileOutputStream(logFileName, true));
			    }
			    //write the message to the handler
			    if (_projectLogFileHandler != null)
			        _projectLogFileHandler.println(message);
			} catch (IOException e){
			    //ignore 
			    e.printStackTrace();
			}
        }
        
		try {
            // The trace stream receives every project message, at logging and tracing levels
            // alike, once tracing is enabled.
            if (_traceEnabled) {
		        if (_projectTraceFileHandler == null) 
		        {
            	//create the project trace file if it does not exist				    
            	String traceFileName = getFullFileNameForSession(_projectName, TRACE_FILE_EXTENSION);
            	_projectTraceFileHandler = new PrintStream(new FileOutputStream(traceFileName, true));
		        }
		    }
		    //write the message to the handler
		    if (_projectTraceFileHandler != null)
	            _projectTraceFileHandler.println(message);
		} catch (IOException e){
		    //ignore 
		    e.printStackTrace();
		}
	}
	
	private void publishForSession(Level level, String message, String session)
	{					    
        if ( isLoggingLevel(level) )
            publishForSessionLoggingLevel(message, session);
        else            
            publishForSessionTracingLevel(message, session);         
	}	
	
	
    private void publishForSessionLoggingLevel(String message, String session)
    {
        //figure out names of log and trace files
        String logFileName = getFullFileNameForSession(session, LOG_FILE_EXTENSION);
        String traceFileName = getFullFileNameForSession(session, TRACE_FILE_EXTENSION);
        // Sessions already holding handlers skip both eviction and the file-count check.
        if (_sessionWithOpenFileHandler.contains(session)) {
            //the trace file and log file handler should already be open for this session.  This is the best case
            if (_traceEnabled)
                openFileAndWriteLogRecord(message, session, logFileName, traceFileName);
            else
                openFileAndWriteLogRecord(message, session, logFileName, null);
            return;
       }
        
        //see if we can reuse the opened handle, see open one .if the list of open file handler is full, close a file statelessly
        closeExtraOpenSession();
       
        // An existing file is reused even when the file limit is reached; only new files are
        // counted against it.
        if (new File(logFileName).exists()) {
                //the log file already exists for this session, reopen it
                if (_traceEnabled)
                    openFileAndWriteLogRecord(message, session, logFileName, traceFileName);
                else
                    openFileAndWriteLogRecord(message, session, logFileName, null);           


                return;
        }
        
        //log file does not exist.  First remove extra files if maximum file count is reached
        removeExtraFilesFromLogDirectory();
        
        //create new log file if we are not going to break max allowed # of log file
        int runningLogFileCount = _fileSessionList.size();    
        // When full, the record is dropped and the console warning is printed once, until a file
        // is created again and the flag is reset.
        if (_fileSessionList.size() < _maxLogFiles) {
            //we can add log file for this session
            _couldNotCreateLogFile = false;
            if (_traceEnabled)
                openFileAndWriteLogRecord(message, session, logFileName, traceFileName);
            else
                openFileAndWriteLogRecord(message, session, logFileName, null);
        } else 
        if (!_couldNotCreateLogFile) {
            //this is the first time we tried and could not create a log file.  Write a message to consol 
            //to let the customer know the data is not recorded in a file
            System.err.println(DefaultFileProjectSessionFileHandler.class.getName()+": " +
                    "\nMaximum # of log files has been reached for Web Project " + _projectName +
                    ".  Logging and tracing will not be written to a file.");          
            _couldNotCreateLogFile = true;
        }
    }
    
    private void publishForSessionTracingLevel(String message, String session)
    {
        // Tracing-level records are discarded entirely when tracing is off, even for open
        // sessions.
        if (!_traceEnabled)
            return;
        
        //figure out the name of the trace file
        String traceFileName = getFullFileNameForSession(session, TRACE_FILE_EXTENSION);
        if (_sessionWithOpenFileHandler.contains(session)) {
            //the trace file handler should already be open for this session.  This is the best case
            openFileAndWriteLogRecord(message, session, null, traceFileName);
            return;
        }

        //see if we can reuse the opened handle, see open one .if the list of open file handler is full, close a file statelessly
        closeExtraOpenSession();
        
        if (new File(traceFileName).exists()) {
            openFileAndWriteLogRecord(message, session, null, traceFileName);
            return;
        }
        
        //trace file does not exist.  First remove extra files if maximum file count is reached
        removeExtraFilesFromLogDirectory();
        int runningLogFileCount = _fileSessionList.size();    
        if (_fileSessionList.size() < _maxLogFiles) {
            //we can add log file
            
            //let the method reset the flag true/false based on what it can do
            _couldNotCreateLogFile = false;
            openFileAndWriteLogRecord(message, session, null, traceFileName);
            return;
        } else 
        if (!_couldNotCreateLogFile) {
            //this is the first time we tried and could not create a log file.  Write a message to consol to let the customer know we have
            //data that tehy might be interested in seeing but not being able to see 
            System.err.println(DefaultFileProjectSessionFileHandler.class.getName()+": " +
                    "\nMaximum # of log files has been reached for Web Project " + _projectName +
                    ".  Logging and tracing will not be written to a file.");            
            _couldNotCreateLogFile = true;
        }        
    }
    
    private void closeExtraOpenSession()
    {
        //see if we can reuse the opened handle, see open one .if the list of open file handler is full, close a file statelessly
        if (_fileSessionList.size() >= _maxOpenSessions) {
            //close log file session
            //remove the ordered, potentially-oldest session handler
            String sessionProfileName = (String)_fileSessionList.getFirst();
            PrintStream logHandler = (PrintStream)_openLogFileSessionMap.get(sessionProfileName);
            if (logHandler != null)
                logHandler.close();            
            
            PrintStream traceHandler = (PrintStream)_openTraceFileSessionMap.get(sessionProfileName);
            if (traceHandler != null)
                traceHandler.close();
            _openLogFileSessionMap.remove(sessionProfileName);
            _openTraceFileSessionMap.remove(sessionProfileName);
            _sessionWithOpenFileHandler.remove(sessionProfileName);
        }
    }
    
    /**
     * Moves the session to the tail of both lists, so it becomes the last candidate for closing
     * and deletion.
     */
    private void updateSessionPositionInBothList(String session)
    {
        //See if the handlers lists are both up to date, update handler list
        if (!_sessionWithOpenFileHandler.contains(session)) 
            _sessionWithOpenFileHandler.addLast(session);
        else
        if (!_sessionWithOpenFileHandler.getLast().equals(session)) {
            _sessionWithOpenFileHandler.remove(session);
            _sessionWithOpenFileHandler.addLast(session);
        }
        
        //update file session list
        if (!_fileSessionList.contains(session)) 
        	_fileSessionList.addLast(session);
        else
        	if (!_fileSessionList.getLast().equals(session)) {
        		_fileSessionList.remove(session);
        	 _fileSessionList.addLast(session);
        }
    }
    
    /**
     * Works whether or not the directory name ends with the platform separator, e.g. "logs" and
     * "logs/" both give "logs/s1.log".
     */
    private String getFullFileNameForSession(String session, String ext)
    {
        //get the name of the log file for this session/projects, depending on location for log files, no tailing or leading slash is specified
        if (_logDirectoryName.endsWith(System.getProperty("file.separator")))
            return _logDirectoryName+session+ext;
        else
            return _logDirectoryName+System.getProperty("file.separator")+session+ext;	        
    }
    
    private void openFileAndWriteLogRecord(String message, String session, String logFileName, String traceFileName)
    {
        boolean messageWritten = false;
        boolean traceWritten = false;
        //Part 1: log file: get file handler
        if (logFileName != null) {
            PrintStream psHandler = (PrintStream)_openLogFileSessionMap.get(session);
		    try {
			    if (psHandler == null) {
			        //create the log file
	                psHandler = new PrintStream(new FileOutputStream(logFileName, true));
	                //put the handler inside the map
	                _openLogFileSessionMap.put(session, psHandler);			        
			    }
			    else if (!(new File(logFileName)).exists()) {
                    //start over, the file may have been removed from another handler
			        _openLogFileSessionMap.remove(session);
                    psHandler = new PrintStream(new FileOutputStream(logFileName, true));
                    //put the handler inside the map
                    _openLogFileSessionMap.put(session, psHandler);                         
			    }
			    
			    //write the log record for the messsage
			    if (psHandler != null) {
			        psHandler.println(message);
			        messageWritten = true;
			    }
			} catch (IOException e){
			    //ignore 
			    e.printStackTrace();
			}
        }
        
        //Part 2: trace file: get the trace file
        if (traceFileName != null) {
	        PrintStream traceHandler = (PrintStream)_openTraceFileSessionMap.get(session);
		    try {
			    if (traceHandler == null) {
		            traceHandler = new PrintStream(new FileOutputStream(traceFileName, true));
				    //put the handler inside the map
				    _openTraceFileSessionMap.put(session, traceHandler);			        
			    }
			    else if (!(new File(traceFileName)).exists()) {
                    //start over, the file may have been removed from another handler
			        _openTraceFileSessionMap.remove(session);
		            traceHandler = new PrintStream(new FileOutputStream(traceFileName, true));
				    //put the handler inside the map
				    _openTraceFileSessionMap.put(session, traceHandler);			        
			    }
			    
			    if (traceHandler != null) {
			        traceHandler.println(message);
			        traceWritten = true;
			    }
			} catch (IOException e){
			    //ignore 
			    e.printStackTrace();
			}
	    }
	    
	    //now update the session position dynamically 
    	if (messageWritten || traceWritten)
	    	updateSessionPositionInBothList(session);
    }
    
    private void removeExtraFilesFromLogDirectory()
    {
        int extraFileCount = 0;

        //attempt to remove traces by first closing file handlers
        String sessionName = null;
        PrintStream logHandler = null;
        PrintStream traceHandler = null;
        String fileLogName = null;
        String fileTraceName = null;
        File logFile = null;
        File traceFile = null;
        boolean logFileDeleted = false;
        boolean traceFileDeleted = false;
        File logFileLock = null;
        File traceFileLock = null;
        
        //count the sessions that have files
        extraFileCount = _fileSessionList.size();
        // Deletes from the least recently used end until fewer than _maxLogFiles sessions remain;
        // e.g. with a limit of 3 and 3 sessions, one is removed, leaving room for the new one.
        for (Iterator iter = _fileSessionList.iterator(); iter.hasNext() && extraFileCount >= _maxLogFiles;) {
        	sessionName = (String)iter.next();
        	
            logHandler = null;
            traceHandler = null;
            fileLogName = null;
            fileTraceName = null;
            logFile = null;
            traceFile = null;
            logFileDeleted = false;
            traceFileDeleted = false;
            logFileLock = null;
            traceFileLock = null;
        	

            //close the files if they are known
            if (_sessionWithOpenFileHandler.contains(sessionName)) {
                logHandler = (PrintStream)_openLogFileSessionMap.get(sessionName);
                if (logHandler != null) {
                    logHandler.close();
                    _openLogFileSessionMap.remove(sessionName);
                }
                
                traceHandler = (PrintStream)_openTraceFileSessionMap.get(sessionName);
                if (traceHandler != null) {
                    traceHandler.close();
                    _openTraceFileSessionMap.remove(sessionName);
                }
                
                //remove the name of the handler from that of the list [session in use] since we closed both its log and trace file handler
                _sessionWithOpenFileHandler.remove(sessionName);
            }

            //remove the log file
    	    fileLogName = getFullFileNameForSession(sessionName, LOG_FILE_EXTENSION);
    		logFile = new File(fileLogName);
    		if (logFile.exists())
    		    logFileDeleted = logFile.delete();
    		
    		//remove any lock file for the remove log file
    		fileLogName = fileLogName + LOCK_FILE_EXTENSION;
    		logFileLock = new File(fileLogName);
    		if (logFileLock.exists())
    		    logFileLock.delete();
    		
    		//remove the trace file
		    fileTraceName = getFullFileNameForSession(sessionName, TRACE_FILE_EXTENSION);
		    traceFile = new File(fileTraceName);
		    if (traceFile.exists())
		        traceFileDeleted = traceFile.delete();
		    
		    //remove any lock file for this trace file
            fileTraceName = fileTraceName + LOCK_FILE_EXTENSION;
            traceFileLock = new File(fileTraceName);
            if (traceFileLock.exists())
                traceFileLock.delete();

            //check if anything got deleted
            if (logFileDeleted || traceFileDeleted) {
                //atleast one file was deleted that previousl existed for this session
                iter.remove();
                //refresh the iterator because we deleted one of it entry
                extraFileCount = _fileSessionList.size();
                iter = _fileSessionList.iterator();
            }
        }
    }

    private boolean isLoggingLevel(Level level)
    {
        // Any level that is not a DefaultFileLevel is treated as a tracing level; a
        // DefaultFileLevel counts as logging only when CONFIG deems it loggable.
        if (level instanceof DefaultFileLevel){
			if (DefaultFileLevel.CONFIG.isLoggable((DefaultFileLevel)level)) 
				return true;
			else //it is a level other than logging
			    return false;
        }
        else
            return false;
    }
}

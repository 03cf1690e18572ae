/*
 * Routes java.util.logging records to per-session .log and .trace files in one directory. Records
 * that carry no session go to project-wide files instead. publish takes a session ID from the
 * record's last parameter. It then sends records at CONFIG or above to the log file and, when
 * tracing is on, to the trace file as well. Two shared lists, _fileSessionList for sessions with
 * files and _sessionWithOpenFileHandler for sessions with open handlers, move a session to the
 * tail on each write. Before a new session gets files, the oldest sessions' files are deleted, and
 * the head session's handlers are closed once too many sessions are listed.
 */
package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

/**
 * The public methods that read or change the lists and maps are synchronized, and the private
 * helpers run only under publish, so they share its lock.
 */
public class JDK14ProjectSessionFileHandler extends FileHandler{
	private FileHandler _projectLogFileHandler = null;
	private FileHandler _projectTraceFileHandler = null;
	private String _logDirectoryName = null;
	private String _projectName = null;
	private boolean _traceEnabled = false;
	/**
	 * Set when the maximum-files warning is printed, so the warning appears once; reset when a new
	 * session passes the limit check.
	 */
	private boolean _couldNotCreateLogFile = false;
	/**
	 * Upper bound on sessions with files in the directory; a new session is refused when this many
	 * remain after cleanup.
	 */
	private int _maxLogFiles = 3;
	/**
	 * Listed-session count at which closeExtraOpenSessions closes the head session's handlers; the
	 * constructor caps it at MAX_OPENED_SESSIONS.
	 */
	private int _maxOpenSessions = MAX_OPENED_SESSIONS;

	protected boolean _useXMLFormatter = true;

	/**
	 * Session names with files on disk, head least recently written, tail most recently written;
	 * seeded from file times in the constructor.
	 */
	private LinkedList _fileSessionList = new LinkedList();
	/**
	 * Session name to the open FileHandler of its .log file; the trace map below does the same for
	 * .trace files.
	 */
	private HashMap _openLogFileSessionMap = new HashMap();
	private HashMap _openTraceFileSessionMap = new HashMap();
	
	// java.util.LinkedList implements DOUBLY LINKED List
	private LinkedList _sessionWithOpenFileHandler = new LinkedList();
	
	private static final int MAX_OPENED_SESSIONS = 5;
	/**
	 * A session ID with this value is handled like no session, and the record goes to the project
	 * files.
	 */
	private static final String NO_SESSION = "NO_SESSION";
	private static final String LOG_FILE_EXTENSION = ".log";
	private static final String TRACE_FILE_EXTENSION = ".trace";
	/**
	 * Suffix of the lock file FileHandler keeps beside each file; it is deleted along with each
	 * removed session file.
	 */
	private static final String LOCK_FILE_EXTENSION = ".lck";
	
	JDK14ProjectSessionFileHandler(String logDirectoryName, String projectName, boolean traceEnabled, int maxLogFiles, boolean useXMLFormatter) throws IOException{
		// The inherited handler opens a file named after the project with no extension; publish is
		// overridden and never calls super.publish, so no records are written through it, and
		// close() closes it.
		super(logDirectoryName + System.getProperty("file.separator") + projectName,true);
		_logDirectoryName = logDirectoryName;
		_projectName = projectName;
		_traceEnabled = traceEnabled;
		_maxLogFiles = maxLogFiles;
		
		_useXMLFormatter = useXMLFormatter;
		
		// Example: maxLogFiles 3 gives 3 open sessions at most, while 10 gives 5.
		_maxOpenSessions = Math.min(_maxLogFiles, MAX_OPENED_SESSIONS);

		File directory = new File(_logDirectoryName);
			// When the path is not a directory, no sessions are seeded and the list starts empty.
			if(directory.isDirectory()){
				System.out.println("Location for log and trace files for project " + _projectName + " is: " + _logDirectoryName);
			    // Sorted oldest first by last-modified time, so older sessions land nearer the
			    // head and are the first ones deleted.
			    String files[] = list(directory, new FileSorterByTime());
			    for(int i = 0; i < files.length; i++)
			    {
			        String filename = files[i];
			        if((filename.length() > 4)){ //at least 4 ".log" or ".trace"
			        	String sessionName = null;
			        	// Example: "s1.log" loses 4 characters and gives "s1"; "s1.trace" loses 6
			        	// and also gives "s1".
			        	if(filename.endsWith(LOG_FILE_EXTENSION)){
			        		sessionName = filename.substring(0, filename.length()-4);			
				        }else if(filename.endsWith(TRACE_FILE_EXTENSION)){
				        	sessionName = filename.substring(0, filename.length()-6);
				        }
				        if(sessionName != null){
					        // The project's own log and trace files are not sessions.
					        if(!sessionName.equals(_projectName)){			        	
					        	// A session with both a .log and a .trace file is added once, at
					        	// the position of whichever file is older.
					        	if(!_fileSessionList.contains(sessionName)){									        	
						        		_fileSessionList.add(sessionName);  //sessions would be oldest to newest
						        	}
					        	}
					        } 	
			        	}
			     }
			}
	}
		
	public synchronized void publish(LogRecord record){
		// Must run first: it strips the ID from the record's parameters, so the formatters never
		// see it.
		String sessionID = getSessionIDFromRecord(record);

		// A null ID (no parameters, or a last parameter that is not a String) and NO_SESSION both
		// go to the project files.
		if((sessionID != null) && !sessionID.equals(NO_SESSION)){
			publishForSession(record, sessionID);
		}else{	
			publishForProject(record);
		}	
	}
	
	public synchronized void closeSessionFiles(String sessionName){
		
		if((sessionName == null) || sessionName.trim().equals("")){
			return;
		}
		
		// The session stays in _fileSessionList, so its files still count toward _maxLogFiles, and
		// its next record reopens the existing file in append mode.
		Object logFileHandler = _openLogFileSessionMap.get(sessionName);
		if(logFileHandler != null){
			((FileHandler)logFileHandler).close();
		}
		_openLogFileSessionMap.remove(sessionName);

		Object traceFileHandler = _openTraceFileSessionMap.get(sessionName);
		if(traceFileHandler != null){
			((FileHandler)traceFileHandler).close();
		}
		_openTraceFileSessionMap.remove(sessionName);
		_sessionWithOpenFileHandler.remove(sessionName);
			}
	
	public synchronized void close(){

		super.close();

		if(null != _projectLogFileHandler){
			_projectLogFileHandler.close();
		}
		
		if(null != _projectTraceFileHandler){
			_projectTraceFileHandler.close();
		}
			
		Object logFileHandler = null;
		Object traceFileHandler = null;
		String sessionName = null;
		
		for(int i = 0; i < _sessionWithOpenFileHandler.size(); i++){
			sessionName = (String)_sessionWithOpenFileHandler.get(i);
			if(_openLogFileSessionMap.containsKey(sessionName)){
				logFileHandler = _openLogFileSessionMap.get(sessionName);
				((FileHandler)logFileHandler).close();
			}
			
			if(_openTraceFileSessionMap.containsKey(sessionName)){
				traceFileHandler = _openTraceFileSessionMap.get(sessionName);
				((FileHandler)traceFileHandler).close();
			}
		}
		
		// Emptying the list means sessions written before close no longer count toward
		// _maxLogFiles for this instance.
		_fileSessionList.clear();
		_sessionWithOpenFileHandler.clear();
		_openLogFileSessionMap.clear();
		_openTraceFileSessionMap.clear();
	}

	public String getLogFileLocationFullPath(){
		return _logDirectoryName;
	}

	/**
	 * Returns null when listFiles fails; the constructor calls it only after isDirectory succeeds.
	 */
	private String[] list(File directory, Comparator comparator ) {
		File[] file = directory.listFiles(  );
	
		if ( file == null )
			return null;
	
		Arrays.sort( file, comparator );
	
		String[] filename = new String[file.length];
	
		for ( int index = 0; index < filename.length; index ++ )
		{
			filename[index] = file[index].getName(  );
		}
	
		return filename;
	}

	/**
	 * Orders files oldest first by last-modified time; equal times compare as 0.
	 */
	public static class FileSorterByTime implements Comparator {
		public int compare(Object obj1, Object obj2){
			File f1 = (File) obj1;
			File f2 = (File) obj2;
			
			long f1LastModified = f1.lastModified();
			long f2LastModified = f2.lastModified();
			
			// Uses explicit branches rather than subtraction, because the long difference would
			// not fit the int result.
			return ((f1LastModified > f2LastModified) ? 1 : ((f1LastModified < f2LastModified) ? -1 : 0));
		}
		
		public boolean equals(Object obj)
		{
			return obj.equals(this);
		}
	}
		
											
	private void publishForProject(LogRecord record){
		
		if(isLoggingLevel(record)){
			try{
				if(_projectLogFileHandler == null){
					String fileName = getFullFileNameForSession(_projectName, LOG_FILE_EXTENSION);
					// Unlike the session handlers, this one is not opened with append=true, so
					// whether an existing file is kept depends on the LogManager's
					// FileHandler.append setting.
					_projectLogFileHandler = new FileHandler(fileName);
					// CONFIG matches the isLoggingLevel threshold, so this handler accepts every
					// record routed to it.
					_projectLogFileHandler.setLevel(Level.CONFIG);
					_projectLogFileHandler.setFormatter(getFileFormatter());
					
				}
				if(_projectLogFileHandler != null){
					_projectLogFileHandler.publish(record);
				}
			}catch(IOException e){
				e.printStackTrace();
			}
		}					
		// always publish to trace in a project session file regardless of the logging level
		try{						
			// The project trace handler is created only when tracing is on; nothing else sets it,
			// so with tracing off the check below skips publishing.
			if(_traceEnabled){
				if(_projectTraceFileHandler == null){
					String fileName = getFullFileNameForSession(_projectName, TRACE_FILE_EXTENSION);
					_projectTraceFileHandler = new FileHandler(fileName);
					// Trace files always use SimpleFormatter, whatever _useXMLFormatter says.
					_projectTraceFileHandler.setFormatter(new SimpleFormatter());
				}
			}
			if(_projectTraceFileHandler != null){
				_projectTraceFileHandler.publish(record);
			}							
		}catch(IOException e){
			e.printStackTrace();
		}	
	}
	
	private void publishForSession(LogRecord record, String sessionID){
		if(isLoggingLevel(record)){
			publishForSessionLoggingLevel(record, sessionID);			
		}else{
			publishForSessionTracingLevel(record, sessionID);
		}
	}
	
	private void publishForSessionLoggingLevel(LogRecord record, String sessionID){
		
		String logFileName = getFullFileNameForSession(sessionID, LOG_FILE_EXTENSION);
		String traceFileName = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);			
		
		// A session that already has open handlers is written directly; a file deleted from disk
		// is reopened inside openFileAndWriteLogRecord.
		if(_sessionWithOpenFileHandler.contains(sessionID)){

			if(_traceEnabled){
				openFileAndWriteLogRecord(record, sessionID, logFileName, traceFileName);
			}else{
				openFileAndWriteLogRecord(record, sessionID, logFileName, null);
			}
		}else{
			// Makes room before another session's handlers open, by closing the head session's
			// handlers once the listed count reaches _maxOpenSessions.
			closeExtraOpenSessions();
			File newSessionFile = new File(logFileName);
			// An existing file means a known session, from an earlier run or with closed handlers;
			// it is appended to without a limit check.
			if(newSessionFile.exists()){
				if(_traceEnabled){
					openFileAndWriteLogRecord(record, sessionID, logFileName, traceFileName);
				}else{
					openFileAndWriteLogRecord(record, sessionID, logFileName, null);
				}			
			}else{
				// A new session: old files are deleted first, so the check below sees the reduced
				// count. Example: with _maxLogFiles 3 and sessions a, b, c listed, a's files are
				// deleted, 2 remain, and the new session is allowed.
				removeExtraFilesFromLogDirectory();
				_fileSessionList.size();
				// Still at the limit means the deletions failed; the record is dropped.
				if(_fileSessionList.size() >= _maxLogFiles){
					if(!_couldNotCreateLogFile){
						System.err.println("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler: \n" +
								"Maximum # of log files has been reached for Web Project " + _projectName + ".  " +
								"Logging and tracing will not be written to a file.");
						_couldNotCreateLogFile = true;
					}
					return;
				}
				_couldNotCreateLogFile = false;
				if(_traceEnabled){
					openFileAndWriteLogRecord(record, sessionID, logFileName, traceFileName);
				}else{
					openFileAndWriteLogRecord(record, sessionID, logFileName, null);
				}			
			}
		}				
	}	
	
	private void publishForSessionTracingLevel(LogRecord record, String sessionID){
		
		// Records below CONFIG go only to trace files, so with tracing off they are dropped.
		if(!_traceEnabled){
			return;
		}
		
		String traceFileName = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
		
		if(_sessionWithOpenFileHandler.contains(sessionID)){
			openFileAndWriteLogRecord(record, sessionID, null, traceFileName);
		}else{
			closeExtraOpenSessions();
			File traceFile = new File(traceFileName);
			// Only the trace file is checked here, so a session with a .log file but no .trace
			// file goes through the new-session limit path.
			if(traceFile.exists()){
				openFileAndWriteLogRecord(record, sessionID, null, traceFileName);			
			}else{
				removeExtraFilesFromLogDirectory();
				_fileSessionList.size();
				if(_fileSessionList.size() >= _maxLogFiles){
					if(!_couldNotCreateLogFile){
						System.err.println("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler: \n" +
								"Maximum # of log files has been reached for Web Project " + _projectName + ".  " +
								"Logging and tracing will not be written to a file.");
						_couldNotCreateLogFile = true;
					}
					return;
				}
				_couldNotCreateLogFile = false;
				openFileAndWriteLogRecord(record, sessionID, null, traceFileName);
			}
		}				
	}
	
	
	/**
	 * Closes the handlers of the oldest listed session and drops them from the maps and the open
	 * list, so that session's next record opens a new handler.
	 */
	private void closeExtraOpenSessions(){
		// One session is handled per call, the head of _fileSessionList; if it has no open
		// handlers, nothing is closed.
		if(_fileSessionList.size() >= _maxOpenSessions){
			// fetch the first session in the list
			String sessionToRemove = (String)_fileSessionList.getFirst();
			
			Object logFileHandler = _openLogFileSessionMap.get(sessionToRemove);
			if(logFileHandler != null){
				((FileHandler)logFileHandler).close();
			}
			_openLogFileSessionMap.remove(sessionToRemove);
			
			Object traceFileHandler = _openTraceFileSessionMap.get(sessionToRemove);
			if(traceFileHandler != null){
				((FileHandler)traceFileHandler).close();
			}
			_openTraceFileSessionMap.remove(sessionToRemove);
			_sessionWithOpenFileHandler.remove(sessionToRemove);
		}
	}
	
	
	/**
	 * Marks the session as most recently written, so the heads of both lists hold the least
	 * recently written sessions, which the cleanup methods pick first. Example: writing to b turns
	 * [a, b, c] into [a, c, b].
	 */
	private void updateSessionPositionInBothList(String sessionID){
		if(!_sessionWithOpenFileHandler.contains(sessionID)){
			_sessionWithOpenFileHandler.addLast(sessionID);
		}else{
			if(!_sessionWithOpenFileHandler.getLast().equals(sessionID)){
				_sessionWithOpenFileHandler.remove(sessionID);
				_sessionWithOpenFileHandler.addLast(sessionID);
			}
		}

		if(!_fileSessionList.contains(sessionID)){
			_fileSessionList.addLast(sessionID);
		}else{
			if(!_fileSessionList.getLast().equals(sessionID)){
				_fileSessionList.remove(sessionID);
				_fileSessionList.addLast(sessionID);
			}
		}
	}
	
	private String getFullFileNameForSession(String sessionID, String fileExtension){
		String session_log_file = null;
    	// Example: "/logs" with "s1" and ".log" gives "/logs/s1.log", and "/logs/" gives the same
    	// result with no doubled separator.
    	if(_logDirectoryName.endsWith(System.getProperty("file.separator"))){
    		session_log_file = _logDirectoryName + sessionID + fileExtension;
    	}else{
    		session_log_file = _logDirectoryName + System.getProperty("file.separator") + sessionID + fileExtension;
    	}
    	return session_log_file;   	
	}
	
	protected Formatter getFileFormatter() {
		// Returns a new formatter on every call, so each handler gets its own instance.
		if (_useXMLFormatter)
				return new XMLFormatter();
		else
			return new SimpleFormatter();
	}

	/**
	 * A null file name skips that file, which is how callers choose log only, trace only or both.
	 */
	private void openFileAndWriteLogRecord(LogRecord record, String sessionID, String logFileName, String traceFileName){
		boolean wrotetoLogFile = false;
		boolean wrotetoTraceFile = false;
		
		if(logFileName != null){
			FileHandler logFileHandler = (FileHandler)_openLogFileSessionMap.get(sessionID);			
			try {
				if(logFileHandler == null){
					// Append mode lets a session resumed after its handler was closed keep its
					// earlier records.
					logFileHandler = new FileHandler(logFileName, true);
					logFileHandler.setLevel(Level.CONFIG);
					_openLogFileSessionMap.put(sessionID, logFileHandler);
					logFileHandler.setFormatter(getFileFormatter());					
				} else{
                    // if file doesn't exist on disk, need to reopen it so
                    // we write to a file that exists on disk.
                    File logFile = new File(logFileName);
                    // If the file was deleted from disk while its handler stayed open, the handler
                    // is replaced so that writes go to a new file.
                    if(!logFile.exists()){
                       logFileHandler.close();                    	
                       _openLogFileSessionMap.remove(sessionID);
                       logFileHandler = new FileHandler(logFileName, true);
                       _openLogFileSessionMap.put(sessionID, logFileHandler);
                    }
                }
				if(logFileHandler != null){					
					logFileHandler.publish(record);
					wrotetoLogFile = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
		
		if(traceFileName != null){
			FileHandler traceFileHandler = (FileHandler)_openTraceFileSessionMap.get(sessionID);
			try {
				if(traceFileHandler == null){
					traceFileHandler = new FileHandler(traceFileName, true);
					_openTraceFileSessionMap.put(sessionID, traceFileHandler);
					traceFileHandler.setFormatter(new SimpleFormatter());
				} else{
                    // if file doesn't exist on disk, need to reopen it so
                    // we write to a file that exists on disk.
                    File traceFile = new File(traceFileName);
                    if(!traceFile.exists()){
                    	traceFileHandler.close();                    	
                       _openTraceFileSessionMap.remove(sessionID);
                       traceFileHandler = new FileHandler(traceFileName, true);
                       _openTraceFileSessionMap.put(sessionID, traceFileHandler);
                    }
                }
				if(traceFileHandler != null){
					traceFileHandler.publish(record);
					wrotetoTraceFile = true;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}	
		}
			
		// The session moves to the tail only after a successful publish; if every handler failed
		// to open, it keeps its place.
		if((wrotetoLogFile == true) || (wrotetoTraceFile == true)){
			updateSessionPositionInBothList(sessionID);
		}

	}


	/**
	 * Deletes whole sessions, oldest first from the head of _fileSessionList, until fewer than
	 * _maxLogFiles remain or the list is used up.
	 */
	private void removeExtraFilesFromLogDirectory(){
		int size = _fileSessionList.size();
		String sessionID = null;
		Iterator iter = _fileSessionList.iterator();
		
		Object logFileHandler = null;
		Object traceFileHandler = null;
		FileHandler logFileHandlerO = null;
		FileHandler traceFileHandlerO = null;
		
		String logFileName = null;
		String traceFileName = null;
		File logFile = null;
		File traceFile = null;
		boolean logFileDeleted = false;
		boolean traceFileDeleted = false;
		String logLockFileName = null;
		String traceLockFileName = null;
		File logLockFile = null;
		File traceLockFile = null;
		
		// The >= test leaves room for the session about to be created.
		while((iter.hasNext()) && (size >= _maxLogFiles)){
			sessionID = (String)iter.next();
			logFileHandler = null;
			traceFileHandler = null;
			logFileHandlerO = null;
			traceFileHandlerO = null;
			logFileDeleted = false;
			traceFileDeleted = false;
			
			
			// Handlers are closed before deletion so that no handler still holds the files open.
			if(_sessionWithOpenFileHandler.contains(sessionID)){
				logFileHandlerO = (FileHandler)_openLogFileSessionMap.get(sessionID);
				if(logFileHandlerO != null){
					logFileHandlerO.close();
					_openLogFileSessionMap.remove(sessionID);
				}
				
				traceFileHandlerO = (FileHandler)_openTraceFileSessionMap.get(sessionID);
				if(traceFileHandlerO != null){
					traceFileHandlerO.close();
					_openTraceFileSessionMap.remove(sessionID);
				}
				_sessionWithOpenFileHandler.remove(sessionID);
			}
			logFileName = getFullFileNameForSession(sessionID, LOG_FILE_EXTENSION);
			logFile = new File(logFileName);
			if(logFile.exists()){
				logFileDeleted = logFile.delete();
			}
			// Lock files are deleted even when the main file was missing.
			logLockFileName = logFileName + LOCK_FILE_EXTENSION;
			logLockFile = new File(logLockFileName);
			if(logLockFile.exists()){
				logLockFile.delete();
			}

			
			traceFileName = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
			traceFile = new File(traceFileName);
			if(traceFile.exists()){
				traceFileDeleted = traceFile.delete();
			}
			traceLockFileName = traceFileName + LOCK_FILE_EXTENSION;
			traceLockFile = new File(traceLockFileName);
			if(traceLockFile.exists()){
				traceLockFile.delete();
			}
						
			// After a removal the iterator restarts from the head, because going on with the old
			// iterator over the changed list would throw ConcurrentModificationException. A
			// session whose files could not be deleted stays listed, and the loop moves past it.
			if(logFileDeleted || traceFileDeleted){
				_fileSessionList.remove(sessionID);
				size = _fileSessionList.size();
				iter = _fileSessionList.iterator();
			}						
		}		
	}
	
	// the session ID travels as the last record parameter; it is stripped off the record here
	private String getSessionIDFromRecord(LogRecord record){
		Object [] params = record.getParameters();
		String sessionID = null;
		// Example: parameters {42, "s1"} give "s1" and leave {42}; {"s1", 42} give null and stay
		// unchanged.
		if(params != null && params.length > 0 && params[params.length-1] instanceof String){
			sessionID = (String)params[params.length-1];
			// The copy is an Object array, so the remaining parameters may be of any type.
			Object [] params2 = new Object[params.length - 1];
			for(int i = 0; i < (params.length - 1); i++){
				params2[i] = params[i];
			}
			// This changes the record itself, so handlers that run after this one see the
			// parameters without the ID.
			record.setParameters(params2);
		}
		return sessionID;
	}
	
	private boolean isLoggingLevel(LogRecord log){
		// CONFIG, INFO, WARNING and SEVERE count as logging; FINE, FINER and FINEST go only to
		// trace files.
		if((log.getLevel().intValue() >= Level.CONFIG.intValue())){
			return true;
		}else{
			return false;
		}				
	}
}

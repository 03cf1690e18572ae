package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * This class is used to maintain a list of trace names with the 
 * latest trace name at the front.
 */
public class TraceList
{
	
	private HashedList _hashedList = null;
	private String _pathName = null;
	private int _maxLog = 3;

	/**
	 * To create TraceList object with provided path name and max number of traces.
	 * @param  pathName the full pathname
	 * @param  maxLog the maximum number of session in the trace file
	 */	
	public  TraceList(String pathName, int maxLog)
	{
		_hashedList = new HashedList();
		_pathName = pathName;
		_maxLog = maxLog;

		// When pathName is not a directory, the list starts empty and nothing is deleted.
		File tptpHome = new File(pathName);
		if (tptpHome.isDirectory()) 
		{
			// Files are added in the order the sorter gives, each going to the front, so the last
			// name in sorted order ends up as the newest session.
			String[] fileNames = list(tptpHome, _hashedList.getFileSorter());
			for (int i=0; i< fileNames.length; i++)
			{
				addToList(fileNames[i]);			
			}
		}
	}

	/**
	 * To add ioname to trace list.
	 * @param  iofile_name the name (not fullpath) of the trace file
	 */	
	private void addToList(String iofile_name)
	{
		// Check if the file_name is a trace log or trace file.
		if (iofile_name.length() > 4)
		{
			// Only ".log" and ".trace" names count. "run1.log" and "run1.trace" both give session
			// "run1", which is added once.
			String sessionName = null;
			
			if (iofile_name.endsWith(".log")) //$NON-NLS-1$
			{
				sessionName = iofile_name.substring(0, iofile_name.length()-4);
			}
			else if (iofile_name.endsWith(".trace")) //$NON-NLS-1$
			{
				sessionName = iofile_name.substring(0, iofile_name.length()-6);
			}
			if (sessionName != null)
			{
				if (!_hashedList.hasElement(sessionName))
				{
					// append not found in session list.
					try
					{
						// Failures while deleting older files during the scan are ignored, so the
						// constructor still completes.
						appendSession(sessionName);
					}
					catch (Exception ex) {}
				}
			}
		}
	}

	/**
	 * To add a session to trace list.
	 * @param  sessionName the session name of the trace file
	 * @exception java.io.FileNotFoundException
	 * @exception java.io.IOException
	 */	
	public void appendSession(String sessionName) throws FileNotFoundException, IOException
	{
		if (!_hashedList.hasElement(sessionName))
		{
			// if the list is full, remove the oldest session
			// together with its log and trace files
			if (size() >= _maxLog-1)
			{
				String oldTrace = removeSession();
				
				String dirName = _pathName + System.getProperty("file.separator"); //$NON-NLS-1$
				
				// The session name is the file name without its extension, so both file names are
				// rebuilt from it.
				String oldTraceName = dirName + oldTrace;
				String oldLogName = oldTraceName + ".log"; //$NON-NLS-1$
				
				// Delete the log file
				File dotlog = new File(oldLogName);
				if (dotlog.exists())
				{
					if (!dotlog.delete())
					{
						System.out.println("Cannot delete the log file " + dotlog.getName()); //$NON-NLS-1$
					}
				}

				// Delete the trace file
				File dottrace =
					new File(oldTraceName + ".trace"); //$NON-NLS-1$
				if (dottrace.exists())
				{
					// A failed trace delete is silent, unlike the log file above.
					dottrace.delete();
				}
			}
			// New sessions go to the front, so removeLast always drops the oldest.
			_hashedList.addToFront(sessionName);
		}
	}


	private String[] list(File directory, Comparator fileSorter) 
	{
		File files[] = directory.listFiles();
		
		if (files == null)
		{
			return null;
		}
		
		Arrays.sort(files, fileSorter);
	
		String fileNames[] =  new String[files.length]; 
		for (int i=0; i<files.length; i++)
		{
			fileNames[i] = files[i].getName();
		}
		
		return fileNames;
	
	}

	
	/**
	 * To remove the oldest session from the list.
	 * 
	 * @return the name of the removed session
	 */
	private String removeSession()
	{
		_hashedList.printContents();
		String nextSession = (String)_hashedList.removeLast();
		_hashedList.printContents();
		return nextSession;
	}

	/**
	 * To get number of elements in this list
	 * 
	 */	
	private int size()
	{
		return _hashedList.size();
	}
}

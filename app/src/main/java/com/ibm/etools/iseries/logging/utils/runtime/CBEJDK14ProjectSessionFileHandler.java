package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.IOException;
import java.util.logging.Formatter;
import java.util.logging.SimpleFormatter;

import org.eclipse.hyades.logging.java.XmlFormatter;

/**
 * This file extends the JDK14ProjectSessionFileHandler class
 * to specify the logging format to be XmlFormatter.
 * 
 */
public class CBEJDK14ProjectSessionFileHandler extends JDK14ProjectSessionFileHandler
{

	/**
	 * Constructor to create CBEJDK14ProjectSessionFileHandler.
	 * 
	 * @param logDirectory  the directory where the log is stored.
	 * @param logFile  the log file.
	 * @param append  will the handler create a new file if it exist.
	 * @param limit  the maximum number of logs.
	 * @param dateStampEnable
	 * 
	 */	
	CBEJDK14ProjectSessionFileHandler(String logDirectory, String logFile,
		          boolean append, int limit,boolean dateStampEnable) throws IOException
	{
	    // All file setup is done by the superclass.
	    super(logDirectory, logFile, append, limit, dateStampEnable);		   
	}
		
	protected Formatter getFileFormatter()
	   {
		  // XmlFormatter writes the CBE records when _useXMLFormatter is set; otherwise
		  // SimpleFormatter is used.
		  if(_useXMLFormatter)
		  {
			  return new XmlFormatter();
		  }
		  else
		  {
			  return new SimpleFormatter(); 
		  }
	   }
}

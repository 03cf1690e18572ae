/*
 * Looks up message text by key in a resource bundle, fills in replacement values with
 * MessageFormat, and prints the result either to standard output or, once a file name is set,
 * appended to that file. Each write opens the file, prints and flushes, then closes it again, so
 * the stream and writer fields are replaced on every write and no file stays open between
 * messages. When the bundle or a key is missing, the key itself is used as the text, so a missing
 * entry never stops a message from being written.
 */
package com.ibm.hats.studio.fixutility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageHandler
{
	// ------------------------------------------------------------------------
	// Copyright
	// ------------------------------------------------------------------------
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	// ------------------------------------------------------------------------
	// CLASSNAME
	// ------------------------------------------------------------------------
	public static final String CLASSNAME = "com.ibm.hats.studio.fixutility.MessageHandler"; //$NON-NLS-1$

	// ------------------------------------------------------------------------
	// Instance Variables
	// ------------------------------------------------------------------------
	private ResourceBundle resourceBundle = null;
	/**
	 * Null means output goes to standard output; otherwise it is the path each write appends to.
	 */
	private String logFileName = null;
	private OutputStream outputStream = System.out;
	/**
	 * Both start on standard output; openLogFile replaces them with a file stream and writer on
	 * each write while a log file name is set.
	 */
	private PrintWriter printWriter = new PrintWriter(outputStream);

	// ------------------------------------------------------------------------
	// The constructor
	// ------------------------------------------------------------------------
	public MessageHandler()
	{
		try {
			resourceBundle = ResourceBundle
				.getBundle("com.ibm.hats.studio.fixutility.Resources"); //$NON-NLS-1$
		} catch (MissingResourceException x) {
			// With no bundle loaded, getResourceString hands back every key unchanged.
			resourceBundle = null;
		}
	}

	// ------------------------------------------------------------------------
	// Get resource string
	// ------------------------------------------------------------------------
	private String getResourceString(    String key)
	{
		if (resourceBundle == null)
			return key;
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	// ------------------------------------------------------------------------
	// Set log file name
	// ------------------------------------------------------------------------
	public void setLogFile(    String fileName)
	{
		// Setting a name switches every later write to append mode on that file; null switches
		// back to standard output.
		logFileName = fileName;
		// A non-null name opens nothing here; the file is first opened by openLogFile on the next
		// write.
		if (fileName == null) {
			outputStream = System.out;
			printWriter = new PrintWriter(outputStream);
		}
	}

	// ------------------------------------------------------------------------------------
	// Write a message to the log. If a log file name is set, the message goes to that file.
	// The message is looked up in the properties file and can have up to two
	// replacement values, available in the MessageFormat string as {0} and {1}.
	// ------------------------------------------------------------------------------------
	public void logMessage(    String key)
	{
		writeMessage(getString(key));
	}

	public void logMessage(    String key,    Object rep1)
	{
		writeMessage(getString(key, rep1));
	}

	public void logMessage(    String key,    Object rep1,    Object rep2)
	{
		writeMessage(getString(key, rep1, rep2));
	}

	// ------------------------------------------------------------------------
	// Write a message 
	// ------------------------------------------------------------------------
	public void writeMessage(    String message)
	{
		// Opening and closing around each message keeps earlier lines, because the file is opened
		// in append mode. With no file name set, the open and close calls do nothing and standard
		// output is used.
		openLogFile();
		if (printWriter != null) {
			printWriter.println(message);
			printWriter.flush();
		}
		closeLogFile();
	}

	// ------------------------------------------------------------------------
	// Write exception 
	// ------------------------------------------------------------------------
	public void writeException(    Exception e)
	{
		// The stack trace goes to the same place as messages, with the same open, flush and close
		// per call.
		openLogFile();
		if (printWriter != null) {
			e.printStackTrace(printWriter);
			printWriter.flush();
		}
		closeLogFile();
	}

	// ------------------------------------------------------------------------
	// Get string for a key with optional replacements
	// ------------------------------------------------------------------------
	public String getString(    String key)
	{
		return getResourceString(key);
	}

	public String getString(    String key,    Object rep1)
	{
		Object[] reps = { rep1 };
		return getString(key, reps);
	}

	public String getString(    String key,    Object rep1,    Object rep2)
	{
		Object[] reps = { rep1, rep2 };
		return getString(key, reps);
	}

	/**
	 * The looked-up text is used as a MessageFormat pattern, so a key missing from the bundle
	 * becomes the pattern itself. Example: text "Project {0} failed" with replacements {"A"} gives
	 * "Project A failed".
	 */
	public String getString(    String key,    Object[] replacements)
	{
		MessageFormat text = new MessageFormat(getResourceString(key));
		return text.format(replacements);
	}

	// ------------------------------------------------------------------------
	// open the log file
	// ------------------------------------------------------------------------
	public void openLogFile()
	{
		try {
			if (logFileName != null) {
				// getParentFile is null for a bare file name, so the directory step is skipped and
				// the file is opened relative to the working directory.
				File dir = new File(logFileName).getParentFile(); 
				if (dir != null && ! dir.exists()) {
					try {
						dir.mkdirs();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
				// The true argument opens the file in append mode.
				outputStream = new FileOutputStream(logFileName, true); 
				printWriter = new PrintWriter(outputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ------------------------------------------------------------------------
	// close the log file
	// ------------------------------------------------------------------------
	public void closeLogFile()
	{
		try {
			// The System.out check keeps standard output from being closed when no file stream was
			// opened.
			if (logFileName != null && outputStream != System.out) {
				outputStream.close();
				printWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

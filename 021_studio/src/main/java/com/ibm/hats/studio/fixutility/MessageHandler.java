/*
 * Logs localized messages and exception stack traces, either to standard output or, once a file
 * name is set, to that file. Message text is looked up by key in a resource bundle and then filled
 * in with MessageFormat placeholders. If the bundle or the key is missing, the key itself is used
 * as the text. Every write opens the log, writes, flushes and then closes it, so a set file is
 * reopened in append mode for each message.
 */
package com.ibm.hats.studio.fixutility;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class MessageHandler {

	// globals
	public static final String Copyright = "(C) Copyright IBM Corp. 2005."; //$NON-NLS-1$
	public static final String CLASSNAME = "com.ibm.hats.studio.fixutility.MessageHandler"; //$NON-NLS-1$
	
	private ResourceBundle resourceBundle = null;
	
	// log file stuff
	private String logFileName = null;
	private OutputStream outputStream;
	private PrintWriter printWriter;
	
	// main constructor
	public MessageHandler() {
		super();
		outputStream = System.out;
		printWriter = new PrintWriter(outputStream);
		try {
			// If the bundle cannot be found, resourceBundle stays null and each lookup returns its
			// key unchanged.
			resourceBundle = ResourceBundle.getBundle("com.ibm.hats.studio.fixutility.Resources");
		} catch (MissingResourceException x) {
			resourceBundle = null;
		}
	}

	// gets the string value for the key in the resource file
	private String getResourceString(String key) {
		if (resourceBundle == null) {
			return key;
		}
		try {
			return resourceBundle.getString(key);
		} catch (MissingResourceException e) {
			return key;
		}
	}

	// sets the name of the log file to write messages to
	public void setLogFile(String fileName) {
		logFileName = fileName;
		// A null name switches output back to System.out at once, while a non-null name only takes
		// effect when openLogFile runs on the next write.
		if (fileName == null) {
			outputStream = System.out;
			printWriter = new PrintWriter(outputStream);
		}
	}
	
	// main message logging method for a specific message key
	public void logMessage(String key) {
		writeMessage(getString(key));
	}
	
	public void logMessage(String key, Object rep1) {
		writeMessage(getString(key, rep1));
	}
	
	public void logMessage(String key, Object rep1, Object rep2) {
		writeMessage(getString(key, rep1, rep2));
	}

	public void writeMessage(String message) {
		openLogFile();
		if (printWriter != null) {
			printWriter.println(message);
			printWriter.flush();
		}
		closeLogFile();
	}
	
	// writes an exception to the log file
	public void writeException(Exception e) {
		openLogFile();
		if (printWriter != null) {
			e.printStackTrace(printWriter);
			printWriter.flush();
		}
		closeLogFile();
	}
	
	// utility method
	public String getString(String key) {
		return getResourceString(key);
	}
	
	public String getString(String key, Object rep1) {
		Object[] reps = {rep1};
		return getString(key, reps);
	}
	
	public String getString(String key, Object rep1, Object rep2) {
		Object[] reps = {rep1, rep2};
		return getString(key, reps);
	}
	
	// returns a formatted value from the resource bundle
	public String getString(String key, Object[] replacements) {
		MessageFormat text;
		// The resource text is a MessageFormat pattern, so a resource such as "Copied {0} to {1}"
		// with replacements a and b gives "Copied a to b". A missing key is used as the pattern
		// too, so any braces or quotes in the key are read as pattern syntax.
		text = new MessageFormat(getResourceString(key));
		return text.format(replacements);
	}
	
	public void openLogFile() {
		try {
			if (logFileName != null) {
				// Append mode keeps earlier messages, since each write opens and closes the file
				// again.
				outputStream = new FileOutputStream(logFileName, true);
				printWriter = new PrintWriter(outputStream);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void closeLogFile() {
		try {
			// The check on System.out keeps the console stream from being closed.
			if (logFileName != null && outputStream != System.out) {
				outputStream.close();
				printWriter.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

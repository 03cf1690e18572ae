package com.ibm.etools.iseries.logging.utils.runtime;

import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Writes records to standard output instead of the ConsoleHandler's default standard error.
 */
public class JDK14ProjectConsoleHandler extends ConsoleHandler {
	/** Default constructor. Set the level to ALL. 
	 */
	JDK14ProjectConsoleHandler() {
		super();	
		setLevel(Level.ALL);
	}
	
	/**
	 * Publish a log record to the console.
	 *
	 * @see java.io.PrintStream#println(Object)
	 */
	public synchronized void publish(LogRecord record) {
			// Only the formatted message text is printed, without the level or time prefix a full
			// formatter adds.
			String msg = getFormatter().formatMessage(record);
			System.out.println(msg);
			System.out.flush();

	}
}

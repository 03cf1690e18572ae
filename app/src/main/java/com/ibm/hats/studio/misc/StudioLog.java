package com.ibm.hats.studio.misc;

import com.ibm.hats.studio.StudioConstants;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Wrapper class that forwarding simplified log API to a workspace 
 * ILog instance.
 */
public class StudioLog
	implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	ILog logger;

	/**
	 * The logger is not checked here, so a null ILog fails only on the first log call.
	 */
	public StudioLog(ILog logger) {
		this.logger = logger;
	}

	/**
	 * Logs an ERROR with no exception.
	 * 
	 * @param msg error message
	 */
	public void logError(String msg) {
		logError(msg, null);
	}

	/**
	 * Logs an ERROR.
	 * 
	 * @param msg error message
	 * @param exception Throwable object
	 */
	public void logError(String msg, Throwable exception) {
		// Every status is tagged with the fixed plug-in id "com.ibm.hats" and code -1, whatever
		// plug-in supplied the ILog; a null exception is allowed.
		logger.log(new Status(IStatus.ERROR, "com.ibm.hats", -1, msg, exception));
	}

	/**
	 * Logs a WARNING with no exception.
	 * 
	 * @param msg error message
	 */
	public void logWarning(String msg) {
		logWarning(msg, null);
	}
	
	/**
	 * Logs a WARNING.
	 * 
	 * @param msg error message
	 * @param exception Throwable object
	 */
	public void logWarning(String msg, Throwable exception) {
		logger.log(new Status(IStatus.WARNING, "com.ibm.hats", -1, msg, exception));
	}

	/**
	 * Logs an INFO with no exception.
	 * 
	 * @param msg info message
	 */
	public void logInfo(String msg) {
		// Unlike the error and warning paths, INFO uses IStatus.OK as its code and never carries
		// an exception.
		logger.log(new Status(IStatus.INFO, "com.ibm.hats", IStatus.OK, msg, null));
	}

}

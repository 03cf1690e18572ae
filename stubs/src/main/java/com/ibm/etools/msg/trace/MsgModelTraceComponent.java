// Stand-in for the trace facility of the message-set tooling (com.ibm.etools.msg.trace), not on any public registry: only the members this project calls.
package com.ibm.etools.msg.trace;

import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The tracer of one class: entry and exit at FINER, info at INFO and errors at SEVERE, written
 * to the java.util.logging logger named by the component ("WBIMessageModel", ...).
 */
public class MsgModelTraceComponent {
	private final String className;
	private final Logger logger;

	MsgModelTraceComponent(Class traced, String component) {
		className = traced.getName();
		logger = Logger.getLogger(component);
	}

	public boolean isTracing() {
		return logger.isLoggable(Level.FINER);
	}

	public void entry(String method) {
		if (isTracing()) logger.logp(Level.FINER, className, method, "ENTRY"); //$NON-NLS-1$
	}

	public void entry(String method, Object[] params) {
		if (isTracing()) logger.logp(Level.FINER, className, method, "ENTRY " + (params == null ? "" : Arrays.asList(params).toString())); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void exit(String method) {
		if (isTracing()) logger.logp(Level.FINER, className, method, "RETURN"); //$NON-NLS-1$
	}

	public void exit(String method, Object result) {
		if (isTracing()) logger.logp(Level.FINER, className, method, "RETURN " + result); //$NON-NLS-1$
	}

	public void info(String message, Object[] params) {
		if (logger.isLoggable(Level.INFO)) logger.logp(Level.INFO, className, null, message + (params == null ? "" : " " + Arrays.asList(params))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public void error(String message) {
		logger.logp(Level.SEVERE, className, null, message);
	}

	public void error(String message, Object[] params) {
		logger.logp(Level.SEVERE, className, null, message + (params == null ? "" : " " + Arrays.asList(params))); //$NON-NLS-1$ //$NON-NLS-2$
	}
}

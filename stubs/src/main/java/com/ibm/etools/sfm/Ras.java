// Stand-in for com.ibm.etools.sfm.Ras, the trace facility of the service-flow tooling (not on any public registry): only the members this project calls.
package com.ibm.etools.sfm;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Trace and message logging for the service-flow tooling, written to the java.util.logging
 * logger "com.ibm.etools.sfm". Entry, exit and trace records are logged at FINER when
 * {@link #debug} is on (system property com.ibm.etools.sfm.debug=true).
 */
public class Ras {
	private static final Logger LOG = Logger.getLogger("com.ibm.etools.sfm"); //$NON-NLS-1$

	/** Whether trace is on; callers test it before building trace text. */
	public static boolean debug = Boolean.getBoolean("com.ibm.etools.sfm.debug"); //$NON-NLS-1$

	/** Message severities for writeMsg. */
	public static final int INFO = 1;
	public static final int WARNING = 2;
	public static final int ERROR = 4;

	private Ras() {
	}

	public static void entry(int component, String className, String method) {
		entry(component, className, method, ""); //$NON-NLS-1$
	}

	public static void entry(int component, String className, String method, Object detail) {
		if (debug) LOG.logp(Level.FINER, className, method, "ENTRY [" + component + "] " + detail); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void exit(int component, String className, String method) {
		exit(component, className, method, ""); //$NON-NLS-1$
	}

	public static void exit(int component, String className, String method, Object detail) {
		if (debug) LOG.logp(Level.FINER, className, method, "RETURN [" + component + "] " + detail); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void trace(int component, String className, String method, Object detail) {
		if (debug) LOG.logp(Level.FINER, className, method, "[" + component + "] " + detail); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static void trace(int component, String className, String method, String text, Object value) {
		if (debug) LOG.logp(Level.FINER, className, method, "[" + component + "] " + text + ": " + value); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Logs a message: severity 4 and above as SEVERE, 2 to 3 as WARNING, lower as INFO. */
	public static void writeMsg(int severity, String message, Throwable t) {
		Level level = severity >= ERROR ? Level.SEVERE : severity >= WARNING ? Level.WARNING : Level.INFO;
		LOG.log(level, message, t);
	}
}

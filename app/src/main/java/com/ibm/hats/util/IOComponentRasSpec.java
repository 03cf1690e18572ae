package com.ibm.hats.util;

import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class extends ComponentRasSpec and is used for the integration object
 * framework.  It has extensions to support pattern matching to allow ability
 * to trace only certain integration objects.
 * The format of the pattern key:
 *
 *  Comma separated values.  The values can be a fully qualified class name
 *  or the name followed by an asterisk to perform a wildcard match.
 *  Example: MyIO.class.getName(), "MyIO.*&quot; for one class. Use this
 *  example for multiple classes: "MyIO1, MyIO2&quot;, or "MyIO1.*, MyIO2.*&quot;,
 *  or "MyIO1, MyIO2.*&quot;
 *
 */

class IOComponentRasSpec extends ComponentRasSpec {

   	private final static String Copyright =
    "(C) Copyright IBM Corp. 2002." ;

	private final static String thisClassName = "com.ibm.hats.util.IOComponentRasSpec";

	public static final String ioKey = "%ioTracing";
	public static final String ioPatternKey = "%ioPatternKey";

	private static Properties classSettings = new Properties();
	private static boolean ioTracingFlag = false;
	private static Vector ioTracingPatterns = new Vector();

	public IOComponentRasSpec(String componentID, String key, boolean directTrace, ComponentRasSpec parentCRS) {
		super(componentID, key, directTrace, parentCRS);
	}

	/**
	 * Matches the class pattern of this integration object to the
	 * IO pattern objects
	 */
	public static boolean isClassTracing(String className) {
		// Class patterns apply only while the INTEGOBJECT component is tracing; otherwise nothing
		// matches.
		if (Ras.getComponentRasSpec("INTEGOBJECT").isTracing()) {
			Enumeration e = ioTracingPatterns.elements();
			while (e.hasMoreElements()) {
				SimplePattern pattern = (SimplePattern)e.nextElement();
				if (pattern.matchesIgnoreCase(className)) {
					return true;
				}
			}
		}
		return false;
	}


	/**
	 * Return the IO pattern string
	 */
	public static String getIoTracingPattern() {
		// Falls back to "MelvoVio.*" when no pattern has been stored.
		return RuntimeConfig.getString("ioPatternKey", "MelvoVio.*");
	}

	/**
	 *	set the IO pattern string
	 */
	public static void setIoTracingPattern(String pattern) {
		// Patterns are replaced, not merged; an empty string leaves none, so no class matches.
		ioTracingPatterns.removeAllElements();
		if (!pattern.equals("")) {
			StringTokenizer st =
				new StringTokenizer(pattern, ",");
			// Tokens are split on commas and trimmed, so a space after a comma is not kept in
			// the pattern.
			while (st.hasMoreTokens()) {
				String token = (st.nextToken()).trim();
				if (token != null) {
					ioTracingPatterns.addElement(new SimplePattern(token));
				}
			}
		}

		// The raw string is stored under the same key getIoTracingPattern reads, so it
		// round-trips.
		RuntimeConfig.setString("ioPatternKey", pattern);
	}

	/**
	 * Returns a string representation of the component ras spec.
	 */
	public String toString()
	{
		return "IOComponentRasSpec("
			+ getName()
			+ ")= [directTrace="
			+ isDirectTrace()
			+ ", traceLevel="
			+ getTraceLevel()
			+ ", traceMask=x"
			+ Util.toPLZHexString(getTraceMask())
			+ ", traceLogger=("
			+ getTraceLogger()
			+ "), traceLoggerMask=x"
			+ Util.toPLZHexString(getTraceLoggerMask())
			+ ", msgLogger=("
			+ getMessageLogger()
			+ "), parent = ("
			+ getParentCRSName()
			+ ")]";
	}

}

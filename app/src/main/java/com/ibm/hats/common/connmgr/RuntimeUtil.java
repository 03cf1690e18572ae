/*
 * Tracks the runtime lifecycle state and works out, lazily, whether a properties resource on the
 * classpath turns scaffolding on. It also caches singleton objects by class name, creating each
 * one by reflectively calling its static instance() method. It also holds a settable pool manager
 * class name. The state and the scaffolding flag are public static fields, so RteIsRunning checks
 * the cached flag first and probes the resource only while the flag is still 2.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

public class RuntimeUtil implements HatsConstants {

static final private String className = RuntimeUtil.class.getName();
static final private String Copyright = "(C) Copyright IBM Corp. 2003.";

private static HatsMsgs rteMsgs = new HatsMsgs("rteMsgs");
public static HatsMsgs getMsgs() {
	return rteMsgs;
}

// 1 = started, 2 = stopped, 3 = suspended
public static int rteState = 2;

// Single-procedure-call packaging: 1 = yes, 0 = no, 2 = not yet determined
public static int areScaffolding = 2;

/**
 * True when scaffolding is known to be on, or when it is undetermined and the probe finds it on,
 * which also caches the answer, or when the state is started. Once the flag is 0, only rteState
 * decides.
 */
public static boolean RteIsRunning() {
	return
		1==areScaffolding
		||
		(2==areScaffolding && true==areScaffolding())
		||
		1==rteState
		;
}

public static int getRteState() {
	return rteState;
}

public static void setRteState(int newState) throws HatsException {
	// Re-setting the current state returns early, so it never throws even for a value the range
	// check below would reject.
	if (newState==rteState) return;
	// Only 1, 2 and 3 are accepted; for example 4 throws and leaves rteState unchanged.
	if (newState!=1 &&
	    newState!=3 &&
	    newState!=2) throw new HatsException();
	rteState = newState;
}

public static boolean areScaffolding() {
	Properties props = null;
	InputStream is = null;
	// A settled flag short-circuits, so the resource is read only while the flag holds 2.
	if (1==areScaffolding) return true;
	if (0==areScaffolding) return false;
	try {
		is = Class.forName("com.ibm.hats.runtime.connmgr.Util").
 		    getResourceAsStream("/com/ibm/HostPublisher/Server/ConnMgr.properties");
 	} catch (ClassNotFoundException ignored) {};
 	// A missing loader class and a missing resource both leave is null and settle the flag to 0.
 	if (null == is) {
 		areScaffolding = 0;
 		return false;
 	} else {
 		props = new Properties();
 		try {
 			props.load(is);
            if (props.containsKey("scaffolding")) {
                String value = props.getProperty("scaffolding");
                // Only a value equal to "1" turns scaffolding on; any other value, a missing key
                // or a read failure caches 0.
                if (value.equalsIgnoreCase(String.valueOf(1))) {
                    areScaffolding = 1;
                    return true;
                } else {
                	areScaffolding = 0;
                	return false;
                }
            } else {
                areScaffolding = 0;
        		return false;
            }
 		} catch (IOException ignored) {
 			areScaffolding = 0;
			return false;
		} finally {
 			// Runs on every return path once the stream was opened, so the resource is always
 			// closed.
 			if (null != is)
 				try {is.close();} catch (IOException ignored) {}
 		}
 	}
}

	// repository for named singleton objects, created on first request
	// through their static instance() method.
	private static Hashtable singletonTable = new Hashtable();

	public static Object getNamedSingleton(String _className)
	throws HatsException {
	  if (Ras.anyTracing) Ras.traceEntry(_className, "getNamedSingleton",_className);
	  // freeSingletonNames nulls the table, so it is rebuilt empty here and earlier singletons are
	  // created anew on their next request.
	  if (null==singletonTable) singletonTable = new Hashtable();
	  Object o = singletonTable.get(_className);
	  if (null == o) {
		  try {
			Class c = Class.forName(_className);
			// Needs a declared no-argument method named instance, invoked with a null target, so
			// it must be static. An unknown class, or a missing or failing method, becomes a
			// HatsException carrying the cause's text.
			Method m = c.getDeclaredMethod("instance",null);
			o = m.invoke(null,null);
			// Only successful creations are cached; a null result from instance() makes
			// Hashtable.put throw, which the catch above turns into a HatsException.
			singletonTable.put(_className,o);
		  } catch (Exception e) {
			  throw new HatsException(((ProductMsgs)getMsgs()).get("UNEXPECTED_EXCEPTION", e.toString()));
		  }
	  }
	  if (Ras.anyTracing) Ras.traceExit(_className, "getNamedSingleton", o);
	  return o;
	}

	public static String[] getSingletonNames() {
		// Returns null rather than an empty array both after freeSingletonNames and when nothing
		// has been created yet.
		if (null == singletonTable) return null;
		if (0 == singletonTable.size()) return null;
		// The order follows Hashtable key enumeration, not creation order.
		String[] names = new String[singletonTable.size()];
		int i=0;
		for(Enumeration e = singletonTable.keys(); e.hasMoreElements();) {
			names[i++] = e.nextElement().toString();
		}
		return names;
	}

	public static void freeSingletonNames() {
		singletonTable = null;
	}

	// user may specify an alternate PoolMgr
	private static String configuredPoolManagerClassname =
		"com.ibm.hats.runtime.connmgr.PvtPoolMgr";
	/**
	 * Stores the value as given with no check, so any string, including null, is accepted.
	 */
	public static void setConfiguredPoolManagerClassname(String setValue) {
		configuredPoolManagerClassname = setValue;
	}
	public static String getConfiguredPoolManagerClassname() {
		return configuredPoolManagerClassname;
	}
}

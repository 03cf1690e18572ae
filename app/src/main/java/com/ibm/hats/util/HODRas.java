package com.ibm.hats.util;

import com.ibm.eNetwork.ECL.trace.ECLTrace;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The HODRas class holds the HOD runtime trace settings, saves changes to the
 * runtime config and passes them on to the registered listeners or to ECLTrace.
 *
 * <br>The following trace areas are bound to ECLTrace levels:
 * <ul>
 *    <li> PS  = ECLTrace.SESSION_TRACE_PS </li>
 *    <li> DS  = ECLTrace.SESSION_TRACE_DS </li>   
 *    <li> TRANSPORT  = ECLTrace.SESSION_TRACE_TRANSPORT and ECLTrace.SESSION_TRACE_SESSION
 *                      and ECLTrace.SESSION_TRACE_COMM_EVENT and ECLTrace.SESSION_TRACE_DS</li>
 * </ul>
 * All other settings are broadcast to the registered HODRasListeners.
 */
public class HODRas
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	private static final String thisClassName = "com.ibm.hats.runtime.connmgr.HODRas";

	public static final int TRACE_NONE = 0;
	public static final int TRACE_MINIMUM = 1;
	public static final int TRACE_NORMAL = 2;
	public static final int TRACE_MAXIMUM = 3;

	// levels used by macro tracing
	public static final int MACRO_TRACER_LEVEL_1 = 1;
	public static final int MACRO_TRACER_LEVEL_2 = 2;

	private static HODRasSettings settings;
	static {
		settings = new HODRasSettings();
	}

	/**
	 * Each listener is its own key, so adding the same listener twice registers it once and one
	 * remove drops it.
	 */
	private static Hashtable HODRasListeners = new Hashtable();

	private HODRas()
	{
		// so no instance can be created
	}

	public static void addHODRasListener(HODRasListener h)
	{
		// key must be something that can be used to unregister enabler on removal
		HODRasListeners.put(h, h);
	}

	public static void removeHODRasListener(HODRasListener h)
	{
		// remove from notification
		HODRasListeners.remove(h);
	}

	/**
	 * Callers get a copy, so changing it cannot alter the live settings without going through
	 * set().
	 */
	public static HODRasSettings getHODRasSettings()
	{
		return settings.copy();
	}

	// save settings to config
	private static void save()
	{
		settings.saveToConfig();
	}

	/**
	 * All listeners share one copy made before the loop. Iteration order follows Hashtable key
	 * order, not registration order.
	 */
	private static void broadcastHODRasSettings()
	{
		Enumeration en = HODRasListeners.keys();
		HODRasSettings aCopy = settings.copy();
		while (en.hasMoreElements())
		{
			HODRasListener h = (HODRasListener) en.nextElement();
			h.HODRasEvent(aCopy);

		}

	}

	/**
	 * Applies the given settings if they differ from the current ones.
	 */
	static void set(HODRasSettings newSettings)
	{
		// Uses the HODRasSettings comparison of all ten fields. If nothing differs, there is no
		// save, no ECLTrace call and no broadcast.
		if (!settings.equals(newSettings))
		{
			// PS, DS and TRANSPORT levels are pushed to ECLTrace directly
			setPSTracingLevel(newSettings.getPSTracingLevel());
			setDSTracingLevel(newSettings.getDSTracingLevel());
			// These calls compare against the old settings, so they must run before the settings
			// are replaced. Each one saves the config once more on its own.
			setTransportTracingLevel(newSettings.getTransportTracingLevel());

			// settings changed from last time
			//set new
			settings = newSettings.copy();
			// set in config
			save();
			// broadcastHODRasSettings will call the enablers or disablers as
			// required
			broadcastHODRasSettings();
		}
	}

	/**
	 * set the sessionTracingLevel
	 */
	public static void setSessionTracingLevel(int level)
	{
		// The value is stored, saved to config and then broadcast, so listeners always see a value
		// that is already persisted.
		if (level != settings.getSessionTracingLevel())
		{
			settings.setSessionTracingLevel(level);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * set the macroTracingLevel
	 */
	public static void setMacroTracingLevel(int level)
	{
		if (level != settings.getMacroTracingLevel())
		{
			settings.setMacroTracingLevel(level);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * set the psTracingLevel
	 */
	public static void setPSTracingLevel(int level)
	{
		// PS, DS and transport levels go only to ECLTrace. Listeners are not notified by these
		// setters.
		if (level != settings.getPSTracingLevel())
		{
			settings.setPSTracingLevel(level);
			save();
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_PS, level);
		}
	}

	/**
	 * set the dsTracingLevel
	 */
	public static void setDSTracingLevel(int level)
	{
		if (level != settings.getDSTracingLevel())
		{
			settings.setDSTracingLevel(level);
			save();
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_DS, level);
		}
	}

	/**
	 * set the transportTracingLevel
	 */
	public static void setTransportTracingLevel(int level)
	{
		if (level != settings.getTransportTracingLevel())
		{
			settings.setTransportTracingLevel(level);
			save();
			// One transport level drives four ECLTrace areas, including DS. That overwrites any
			// level set through setDSTracingLevel.
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_TRANSPORT, level);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_SESSION, level);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_DS, level);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_COMM_EVENT, level);
		}
	}

	/**
	 * set the userMacroTracingLevel
	 */
	public static void setUserMacroTracingLevel(int level)
	{
		if (level != settings.getUserMacroTracingLevel())
		{
			settings.setUserMacroTracingLevel(level);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * enable PS Event tracing
	 */
	public static void setPSEventTracing(boolean on)
	{
		if (on != settings.isPSEventTracing())
		{
			settings.setPSEventTracing(on);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * enable OIA Event tracing
	 */
	public static void setOIAEventTracing(boolean on)
	{
		if (on != settings.isOIAEventTracing())
		{
			settings.setOIAEventTracing(on);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * enable Comm Event tracing
	 */
	public static void setCommEventTracing(boolean on)
	{
		if (on != settings.isCommEventTracing())
		{
			settings.setCommEventTracing(on);
			save();
			broadcastHODRasSettings();
		}
	}

	/**
	 * enable Display Terminal 
	 */
	public static void setDisplayTerminal(boolean on)
	{
		if (on != settings.isDisplayTerminal())
		{
			settings.setDisplayTerminal(on);
			save();
			broadcastHODRasSettings();
		}
	}

}

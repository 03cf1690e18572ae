package com.ibm.hats.common.actions;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * A <code>PauseAction</code> causes the current thread to sleep for a 
 * certain amount of approximate time.  See 
 * <code>java.lang.Thread.sleep(long)</code> for more information regarding the 
 * use of sleep in multi threaded environments.  The time to sleep value (amount 
 * of time in milliseconds) is obtained from the action's "time" property,
 * which is a string that can be parsed into a long.  See 
 * {@link #getPauseTimeProperty()} and {@link #setPauseTimeProperty(String)}.
 * This action always returns 1 when executed, assuming 
 * the required objects are in the given context.
 * @see java.lang.Thread#sleep(long)
 */
public class PauseAction extends HAction
{

	private static final String CLASSNAME =
		"com.ibm.hats.common.actions.PauseAction";

	private static final String Copyright =
		"© Copyright IBM Corp. 2007, 2011.";

	// action type as used in .haf file
	public static final String ACTION_TYPE = "pause";

	// property names
	public static final String PROPERTY_PAUSETIME = "time";

	/**
	 * Constructor
	 */
	public PauseAction()
	{
		super();
	}

	/**
	 * Constructor
	 * @param properties the properties for this action.
	 */
	public PauseAction(Properties properties)
	{
		super(properties);
	}

	/**
	 * @see com.ibm.hats.common.actions.HAction#execute(Hashtable)
	 */
	public int execute(Hashtable hashtable)
	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "execute", this);
		}

		// The status is always 1; an interrupted sleep is logged, not reported.
		int rc = 1;
		try {
			// These context objects are read but not used here.
			IRequest request = (IRequest) hashtable.get("HttpServletRequest");
			ApplicationSpecificInfo asi =
				(ApplicationSpecificInfo) hashtable.get("ApplicationSpecificInfo");				
			// The delay comes from the "time" property in milliseconds; a negative value makes
			// Thread.sleep throw IllegalArgumentException, which propagates from this method.
			long pause = getPauseTimeProperty();
			try {
				// An interrupt ends the pause early, and the exception is caught without restoring
				// the thread's interrupt flag.
				Thread.sleep(pause);
			}
			catch (InterruptedException ie) {
				Ras.logExceptionMessage(CLASSNAME, "execute", 3, ie);
			}
		}
		finally {
			if (Ras.anyTracing) {
				Ras.traceExit(CLASSNAME, "execute", getStatusAsString(rc));
			}
		}
		return rc;
	}

	/**
	 * Returns the pause time property.
	 * @return the pause time property value.
	 */
	public long getPauseTimeProperty()
	{
		return getPropertyAsLong(PROPERTY_PAUSETIME);
	}

	/**
	 * Sets the pause time property.
	 * @param time the new pause time property value.
	 */
	public void setPauseTimeProperty(String time)
	{
		setProperty(PROPERTY_PAUSETIME, time);
	}

	/**
	 * Returns the type of this action.
	 * @return the type of this action.
	 */
	public String getType()
	{
		return ACTION_TYPE;
	}
	
	public boolean isScreenRequired()
	{
		return false;
	}

	public boolean canExecuteInPortletAction()
	{
		return true;
	}
}

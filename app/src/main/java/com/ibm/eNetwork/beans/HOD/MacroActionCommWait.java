/*
 * Makes a running macro wait until a host session's communication status equals a target state, or
 * until a timeout runs out. The target is held twice: as an int code in mConnType and as an
 * evaluable in connection. The constructors, setWaitType and doSet keep the two in step, and the
 * code -9999 marks an expression that getWaitType resolves later. execute calls waitForConnection,
 * which finds the session, registers the inner CommListener to copy each reported status into
 * mStatusFromEvent, and polls that field between sleeps; halt ends the polling early through
 * mWaitNoMore. format and setAttributes write and read the <commwait> element, and clone and
 * mClone copy settings onto a fresh instance built by base_clone.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionCommWait extends MacroAction
{
	/**
	 * Codes 0 to 7 match the state names used in doSet; -9999 means connection holds an
	 * expression. This code, not connection, is what format writes and what the wait compares with
	 * the session status.
	 */
	private int mConnType;
	/**
	 * Holds the target state as text or an expression; getWaitTypeRaw gives its raw text so
	 * associateAttributes can rebuild it.
	 */
	private MacroEvaluableIntf connection;
	/**
	 * Wait limit in milliseconds; -1 makes waitForConnection wait with no limit.
	 */
	private MacroEvaluableIntf mTimeout;
	/**
	 * Latest status written by CommListener and read by the polling loop; it starts at 0 in each
	 * new instance.
	 */
	private int mStatusFromEvent;
	private CommListener mCommListener;
	/**
	 * Set by halt and cleared by execute; the loops test it only between sleeps, so a halt takes
	 * effect within about one second.
	 */
	private boolean mWaitNoMore;

	/**
	 * Default target is code 5, CONNECTION_READY, with no timeout.
	 */
	public MacroActionCommWait()
	{
		super();
		mConnType = 5;
		connection = new MacroValueString("CONNECTION_READY");
		mTimeout = new MacroValueInteger (-1);
		mCommListener = new CommListener();
		multiSessionAction = true;
	}

	/**
	 * Codes 0 to 7 pick a state name. Any other code keeps its raw value in mConnType with an
	 * empty connection, so format then writes no value attribute.
	 */
	public MacroActionCommWait(int connType, int timeout)
	{
		super();
		mConnType = connType;

		if(mConnType == 0)
		{
			connection = new MacroValueString("CONNECTION_INIT");
		}
		else if(mConnType == 1)
		{
			connection = new MacroValueString("CONNECTION_PND_INACTIVE");
		}
		else if(mConnType == 2)
		{
			connection = new MacroValueString("CONNECTION_INACTIVE");
		}
		else if(mConnType == 3)
		{
			connection = new MacroValueString("CONNECTION_PND_ACTIVE");
		}
		else if(mConnType == 4)
		{
			connection = new MacroValueString("CONNECTION_ACTIVE");
		}
		else if(mConnType == 5)
		{
			connection = new MacroValueString("CONNECTION_READY");
		}
		
		else if(mConnType == 6)
		{
			connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
		}
		
		else if(mConnType == 7)
		{
			connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
		}

		else
		{
			connection = new MacroValueString("");
		}
		mTimeout = new MacroValueInteger(timeout);
		mCommListener = new CommListener();
		multiSessionAction = true;
	}

	/**
	 * Uses the same code-to-name mapping; a null hostid leaves mHostid untouched here.
	 */
	public MacroActionCommWait(String hostid, int connType, int timeout)
	{
		super();

		if (hostid != null)
		{
			mHostid = createEvaluable(hostid, 0);
		}
		
		mConnType = connType;


		if(mConnType == 0)
		{
			connection = new MacroValueString("CONNECTION_INIT");
		}
		else if(mConnType == 1)
		{
			connection = new MacroValueString("CONNECTION_PND_INACTIVE");
		}
		else if(mConnType == 2)
		{
			connection = new MacroValueString("CONNECTION_INACTIVE");
		}
		else if(mConnType == 3)
		{
			connection = new MacroValueString("CONNECTION_PND_ACTIVE");
		}
		else if(mConnType == 4)
		{
			connection = new MacroValueString("CONNECTION_ACTIVE");
		}
		else if(mConnType == 5)
		{
			connection = new MacroValueString("CONNECTION_READY");
		}
		
		
		else if(mConnType == 6)
		{
			connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
		}
		
		else if(mConnType == 7)
		{
			connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
		}
		
		else
		{
			connection = new MacroValueString("");
		}
		
		
		mTimeout = new MacroValueInteger(timeout);
		mCommListener = new CommListener();
		
		multiSessionAction = true;
	}


	/**
	 * Any false result from waitForConnection stops the macro and raises the commwait error event.
	 * That covers no status match before the timeout, a halt, an interrupt and a caught exception.
	 */
	public void execute()
	{
		boolean ok;
		// Cleared on each run so a halt from an earlier run does not end this wait at once.
		mWaitNoMore = false;

		ok = waitForConnection();

		if(!ok)
		{
			mMacro.stop();
			mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_COMMWAIT_FALSE"), 8, 8);
		}
	}

	/**
	Stop a macro action after it has been given
	the request from execute() to run.
	**/
	public void halt()
	{
		synchronized(this)
		{
			mWaitNoMore = true;
			notify();
		}
	}

	/**
	 * Same mapping as the constructors; unknown codes leave connection empty.
	 */
	public void setWaitType(int connType)
	{
		mConnType = connType;


		if(mConnType == 0)
		{
			connection = new MacroValueString("CONNECTION_INIT");
		}
		else if(mConnType == 1)
		{
			connection = new MacroValueString("CONNECTION_PND_INACTIVE");
		}
		else if(mConnType == 2)
		{
			connection = new MacroValueString("CONNECTION_INACTIVE");
		}
		else if(mConnType == 3)
		{
			connection = new MacroValueString("CONNECTION_PND_ACTIVE");
		}
		else if(mConnType == 4)
		{
			connection = new MacroValueString("CONNECTION_ACTIVE");
		}
		else if(mConnType == 5)
		{
			connection = new MacroValueString("CONNECTION_READY");
		}
		
		
		else if(mConnType == 6)
		{
			connection = new MacroValueString("CONNECTION_DEVICE_NAME_READY");
		}
		
		else if(mConnType == 7)
		{
			connection = new MacroValueString("CONNECTION_WORKSTATION_ID_READY");
		}

		else
		{
			connection = new MacroValueString("");
		}
	}

	/**
	 * Helper function to set the wait type based on a string value
	 */
	public void setWaitType(String conntype)
	{
		// doSet declares VariableException yet this method does not, so that exception type is
		// unchecked and reaches the caller unchanged.
		doSet(conntype);
	}

	/**
	 * Set the connection type of this action object.
	 *
	 */
	public void setWaitType(MacroEvaluableIntf conntype)
	{
		// Replaces only the evaluable and leaves mConnType as is, which is why clone sets the int
		// code first.
		connection = conntype;
	}	

	/**
	 * Matching ignores case and keeps the caller's spelling. Any other text becomes an evaluable
	 * with code -9999, for example a variable reference, and getWaitType resolves it when the wait
	 * starts. createEvaluable can throw VariableException, which setAttributes catches.
	 */
	private void doSet(String tempConn) throws VariableException
	{
		if(tempConn.equalsIgnoreCase("CONNECTION_INIT"))
		{
			mConnType = 0;
			connection = new MacroValueString(tempConn);
		}
		else if(tempConn.equalsIgnoreCase("CONNECTION_PND_INACTIVE"))
		{
			mConnType = 1;
			connection = new MacroValueString(tempConn);
		}
		else if(tempConn.equalsIgnoreCase("CONNECTION_INACTIVE"))
		{
			mConnType = 2;
			connection = new MacroValueString(tempConn);
		}
		else if(tempConn.equalsIgnoreCase("CONNECTION_PND_ACTIVE"))
		{
			mConnType = 3;
			connection = new MacroValueString(tempConn);
		}
		else if(tempConn.equalsIgnoreCase("CONNECTION_ACTIVE"))
		{
			mConnType = 4;
			connection = new MacroValueString(tempConn);
		}
		else if(tempConn.equalsIgnoreCase("CONNECTION_READY"))
		{
			mConnType = 5;
			connection = new MacroValueString(tempConn);
		}

		else if(tempConn.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY"))
		{
			mConnType = 6;
			connection = new MacroValueString(tempConn);
		}

		else if(tempConn.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY"))
		{
			mConnType = 7;
			connection = new MacroValueString(tempConn);
		}

		else
		{
			mConnType = -9999;
			connection = createEvaluable (tempConn, 0);
		}

	}	

	/**
	 * For -9999 the expression is evaluated now and the resulting name mapped to its code. A name
	 * that matches no state leaves -9999 as the result.
	 */
	public long getWaitType()
	{
		long type = mConnType;

		if(type == -9999)
		{
			String temp = connection.toStr();
			if(temp != null)
			{
				if(temp.equalsIgnoreCase("CONNECTION_INIT"))
					type = 0;
				else if(temp.equalsIgnoreCase("CONNECTION_PND_INACTIVE"))
					type = 1;
				else if(temp.equalsIgnoreCase("CONNECTION_INACTIVE"))
					type = 2;
				else if(temp.equalsIgnoreCase("CONNECTION_PND_ACTIVE"))
					type = 3;
				else if(temp.equalsIgnoreCase("CONNECTION_ACTIVE"))
					type = 4;
				else if(temp.equalsIgnoreCase("CONNECTION_READY"))
					type = 5;

				else if(temp.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY"))
					type = 6;
				
				else if(temp.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY"))
					type = 7;
			}
		}
		
		return(type);
	}

	
	/**
	 * Raw text keeps any variable syntax, unlike toStr, which evaluates it.
	 */
	public String getWaitTypeRaw()
	{
		return connection.toRawString();
	}	
	
	
	public void setTimeout(int ms)
	{
		mTimeout = new MacroValueInteger(ms);
	}

	public void setTimeout(String timeout)
	{
		mTimeout = createEvaluable (timeout, 1);
		
	}

	public void setTimeout(MacroEvaluableIntf timeout)
	{
		mTimeout = timeout;
	}

	/**
	 * Evaluates the timeout and drops any fraction, so 1500.9 becomes 1500.
	 */
	public long getTimeout()
	{
		return ((long)mTimeout.toDouble());
	}

	public String getTimeoutRaw()
	{
		return mTimeout.toRawString();
	}

	
	/**
	 * Builds a one-line element. The value attribute comes from mConnType, and the raw expression
	 * is used only for -9999.
	 */
	public String format(int numSpaces, boolean showDefaults)
	{
		String formatString = "<commwait ";

		if (mConnType  ==  0)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_INIT\"";
		}
		
		else if(mConnType == 1)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_PND_INACTIVE\"";
		}
		
		else if(mConnType == 2)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_INACTIVE\"";
		}
		
		else if(mConnType == 3)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_PND_ACTIVE\"";
		}
		
		else if(mConnType == 4)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_ACTIVE\"";
		}
		
		else if(mConnType == 5)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_READY\"";
		}
		
		else if(mConnType == 6)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_DEVICE_NAME_READY\"";
		}
		
		else if(mConnType == 7)
		{		
			formatString = formatString + " "  +  "value=\"CONNECTION_WORKSTATION_ID_READY\"";
		}
		
		else if (mConnType == -9999)
		{
			formatString = formatString + " "  +  "value=\"" + connection.toRawString() +"\"";
		}
		
		
		// The timeout is left out when it is the default -1 unless showDefaults is set; 5000 gives
		// timeout="5000".
		if (!mTimeout.toRawString().equals("-1") || showDefaults == true)
		{
			formatString = formatString + " "  +  "timeout=\"" + mTimeout.toRawString() + "\"";
		}

		// hostid is written only when it evaluates to non-empty text.
		if(multiSessionAction && mHostid != null && mHostid.toStr().length() != 0)
		{
			formatString += " hostid=\"" + mHostid.toRawString() + "\"";
		}
		formatString = formatString + " "  +  "/>";

		return(formatString);
	}

	/**
	 * Errors are recorded through setError rather than thrown, and the parse event mPE is
	 * returned. A missing value attribute is an error, while a missing hostid resets it to empty.
	 */
	public MacroParseEvent setAttributes(Hashtable atts) throws MacroException 
	{
		String ConnType = (String)atts.get("value");
		String Timeout = (String)atts.get("timeout");
		String HostId = (String)atts.get("hostid");

		if (ConnType != null)
		{
			try
			{
				doSet(ConnType);
				// A constant expression that evaluates to no known state is rejected now; dynamic
				// ones are checked only when getWaitType runs.
				if(mConnType == -9999 && !connection.isDynamic())
				{
					String temp = connection.toStr();
					if (!temp.equalsIgnoreCase("CONNECTION_INIT") &&
						!temp.equalsIgnoreCase("CONNECTION_PND_INACTIVE") &&
						!temp.equalsIgnoreCase("CONNECTION_INACTIVE") &&
						!temp.equalsIgnoreCase("CONNECTION_PND_ACTIVE") &&
						!temp.equalsIgnoreCase("CONNECTION_ACTIVE") &&
						!temp.equalsIgnoreCase("CONNECTION_READY") &&
						!temp.equalsIgnoreCase("CONNECTION_DEVICE_NAME_READY") &&
						!temp.equalsIgnoreCase("CONNECTION_WORKSTATION_ID_READY"))
					{
						setError(nls.get("KEY_ERROR") + " -- " +
							nls.get("KEY_INVALID_PARM") + ": <actions> -> <commwait> -> " +
							mMacro.nls.get("KEY_MP_COMMWAIT_INV"));
					}
				}
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
					nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <commwait> -> value -> " + ve.getMessage());
			}
		}
		else
		{
			setError(nls.get("KEY_ERROR") + " -- " +
				 nls.get("KEY_INVALID_PARM") + ": <actions> -> <commwait> -> value -> " +
				 mMacro.nls.get("KEY_MP_COMMWAIT_NEED"));
		}
		if (Timeout != null)
		{
			try
			{
				mTimeout =createEvaluable (Timeout, 1);
				// Only a constant timeout can be checked at parse time; a dynamic one is evaluated
				// when the wait begins.
				if(!mTimeout.isDynamic())
				{
					try
					{
						// only checks that the timeout is a number
						mTimeout.toInteger();
					}
					catch(NumberFormatException e)
					{
						setError(nls.get("KEY_ERROR") + " -- " +
							nls.get("KEY_INVALID_PARM") + ": <actions> -> <commwait> -> timeout -> " +
							nls.get("KEY_MP_HOD_NFE"));
					}
				}
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
					nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <commwait> -> timeout -> " + ve.getMessage());
			}
		}

		if (HostId != null)
		{
			try
			{
				mHostid = createEvaluable (HostId, 0);
			}
			catch(VariableException ve)
			{
				setError(nls.get("KEY_ERROR") + " -- " +
					nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <commwait> -> hostid -> " + ve.getMessage());
			}
		}
		else
		{
			// Clears any earlier host id so waitForConnection falls back to the macro's original
			// host.
			mHostid = new MacroValueString ("");
		}

		// Return error
		return(mPE);
	}


	/**
	 * Adds no checks of its own and defers fully to the MacroAction comparison.
	 */
	boolean equals(MacroActionCommWait comp, PrintWriter out)
	{
   		return(super.equals(comp, out));
	}

	/**
		An action has been copied to another macro.
		It's time to pick up the new variables and
		have it create its own internal pre-requisite
		objects. This action handles virtual variables.
	**/
	public void associateAttributes()
	{
		// Rebuilds each evaluable from its raw text so expressions bind to this action's current
		// variables.
		setWaitType(getWaitTypeRaw());
		setTimeout (getTimeoutRaw());
		setHostid (getHostidRaw());
	}	

	/**
		Before assigning or setting a variable to another,
		it's assumed the macro will modify the variable 
		with some extra attributes. Do that here.
	**/
	public void convertForVariables()
	{
		// Replaces the host id with a constant holding its converted, evaluated text.
		if (mHostid != null)
			mHostid = new MacroValueString (MacroVariables.doConvertForVars (mHostid.toStr()));
		
	}	

	/**
	 * Shares macVars, smartVars and the evaluables themselves with this action. setWaitType(int)
	 * runs before setWaitType(connection) so a -9999 expression overwrites the empty string the
	 * int setter builds.
	 */
	public Object clone()
	{
	   	MacroActionCommWait comp = base_clone();
		comp.setVariables(macVars, chainedVars);
		comp.smartVars = smartVars;
		comp.setWaitType(mConnType);
		comp.setWaitType(connection);
		comp.setTimeout(mTimeout);
		comp.setHostid (mHostid);

		return(comp);
	}

	/**
		Call this when we want to make a clone of the
		action but give it its own set of macro variables.
	**/
	public Object mClone(MacroVariables variables, Vector theChainedVars)
	{
		// Unlike clone, gives the copy its own smartVars and clones each evaluable against the
		// supplied variables.
		MacroActionCommWait comp = base_clone();
		comp.setVariables(variables, theChainedVars);
		comp.smartVars = new Vector();

		comp.setWaitType(mConnType);
		comp.setWaitType((MacroEvaluableIntf)connection.mClone(variables, theChainedVars, comp.smartVars));
		comp.setTimeout((MacroEvaluableIntf)mTimeout.mClone(variables, theChainedVars, comp.smartVars));
		comp.setHostid ((MacroEvaluableIntf)mHostid.mClone(variables, theChainedVars, comp.smartVars));

		return(comp);
	}

	/**
	 * Copies line number, listeners, session, owner and a clone of the comments; callers then set
	 * the attribute values.
	 */
	private MacroActionCommWait base_clone()
	{
		MacroActionCommWait comp = new MacroActionCommWait();

		comp.setLineNum(mLineNum);
		comp.setRuntimeListeners(mRuntimeListeners);
		comp.setECLSession(mECLSession);
		comp.setOwner(mMacro);
		
		if (macComments != null)
			comp.setComments((MacroComments)this.macComments.clone());

		return(comp);
	}

	private boolean waitForConnection()
	{
		boolean ok = false;

		try
		{

			// The target is resolved once, so a variable that changes during the wait is not
			// re-read.
			long conn = getWaitType();
			long timeout = (long)mTimeout.toDouble();
			long wholeSeconds = 0;
			long lastSegment = 0;
			int i = 0;
			String hostid = null;
			
			// A blank or unset host id falls back to ORIGINAL_HOSTID.
			if (mHostid != null && !mHostid.toStr().trim().equals(""))
				hostid = mHostid.toStr();
			else
				hostid = mMacro.ORIGINAL_HOSTID;
			
			// With no active session this method stops the macro and fires its own error before
			// returning false.
			mECLSession = ActiveSessionManager.getActiveSession(hostid);
			if (mECLSession != null)
				mPS = mECLSession.GetPS();
			else
			{
				mMacro.stop();
				mMacro.fireErrorEvent(mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hostid, mMacro.nls.get("KEY_MACGUI_CHC_NEW_CW_NAME")), 10, 8);
				return (false);
			}
			
			// Registered before polling starts; from then on the listener updates mStatusFromEvent
			// on each comm event.
			mECLSession.RegisterCommEvent(mCommListener, true);

			if(timeout == -1)
			{
				// go forever
				while ((conn != mStatusFromEvent) && !mWaitNoMore)
				{
					Thread.sleep(1000);
				}
			}
			else
			{
				// The wait is split into whole seconds plus a remainder so a match or halt is seen
				// after each one-second sleep. For example, 2500 ms gives two 1 s sleeps then 500
				// ms.
				wholeSeconds = timeout / 1000L;
				lastSegment = timeout % 1000L;

				for (i=0; i<wholeSeconds && conn != mStatusFromEvent  &&
						!mWaitNoMore; i++)
				{
					Thread.sleep(1000);
				}

				// wait a remaining fraction (if any)
				if (conn != mStatusFromEvent && lastSegment > 0 &&
					!mWaitNoMore)
				{
					Thread.sleep(lastSegment);
				}
			}

			// Success depends only on the last reported status, so a match that arrives during the
			// final sleep still counts.
			if(conn == mStatusFromEvent)
				ok = true;

			mECLSession.UnregisterCommEvent(mCommListener);
		}
		catch (InterruptedException ex)
		{
			// An interrupt ends the wait with false and logs nothing.
			ok = false;
			return ok;
		}
		
		catch(Exception e)
		{
			// Other exceptions are logged; ok keeps its value, which is false unless the status
			// had already matched.
			mMacro.logExceptionEntry("MacroActionCommWait.waitForConnection(): " + mMacro.nls.get("KEY_M_INTERAL_ERR"), e, 8);
		}

		return ok;
	}

	/**
	 * Callback target for the session's comm events; it shares mStatusFromEvent with the polling
	 * loop.
	 */
	class CommListener implements ECLCommNotify
	{
		public void NotifyEvent(ECLConnection session, boolean bNowHot)
		{
			// Reads the current status from the session rather than using bNowHot.
			int status = session.GetCommStatus();
			mStatusFromEvent = status;
		}

		public void NotifyError(ECLConnection session, ECLErr error)
		{
			// Errors are only logged and do not end the wait.
			mMacro.logExceptionEntry("MacroActionCommWait.ECLCommNotify: " + mMacro.nls.get("KEY_M_INTERAL_ERR"), error, 8);
		}

		/**
		 * Stop notices are ignored, so a stopped session ends the wait only through the timeout or
		 * halt.
		 */
		public void NotifyStop(ECLConnection session, int reason) {}
	}
}

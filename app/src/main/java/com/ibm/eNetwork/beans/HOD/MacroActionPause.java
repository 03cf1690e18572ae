package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueBoolean;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionPause extends MacroAction
{
	private MacroEvaluableIntf mTimeout;
	
	private MacroEvaluableIntf mIgnorePauseOverride;

	public MacroActionPause()
	{
		// The default pause is 10000, passed straight to wait, so ten seconds.
		mTimeout = new MacroValueInteger(10000);
		mIgnorePauseOverride = null;
	}

	public MacroActionPause(long timeout_)
	{
		mTimeout = new MacroValueInteger(String.valueOf(timeout_));
		mIgnorePauseOverride = null;
	}

	public MacroActionPause(long timeout_, boolean ignorePauseOverride)
	{
		mTimeout = new MacroValueInteger(String.valueOf(timeout_));
		mIgnorePauseOverride = new MacroValueBoolean(ignorePauseOverride);
	}

	public void execute()
	{
		boolean performPause = true;
		
		// Check if this is an enhanced tn session
		if (mMacro != null && mMacro.eclSess != null && mMacro.eclSess.getContentionResolution()) {
			// Get the current value for "ignore pause override"
			performPause = getIgnorePauseOverrideForEnhancedTN();
		}
		
		if (performPause) {
        	try
        	{
        		// The wait is cut short by halt, which notifies on this object; an interrupt ends it
        		// early and is logged. A timeout of 0 does not pause (wait(0) would wait for ever).
        		long timeout = (long)mTimeout.toInteger();
        		synchronized(this)
        		{
        			if (timeout != 0)
        				wait(timeout);
        		}
        	} catch(InterruptedException e) {
				mMacro.logExceptionEntry(
					"MacroActionPause.execute(): "
					+mMacro.nls.get("KEY_M_INTERAL_ERR"),
					e,
					8);
			}
		}
	}

	public void halt()
	{
		synchronized(this)
		{
			notify();
		}
	}
	
	public void setTimeout(long l)
	{
		mTimeout = new MacroValueInteger(String.valueOf(l));
	}
	
	public void setTimeout(String timeout)
	{
		mTimeout = createEvaluable(timeout, 1);
	}
	
	public void setTimeout(MacroEvaluableIntf timeout)
	{
		mTimeout = timeout;
	}
	
	public long getTimeout()
	{
		return (long)mTimeout.toInteger();
	}
	
	public String getTimeoutRaw()
	{
		return mTimeout.toRawString();
	}
	
	public boolean getIgnorePauseOverrideForEnhancedTN()
	{
		boolean value = true;
		
		// An explicit per-action flag wins; otherwise the pause is performed unless the macro screens
		// setting ignores pauses, and with neither the pause is performed.
		if (mIgnorePauseOverride != null) {
			value = mIgnorePauseOverride.toBoolean();
		} else {
			if (mMacro != null && mMacro.macScreens != null)
				value = !mMacro.macScreens.isIgnorePauseForEnhancedTN();
		}
		return value;
	}

	
	public void setIgnorePauseOverrideForEnhancedTN(String ignorePauseOverride)
	{
		// Null or empty text clears the flag so the macro-wide setting applies again, and format
		// then omits the attribute.
		if (ignorePauseOverride == null || ignorePauseOverride.equals(""))
			mIgnorePauseOverride = null;
		else
			mIgnorePauseOverride = createEvaluable(ignorePauseOverride, 3);
	}
	
	public void setIgnorePauseOverrideForEnhancedTN(boolean ignorePauseOverride)
	{
		mIgnorePauseOverride = new MacroValueBoolean(ignorePauseOverride);
	}
	
	public void setIgnorePauseOverrideForEnhancedTN(MacroEvaluableIntf ignorePauseOverride)
	{
		mIgnorePauseOverride = ignorePauseOverride;
	}
	
	public String getIgnorePauseOverrideForEnhancedTNRaw()
	{
		if (mIgnorePauseOverride != null)
			return mIgnorePauseOverride.toRawString();
		// The empty string stands for no per-action flag and maps back to null through the string
		// setter.
		return ""; 
	}
	
	public String format(int rmtab, boolean ie4Format)
	{
		if (mIgnorePauseOverride != null)
			return new String("<pause value=\""+mTimeout.toRawString()+"\" ignorepauseoverride=\""+
							  mIgnorePauseOverride.toRawString()+"\" />");
		return new String("<pause value=\""+mTimeout.toRawString()+"\" />");
	}
	
	public MacroParseEvent setAttributes(Hashtable h)
		throws MacroException
	{
		String s;

		// Parse timeout
		s = (String)h.get("value");
		if (s != null)
		{
			try {
				mTimeout = createEvaluable(s, 1);
				if (!mTimeout.isDynamic())
				{
					try {
						// A literal timeout must parse as a long, so "2500" passes and "2.5" is
						// reported as not a number.
						Long.valueOf(mTimeout.toStr()).longValue();
					} catch(NumberFormatException e) {
						setError(
							nls.get("KEY_ERROR")
							+" -- "
							+nls.get("KEY_INVALID_PARM")
							+": <actions> -> <pause> -> value -> "
							+nls.get("KEY_MP_HOD_NFE"));
					}
				}
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <pause> -> value -> "+ e.getMessage());
			}
		}
		
		// Parse ignorePauseOverride flag
		s = (String)h.get("ignorepauseoverride");
		if (s != null) {
			try {
				mIgnorePauseOverride = createEvaluable(s, 3);
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+
						": <actions> -> <ignorepauseoverride> -> value -> "+ e.getMessage());
			}
		}

		return mPE;
	}

	boolean equals(MacroActionPause toEqual, PrintWriter writer)
	{
		return super.equals(toEqual, writer);
	}

	public void associateAttributes()
	{
		// Pause
		setTimeout(getTimeoutRaw());
		setIgnorePauseOverrideForEnhancedTN(getIgnorePauseOverrideForEnhancedTNRaw());
	}

	/**
	 * Clones this action, sharing the variables and evaluables of this action.
	 */
	public Object clone()
	{
		MacroActionPause a = base_clone();
		a.setVariables(macVars, chainedVars);
		a.smartVars = smartVars;
		a.setTimeout(mTimeout);
		a.setIgnorePauseOverrideForEnhancedTN(mIgnorePauseOverride);

		return a;
	}

	/**
	 * Clones this action against the given variables, cloning its evaluables
	 * and collecting smart variables in a new list.
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionPause a = base_clone();
		a.setVariables(vars, chainedVars);
		a.smartVars = new Vector();
		// The null checks keep the copy's defaults, a 10000 timeout and no override flag, when
		// this action has none.
		if (mTimeout != null)
			a.setTimeout((MacroEvaluableIntf) mTimeout.mClone(vars, chainedVars, a.smartVars));
		if (mIgnorePauseOverride != null)
			a.setIgnorePauseOverrideForEnhancedTN((MacroEvaluableIntf) mIgnorePauseOverride.mClone(vars, chainedVars, a.smartVars));

		return a;
	}

	/**
	 * Creates a new action carrying over line number, listeners, session,
	 * owner and a copy of the comments.
	 */
	private MacroActionPause base_clone()
	{
		MacroActionPause a = new MacroActionPause();
		a.setLineNum(mLineNum);
		a.setRuntimeListeners(mRuntimeListeners);
		a.setECLSession(mECLSession);
		a.setOwner(mMacro);

		if (macComments != null)
			a.setComments((MacroComments) macComments.clone());

		return a;
	}
}

/*
 * Represents a macro step that shows a message. It holds a message and a title as evaluables, and
 * when executed hands their evaluated text to each listener in a copy of the runtime listener list
 * while the owning macro is paused. setAttributes builds the evaluables from parsed attribute
 * text, and format writes their raw text back as a <message> element, so the two round-trip. clone
 * shares the evaluables with the original, whereas mClone gives the copy its own clones bound to
 * another variable set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroMessageEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroRuntimeListener;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionMessage extends MacroAction
{
	/**
	 * Held as evaluables so message and title may contain variable expressions; toStr gives the
	 * evaluated text, toRawString the text as written.
	 */
	private MacroEvaluableIntf mMessage;
	private MacroEvaluableIntf mTitle;
	
	/**
	 * Starts with empty message and title; base_clone relies on this before its callers copy the
	 * real fields in.
	 */
	public MacroActionMessage()
	{
		mMessage = new MacroValueString("");
		mTitle = new MacroValueString("");
	}
	
	public MacroActionMessage(String message_, String title_)
	{
		mMessage = createEvaluable(message_, 0);
		mTitle = createEvaluable(title_,0);
	}
	
	public void execute()
	{
		// Fire message event.
		fireMessageEvent();
	}
	
	public String getMessage()
	{
		return mMessage.toStr();
	}
	
	public String getMessageRaw()
	{
		return mMessage.toRawString();
	}
	
	public void setMessage(String message)
	{
		mMessage = createEvaluable(message, 0);
	}
	
	public void setMessage(MacroEvaluableIntf message)
	{
		mMessage = message;
	}
	
	public String getTitle()
	{
		return mTitle.toStr();
	}
	
	public String getTitleRaw()
	{
		return mTitle.toRawString();
	}
	
	public void setTitle(String title)
	{
		mTitle = createEvaluable(title, 0);
	}
	
	public void setTitle(MacroEvaluableIntf title)
	{
		mTitle = title;
	}
	
	/**
	 * With no listener list nothing happens. The list is copied under this object's lock, so
	 * listeners can be added or removed while the loop below runs.
	 */
	private void fireMessageEvent()
	{
		if (mRuntimeListeners == null)
			return;
		
		Vector listeners;
		synchronized(this)
		{
			listeners = (Vector)mRuntimeListeners.clone();
		}
		
		// Walks from the last listener to the first. The macro is paused around each call and
		// resumed after it, and a fresh event is built each time, so message and title are
		// evaluated once per listener: with two listeners, each expression is evaluated twice.
		for (int i = listeners.size()-1; i >=0; --i)
		{
			MacroRuntimeListener listener = (MacroRuntimeListener)listeners.elementAt(i);
			mMacro.pause();
			listener.macroMessageEvent(
				new MacroMessageEvent(mMacro, mMessage.toStr(), mTitle.toStr()));
			mMacro.play();
		}
	}
	
	/**
	 * Writes raw, unevaluated text through escapeChars, title first; e.g. message "Hi" and title
	 * "T" give <message title="T" value="Hi" />.
	 */
	public String format(int rmtab, boolean ie4Format)
	{
		return new String("<message title=\""+escapeChars(mTitle.toRawString())+
			"\" value=\""+escapeChars(mMessage.toRawString())+"\" />");
	}
	
	public MacroParseEvent setAttributes(Hashtable h)
		throws MacroException
	{
		String s;
		// A missing value is a required-parameter error and leaves an empty message; a missing
		// title is allowed and becomes empty. When an expression fails to parse, the error is
		// recorded and that field keeps its earlier evaluable.
		s = (String)h.get("value");
		if (s == null)
		{
			mMessage = new MacroValueString("");
			setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <message> -> value");
		}
		else
		{
			try {
				mMessage = createEvaluable(s, 0);
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <message> -> value -> "+e.getMessage());
			}
		}
		s = (String)h.get("title");
		if (s == null)
		{
			mTitle = new MacroValueString("");
		}
		else
		{
			try {
				mTitle = createEvaluable(s, 0);
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <message> -> title ->"+e.getMessage());
			}
		}
		return mPE;
	}
	
	boolean equals(MacroActionMessage toEqual, PrintWriter writer)
	{
		return super.equals(toEqual, writer);
	}
	
	/**
	 * Rebuilds both evaluables from their raw text through createEvaluable, so they are recreated
	 * rather than reused.
	 */
	public void associateAttributes()
	{	
		setMessage(getMessageRaw());
		setTitle(getTitleRaw());
	}

	/**
	 * Replaces both evaluables with plain strings made from their evaluated text run through
	 * doConvertForVars, so any expression is fixed at its current value.
	 */
	public void convertForVariables()
	{
		// Convert title and message for variable use
		mTitle = new MacroValueString(MacroVariables.doConvertForVars(mTitle.toStr()));
		mMessage = new MacroValueString(MacroVariables.doConvertForVars(mMessage.toStr()));
	}

	/**
	 * Clones this action, sharing the variables and evaluables of this action.
	 */
	public Object clone()
	{
		MacroActionMessage a = base_clone();
		a.setVariables(macVars, chainedVars);
		a.smartVars = smartVars;
		a.setMessage(mMessage);
		a.setTitle(mTitle);

		return a;
	}
	
	/**
	 * Clones this action against the given variables, cloning its evaluables
	 * and collecting smart variables in a new list.
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionMessage a = base_clone();
		a.setVariables(vars, chainedVars);
		// A new list that the mClone calls for message and title fill, so the copy tracks its
		// smart variables apart from the original.
		a.smartVars = new Vector();
		a.setMessage((MacroEvaluableIntf) mMessage.mClone(vars, chainedVars, a.smartVars));
		a.setTitle((MacroEvaluableIntf) mTitle.mClone(vars, chainedVars, a.smartVars));

		return a;
	}
	
	/**
	 * Creates a new action carrying over line number, listeners, session,
	 * owner and a copy of the comments.
	 */
	private MacroActionMessage base_clone()
	{
		MacroActionMessage a = new MacroActionMessage();
		a.setLineNum(mLineNum);
		a.setRuntimeListeners(mRuntimeListeners);
		a.setECLSession(mECLSession);
		a.setOwner(mMacro);

		// Comments are copied only when present; otherwise the new action's comments are left
		// unset.
		if (macComments != null)
			a.setComments((MacroComments) macComments.clone());

		return a;
	}
}

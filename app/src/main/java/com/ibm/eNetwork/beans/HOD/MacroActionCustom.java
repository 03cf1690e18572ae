package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionEvent;
import com.ibm.eNetwork.beans.HOD.event.MacroCustomActionListener;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

/**
 * MacroActionCustom models a &lt;custom&gt; macro tag, whose id and args are
 * passed on to the registered custom action listeners.
 * 
 */
public class MacroActionCustom extends MacroAction
{

	private MacroEvaluableIntf mID = null;
	private MacroEvaluableIntf mArgs = null;

	private Vector mListeners = null;

	/**
	 * Default Constructor
	 */
	public MacroActionCustom()
	{

		super();

		mListeners = new Vector(0);
	}

	/**
	 * Creates a MacroActionCustom with a custom action ID, and a custom action
	 * args.
	 * 
	 * @param id -
	 *            custom action id
	 * @param args -
	 *            custom action args.
	 */
	public MacroActionCustom(String id, String args)
	{

		super();

		if (id != null)
			mID = createEvaluable(id, 0);
		else
			mID = null;

		if (args != null)
			mArgs = createEvaluable(args, 0);
		else
			mArgs = null;

		mListeners = new Vector(0);

	}

	/**
	 * Execution method
	 */
	public void execute()
	{

		MacroCustomActionListener listener;

		/*
		 * Notify all listeners of the current action
		 */
		Vector l;
		synchronized (this)
		{
			// The list is copied under the lock so listeners can be added or removed while the
			// copy is being notified without disturbing the loop.
			l = (Vector)mListeners.clone();
		}
		
		// Listeners are notified from the last one to the first.
		for (int i = l.size() - 1; i >= 0; i--)
		{
			listener = (MacroCustomActionListener) l.elementAt(i);

			String id;
			String args;

			// The id and args are evaluated again for each listener, so each event carries the
			// values of the variables at the time it is sent; a null id or args is passed on as
			// null.
			if (mID != null)
				id = mID.toStr();
			else
				id = null;

			if (mArgs != null)
				args = mArgs.toStr();
			else
				args = null;

			/* Notify the listeners */
			listener.execute(new MacroCustomActionEvent(mMacro, id, args));
		}
	}

	/**
	 * Halt the execution of this action
	 */
	public void halt()
	{
		MacroCustomActionListener listener;

		/*
		 * Notify all listeners
		 */
		Vector l;
		synchronized (this)
		{
			// Like execute(), listeners are notified from a copy of the list, last one first.
			l = (Vector)mListeners.clone();
		}
		
		for (int i = l.size() - 1; i >= 0; i--)
		{
			listener = (MacroCustomActionListener) l.elementAt(i);

			String id;
			String args;

			if (mID != null)
				id = mID.toStr();
			else
				id = null;

			if (mArgs != null)
				args = mArgs.toStr();
			else
				args = null;

			/* Notify the listeners */
			listener.halt(new MacroCustomActionEvent(mMacro, id, args));
		}
	}

	/**
	 * Gets the custom action ID.
	 * 
	 * @return the string representation of the ID of this custom macro "tag"
	 */
	public String getID()
	{
		String retval = null;

		if (mID != null)
			retval = mID.toStr();

		return retval;
	}

	/**
	 * Gets the custom action ID as a raw string. This is used for variables
	 * 
	 * @return the raw string representation of the ID of this custom macro "tag"
	 */
	public String getIDRaw()
	{
		// Unlike getID(), an unset ID yields an empty string rather than null, so the raw form can
		// be written back out or re-parsed.
		String retval = "";

		if (mID != null)
			retval = mID.toRawString();

		return retval;
	}

	/**
	 * Sets the ID of this macro tag.
	 * 
	 * @param id - the ID to include in this custom tag.
	 */
	public void setID(String id)
	{

		// The ID is evaluated with createEvaluable, so a variable expression here can fail with a
		// VariableException.
		mID = createEvaluable(id, 0);

	}

	/**
	 * Sets the ID of this macro tag as an evaluable. This is used for variables.
	 * 
	 * @param id - the ID to include in this custom tag.
	 */
	public void setID(MacroEvaluableIntf id)
	{
		mID = id;
	}

	/**
	 * Gets the custom action args.
	 * 
	 * @return the string representation of the args of this custom macro "tag"
	 */
	public String getArgs()
	{
		String retval = null;

		if (mArgs != null)
			retval = mArgs.toStr();

		return retval;
	}

	/**
	 * Gets the custom action args as an evaluable raw string.
	 * 
	 * @return the string representation of the args of this custom macro "tag"
	 */
	public String getArgsRaw()
	{
		// An unset args value gives an empty string rather than null, the same as getIDRaw().
		String retval = "";

		if (mArgs != null)
			retval = mArgs.toRawString();

		return retval;
	}

	/**
	 * Sets the args of this custom tag.
	 * 
	 * @param args - the args to record for this tag.
	 */
	public void setArgs(String args)
	{

		mArgs = createEvaluable(args, 0);
	}

	/**
	 * Sets the args of this custom tag as a MacroEvaluable. This is used for
	 * variables.
	 * 
	 * @param args to set.
	 */
	public void setArgs(MacroEvaluableIntf args)
	{
		this.mArgs = args;
	}

	/**
	 * Replaces the listeners with ones in the specified Vector
	 * 
	 * @param NewListeners to replace old ones.
	 */
	public void setListeners(Vector NewListeners)
	{

		// The given Vector is stored as it is, not copied, so later changes the caller makes to it
		// also change who gets notified.
		this.mListeners = NewListeners;
	}

	/**
	 * Returns the contents of this Action in a formatted String.
	 * 
	 * @param beautify - should the action be "beautified".
	 * 
	 * @return a formatted string.
	 */
	public String format(int beautify, boolean withVariables)
	{
		String id = "", args = "";

		if (mID != null)
			id = mID.toRawString();

		if (mArgs != null)
			args = mArgs.toRawString();

		// Raw strings are written so any variable expressions are kept in their source form, and
		// both values are escaped for use inside XML attribute quotes.
		return new String("<custom id=\"" + MacroAction.escapeChars(id) + "\" " + "args=\"" + MacroAction.escapeChars(args) + "\" />");
	}

	/*
	 * ######################################################################
	 */
	/*
	 * ##### Begin properties / Parsing related items
	 */
	/*
	 * ######################################################################
	 */

	/**
	 * Sets the attributes of the custom element
	 * 
	 * @param tag_attributes - the attributes of the element.
	 * 
	 * @return the resulting parse event.
	 */
	public MacroParseEvent setAttributes(Hashtable tag_attributes) throws MacroException
	{

		String errorMsg = null;

		/* Process the required ID */
		String p_id = (String) tag_attributes.get("id");

		if (p_id == null)
		{

			// A missing id becomes an empty value so that format() and convertForVariables() still
			// have something to work with after the error is recorded.
			mID = new MacroValueString("");
			errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <custom> -> id";

			setError(errorMsg);

		}
		else
		{
			try
			{
				mID = createEvaluable(p_id, 0);
			}
			catch (VariableException e)
			{
				errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <custom> -> id -> " + e.getMessage();

				setError(errorMsg);
			}
		}

		// The size counts every attribute, including id, so one attribute means args was left out,
		// which is allowed.
		int attr_size = tag_attributes.size();

		/* Only one attribute given: the args default to empty */
		if (attr_size == 1)
		{
			mArgs = new MacroValueString("");
			// Returns early with args set to empty; no error is recorded for the missing args.
			return mPE;

		}
		else if (attr_size > 2)
		{
			mArgs = new MacroValueString("");
			errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <custom> -> args";

			setError(errorMsg);
		}
		else
		{

			/* Process the args */
			String p_args = (String) tag_attributes.get("args");

			if (p_args == null)
			{

				mArgs = new MacroValueString("");
				errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get("KEY_REQ_PARM") + ": <actions> -> <custom> -> args";

				setError(errorMsg);

			}
			else
			{
				try
				{
					mArgs = createEvaluable(p_args, 0);
				}
				catch (VariableException e)
				{
					errorMsg = nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_INVALID_EXPRESSION") + ": <actions> -> <custom> -> args -> " + e.getMessage();

					setError(errorMsg);
				}
			}
		}

		return mPE;
	}

	boolean equals(MacroActionCustom action, PrintWriter out)
	{

		boolean result = super.equals(action, out);

		return result;
	}

	/*
	 * Re-create ID and Args (getIDRaw, getArgsRaw) in MacroEvaluable:
	 */
	/**
	 * associate the attributes for this action: args and id
	 */
	public void associateAttributes()
	{
		// The raw strings are parsed again so that variable references are resolved against the
		// variables now in effect.
		setID(getIDRaw());
		setArgs(getArgsRaw());
	}

	/*
	 * Create variables for all strings that have the variables keyword prepended
	 */
	public void convertForVariables()
	{
		// Both fields must be non-null here; this only holds once setAttributes or a constructor
		// given non-null values has set them.
		mID = new MacroValueString(MacroVariables.doConvertForVars(mID.toStr()));
		mArgs = new MacroValueString(MacroVariables.doConvertForVars(mArgs.toStr()));
	}

	/*
	 * ######################################################################
	 */
	/*
	 * ##### End properties / Parsing related items
	 */
	/*
	 * ######################################################################
	 */

	/**
	 * Creates a clone of the current MacroActionCustom.
	 * 
	 * @return a copy of the current MacroActionCustom.
	 */
	public Object clone()
	{

		MacroActionCustom action = base_clone();

		action.setVariables(macVars, chainedVars);
		// The clone shares the same ID and args evaluables and the smartVars vector with this
		// action.
		action.smartVars = smartVars;

		action.setID(mID);
		action.setArgs(mArgs);
			
		return action;
	}

	public Object mClone(MacroVariables macVars, Vector chainedVars)
	{

		MacroActionCustom action = base_clone();

		// Set Macro Variables and Chained Variables
		action.setVariables(macVars, chainedVars);
		// The new smartVars vector collects the smart variables that the cloned ID and args
		// register against the new variables.
		action.smartVars = new Vector();

		/* copy id */
		if (mID != null)
			action.setID((MacroEvaluableIntf) mID.mClone(macVars, chainedVars, action.smartVars));

		/* copy args */

		if (mArgs != null)
			action.setArgs((MacroEvaluableIntf) mArgs.mClone(macVars, chainedVars, action.smartVars));

		return action;
	}

	private MacroActionCustom base_clone()
	{

		MacroActionCustom action = new MacroActionCustom();

		/*
		 * Copy comments, if available
		 */
		if (macComments != null)
			action.setComments((MacroComments) macComments.clone());

		/* Copy the listeners from the previous */
		action.mListeners = this.mListeners;

		return action;
	}
}

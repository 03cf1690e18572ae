/*
 * Defines a macro step that moves the host screen cursor to a row and column, optionally in a
 * session chosen by host ID. Row, column and host ID are evaluables, so each may hold a variable
 * expression; these are evaluated only when execute runs. execute first looks up the active
 * session for the host ID, then sets the presentation space cursor. setAttributes fills the
 * evaluables from parsed attributes and checks constant numbers up front, and format writes them
 * back as a <mouseclick> element.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ActiveSessionManager;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueInteger;
import com.ibm.eNetwork.ECL.macrovariable.MacroValueString;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.util.Hashtable;
import java.util.Vector;

public class MacroActionMouseClick extends MacroAction
{
	private MacroEvaluableIntf mCol;
	private MacroEvaluableIntf mRow;

	/**
	 * Defaults to row 1, column 1 and sets multiSessionAction, which format requires before it
	 * will write a host ID.
	 */
	public MacroActionMouseClick()
	{
		mCol = new MacroValueInteger(1);
		mRow = new MacroValueInteger(1);
		multiSessionAction = true;
	}
	
	public MacroActionMouseClick(int row_, int col_)
	{
		this();
		mCol = new MacroValueInteger(col_);
		mRow = new MacroValueInteger(row_);
		multiSessionAction = true;
	}

	/**
	 * A null host ID leaves mHostid untouched; only a non-null one is parsed into an evaluable.
	 */
	public MacroActionMouseClick(String hostID_, int row_, int col_)
	{
		this();
		if (hostID_ != null)
			mHostid = createEvaluable(hostID_, 0);
		mCol = new MacroValueInteger(col_);
		mRow = new MacroValueInteger(row_);
		multiSessionAction = true;
	}

	/**
	 * Evaluates the row expression on every call; getRowRaw gives the text as written.
	 */
	public int getRow()
	{
		return mRow.toInteger();
	}

	public String getRowRaw()
	{
		return mRow.toRawString();
	}

	public void setRow(int row_)
	{
		mRow = new MacroValueInteger(row_);
	}

	public void setRow(String row)
	{
		mRow = createEvaluable(row, 1);
	}

	public void setRow(MacroEvaluableIntf row)
	{
		mRow = row;
	}

	public int getCol()
	{
		return mCol.toInteger();
	}

	public String getColRaw()
	{
		return mCol.toRawString();
	}

	public void setCol(int col_)
	{
		mCol = new MacroValueInteger(col_);
	}
	
	public void setCol(String col)
	{
		mCol = createEvaluable(col, 1);
	}

	public void setCol(MacroEvaluableIntf col)
	{
		mCol = col;
	}

	public void execute()
	{
		String hostName=null;
		
		// A missing or blank host ID, judged after evaluation, selects the macro's original host;
		// e.g. hostid "  " trims to empty and uses ORIGINAL_HOSTID.
		if(mHostid==null || mHostid.toStr().trim().equals(""))
			hostName = mMacro.ORIGINAL_HOSTID;
		else
			hostName = mHostid.toStr();
		
		// The session found here replaces whatever mECLSession held before. With no active session
		// the macro is stopped and an error event names the host; with a session but no
		// presentation space the action returns quietly without stopping the macro.
		mECLSession = ActiveSessionManager.getActiveSession(hostName);
		if (mECLSession != null){
			mPS = mECLSession.GetPS();
			if (mPS == null)
				return;
		}
		else {
			mMacro.stop();
			mMacro.fireErrorEvent(
						mMacro.nls.get("KEY_MACRO_NOACTIVESESS_ERR", hostName,
								mMacro.nls.get("KEY_MACGUI_CHC_NEW_MOUSE_NAME")),
						10,
						8);
			return;
		}
		
		try {
			// Row and column are evaluated now, so variables take their current values; e.g. row
			// "5" and col "10" move the cursor to 5,10. Any exception is logged and the macro
			// carries on.
			mPS.SetCursorPos(mRow.toInteger(), mCol.toInteger());
		} catch(Exception e) {
			mMacro.logExceptionEntry(
				"MacroActionMouseClick.mouseEvent(ScreenMouseEvent): "
				+nls.get("KEY_M_INTERAL_ERR"),
				e,
				9);
		}
	}
	
	public String format(int rmtab, boolean ie4Format)
	{
		String output="<mouseclick "
			+"row=\""+mRow.toRawString()+"\" "
			+"col=\""+mCol.toRawString()+"\" ";
		// The hostid attribute is written only when multiSessionAction is set and the host ID
		// evaluates to non-empty text; what is written is its raw text. Row and column are written
		// raw, without escapeChars.
		if(multiSessionAction && mHostid != null && mHostid.toStr().length() != 0)
			output += "hostid=\""+mHostid.toRawString()+"\" ";
		output += "/>";
		return output;
	}
	
	public MacroParseEvent setAttributes(Hashtable h)
		throws MacroException
	{
		String value=null;
		value = (String)h.get("value");
		// A missing row or column attribute leaves the current value, 1 by default.
		value = (String)h.get("row");
		if (value != null)
		{
			try {
				mRow = createEvaluable(value, 1);
				// Only constant values are checked as numbers here; dynamic expressions are
				// evaluated later in execute. A constant such as "abc" records an error, yet the
				// evaluable is still kept.
				if (!mRow.isDynamic())
				{
					try {
						mRow.toInteger();
					} catch(NumberFormatException e) {
						setError(
							nls.get("KEY_ERROR")
							+" -- "
							+nls.get("KEY_INVALID_PARM")
							+": <actions> -> <mouseclick> -> row -> "
							+nls.get("KEY_MP_HOD_NFE"));
					}
				}
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <mouseclick> -> row -> "+e.getMessage());
			}
		}
		value = (String)h.get("col");
		if (value != null)
		{
			try {
				mCol = createEvaluable(value, 1);
				if (!mCol.isDynamic())
				{
					try {
						mCol.toInteger();
					} catch(NumberFormatException e) {
						setError(
							nls.get("KEY_ERROR")
							+" -- "
							+nls.get("KEY_INVALID_PARM")
							+": <actions> -> <mouseclick> -> col -> "
							+nls.get("KEY_MP_HOD_NFE"));
					}
				}
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <mouseclick> -> col -> "+e.getMessage());
			}
		}
		// An absent hostid becomes an empty string, which execute treats as the macro's original
		// host.
		value = (String)h.get("hostid");
		if(value == null) {
			mHostid = new MacroValueString("");
		} else {
			try {
				mHostid = createEvaluable(value, 0);
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <mouseclick> -> hostid -> "+e.getMessage());
			}
		}
		return mPE;
	}

	/**
	 * Recreates row, column and host ID from their raw text.
	 */
	public void associateAttributes()
	{
		// Row
		setRow(getRowRaw());

		// Column
		setCol(getColRaw());
		setHostid(getHostidRaw());
	}

	/**
	 * Only the host ID is converted; row and column keep their existing evaluables.
	 */
	public void convertForVariables()
	{
		if(mHostid != null)
			mHostid = new MacroValueString(MacroVariables.doConvertForVars(mHostid.toStr()));
		return;
	}

	/**
	 * Clones this action, sharing the variables and evaluables of this action.
	 */
	public Object clone()
	{
		MacroActionMouseClick a = base_clone();
		a.setVariables(macVars, chainedVars);
		a.smartVars = smartVars;
		a.setRow(mRow);
		a.setCol(mCol);
		a.setHostid(mHostid);

		return a;
	}

	/**
	 * Clones this action against the given variables, cloning its evaluables
	 * and collecting smart variables in a new list.
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionMouseClick a = base_clone();
		a.setVariables(vars, chainedVars);
		// A fresh smartVars list, filled by the mClone calls of all three evaluables.
		a.smartVars = new Vector();
		a.setRow((MacroEvaluableIntf) mRow.mClone(vars, chainedVars, a.smartVars));
		a.setCol((MacroEvaluableIntf) mCol.mClone(vars, chainedVars, a.smartVars));
		a.setHostid((MacroEvaluableIntf) mHostid.mClone(vars, chainedVars, a.smartVars));

		return a;
	}

	/**
	 * Creates a new action carrying over line number, listeners, session,
	 * owner and a copy of the comments.
	 */
	private MacroActionMouseClick base_clone()
	{
		// Built with the default constructor, so multiSessionAction is already set; the fields
		// copied afterwards overwrite the defaults.
		MacroActionMouseClick a = new MacroActionMouseClick();
		a.setLineNum(mLineNum);
		a.setRuntimeListeners(mRuntimeListeners);
		a.setECLSession(mECLSession);
		a.setOwner(mMacro);

		if (macComments != null)
			a.setComments((MacroComments) macComments.clone());
		
		return a;
	}
}

/*
 * Defines a macro step that evaluates one expression for its side effects and discards the result.
 * The expression is held as an evaluable built from attribute text by setAttributes or setMethod,
 * and format writes its raw text back as a <perform> element. Failures while evaluating are logged
 * through the owning macro rather than raised.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroComments;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.beans.HOD.event.MacroParseEvent;

import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.Vector;

public class MacroActionPerform extends MacroAction
{
	/**
	 * Null until set; a null expression makes execute do nothing, getMethod return an empty string
	 * and format write an empty value.
	 */
	private MacroEvaluableIntf mFunc;
	
	public MacroActionPerform()
	{
		mFunc = null;
	}
	
	public MacroActionPerform(String variable_)
	{
		mFunc = createEvaluable(variable_, 5);
	}
	
	public void execute()
	{
		// getValue is called only for its effects. A VariableException is logged with its own
		// message; any other exception is logged under a generic internal-error text.
		try {
			if (mFunc != null)
				mFunc.getValue();
		} catch (VariableException e) {
			mMacro.logExceptionEntry(
				"MacroActionPerform.execute(): "
				+e.getMessage(),
				e,
				8);
		} catch (Exception e2) {
			mMacro.logExceptionEntry(
				"MacroActionPerform.execute(): "
				+mMacro.nls.get("KEY_M_INTERAL_ERR"),
				e2,
				8);
		}
	}
	
	public void setMethod(String method)
	{
		mFunc = createEvaluable(method, 5);
	}
	
	public void setMethod(MacroEvaluableIntf method)
	{
		mFunc = method;
	}
	
	public String getMethod()
	{
		if (mFunc != null)
			return mFunc.toRawString();
		return "";
	}
	
	public String format(int rmtab, boolean ie4Format)
	{
		String output="<perform value=\"";
		if (mFunc != null)
			output += escapeChars(mFunc.toRawString());
		output += "\"  />";
		return output;
	}
	
	public MacroParseEvent setAttributes(Hashtable h)
		throws MacroException
	{
		String s;
		s = (String)h.get("value");
		// An absent or empty value is a required-parameter error and leaves mFunc as it was; a
		// parse failure also records an error without replacing mFunc.
		if (s != null && !s.equals(""))
		{
			try {
				mFunc = createEvaluable(s, 5);
			} catch(VariableException e) {
				setError(nls.get("KEY_ERROR")+" -- "+nls.get("MACRO_VAR_INVALID_EXPRESSION")+": <actions> -> <perform> -> value -> "+e.getMessage());
			}
		}
		else
		{
			setError(nls.get("KEY_ERROR")+" -- "+nls.get("KEY_REQ_PARM")+": <actions> -> <perform> -> variable");
		}
		return mPE;
	}
	
	boolean equals(MacroActionPerform toEqual, PrintWriter writer)
	{
		return super.equals(toEqual, writer);
	}

	public void associateAttributes()
	{
		// Perform
		setMethod(getMethod());
	}

	/**
	 * Clones this action, sharing the variables of this action.
	 */
	public Object clone()
	{
		// Unlike mClone, this rebuilds the expression from its raw text through setMethod, so the
		// copy gets a new evaluable instead of sharing this one.
		MacroActionPerform out = base_clone();
		out.setVariables(macVars, chainedVars);
		out.smartVars = smartVars;
		// Parsable/formattable attributes
		out.setMethod(getMethod());

		return out;
	}

	/**
	 * Clones this action against the given variables, cloning its evaluable
	 * and collecting smart variables in a new list.
	 */
	public Object mClone(MacroVariables vars, Vector chainedVars)
	{
		MacroActionPerform out = base_clone();
		out.setVariables(vars, chainedVars);
		out.smartVars = new Vector();
		// Parsable/formattable attributes
		if (mFunc != null)
			out.mFunc = (MacroEvaluableIntf) mFunc.mClone(vars, chainedVars, out.smartVars);

		return out;
	}

	/**
	 * Creates a new action carrying over line number, listeners, session,
	 * owner and a copy of the comments.
	 */
	private MacroActionPerform base_clone()
	{
		MacroActionPerform out = new MacroActionPerform();
		out.setLineNum(mLineNum);
		out.setRuntimeListeners(mRuntimeListeners);
		out.setECLSession(mECLSession);
		out.setOwner(mMacro);

		if (macComments != null)
			out.setComments((MacroComments) macComments.clone());

		return out;
	}
}

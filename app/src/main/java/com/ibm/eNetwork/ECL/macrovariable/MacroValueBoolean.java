/*
 * Holds a boolean macro value together with its raw text and the initial-value text used when the
 * variable is written back out. The value comes either from a literal, kept in resetValue, or from
 * a reset expression that reset() evaluates. update() replaces it while the macro runs and reset()
 * restores it. format() emits the create element, and clone and mClone build copies from the reset
 * state.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueBoolean implements MacroValueIntf, Serializable
{
	boolean value;
	String  rawText;
	String  initValue;


	// If we set this value, this would be the value we return when we reset.
	MacroEvaluableIntf reset; 
	/**
	 * Literal that reset() restores when no reset expression is set; the expression constructor
	 * leaves it false.
	 */
	boolean resetValue;


	public MacroValueBoolean()
	{
		this(false, "false", "false");
	}


	public MacroValueBoolean(boolean i, String rawText, String initStr)
	{
		value = i;
		this.initValue = initStr;
		this.rawText = rawText;
		this.resetValue = i;
		this.reset = null;
	}


	// The value is taken from the reset expression when reset() is called.
	public MacroValueBoolean(MacroEvaluableIntf reset, String rawText, String initStr)
	{
		// value is not set here, so it stays false until reset() evaluates the expression.
		this.initValue = initStr;
		this.rawText = rawText;
		this.reset = reset;
	}


	public MacroValueBoolean(boolean i)
	{
		this(i, String.valueOf(i), String.valueOf(i));
	}


	public MacroValueBoolean(String raw)
	{
		// Parsing ignores case and never throws on bad text: " TRUE " gives true, while "yes" or
		// "1" gives false; raw keeps the untrimmed text.
		this((new Boolean(raw.trim())).booleanValue(), raw, raw);
	}


	public String toRawString()
	{
		return rawText;
	}


	public String toStr()
	{
		return String.valueOf(value);
	}


	public double toDouble()
	{
		return Double.valueOf(String.valueOf(value)).doubleValue();
	}


	public int toInteger()
	{
		return Integer.valueOf(String.valueOf(value)).intValue();
	}


	public boolean toBoolean()
	{
		return value;
	}


	public MacroValueIntf getValue()
	{
		return this;
	}


	public String toTraceString()
	{
		String traceRet;

		// A literal, whose raw text equals its initial text, traces as itself, e.g. "true"; a
		// named variable traces as {flag = false}.
		if (!rawText.equals(initValue))
			traceRet = "{" + rawText + " = " + toStr() + "}";
		else
			traceRet = rawText;
		return traceRet;
	}


	public boolean isDynamic()
	{
		return false;
	}


	public String format(int depth, boolean explicit)
	{
		String res = "<create ";;

		if ((rawText != null && rawText.length() != 0) || explicit)
			res = res + "name=\"" + rawText + "\" ";
		res = res + "type=\"boolean\" ";
		// The value attribute, the initial value, is written only when it is not the default
		// false or output is explicit.
		if (!"false".equals(initValue) || explicit)
			res = res + "value=\"" + initValue + "\" ";
		res = res + "/>";
		return res;
	}


	public void update(MacroEvaluableIntf val)
	{
		value = val.toBoolean();

		String sv = val.toStr();
		// Only text reading true or false in any case is accepted; the assignment above runs
		// first, so a rejected update has already replaced value.
		if (!sv.equalsIgnoreCase("true") && !sv.equalsIgnoreCase("false"))
			throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
	}


	public String getRaw()
	{
		return rawText;
	}


	public void setRaw(String newRaw)
	{ 
		rawText = newRaw;
	}


	public String getInitialValue()
	{
		return initValue;
	}


	public void setInitialValue(String value)
	{
		initValue = value;
	}


	public void setReset(MacroEvaluableIntf newReset)
	{
		reset = newReset;
	}


	public String getTypeString()
	{
		return "boolean";
	}


	public int getType()
	{
		return 3;
	}


	public Object getParameterObject()
	{
		return new Boolean(value);
	}


	public Class getParameterClass()
	{
		return boolean.class;
	}

	
	public void reset()
	{
		// The expression is re-evaluated on every call.
		if (reset != null)
			value = reset.toBoolean();
		else
			value = resetValue;
	}


	public Object clone()
	{
		// Copies start from the reset state, not the current value: a literal built as true and
		// later updated to false clones as true. The reset expression object is shared with the
		// copy.
		if (reset != null) 
			return new MacroValueBoolean(reset, rawText, initValue);
		else
			return new MacroValueBoolean(resetValue, rawText, initValue);
	}


	public Object mClone(MacroVariables macVar, Vector reqVR, Vector reqVA) 
	{
		// Unlike clone, the reset expression is itself copied through its mClone with the given
		// variable context.
		if (reset != null) 
			return new MacroValueBoolean((MacroEvaluableIntf)reset.mClone(macVar, reqVR, reqVA), rawText, initValue);
		else
			return new MacroValueBoolean(resetValue, rawText, initValue);
	}
}

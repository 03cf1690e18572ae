/*
 * Holds an integer macro value with its raw text and the initial-value text written back by
 * format(). The value comes from a literal kept in resetValue or from a reset expression that
 * reset() evaluates. update() converts another evaluable to int, and clone and mClone copy from
 * the reset state.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueInteger implements MacroValueIntf, Serializable 
{
	int value;
	String rawText;
	String initValue;

	// If we set this value, this would be the value we return when we reset.
	MacroEvaluableIntf reset; 
	int resetValue;


	public MacroValueInteger()
	{
		this(0, "0", "0");
	}


	public MacroValueInteger(int i, String rawText, String initStr)
	{
		this.value = i;
		this.initValue = initStr;
		this.rawText = rawText;
		this.resetValue = this.value;
		this.reset = null;
	}


	// The value is taken from the reset expression when reset() is called.
	public MacroValueInteger(MacroEvaluableIntf reset, String rawText, String initStr)
	{
		this.initValue = initStr;
		this.rawText = rawText;
		this.reset = reset;
	}


	public MacroValueInteger(int i)
	{
		this(i, String.valueOf(i), String.valueOf(i));
	}


	public MacroValueInteger(String raw)
	{
		// Trimmed text must be a plain decimal int: " 12 " gives 12, while "1.5" or a number
		// beyond the int range throws NumberFormatException.
		this((new Integer(raw.trim())).intValue(), raw, raw);
	}


	public String toRawString()
	{
		return rawText;
	}


	public String toStr()
	{
		return Integer.toString(value);
	}


	public double toDouble()
	{
		return value;
	}


	public int toInteger()
	{
		return value;
	}


	public boolean toBoolean()
	{
		return Boolean.valueOf(String.valueOf(value)).booleanValue();
	}


	public MacroValueIntf getValue()
	{
		return this;
	}


	public String toTraceString()
	{
		String traceRet;

		// A literal traces as its text, e.g. "5"; a named variable holding 7 traces as {count =
		// 7}.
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
		res = res + "type=\"integer\" ";
		if (value != 0 || explicit)
			res = res + "value=\"" + initValue + "\" ";
		res = res + "/>";
		return res;
	}


	public void update(MacroEvaluableIntf val)
	{
		try
		{
			// A double source truncates through its own toInteger, e.g. 3.9 becomes 3; unparsable
			// text throws NumberFormatException, after which empty text becomes 0 and other text a
			// type-mismatch VariableException.
			value = val.toInteger();
		}
		catch (NumberFormatException n)
		{
			if (!val.toStr().equals(""))
				throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
			else
				value = 0;
		}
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
		// new String rejects null with a NullPointerException.
		initValue = new String(value);
	}


	public void setReset(MacroEvaluableIntf newReset)
	{
		reset = newReset;
	}


	public String getTypeString()
	{
		return "integer";
	}


	public int getType()
	{
		// Type code for integer; the sibling classes use 2 for double, 3 for boolean, 4 for field
		// and 6 for keyword.
		return 1;
	}


	public Object getParameterObject()
	{
		return new Integer(value);
	}


	public Class getParameterClass()
	{
		return int.class;
	}

	
	public void reset()
	{
		if (reset != null) 
			value = reset.toInteger();
		else
			value = resetValue;
	}


	public Object clone()
	{
		// A variable built as 5 and updated to 9 clones as 5; the reset expression object is
		// shared with the copy.
		if (reset != null) 
			return new MacroValueInteger(reset, rawText, initValue);
		else
			return new MacroValueInteger(resetValue, rawText, initValue);
	}


	public Object mClone(MacroVariables macVar, Vector reqVR, Vector reqVA) 
	{
		// Unlike clone, the reset expression is itself copied through its mClone with the given
		// variable context.
		if (reset != null) 
			return new MacroValueInteger((MacroEvaluableIntf)reset.mClone(macVar, reqVR, reqVA), rawText, initValue);
		else
			return new MacroValueInteger(resetValue, rawText, initValue);
	}
}

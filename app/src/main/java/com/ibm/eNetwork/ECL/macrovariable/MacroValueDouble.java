/*
 * Holds a double macro value with its raw text and the initial-value text written back by
 * format(). The value comes from a literal kept in resetValue or from a reset expression evaluated
 * by reset(). update() converts another evaluable to double, and clone and mClone build copies
 * from the reset state.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueDouble implements MacroValueIntf, Serializable 
{

	double value;
	String rawText;
	String initValue;

	// If we set this value, this would be the value we return when we reset.
	MacroEvaluableIntf reset;
	double resetValue;


	public MacroValueDouble()
	{
		this(0f, "0.0", "0.0");
	}


	public MacroValueDouble(double d, String rawText, String initStr)
	{
		this.value = d;
		this.initValue = initStr;
		this.rawText = rawText;
		this.resetValue = d;
		this.reset = null;
	}


	// The value is taken from the reset expression when reset() is called.
	public MacroValueDouble(MacroEvaluableIntf reset, String rawText, String initStr)
	{
		this.initValue = initStr;
		this.rawText = rawText;
		this.reset = reset;
	}


	public MacroValueDouble(double d)
	{
		this(d, String.valueOf(d), String.valueOf(d));
	}


	public MacroValueDouble(String raw)
	{
		// Trimmed decimal or exponent text is accepted, e.g. " 1e3 " gives 1000.0; other text
		// throws NumberFormatException.
		this((new Double(raw.trim())).doubleValue(), raw, raw);
	}


	public String toRawString()
	{
		return rawText;
	}


	public String toStr()
	{
		// Double.toString always shows a fraction or exponent, e.g. 2 becomes "2.0".
		return Double.toString(value);
	}


	public double toDouble()
	{
		return value;
	}


	public int toInteger()
	{
		// The cast truncates toward zero (3.9 gives 3, -3.9 gives -3), NaN gives 0 and
		// out-of-range values clamp to the int limits.
		return (int)value;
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
		res = res + "type=\"double\" ";
		// The attribute is added when the current value is nonzero or output is explicit, and it
		// carries the initial text.
		if (value != 0f || explicit)
			res = res + "value=\"" + initValue + "\" ";
		res = res + "/>";
		return res;
	}


	public void update(MacroEvaluableIntf val)
	{
		try
		{
			// A source that cannot be read as a double throws NumberFormatException; empty text
			// then becomes 0.0, while other text such as "abc" becomes a type-mismatch
			// VariableException.
			value = val.toDouble();
		}
		catch (NumberFormatException n)
		{
			if (!val.toStr().equals(""))
				throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE", rawText));
			else
				value = 0.0;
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
		initValue = value;
	}


	public void setReset(MacroEvaluableIntf newReset)
	{
		reset = newReset;
	}


	public String getTypeString()
	{
		return "double";
	}


	public int getType()
	{
		return 2;
	}


	public Object getParameterObject()
	{
		return new Double(value);
	}


	public Class getParameterClass()
	{
		return double.class;
	}

	
	public void reset()
	{
		if (reset != null) 
			value = reset.toDouble();
		else
			value = resetValue;
	}


	public Object clone()
	{
		// A variable built as 1.5 and updated to 7.0 clones as 1.5; the reset expression object is
		// shared with the copy.
		if (reset != null) 
			return new MacroValueDouble(reset, rawText, initValue);
		else
			return new MacroValueDouble(resetValue, rawText, initValue);
	}


	public Object mClone(MacroVariables macVar, Vector reqVR, Vector reqVA) 
	{
		if (reset != null) 
			return new MacroValueDouble((MacroEvaluableIntf)reset.mClone(macVar, reqVR, reqVA), rawText, initValue);
		else
			return new MacroValueDouble(resetValue, rawText, initValue);
	}

}

package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueString implements MacroValueIntf, Serializable
{
	/**
	 * value -- string value
	 */
	String value;
	
	/**
	 * initValue -- the initial serialized string value for the name
	 */
	String initValue;
	
	/**
	 * rawText - the original variable name
	 */
	String rawText;
	
	/**
	 * resetValue - the initial value, which may over ride the initValue
	 */ 
	String resetValue;

	/**
	 * reset - evaluable that supplies the value on reset, if set
	 */
	MacroEvaluableIntf reset;
	
	/** 
   	 * constructors 
   	 */
	public MacroValueString()
	{
		this("", "", "");
	}
	
	public MacroValueString(String val)
	{
		this(val, val, val);
	}
	
	public MacroValueString(String val, String name, String initString)
	{
		value = val;
		initValue = initString;
		rawText = name;
		// resetValue is captured at construction, so a later update() never changes what reset()
		// restores.
		resetValue = value;
		reset = null;
	}
	
    /**
     * The value and resetValue fields stay null here until reset() is called, so toStr() returns
     * null before the first reset.
     */
    public MacroValueString(MacroEvaluableIntf eval, String name, String initString)
    {   
		initValue = initString;
		rawText = name;
		reset = eval;
    }
	
	/**
	 * toRawString - implemented from Evaluable
	 */
	public String toRawString()
	{
		return rawText;
	}

	/**
	 * toStr - implemented from Evaluable
	 */
	public String toStr()
	{
		return value;
	}

	/**
	 * toDouble -- implemented from Evaluable
	 */
	public double toDouble()
	{
		// The value is trimmed before parsing; non-numeric text throws NumberFormatException.
		return (Double.valueOf(value.trim())).doubleValue();
	}
	
	/**
	 * toInteger -- implemented from Evaluable
	 */
	public int toInteger()
	{
		return (Integer.valueOf(value.trim())).intValue();
	}

	/**
	 * toBoolean -- implemented from Evaluable
	 */
	public boolean toBoolean() 
	{
		// Boolean.valueOf yields true only for "true", ignoring case; any other text gives false.
		return (Boolean.valueOf(value.trim())).booleanValue();
	}


	/** 
	 * getValue() -- implement from MacroValueIntf
	 */
	public MacroValueIntf getValue()
	{
		return this;
	}

	/**
	 * toTraceString - implemented from MacroValueIntf
	 */
	public String toTraceString()
	{		
		// The bare value is shown when the raw text is the value itself or the value in single
		// quotes. For example, rawText "'abc'" with value "abc" traces as abc, while rawText "x"
		// with value "abc" traces as {x = abc}.
		if (rawText.equals(value) || rawText.equals("'" + value + "'")) {
			return value;
		} else {
			return "{" + rawText + " = " + value + "}";
		}
	}

   /**
	* isDynamic -- implemented from MacroEvaluableIntf
	*/	
	public boolean isDynamic()
	{
		return false;
	}
	
	/**
	 * format - implemented from MacroValueIntf
	 */
	public String format(int indent, boolean alwaysWriteAll)
	{
		String string = "<create ";
		if ((rawText != null && rawText.length() != 0) || alwaysWriteAll) {
			string += "name=\"" + rawText + "\" ";
		}
		string += "type=\"string\" ";

		if ((value != "") || alwaysWriteAll) {
			// The serialized value is initValue, escaped for XML, not the current value.
			string += "value=\"" + MacroVarUpdate.escapeChars(initValue) + "\" ";
		}
		string += "/>";
		return string;
	}
	
	/**
	 * update - implemented from MacroValueIntf
	 */
	public void update(MacroEvaluableIntf eval)
	{	
		value = eval.toStr();
	}
	
	/** 
	 * getRaw - implemented from MacroValueIntf 
	 */ 
	public String getRaw()
	{
		return rawText;
	}
	
	/**
	 * setRaw - implemented from MacroValueIntf
	 */
	public void setRaw(String raw)
	{
		rawText = raw;
	}
	
	/**
	 * getInitialValue - implemented from MacroValueIntf
	 */
	public String getInitialValue()
	{
		//get the initValue
		return initValue;
	}
	
	/**
	 * setInitialValue
	 */
	public void setInitialValue(String raw)
	{
		initValue = raw;
	}
	
	/**
	 * setReset - implemented from MacroValueIntf
	 */
	public void setReset(MacroEvaluableIntf eval) {
		reset = eval;
	}
	/**
	 * getTypeString - implemented from MacroValueIntf
	 */
	public String getTypeString() {
		//get string type
		return ("string");
	}
	
	/** 
	 * getType - implemented from MacroValueIntf
	 */  
	public int getType() {
		//get type
		return (0);
	}
	
	/**
	 * getParameterObject - implemented from MacroValueIntf
	 */	
	public Object getParameterObject() {
		//return the value
		return value;
	}
	
	/**
	 * getParameterClass - implemented from MacroValueIntf
	 */
	public Class getParameterClass() {
		//get the class of the object
		return value.getClass();
	}

	/** 
	 * reset - restores the value from the reset evaluable or the reset value
	 */
	public void reset()
	{
		// A set reset evaluable wins over resetValue and is evaluated again on every reset.
		if (reset != null) 
			value = reset.toStr();
		else
			value = resetValue;
	}
		
	/**
	 * clone - implemented from MacroEvaluableIntf
	 */
	public Object clone() {
		// A clone starts from the reset state, not the current value: the reset evaluable if set,
		// otherwise resetValue.
		if (reset != null) 
			return new MacroValueString(reset, rawText, initValue);
		else
			return new MacroValueString(resetValue, rawText, initValue);
	}
	
	/*
	 * mClone - implemented from MacroEvaluableIntf
	 */
	public Object mClone(MacroVariables macvars, Vector chainedVars, Vector resVariables) {
		// The reset evaluable is cloned against the target variables so that the copy resolves
		// names there.
		if (reset != null) 
			return new MacroValueString((MacroEvaluableIntf)reset.mClone(macvars, chainedVars, resVariables), rawText, initValue);
		else
			return new MacroValueString(resetValue, rawText, initValue);
	}
	
}

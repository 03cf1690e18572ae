/*
 * Wraps a fixed keyword word as a macro value, with an optional parameter object. The word serves
 * as its raw, display, trace, formatted and type text. The setters, update and reset leave it
 * unchanged. Numeric and boolean conversions always fail with a VariableException that names the
 * word and the requested type.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Vector;

public class MacroValueKeyword implements MacroValueIntf
{

	String word;
	Object paramObject = null;


	public MacroValueKeyword(String w)
	{
		word = w;
	}

	
	public MacroValueKeyword(String w, Object po)
	{
		word = w;
		paramObject = po;
	}


	public String toRawString()
	{
		return word;
	}


	public String toStr()
	{
		return word;
	}


	public double toDouble()
	{
		throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CONVERT_VALUE", new String[]{word, "double"}));
	}


	public int toInteger()
	{
		throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CONVERT_VALUE", new String[]{word, "integer"}));
	}


	public boolean toBoolean()
	{
		throw new VariableException(Environment.createEnvironment().getMessage("hod", "MACRO_ERROR_CONVERT_VALUE", new String[]{word, "boolean"}));
	}


	public MacroValueIntf getValue()
	{
		return this;
	}


	public String toTraceString()
	{
		return word;
	}


	public boolean isDynamic()
	{
		//keywords are dynamic, but "null" isn't.
		if (word.equals("null"))
			return false;
		return true;
	}


	public String format(int depth, boolean explicit)
	{
		return word;
	}


	public void update(MacroEvaluableIntf val)
	{
		// nothing to do.
	}


	public String getRaw()
	{
		return word;
	}


	public void setRaw(String raw)
	{
	}


	public String getInitialValue()
	{
		return word;
	}


	public void setInitialValue(String value)
	{
	}


	public void setReset(MacroEvaluableIntf t)
	{
	}


	public String getTypeString()
	{
		return word;
	}


	public int getType()
	{
		// Type code 6 marks keywords among the value classes.
		return 6;
	}


	public Object getParameterObject()
	{
		return paramObject;
	}


	public Class getParameterClass()
	{	
		// Without a parameter object the class is Object. With one, the MacroEnvironment class is
		// looked up by name whatever the object's real type, and a failed lookup prints the trace
		// and returns null.
		if (paramObject == null)
			return new Object().getClass();
		else
		{
			Class c = null;
			// only MacroEnvironment is supported.
			try
			{
				c = Class.forName("com.ibm.eNetwork.ECL.MacroEnvironment");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}	
			return c;
		}
	}

	
	public void reset()
	{
		// keywords have nothing to reset.
	}


	public Object clone()
	{
		// The copy shares the same parameter object reference.
		return new MacroValueKeyword(word, paramObject);
	}


	public Object mClone(MacroVariables macVar, Vector reqVR, Vector reqVA) 
	{
		// Only the MacroEnvironment keyword gets a parameter, rebound to the environment held by
		// macVar; any other keyword is copied without one.
		if ("MacroEnvironment".equals(word))
			return new MacroValueKeyword(word, macVar.getMacroEnvironment());
		else
			return new MacroValueKeyword(word);
	}
}

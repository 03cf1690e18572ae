package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.Type;
import com.ibm.eNetwork.HOD.common.Environment;

import java.io.Serializable;
import java.util.Vector;

public class MacroValueUserType implements MacroValueIntf, Serializable {

    /**
     * userDefinedClass - retains the information of the type of object.
     */
    Type userDefinedClass;

    // name of the var
    String name;

    // type of the var
    String type;

    // raw value set by a macro
    String rawValue;

    // the value (object) (of the UserVariable defined by a macro program)
    Object object;

    /**
     * reset - evaluable that supplies the object when the variable is reset.
     */
    MacroEvaluableIntf reset;

    /**
     * Constructor for a variable of a user defined type whose object is
     * obtained from the 'reset' evaluable when the variable is reset.
     */
    public MacroValueUserType(Type userDefinedClass, String name, String type,
	  MacroEvaluableIntf reset) {
	this.userDefinedClass = userDefinedClass;
	this.name = name;
	// The raw text of the reset evaluable is kept for format(); it is empty when there is no reset
	// evaluable.
	this.rawValue = (reset == null) ? "" : reset.toRawString();
	this.type = type;
	this.reset = reset;
    }

    /**
     * Constructor wrapping an existing object; the type is taken from the
     * object's class.
     * 
     * @param object
     */
    public MacroValueUserType(Object object) {
	this.object = object;
	if (object != null) {
	    this.type = object.getClass().getName();
	    
	    // The class name serves as both arguments of getJavaType.
	    this.userDefinedClass = JavaType.getJavaType(type, type);
	    
	}
    }

    /**
     * Constructor taking the object directly.
     * 
     * @param userDefinedClass
     *                the user defined variable class
     * @param name
     *                name of var
     * @param type
     *                declared type of var
     * @param object
     *                the object associated with var
     */
    public MacroValueUserType(Type userDefinedClass, String name, String type,
	  Object object) {
	this.userDefinedClass = userDefinedClass;
	this.name = name;
	this.type = type;
	this.object = object;
    }

    /**
     * private method to initialise the object with the value obtained from
     * the MacroEvaluableIntf which can be one of MacroValueUserType or
     * MacroValueKeyword
     */
    private void init() {
	// With no reset evaluable, the current object is left as it is.
	if (reset != null) {
	    MacroValueIntf initValue = reset.getValue();
	    // Only a user-type value or a keyword is accepted as an initial value; any other value
	    // type throws VariableException.
	    if (initValue instanceof MacroValueUserType) {
		this.object = ((MacroValueUserType) initValue).getObject();
		// The supplied object must be an instance of the declared type, otherwise creation fails.
		if (!userDefinedClass.isInstance(this.object))
		    throw new VariableException(Environment
			    .createEnvironment().getMessage("hod",
				    "MACRO_ERROR_CREATE_USER_VAR", this.name));
	    } else if (initValue instanceof MacroValueKeyword) {
		// A keyword value (such as null) is valid, but then the var
		// should be regarded as null within the macro program.
		this.object = null;
	    } else {
		throw new VariableException(Environment.createEnvironment()
			.getMessage("hod", "MACRO_ERROR_CREATE_USER_VAR",
				this.name));
	    }
	}

    }

    /**
     * returns the MacroValueIntf object returned by the Type.executeMethod
     * invocation on the object
     * 
     * @param methodName
     *                the name of method to be invoked
     * @param args
     *                Java Types as parameters
     * @return MacroValueIntf corresponding to java to macro language
     */
    public MacroValueIntf executeMethod(String methodName, Vector args) {
	// Calling a method on a null variable raises a macro error naming the variable and method.
	if (object == null)
	    throw new VariableException(Environment.createEnvironment()
		    .getMessage("hod", "MACRO_ERROR_METHOD_NULL_VAR",
			    new String[] { name, methodName }));

	return userDefinedClass.executeMethod(object, methodName, args);
    }

    /**
     * toRawString - implemented from Evaluable
     */
    public String toRawString() {
	return name;
    }

    /**
     * toStr - implemented from Evaluable
     */
    public String toStr() {
		// A null object prints as "null" rather than throwing.
		if (object == null)
			return "null";
		return object.toString();
    }

    /**
     * toDouble -- implemented from MacroEvaluableIntf
     * 
     */
    public double toDouble() {
	// With a null object this throws NullPointerException, and non-numeric text throws
	// NumberFormatException.
	return (Double.valueOf(object.toString())).doubleValue();
    }

    /**
     * toInteger -- implemented from MacroEvaluableIntf
     */
    public int toInteger() {
	return (Integer.valueOf(object.toString())).intValue();
    }

    /**
     * toBoolean -- implemented from MacroEvaluableIntf
     */
    public boolean toBoolean() {
	return (Boolean.valueOf(object.toString())).booleanValue();
    }

    /**
     * getValue() -- implemented from MacroEvaluableIntf
     */
    public MacroValueIntf getValue() {
    	return this;
    }


	/**
	 * return the value
	 */
	public Object getObject() {
		return object;
	}
    
    /**
     * toTraceString - implemented from MacroValueIntf
     */
    public String toTraceString() {
	return (object != null) ? "{" + name + " = " + object.toString() + "}"
		: "{" + name + " = " + "null" + "}";
    }

    /**
     * isDynamic -- implemented from MacroEvaluableIntf
     */
    public boolean isDynamic() {
	// Reporting dynamic makes MacroVarUpdate skip its static value-type check for this variable.
	return true;
    }

    /**
     * format - invoked for writing of program to stream
     * 
     * @param i
     *                currently not used
     * @param programWrite
     *                currently not used
     */
    public String format(int i, boolean programWrite) {
	String statement = "<create ";
	statement += "name=\"" + name + "\" ";
	statement += "type=\"" + type + "\" ";
	// rawValue is written as is, without escapeChars.
	statement += "value=\"" + rawValue + "\" " + "/>";
	return statement;
    }

    /**
     * update - implemented from MacroValueIntf
     */
    public void update(MacroEvaluableIntf eval) {
	MacroValueIntf macValue = eval.getValue();
	if (macValue == null) {
	    throw new VariableException(Environment.createEnvironment()
		    .getMessage("hod", "MACRO_ERROR_VAR_UPDATE", this.name));
	}

	// Code 5 is the user type (see getType), code 6 is a keyword, and code 0 is a string. A
	// user-type object must be non-null and an instance of the declared class.
	if (macValue.getType() == 5) {
	    Object obj = ((MacroValueUserType) macValue).getObject();
	    if (obj != null && userDefinedClass.isInstance(obj))
		this.object = obj;
	    else
		throw new VariableException(Environment.createEnvironment()
			.getMessage("hod",
				"MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE",
				this.name));
	} else if (macValue.getType() == 6)
	    this.object = ((MacroValueKeyword) macValue).getParameterObject();
	else if (macValue.getType() == 0
		&& macValue.toStr().equals("")) {
	    this.object = null;
	} else {
	    throw new VariableException(Environment.createEnvironment()
		    .getMessage("hod", "MACRO_ERROR_TYPE_MISMATCH_VAR_UPDATE",
			    this.name));
	}

    }

    /**
     * getRaw - implemented from MacroValueIntf
     */
    public String getRaw() {
	return name;
    }

    /**
     * setRaw - implemented from MacroValueIntf
     */
    public void setRaw(String name) {
	this.name = name;
    }

    /**
     * getInitialValue - implemented from MacroValueIntf
     */
    public String getInitialValue() {
	return rawValue;
    }

    /**
     * setInitialValue - implemented from MacroValueIntf
     */
    public void setInitialValue(String rawValue) {
	this.rawValue = rawValue;
    }

    /**
     * setReset - implemented from MacroValueIntf
     */
    public void setReset(MacroEvaluableIntf reset) {
	this.reset = reset;
    }

    /**
     * getTypeString - implemented from MacroValueIntf
     */
    public String getTypeString() {
	return userDefinedClass.getShortName();
    }

    /**
     * getType - implemented from MacroValueIntf
     */
    public int getType() {
	return 5;
    }

    /**
     * getParameterObject - implemented from MacroValueIntf
     */
    public Object getParameterObject() {
	return this.object;
    }

    /**
     * getParameterClass - implemented from MacroValueIntf
     */
    public Class getParameterClass() {
	// This throws NullPointerException when the object is null.
	return object.getClass();
    }

    /**
     * reset - re-initialises the object from the reset evaluable
     */
    public void reset() {
	this.init();
    }

    /**
     * clone - implemented from MacroEvaluableIntf
     */
    public Object clone() {
	// A clone carries no object until reset() pulls one from the reset evaluable.
	return new MacroValueUserType(userDefinedClass, name, type, reset);
    }

    /*
     * mClone - implemented from MacroEvaluableIntf
     */
    public Object mClone(MacroVariables macvars, Vector chainedVars,
	  Vector resVariables) {
	// The type is looked up again by name in the target variables. The reset evaluable is
	// copied when present; otherwise the copy has no reset evaluable.
	return new MacroValueUserType(macvars.getUserType(userDefinedClass
		.getName()), name, type, (MacroEvaluableIntf) (reset == null ? null
		: reset.mClone(macvars, chainedVars, resVariables)));
    }
}

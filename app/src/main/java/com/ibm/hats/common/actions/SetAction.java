package com.ibm.hats.common.actions;

import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

/**
 * Action that writes a global variable, either from a literal string split at GV_INDEX_DELIMITER
 * or from a calculation on two operands. execute returns 1 on success, 3 when setting or
 * calculating throws, 4 on bad or missing properties.
 */
public class SetAction extends HAction {
	
	private static final String CLASSNAME = "com.ibm.hats.common.actions.SetAction";
	            
	private static final String Copyright =                
     "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$

	// Global variable index separation delimiter (conforms with runtime globals)
	public static final String GV_INDEX_DELIMITER = "|"; //$NON-NLS-1$
	
	public static final String ACTION_TYPE = "set"; //$NON-NLS-1$
	public static final String PROPERTY_NAME = "name";
	public static final String PROPERTY_VALUE = "value";
	public static final String PROPERTY_TYPE = "type";
	public static final String PROPERTY_OVERWRITE = "overwrite";
	
	// new set properties
	public static final String PROPERTY_INDEX = "index"; 
	public static final String PROPERTY_SHARED = "shared"; 
	public static final String PROPERTY_OP1_TYPE = "op1_type"; 
	public static final String PROPERTY_OP1_SHARED = "op1_shared"; 	
	public static final String PROPERTY_OP1 = "op1"; 
	public static final String PROPERTY_OP1_INDEX = "op1_index"; 
	public static final String PROPERTY_OP2_TYPE = "op2_type"; 
	public static final String PROPERTY_OP2_SHARED = "op2_shared"; 
	public static final String PROPERTY_OP2 = "op2"; 
	public static final String PROPERTY_OP2_INDEX = "op2_index"; 
	public static final String PROPERTY_OP = "op"; 
	public static final String PROPERTY_DEC = "dec"; // Decimal precision

	// defined constants
	public static final String SETTYPE_STRING = "string";
	public static final String SETTYPE_CALCULATE = "calculate";
	public static final String OPTYPE_STRING = "string";
	public static final String OPTYPE_VARIABLE = "variable";

	public static final String OPERATOR_STR_PLUS = "+";
	public static final String OPERATOR_STR_MINUS = "-"; 
	public static final String OPERATOR_STR_MULTIPLY = "*"; 
	public static final String OPERATOR_STR_DIVIDE = "/";
	public static final String OPERATOR_STR_MODULUS = "%"; 
	public static final String OPERATOR_STR_CONCAT = "concatenate"; 	
	
public SetAction() {
	super();
}
public SetAction(Properties p) {
	super(p);
}
/**
 * Execute this HAction with the given state.
 * @return int the return code: 1 if successful, else one of the other return codes.
 */
public int execute(Hashtable stateParms) {

	String name = getProperty(PROPERTY_NAME);
	String value = getProperty(PROPERTY_VALUE);
	String type = getProperty(PROPERTY_TYPE);
	boolean overwrite = getPropertyAsBoolean(PROPERTY_OVERWRITE);
    // An index of -1 means "no index": string sets replace or append the whole value, calculated
    // results replace or append without an offset.
    int index = getPropertyAsInt(PROPERTY_INDEX);
    boolean shared = getSharedProperty();
    
    String op1_type = getProperty(PROPERTY_OP1_TYPE);
    boolean op1_shared = getOp1_SharedProperty();
    String op1 = getProperty(PROPERTY_OP1);
    int op1_index = getPropertyAsInt(PROPERTY_OP1_INDEX);
    
    String op2_type = getProperty(PROPERTY_OP2_TYPE);
    boolean op2_shared = getOp2_SharedProperty();
    String op2 = getProperty(PROPERTY_OP2);
    int op2_index = getPropertyAsInt(PROPERTY_OP2_INDEX);
    
    String op = getProperty(PROPERTY_OP);
    int dec = getPropertyAsInt(PROPERTY_DEC);

	if (Ras.anyTracing) { Ras.traceEntry(CLASSNAME, "execute", this); }
	
	ApplicationSpecificInfo stateApp = (ApplicationSpecificInfo) stateParms.get("ApplicationSpecificInfo");
	HttpServletRequest stateReq = httpRequest(stateParms.get("HttpServletRequest"));
	// Looked up before validation, so a missing ApplicationSpecificInfo entry fails here rather
	// than with a logged message.
	Hashtable globals = stateApp.getGlobalVariables(shared);
	
	IGlobalVariable gvResult;


	if (name == null) {
    	Ras.logMessage(4L, CLASSNAME, "execute", 1, "MSG_BAD_ACTION_ARG", this.toString()); //$NON-NLS-1$ //$NON-NLS-2$ 
    	// Add error message to user in HTML
    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString())); //$NON-NLS-1$
	
		return 4;
	}
	boolean newGlobalVariable = false;
	// Records whether the name is new now, because a new variable is only stored in the globals
	// table at the end, after the value has been built successfully.
	if (null == (gvResult = (IGlobalVariable)(globals.get(name)))) {
		newGlobalVariable = true;
	}
	// First case, action is a simple string action
	if (SETTYPE_STRING.equals(type)) {
		if (value == null) {
	    	Ras.logMessage(4L, CLASSNAME, "execute", 2, "MSG_BAD_ACTION_ARG", this.toString());     //$NON-NLS-1$ //$NON-NLS-2$
	    	// Add error message to user in HTML
	    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString())); //$NON-NLS-1$
	
			return 4;
		}
			
		if (newGlobalVariable) {
			gvResult = new GlobalVariable(name);
		}
		
		HostScreen hs = stateApp.getHostScreen();

		// Bidirectional sessions store text in visual order; the value is reordered to logical
		// order before splitting. A throwaway HostScreen is created when the session is BIDI but
		// no screen is attached.
		if (stateApp.isBIDISession() || ((hs != null) && hs.isBIDISession())) {
			if (hs == null) {
				hs = new HostScreen();
			}
			value = hs.ConvertVisualToLogical(value, true, true, true);
		}
		
		String[] digestedStrings = null;				
		try {
			// Convert indices to global vars if necessary
			digestedStrings = breakIntoIndices(value);
			int numDigestedStrings = digestedStrings.length;
				
			if (overwrite) {
				if (index == -1) {
					gvResult.set(digestedStrings);
				} else {
					// With an index, the parts are written starting at that position instead of
					// replacing the whole value.
					gvResult.set(index, digestedStrings);
				}			
			} else {
				if (index == -1) {
					gvResult.add(digestedStrings);
				} else {
					gvResult.add(index, digestedStrings);
				}			
			}		
			
		} catch (Throwable t) {
	    	Ras.logMessage(4L, CLASSNAME, "execute", 8, "MSG_ERROR_ACTION_SETCALC", name, this);     //$NON-NLS-1$ //$NON-NLS-2$
	    	Ras.traceException(CLASSNAME, "execute", 9, t);                      //$NON-NLS-1$
	    	// Add error message to user in HTML
	    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_ERROR_ACTION_SETCALC", new Object[]{name, this})); //$NON-NLS-1$
	    	stateApp.addMessage(t);
	
			return 3;
		}		

	}
	// Second case, action is a calculation
	else if (SETTYPE_CALCULATE.equals(type)) {
		
		IGlobalVariable gv1 = null;
		IGlobalVariable gv2 = null;
		int gvOperator = -1;
		
		// Create directly if it is a String encoded action
		if (SetAction.OPTYPE_STRING.equals(op1_type)) {
			
			// Literal operands are wrapped in a temporary variable so both operand kinds reach
			// calculate as IGlobalVariable.
			gv1 = new GlobalVariable("!temp_op1"); //$NON-NLS-1$

			HostScreen hs = stateApp.getHostScreen();

			if (stateApp.isBIDISession() || ((hs != null) && hs.isBIDISession())) {
				if (hs == null) {
					hs = new HostScreen();
				}
				op1 = hs.ConvertVisualToLogical(op1, true, true, true);		
			}

			String[] gv1Value = breakIntoIndices(op1);				
			gv1.add(gv1Value);
			// A multi-part literal passes its part count as the operand index, e.g. "1|2|3" gives
			// op1_index 3; a single part passes -1.
			if (gv1Value.length>1) {
				op1_index = gv1Value.length;
			} else {
				op1_index = -1;
			}
			
		} else if (SetAction.OPTYPE_VARIABLE.equals(op1_type)) {
		// Get hastable of variable objects for existing global vars
			globals = stateApp.getGlobalVariables(op1_shared);
			gv1 = (IGlobalVariable) (globals.get(op1));
			int gv1Size = (gv1 == null) ? 0 : gv1.getAll().size();
			// For a multi-valued variable with no index given, the operand index becomes its size,
			// matching the literal case. A missing variable leaves gv1 null and is rejected below.
			if (gv1Size>1) {
				if (op1_index == -1) {
					op1_index = gv1Size;
				}
			}
		}

		if (SetAction.OPTYPE_STRING.equals(op2_type)) {
			
			gv2 = new GlobalVariable("!temp_op2"); //$NON-NLS-1$
			HostScreen hs = stateApp.getHostScreen();


			if (stateApp.isBIDISession() || ((hs != null) && hs.isBIDISession())) {
				if (hs == null) {
					hs = new HostScreen();
				}
				op2 = hs.ConvertVisualToLogical(op2, true, true, true);		
			}

			String[] gv2Value = breakIntoIndices(op2);				
			gv2.add(gv2Value);
			if (gv2Value.length>1) {
				op2_index = gv2Value.length;
			} else {
				op2_index = -1;
			}
			
		} else if (SetAction.OPTYPE_VARIABLE.equals(op2_type)) {
		// Get hastable of variable objects for existing global vars
			globals = stateApp.getGlobalVariables(op2_shared);
			gv2 = (IGlobalVariable) (globals.get(op2));
			int gv2Size = (gv2 == null) ? 0 : gv2.getAll().size();
			if (gv2Size>1) {
				if (op2_index == -1) {
					op2_index = gv2Size;
				}
			}
		}

		// map the operator string to the global variable operator code
		if (OPERATOR_STR_PLUS.equals(op)) {
			gvOperator = 1; 
		} else if (OPERATOR_STR_MINUS.equals(op)) {
			gvOperator = 2; 
		} else if (OPERATOR_STR_MULTIPLY.equals(op)) {
			gvOperator = 3; 
		} else if (OPERATOR_STR_DIVIDE.equals(op)) {
			gvOperator = 4; 
		} else if (OPERATOR_STR_MODULUS.equals(op)) {
			gvOperator = 6; 
		} else if (OPERATOR_STR_CONCAT.equals(op)) {
			gvOperator = 5; 
		}

		// unable to find oprands on global variables
		if (gv1 == null || gv2 == null) {
	    	Ras.logMessage(4L, CLASSNAME, "execute", 3, "MSG_BAD_ACTION_ARG", this.toString()); //$NON-NLS-1$  //$NON-NLS-2$
	    	// Add error message to user in HTML
	    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString())); //$NON-NLS-1$	
	
			return 4;
		}
		if (gvOperator == -1) {
	    	Ras.logMessage(4L, CLASSNAME, "execute", 4, "MSG_BAD_ACTION_ARG", this.toString()); //$NON-NLS-1$  //$NON-NLS-2$
	    	// Add error message to user in HTML
	    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString())); //$NON-NLS-1$
	
			return 4;
		}
		try {
		// Perform the operation depending on the operator type			
			IGlobalVariable gvTemp = gv1.calculate(gvOperator, op1_index, gv2, op2_index, dec);
			// A new variable takes the calculated result directly
			if (newGlobalVariable) {
				// A new result reuses the calculated object and renames it, so no copy is made.
				gvResult = gvTemp;
				gvResult.setName(name);
			} else { // existing variable
				if (overwrite) {
					if (index != -1) {
						int numGVResultVars = gvResult.getAll().size();
						int numGVTempVars = gvTemp.getAll().size();
						// Overwrite from index stops at whichever is shorter: the existing values
						// or the result. It never grows the variable; e.g. 5 existing, index 3, 4
						// results writes positions 3 and 4 only.
						for (int i =index; i<numGVResultVars && (i-index)<numGVTempVars; i++) {
							gvResult.set(i,gvTemp.get(i-index));
						}
					} else {
						gvResult.set(gvTemp);
					}
				} else {
					if (index != -1) {
						int numGVTempVars = gvTemp.getAll().size();
						for (int i =0; i<numGVTempVars; i++) {
							// Insertion keeps the result's order by placing item i at index+i.
							gvResult.add(i+index, gvTemp.get(i));
						}
					} else {
						// Without an index only gvTemp.get() is appended, not every part of the
						// result.
						gvResult.add(gvTemp.get());
					}
				}
			}
		} catch (Throwable t) {
	    	Ras.logMessage(4L, CLASSNAME, "execute", 5, "MSG_ERROR_ACTION_SETCALC", name, this);     //$NON-NLS-1$ //$NON-NLS-2$
	    	Ras.traceException(CLASSNAME, "execute", 6, t);                      //$NON-NLS-1$
	    	// Add error message to user in HTML
	    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_ERROR_ACTION_SETCALC", new Object[]{name, this})); //$NON-NLS-1$
	    	stateApp.addMessage(t);
	
			return 3;
		}
	} else {
    	Ras.logMessage(4L, CLASSNAME, "execute", 7, "MSG_BAD_ACTION_ARG", this); //$NON-NLS-1$ //$NON-NLS-2$
    	// Add error message to user in HTML
    	stateApp.addMessage(stateApp.getLocalizedMessage("MSG_BAD_ACTION_ARG", this.toString())); //$NON-NLS-1$
	
		return 4;
	}

	// Store the result for new var
	if (newGlobalVariable && gvResult != null) {
		globals = stateApp.getGlobalVariables(shared);		
		globals.put(name, gvResult);
	}
	if (Ras.anyTracing) { Ras.traceExit(CLASSNAME, "execute", gvResult); }
	return 1;
}

/**
 * Split a raw value into its indexed parts at the index delimiter.
 * @return java.lang.String[]
 * @param rawString java.lang.String
 */
private String[] breakIntoIndices(String rawString) {
	StringTokenizer st = new StringTokenizer(rawString,GV_INDEX_DELIMITER);
	int numTokens = st.countTokens();
	String [] gvStrings = new String[numTokens];
	for (int i=0;i<numTokens;i++) {
		gvStrings[i]=st.nextToken();

	}
	return gvStrings;
}
/**
 * Get the value of the type property
 *
 * @return a String specifying the action type
 */
public String getType() {
	return SetAction.ACTION_TYPE;
}
/**
 * Get the name property
 *
 * @return String global variable name
 */
public String getNameProperty() {
	return getProperty(PROPERTY_NAME);
}
/**
 * Set the name property
 *
 * @param String the new global variable name
 */
public void setNameProperty(String name) {
	setProperty(PROPERTY_NAME, name);
}
/**
 * Get the value property
 *
 * @return String global variable value
 */
public String getValueProperty() {
	return getProperty(PROPERTY_VALUE);
}
/**
 * Set the value property
 *
 * @param String the new global variable value
 */
public void setValueProperty(String value) {
	setProperty(PROPERTY_VALUE, value);
}

/**
 * Get the index property
 *
 * @return int index value of where to place the result in the global variable
 */
public int getIndexProperty() {
	return getPropertyAsInt(PROPERTY_INDEX);
}
/**
 * Set the index property
 *
 * @param int index value of where to place the result in the global variable
 */
public void setIndexProperty(int index) {
	setProperty(PROPERTY_INDEX, index);
}
/**
 * Get the shared property
 *
 * @return boolean shared value of the var
 */
public boolean getSharedProperty() {
	return getPropertyAsBoolean(PROPERTY_SHARED);
}
/**
 * Set the shared property
 *
 * @param boolean shared value of the var
 */
public void setSharedProperty(boolean shared) {
	setProperty(PROPERTY_SHARED, shared);
}

/**
 * Get the op1_shared property
 *
 * @return boolean shared value of the var
 */
public boolean getOp1_SharedProperty() {
	return getPropertyAsBoolean(PROPERTY_OP1_SHARED);
}
/**
 * Set the op1_shared property
 *
 * @param boolean shared value of the var
 */
public void setOp1_SharedProperty(boolean shared) {
	setProperty(PROPERTY_OP1_SHARED, shared);
}
/**
 * Get the op2_shared property
 *
 * @return boolean shared value of the var
 */
public boolean getOp2_SharedProperty() {
	return getPropertyAsBoolean(PROPERTY_OP2_SHARED);
}
/**
 * Set the op2_shared property
 *
 * @param boolean shared value of the var
 */
public void setOp2_SharedProperty(boolean shared) {
	setProperty(PROPERTY_OP2_SHARED, shared);
}

/**
 * Get the type property
 *
 * @return String type of global variable (string or calculate)
 */
public String getTypeProperty() {
	return getProperty(PROPERTY_TYPE);
}
/**
 * Set the type property
 *
 * @param String the type of global variable (string or calculate)
 */
public void setTypeProperty(String type) {
	setProperty(PROPERTY_TYPE, type);
}
/**
 * Get the op1 type property
 *
 * @return String type of global variable (string or variable)
 */
public String getOp1_TypeProperty() {
	return getProperty(PROPERTY_OP1_TYPE);
}
/**
 * Set the op1 type property
 *
 * @param String the type of global variable (string or variable)
 */
public void setOp1_TypeProperty(String type) {
	setProperty(PROPERTY_OP1_TYPE, type);
}
/**
 * Get the op1 property
 *
 * @return String name of global variable (string or variable)
 */
public String getOp1Property() {
	return getProperty(PROPERTY_OP1);
}
/**
 * Set the op1 property
 *
 * @param String the name of global variable (string or variable)
 */
public void setOp1Property(String op1) {
	setProperty(PROPERTY_OP1, op1);
}
/**
 * Get the op1 index property
 *
 * @return int index value of where to place the op1 global variable
 */
public int getOp1_IndexProperty() {
	return getPropertyAsInt(PROPERTY_OP1_INDEX);
}
/**
 * Set the op1 index property
 *
 * @param int index value of where to place the op1 global variable
 */
public void setOp1_IndexProperty(int index) {
	setProperty(PROPERTY_OP1_INDEX, index);
}
/**
 * Get the op2 type property
 *
 * @return String type of global variable (string or variable)
 */
public String getOp2_TypeProperty() {
	return getProperty(PROPERTY_OP2_TYPE);
}
/**
 * Set the op2 type property
 *
 * @param String the type of global variable (string or variable)
 */
public void setOp2_TypeProperty(String type) {
	setProperty(PROPERTY_OP2_TYPE, type);
}
/**
 * Get the op2 property
 *
 * @return String name of global variable (string or variable)
 */
public String getOp2Property() {
	return getProperty(PROPERTY_OP2);
}
/**
 * Set the op2 property
 *
 * @param String the name of global variable (string or variable)
 */
public void setOp2Property(String op2) {
	setProperty(PROPERTY_OP2, op2);
}
/**
 * Get the op2 index property
 *
 * @return int index value of where to place the op2 global variable
 */
public int getOp2_IndexProperty() {
	return getPropertyAsInt(PROPERTY_OP2_INDEX);
}
/**
 * Set the op2 index property
 *
 * @param int index value of where to place the op2 global variable
 */
public void setOp2_IndexProperty(int index) {
	setProperty(PROPERTY_OP2_INDEX, index);
}


/**
 * Get the overwrite property
 *
 * @return boolean value to overwrite existing values
 */
public boolean getOverwriteProperty() {
	return getPropertyAsBoolean(PROPERTY_OVERWRITE);
}
/**
 * Set the overwrite property
 *
 * @param boolean value to overwrite existing values
 */
public void setOverwriteProperty(boolean overwrite) {
	setProperty(PROPERTY_OVERWRITE, overwrite);
}
/**
 * Get the op property
 *
 * @return String specifying the operation to perform
 */
public String getOpProperty() {
	return getProperty(PROPERTY_OP);
}
/**
 * Set the op property
 *
 * @param String specifying the operation to perform
 */
public void setOpProperty(String op) {
	setProperty(PROPERTY_OP, op);
}
/**
 * Get the dec property
 *
 * @return decimal place precision for the calculation
 */
public int getDecProperty() {
	return getPropertyAsInt(PROPERTY_DEC);
}
/**
 * Set the dec property
 *
 * @param int specifying the decimal precision
 */
public void setDecProperty(int index) {
	setProperty(PROPERTY_DEC, index);
}
/**
 * Returns true if this action's transform/template requires access to the host screen.
 *
 * @return boolean true if access to the host screen is required to transform, false otherwise.
 */
public boolean isScreenRequired() {
	// Setting variables reads only action properties and session state, never the current host
	// screen.
	return false;
}
}

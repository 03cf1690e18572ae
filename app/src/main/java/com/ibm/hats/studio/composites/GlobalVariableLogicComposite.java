package com.ibm.hats.studio.composites;

import com.ibm.hats.studio.misc.SelectGlobalVariableComposite;
import com.ibm.hats.studio.misc.ToggleComposite;

import java.text.ParseException;
import java.util.HashMap;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for the various recognition category classes, each of which will
 * have a different GUI. There is a fixed structure to the variables in a
 * particular logic class. Each side of the logic takes one of four forms:
 * [variable, integer, string, boolean]. Each has a type, a value or name (and
 * maybe an property if the class is variable), and possibly an index for a
 * variable.
 */
public abstract class GlobalVariableLogicComposite extends ToggleComposite {
	/*
	 * Variable types.
	 */
	public static final String TYPE_INTEGER = "integer";

	public static final String TYPE_BOOLEAN = "boolean";

	public static final String TYPE_STRING = "string";

	public static final String TYPE_VARIABLE = "variable";
	
	/*
	 * String form of relations.
	 */
	
	public static final String RELATION_EQUAL = "EQUAL";

	public static final String RELATION_NOTEQUAL = "NOTEQUAL";

	public static final String RELATION_GREATERTHAN = "GREATERTHAN";

	public static final String RELATION_LESSTHAN = "LESSTHAN";

	public static final String RELATION_GREATERTHANOREQUAL = "GREATERTHANOREQUAL";

	public static final String RELATION_LESSTHANOREQUAL = "LESSTHANOREQUAL";
	
	/*
	 * String values for booleans.
	 */
	
	public static final String BOOLEAN_VALUE_TRUE = "true";
	
	public static final String BOOLEAN_VALUE_FALSE = "false";
	
	/*
	 * Strings for the parts of a variable.
	 */

	public static final String PROPERTY_VALUE = "value";

	public static final String PROPERTY_EXISTS = "exists";

	public static final String PROPERTY_LENGTH = "length";

	public static final String PROPERTY_OBJECT = "object";
	
	//Custom class name/alias
	public static final String GV_CUSTOM_SCREEN_RECO_FULL_CLASS = "com.ibm.hats.common.customlogic.GlobalVariableScreenReco";
	
	public static final String GV_CUSTOM_SCREEN_RECO_ALIAS = "VariableCompare";
	
	public static final String CLASS_FROM_SETTINGS_SEPARATOR = "::";
	
	public static class GVLogic {
		
		private boolean parseSuccessful = false;

		private ParseException parseError;
		
		//left and right parms from composite:
		public String leftType;
		
		public String rightType;
		
		public String leftName; //varName if variable, integer if integer, etc.
		
		public String rightName;
		
		public String rightValue;
		
		public String leftValue;
		
		public String leftProperty; //property if variable
		
		public String rightProperty;
		
		/**
		 * -1 means no index; makeVariableRecoString leaves the index out for any negative value.
		 */
		public int leftIndex = -1; //if variable
		
		public int rightIndex = -1;
		
		public String relation;
		
		/**
		 * A parse failure never throws from here; it is recorded and reported through isValid and
		 * toString. Fields that were filled before the failure keep their values.
		 */
		public GVLogic(String logicString){
			if(logicString == null){
				this.parseSuccessful = false;
				this.parseError = new ParseException("Logic string is null.", -1);
				return;
			}
			
			try{
				this.parseLogicString(logicString);
				
				// The value fields copy the parsed names and are set only after the whole string
				// parses.
				this.leftValue = this.leftName;
				this.rightValue = this.rightName;
				
				this.parseSuccessful = true;
			} catch (ParseException e){
				this.parseSuccessful = false;
				this.parseError = e;
			}
		}
		
		public boolean isValid(){
			return this.parseSuccessful;
		}
		
		private void parseLogicString(String logicString) throws ParseException {			
			//{variable(a,exists)}NOTEQUAL{variable(a,exists)} with maybe index
			//{variable(a,exists)} 
			int startType1 = logicString.indexOf("{");
			int endType1 = logicString.indexOf("}");
			
			//test bracket order
			if(!(startType1 <= endType1) || startType1 == -1 || endType1 == -1)
				throw new ParseException("First logic brackets are invalid or missing.", -1);
			
			//(a,exists)
			int startParms1 = logicString.indexOf("(");
			int endParms1 = logicString.indexOf(")");
			
			//test parm brakets
			if(!(startType1 <= startParms1 && startParms1 <= endParms1 && endParms1 == endType1-1) || startParms1 == -1 || endParms1 == -1)
				throw new ParseException("First logic parameter parenthesis invalid.", startType1);

			//{variable(a,exists)}NOTEQUAL{variable(a,exists)} with maybe index
			//                     ^
			int startType2 = logicString.indexOf("{", endType1+1);
			int endType2 = logicString.indexOf("}", endType1+1);
			
			//test bracket order
			if(!(startType2 <= endType2) || startType2 == -1 || endType2 == -1)
				throw new ParseException("Second logic brackets are invalid or missing.", endType1);

			int startParms2 = logicString.indexOf("(", startType2);
			int endParms2 = logicString.indexOf(")", startType2);
			
			//test parm brakets
			if(!(startParms2 <= endParms2 && endParms2 == endType2-1) || startParms2 == -1 || endParms2 == -1)
				throw new ParseException("Second logic parameter parenthesis invalid.", startType2);

			// The type text runs from just after the opening brace to the opening parenthesis and
			// must match one of the four TYPE_ constants exactly, case included.
			this.leftType = isValidType(logicString.substring(startType1 + 1, startParms1));
			String parms1 = logicString.substring(startParms1 + 1, endParms1);
			// The relation is whatever lies between the two brace pairs, untrimmed, so
			// "{integer(1)} EQUAL {integer(2)}" fails because of the spaces.
			this.relation = isValidRelation(logicString.substring(endType1 + 1, startType2));
			this.rightType = isValidType(logicString.substring(startType2 + 1, startParms2));
			String parms2 = logicString.substring(startParms2 + 1, endParms2);
			
			String[] divParms1 = parseParameters(this.leftType, parms1);
			String[] divParms2 = parseParameters(this.rightType, parms2);
			
			this.leftName = divParms1[0];
			this.leftProperty = divParms1[1];
			// An index string reaches this point only after getInteger accepted it, so parseInt
			// cannot throw here.
			if(divParms1[2] != null) //if index not null
				this.leftIndex = Integer.parseInt(divParms1[2]);
			
			this.rightName = divParms2[0];
			this.rightProperty = divParms2[1];
			if(divParms2[2] != null) //if index not null
				this.rightIndex = Integer.parseInt(divParms2[2]);
		}
		
		private String[] parseParameters(String type, String parms) throws ParseException{
			String name = null; //varName if variable, integer if integer, etc.
			String property = null; //property if variable
			String index = null;
			
			
			if(TYPE_VARIABLE.equals(type)){ //Variable:
				//(a,exists)
				// ^ indexes: ^ ^
				//(a,exists, index)
				// ^ indexes: ^ ^ ^
				int nameEnd = parms.indexOf(",");
				if(nameEnd == -1)
					throw new ParseException("No property in variable declaration.", -1);
				
				name = parms.substring(0, nameEnd);
				
				int propertyEnd = parms.indexOf(",", nameEnd + 1);
				
				if(propertyEnd == -1){ //first case, above
					property = isValidProperty(parms.substring(nameEnd + 1, parms.length()));
				}else{ //second case, above
					property = isValidProperty(parms.substring(nameEnd + 1, propertyEnd));
					// Everything after the second comma is the index, so "(a,value,3)" gives index
					// 3, while "(a,value,3,4)" fails because "3,4" is not an integer.
					index = parms.substring(propertyEnd + 1, parms.length());
					if(null == getInteger(index))
						throw new ParseException("Invalid integer value.", -1);
				}
				
			}else if(TYPE_INTEGER.equals(type)){ //Integer:
				name = parms;
				// The integer is stored as its original text, so "007" stays "007" in name and
				// value.
				if(null == getInteger(name))
						throw new ParseException("Invalid integer value.", -1);
			}else if(TYPE_BOOLEAN.equals(type)){ //Boolean:
					// Boolean text is not checked against "true" or "false"; any text is accepted.
					name = parms;		
			}else if(TYPE_STRING.equals(type)){ //String:
				//well, it's tricky to validate this, so we're moving on...
				name = parms;
				
			} else {
				throw new ParseException("Invalid type.", -1);
			}
			
			return new String[]{name, property, index};
		}
		
		/**
		 * Returns null instead of throwing when the text is not a Java int, including empty text
		 * or a value beyond the int range.
		 */
		private Integer getInteger(String intString){
			try{
				return new Integer(intString);
			} catch (NumberFormatException e){}
			
			return null;
		}
		
		private String isValidRelation(String relation) throws ParseException{
			if(RELATION_EQUAL.equals(relation)
					|| RELATION_NOTEQUAL.equals(relation)
					|| RELATION_GREATERTHAN.equals(relation)
					|| RELATION_LESSTHAN.equals(relation)
					|| RELATION_GREATERTHANOREQUAL.equals(relation) 
					|| RELATION_LESSTHANOREQUAL.equals(relation)){
				return relation;
			} else {
				throw new ParseException("Invalid relation.", -1);
			}
		}
		
		private String isValidType(String type) throws ParseException {
			if(TYPE_VARIABLE.equals(type)
					|| TYPE_STRING.equals(type) 
					|| TYPE_INTEGER.equals(type)
					|| TYPE_BOOLEAN.equals(type))
				return type;
			else
				throw new ParseException("Invalid type.", -1);
		}
		
		private String isValidProperty(String property) throws ParseException {
			if(PROPERTY_EXISTS.equals(property) || PROPERTY_VALUE.equals(property) || PROPERTY_LENGTH.equals(property) || PROPERTY_OBJECT.equals(property))
				return property;
			else
				throw new ParseException("Invalid property.", -1);
		}
		
		public String toString(){
			
			String logicString = "Logic: "
				+ this.leftType + ":" + this.leftName + ":" + this.leftProperty + ":" + this.leftIndex
				+ " "
				+ this.rightType + ":" + this.rightName + ":" + this.rightProperty + ":" + this.rightIndex;
			
			// Once an error is recorded, the message replaces the field dump.
			if(this.parseError != null)
				logicString = "Logic: Error: " + this.parseError.getMessage();
			
			return logicString;
		}
	}
	
	public GlobalVariableLogicComposite() {
		// Builds on a new top-level Shell with style -1 and never calls initGUI, so no widgets
		// exist after this constructor.
		super(new Shell(), -1);
	}

	protected GlobalVariableLogicComposite(Composite parent, int style) {
		super(parent, style);
		// initGUI is called from the base constructor, before any subclass field initializers have
		// run.
		initGUI(true);
	}

	protected GlobalVariableLogicComposite(Composite parent, int style, boolean adjectivesFirst) {
		super(parent, style);
		initGUI(adjectivesFirst);
	}
	
	protected abstract void initGUI(boolean adjectivesFirst);

	public abstract String getLogicError();
    
	public abstract String getLogicString();
	
	protected abstract void setLogic(GVLogic gvLogic);
    
    public boolean canHandleLogic(GVLogic gvLogic){
        return classHandlesLogic(gvLogic);
    }
    
    public boolean canHandleLogicString(String logicString){
    	// A leading custom-class prefix is removed first, so both prefixed and bare logic strings
    	// are accepted.
    	GVLogic gvLogic = new GVLogic(removeClassPrefix(logicString));
    	
    	if(!gvLogic.isValid()){
    		System.out.println(gvLogic.toString());
            return false;
    	}
    	
    	return canHandleLogic(gvLogic);
    }
    
    /**
     * Implemented by the each class, tells the factory which logic it
     * handles.
     * 
     * @param gvLogic Logic sent to the factory.
     * @return If true, this class handles this logic.
     */
    public static boolean classHandlesLogic(GVLogic gvLogic){
        // Static methods are hidden, not overridden, so canHandleLogic always calls this version
        // and always returns false unless a subclass overrides canHandleLogic itself.
        return false;
    }

	public static boolean classHandlesLogicString(String logicString) {
		return false;
	}
    
    /**
     * Loads appropriate default values.
     */
    public void loadDefaults(){
        
    }
    
	public boolean logicValid() {
		return (null == getLogicError());
	}

	protected static String makeIntegerRecoString(int type) {
		return "{integer(" + type + ")}";
	}

	protected static String makeStringRecoString(String type) {
		return "{string(" + type + ")}";
	}

	protected static String makeBooleanRecoString(boolean type) {
		// Gives "{boolean(true)}" or "{boolean(false)}", the same form parseLogicString reads
		// back.
		return "{boolean(" + (type ? BOOLEAN_VALUE_TRUE : BOOLEAN_VALUE_FALSE) + ")}";
	}

	/**
	 * For example ("a", "length", 2) gives "{variable(a,length,2)}", and ("a", "exists", -1) gives
	 * "{variable(a,exists)}".
	 */
	protected static String makeVariableRecoString(String varName, String property, int index) {
		String recoString = "{variable(" + varName + "," + property;
				
        if (index >= 0) {
        	recoString += "," + index;
        }
        recoString += ")}";

		return recoString;
	}

	protected static String makeVariableRecoString(SelectGlobalVariableComposite variableComposite, String property) {
		int index = -1;
	    // The index is used only when the selector is indexed; otherwise -1 leaves it out of the
	    // string.
	    if(variableComposite.isIndexed()){
	    	index = variableComposite.getIndex();
	    }
	    return GlobalVariableLogicComposite.makeVariableRecoString(variableComposite.getGlobalVar(), property, index);
	}
    
    
    /**
     * Sets the gui components to reflect the values in logicString, assuming this class
     * can handle the logic.
     * 
     * @param logicString The reco logic.
     * @return True if this class can handle this logic and it was set.
     */
    public boolean setLogicString(String logicString){
    	GVLogic gvLogic = new GVLogic(removeClassPrefix(logicString));
        
    	if(!gvLogic.isValid())
            return false;

    	// Widgets are changed only when the logic both parses and is accepted by canHandleLogic.
    	if(canHandleLogic(gvLogic)){
    		setLogic(gvLogic);
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Sets the global vars in each select global variable composite
     * contained (at any depth) in this composite.
     * 
     * @param globalVars list of global vars
     * @param isSharedVar A hashmap containing key/value pairs, in which variable name is the key and String "true"/"false" is
     * the value which indicates if the variable is a shared variable or not.
     */
    public void setGlobalVars(String[] globalVars, HashMap isSharedVar){
        setGlobalVars(this, globalVars, isSharedVar);
    }
    
    /**
     * Walks down through nested composites. A SelectGlobalVariableComposite receives the values
     * directly and is not searched further.
     */
    private static void setGlobalVars(Composite composite, String[] globalVars, HashMap isSharedVar){
        Control[] children = composite.getChildren();
        
        for(int i = 0, numChildren = children.length; i < numChildren; i++){
            if(children[i] instanceof SelectGlobalVariableComposite){
                ((SelectGlobalVariableComposite)children[i]).setGlobalVars(globalVars, isSharedVar);
            } else if (children[i] instanceof Composite){
                setGlobalVars((Composite) children[i], globalVars, isSharedVar);
            }
        }
    }
	
    /**
     * Returns a version of text that will display correctly in a MessageFormat.
     * Namely, encloses all braces in quotes and sets all single quotes to double,
     * e.g. {this}'s becomes '{'this'}'''s
     * 
     * @param text String to correct.
     * @return MessageFormat-friendly string.
     */
    protected static String correctForMessageFormat(String text){
        // Builds the string one char at a time, so its cost grows with the square of the length.
        int textLen = text.length();
        char[] textArray = text.toCharArray();
        String correctedString = "";
        for(int i = 0; i < textLen; i++){
            if (textArray[i] == '{')
                correctedString += "'{'";
            else if (textArray[i] == '}')
                correctedString += "'}'";
            else if (textArray[i] == '\'') 
                correctedString += "''";
            else
            	correctedString += "" + textArray[i];
        }
        
        return correctedString;
    }
    
  	public static String getClassFromID(String ID) {
	    final String delim = CLASS_FROM_SETTINGS_SEPARATOR;
		// Lowercasing does not change the position of "::", so the returned index is valid for the
		// original ID. A null ID throws NullPointerException.
		int clip = ID.toLowerCase().indexOf(delim);
	    if (clip < 0)
	      return null;

	    String val = ID.substring(0, clip);
	    return val; 
	}
	
	public static String getLogicFromID(String ID){
		final String delim = CLASS_FROM_SETTINGS_SEPARATOR;
		int clip = ID.toLowerCase().indexOf(delim);
	    if (clip < 0)
	      return null;

	    // The added 2 is the length of "::". For "Cls::{x}" this gives "{x}", and "Cls::" gives
	    // "".
	    String val = ID.substring(clip + 2, ID.length());
	    return val;
	}
	
	protected static String removeClassPrefix(String logicString) {
		// The class name or alias may appear anywhere in the trimmed text, not only at the start.
		// If no "::" follows, the string is returned unchanged.
		if(logicString.trim().indexOf(GV_CUSTOM_SCREEN_RECO_FULL_CLASS) == -1
				&& logicString.trim().indexOf(GV_CUSTOM_SCREEN_RECO_ALIAS) == -1)
    		return logicString;
    	
    	String cutLogicString = getLogicFromID(logicString);
    	
    	if(cutLogicString == null)
    		return logicString;

    	return cutLogicString;
	}
    
}

/*
 * Represents one varupdate step of a macro, which assigns the result of a value expression to a
 * named macro variable. The name is resolved to a SmartMacroVariable by looking in the macro's own
 * variables and then in the chained ones. The value is parsed by MacroExpressionParser into an
 * evaluable that update() later hands to that variable. Smart variables met while resolving or
 * parsing are gathered in smartVars, so associateWithMacro can rebind them to another variable
 * table. The variable tables and the message loader must be set before Create, setName or
 * setValue, because those calls use them.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroEvaluableIntf;
import com.ibm.eNetwork.ECL.macrovariable.intf.MacroValueIntf;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class MacroVarUpdate implements Serializable {
    
    /** name **/
    private String name;

    /** value **/
    private String value; 
    
    /** type **/
    private String type;
    
    /* stores the last evaluated expression */
    private MacroEvaluableIntf evalValue;
    
    /** holds macro variable */
    private SmartMacroVariable variable;
    
    /** maintains a list of macro variables */
    private MacroVariables macVars;
    
    /** maintains a list of chained macro variables */
    private Vector chainedVars;
    
    /** Error strings */
    private Vector mErr;
    
    /** NLS loader to be used for error msgs */
    private NCoDMsgLoader nls;
    
    /** ECLPS object **/
    private ECLPS mPS;
    
    /** holds the SmartMacroVariables added here as part of evaluation of expressions */
    private Vector smartVars;
    
    /**
     * constructor
     */
    public MacroVarUpdate() {
    	// Leaves nls, chainedVars and mPS null and starts with an empty variable table, so
    	// setVariables and setNLS are expected before Create is called.
    	name = "";
    	value = "";
    	type = "";
    	macVars = new MacroVariables();
    }
    
    
    public MacroVarUpdate(String name, String type, String value, MacroVariables macVars, 
    		Vector chainedVars, NCoDMsgLoader nls, ECLPS ps)
    {
    	this.macVars = macVars;
    	this.chainedVars = chainedVars;
    	this.nls = nls;
    	setName(name);
    	// The type argument replaces whatever type setVariable resolved from an existing variable,
    	// and setValue then validates against that argument.
    	this.type = type;
    	setValue(value);
    	this.mPS = ps;
    }
    
    /**
     * A bare row,column pair is wrapped in single quotes so the parser reads it as one string; for
     * example with type "field", 3,5 becomes '3,5'. The quoted text is what gets stored in value.
     * A type mismatch throws VariableException instead of being recorded.
     */
    public void setValue(String value) 
    {   
    	/* Add single quotes for field type that is specified without quotes */
    	if (!value.trim().equals(""))
    		if (fieldCheck(value))
    			value = "'"+value+"'";

    	evalValue = createEvaluable(value, 0);
    	
    	// Values that report isDynamic have no fixed result yet, so only static values are checked
    	// against the type here.
    	if(!evalValue.isDynamic()){
    		// Only names in the macro's own table are checked; a name found only among the chained
    		// tables skips the type check.
    		if(macVars.containsKey(name)){
    			//existing variable
    			if(!MacroVariables.isValidValueForType(type,evalValue.toStr().trim()))
    				throw new VariableException(nls.get("MACRO_VAR_BAD_VALUE"));
    		}
    	}
    	
    	this.value = value;
    }
    
    /**
     * Applies only when the type is empty or "field". It returns true when the text splits at its
     * first comma into two parts that each trim to an integer. For example "3, 5" gives true,
     * "3,5,7" gives false because "5,7" is not an integer, and "abc" gives false.
     */
    private boolean fieldCheck(String value)
    {
    	if (!(type.equals("") || type.equalsIgnoreCase("field")))
    		return false;
    	
    	int first;
    	boolean isField = false;
    	first = value.indexOf(',');
    	
    	if (first > -1) { 
    		try { 
    			Integer.valueOf(value.substring(0, first).trim());          
    			Integer.valueOf(value.substring(first + 1, value.length()).trim());
    			isField = true;
    		} catch (java.lang.Exception e) {
    			// not a row,column pair
    		}
    	}
    	
    	return isField;    	
    }
    
    /**
     * Same type check as the string form, but the stored value is the evaluable's raw string,
     * which is what Format later writes.
     */
    public void setValue(MacroEvaluableIntf eval) {
    	evalValue = eval;
    	
    	if(!evalValue.isDynamic()){
    		if(macVars.containsKey(name)){
    			//existing variable
    			if(!MacroVariables.isValidValueForType(type,evalValue.toStr().trim()))
    				throw new VariableException(nls.get("MACRO_VAR_BAD_VALUE"));
    		}
    	}
    	
    	value = eval.toRawString();
    }
    
    /**
     * An empty name leaves variable and type as they were, so update() then does nothing.
     */
    public void setName(String nameStr) 
    {
    	name = nameStr;
    	if (!name.equals("")) {
    		setVariable();
    	}
    }
    
    public String getName() {
    	return name;
    }
    
    public String getValue() {
    	return value;
    }
    
    public String getType() {
    	return type;
    }
    
    /**
     * The macro's own table wins over the chained tables, and chained tables are searched in
     * vector order with the first match taken. A found variable is wrapped and its type string is
     * adopted. An unknown name gets a new SmartMacroVariable with an empty type.
     */
    private void setVariable() 
    {
    	boolean foundVar = false;
    	
    	if (macVars != null) {
    		if (macVars.containsKey(name)) {
    			variable = new SmartMacroVariable((MacroValueIntf)macVars.get(name));
    			type  = variable.getTypeString();
    			
    			foundVar = true;
    		}
    	}
    	if (foundVar == false) {
    		if (chainedVars != null) {
    			MacroVariables vars;
    			int len = chainedVars.size();
        	
    			for (int i = 0; i < len; i++) {
    				vars = (MacroVariables)chainedVars.elementAt(i);
    				if ((vars != null) && vars.containsKey(name)) {
    					variable = new SmartMacroVariable((MacroValueIntf)vars.get(name));
    					type  = variable.getTypeString();
                   	
    					foundVar = true;
    					break;
    				}
    			}
    		}
    	}
    	if (foundVar == false)
    	{
    		variable = new  SmartMacroVariable(name);
    		type = "";
    	}
    	
		// Register the variable among the smart variables
		Vector addSmartVars = new Vector();
		// Registering the resolved variable lets associateWithMacro rebind it later, along with
		// the variables made while parsing.
		addSmartVars.addElement(variable);
		updateSmartVars(addSmartVars);
    }
    
    public void setVariables(MacroVariables vars, Vector chainVars) 
    {
    	macVars = vars;
    	chainedVars = chainVars;
    }
    
    public void setNLS(NCoDMsgLoader msgNls)
    {
    	nls = msgNls;
    }
    
    public void setPS(ECLPS pSeq)
    {
    	mPS = pSeq;
    }
    
	/**
	 * Needs a resolved variable and a parsed evaluable, so setName and setValue or Create must
	 * have run first. Type 4 variables are MacroValueField values and receive the current
	 * presentation space before the update.
	 */
	public void update() 
	{
		if (!name.equals(""))  {
			if (variable.getType() == 4) {
				MacroValueField vField = (MacroValueField)variable.getVariable();
				vField.setPS(mPS);
			}
		   variable.update(evalValue);
		}     
	}
    
	/**
	 * Problems are collected in mErr instead of thrown, and mErr is returned, which stays null
	 * when nothing went wrong. The name is resolved before the value so the type check sees the
	 * variable's type. An empty name is accepted without validation. When the value attribute is
	 * missing, setValue("") runs outside the try, so its VariableException propagates.
	 */
	public Vector Create (Hashtable attributes) 
	{
    	String nameStr = (String) attributes.get("name");
    	
    	if (nameStr != null) { 
    		nameStr = nameStr.trim();
    		if (nameStr.equals("") || MacroVariables.isValidName(nameStr))
    			setName(nameStr);
    		else
    			SetError(nls.get("KEY_ERROR") + " -- " +
    					nls.get("MACRO_VAR_INVALID_NAME") + 
    					": " + "<varupdate> -> name");
    	}
    	else
    		SetError(nls.get("KEY_ERROR") + " -- " +
    				nls.get("KEY_REQ_PARM") + 
    				": " + "<varupdate> -> name");
    		
    	
    	String valueStr = (String) attributes.get("value");
    	if (valueStr != null) {
    		// The raw text is stored before parsing, so it is kept for Format even when parsing
    		// fails.
    		value = valueStr;
    		
    		try { 
    			/* Add single quotes for field type that is specified without quotes */
	    		if (!value.trim().equals(""))
	    		if (fieldCheck(value))
	    			value = "'"+value+"'";

	    		evalValue =  createEvaluable(value, 0);
	    	
	    		if(!evalValue.isDynamic()){
	    			if(macVars.containsKey(name)){
	    				//existing variable
	    				if(!MacroVariables.isValidValueForType(type,evalValue.toStr().trim()))
	    					SetError(nls.get("KEY_ERROR") + " -- " + nls.get("MACRO_VAR_BAD_VALUE") 
	    							+ ": " + "<varupdate> -> value ");
	    			}
	    		}
    		} catch (VariableException e) {
    			SetError(nls.get("KEY_ERROR") + " -- " + 
    					nls.get("MACRO_VAR_INVALID_EXPRESSION") +
    					": " + "<varupdate> -> value -> "  + e.getMessage());
            }
    	} else 
  			setValue("");

   
    	return mErr;
	}
    
	/**
	 * The smart variables the parser created for this expression are merged into smartVars so they
	 * can be re-associated later.
	 */
	private MacroEvaluableIntf createEvaluable(String expr, int flag)
	{
		MacroExpressionParser expParser =
				new MacroExpressionParser(macVars, expr, flag, chainedVars);        	
		MacroEvaluableIntf eval = expParser.createEvaluable();
		updateSmartVars(expParser.getSmartVars());
		return eval;
	}

	/**
	 * Null input is ignored and the vector is created on first use. Duplicates are skipped through
	 * contains, which compares by equals.
	 */
	private void updateSmartVars(Vector addVars) {
		if (addVars == null)
			return;
		
		if(smartVars == null)
			smartVars = new Vector();
		
		for (int i = 0; i < addVars.size(); i++) {
			Object current = addVars.elementAt(i);
			if (!smartVars.contains(current))
				smartVars.addElement(current);
		}
	}    

	/**
	 * Associates this update with the given macro variables.
	 * @param macVars
	 */
	public void associateWithMacro(MacroVariables macVars) {
		// Nothing happens when the table is the same one or the new table has no user variables.
		// If the current table reports isUseVars, the collected smart variables are re-associated
		// in place. Otherwise the name and value are parsed again against the new table.
		if ((this.macVars != macVars) && macVars.hasUserVariables()) {
			if (this.macVars.isUseVars()) {
				this.macVars = macVars;
				if (smartVars != null) {
					for (int i=0; i<smartVars.size(); i++) {
						((SmartMacroVariable)smartVars.elementAt(i)).associate(this.macVars);
					}            	
				}
			} else {
				this.macVars = macVars;
				associateAttributes();
			}
		}
	}

	/**
	 * Re-applies the name and value against the current variables.
	 */
	public void associateAttributes() {
		// The name goes first so the type is resolved before setValue validates against it.
		// Parsing again can throw VariableException.
		setName(getName());
		setValue(getValue());
	}

    /**
	 * Converts the current state of macro's to something like
	 * <varupdate name="a" value="b"/>.
	 * alwaysWriteAll - if true, name and value are written even when empty.
	 * @return string representation
	 */
	public String Format (int indentLevel, boolean alwaysWriteAll) 
	{
    	// indentLevel is not used. Only the value is escaped; for example name a with value x<y
    	// gives <varupdate name="a" value="x&lt;y" />.
    	String	newline = "<varupdate ";
    	if ((name != null && name.length() != 0) || alwaysWriteAll)
    		newline += "name=\"" + name + "\" ";
    	
    	if ((value != null && value.length() != 0) || alwaysWriteAll)
    		newline += "value=\"" + escapeChars(value) + "\" ";
    	
    	newline += "/>";
    	
    	return newline;
	}

	/**
	 * mClone - creates a copy bound to the given macro variables
	 */
	public Object mClone(MacroVariables macvars, Vector chainedVars) 
    {
    	// Fields are copied directly instead of through setName and setValue, so nothing is parsed
    	// again. Both clones fill the same new smartVars vector, which then holds the copy's own
    	// smart variables. mPS and the error list are not copied.
    	MacroVarUpdate newMacVarUpdate = new MacroVarUpdate();
    	newMacVarUpdate.setVariables(macvars, chainedVars);
       	newMacVarUpdate.name = name;
       	newMacVarUpdate.value = value;
    	newMacVarUpdate.type = type;
    	newMacVarUpdate.smartVars = new Vector();
    	
    	if(evalValue != null)
    		newMacVarUpdate.evalValue = (MacroEvaluableIntf) evalValue.mClone(macvars, chainedVars, 
    				newMacVarUpdate.smartVars);
    	if(variable != null)
    		newMacVarUpdate.variable = (SmartMacroVariable) variable.mClone(macvars, chainedVars, 
    				newMacVarUpdate.smartVars);
    	newMacVarUpdate.nls = nls;
    	
    	return newMacVarUpdate;
    }

	/**
	 * The characters are replaced one after another, with & first, so the entities added later are
	 * not escaped again. For example, a<b&c becomes a&amp;b&lt;... wait no: a&b<c becomes
	 * a&amp;b&lt;c.
	 */
	public static String escapeChars(String value)
	{
		String escapedString = value;
		int useAmp = value.indexOf("&");
		int useLT = value.indexOf("<");
		int useGT = value.indexOf(">");
		int useQuote = value.indexOf("\"");
		int useApos = value.indexOf("'");
	
		// Text without any of the five characters is returned unchanged.
		if ((useAmp == -1) && (useLT == -1) && (useGT == -1) && (useQuote == -1) && (useApos == -1)) {
			return escapedString;
		}
		
		if (useAmp > -1) 
		{
			String stripAmp = escapedString;
			boolean startsWithAmp = false;
		
			if (stripAmp.startsWith("&"))
				startsWithAmp = true;
		
			// The tokenizer also returns each "&" as a token. Inner ones become entities, while
			// the first token and the last token are skipped here and handled by the endsWith and
			// startsWith steps. For example, for "&x&" the loop gives "x", the end check gives
			// "x&amp;", and the start check gives "&amp;x&amp;".
			StringTokenizer token = new StringTokenizer(stripAmp, "&", true);
			String next = "";
			boolean isFirst = true;
			while (token.hasMoreElements()) {
				String tempString = (String)token.nextElement();

				if (!tempString.equals("&")) {
					next += tempString;
				} else if (!isFirst && token.hasMoreElements()) {
					next += "&amp;";
				}
				isFirst = false;
			}
		
			//checking if & is the last character
			if (stripAmp.endsWith("&")) {
				next += "&amp;";
			}
		
			stripAmp = next;
		
			if (startsWithAmp == true) {
				// A one-character value already got its entity from the endsWith step, so
				// prepending would double it. This check uses the original value, not the partly
				// escaped text.
				if (value.length() != 1)
					stripAmp = "&amp;" + stripAmp;
			}
		
			escapedString = stripAmp;
		}
	
		if (useLT > -1) 
		{
			String stripLT = escapedString;
			boolean startsWithLT = false;
		
			if (stripLT.startsWith("<"))
				startsWithLT = true;
		
			// Runs on the text after the & pass, so the ampersands it added are not split, because
			// they are not "<".
			StringTokenizer token = new StringTokenizer(stripLT, "<", true);
			String next = "";
			boolean isFirst = true;
			while (token.hasMoreElements()) {
				String tempString = (String)token.nextElement();
				
				if (!tempString.equals("<")) {
					next += tempString;
				} else if (!isFirst && token.hasMoreElements()) {
					next += "&lt;";
				}
				isFirst = false;
			}
		
			//checking if < is the last character
			if (stripLT.endsWith("<")) {
				next += "&lt;";
			}

			stripLT = next;
		
			if (startsWithLT == true) {
				if (value.length() != 1)
					stripLT = "&lt;" + stripLT;
			}

			escapedString = stripLT;
		}	

	
		if (useGT > -1) 
		{
			String stripGT = escapedString;
			boolean startsWithGT = false;
		
			if (stripGT.startsWith(">"))
				startsWithGT = true;
		
			// Same token pass as for "<", applied to ">".
			StringTokenizer token = new StringTokenizer(stripGT, ">", true);
			String next = "";
			boolean isFirst = true;
			while (token.hasMoreElements()) {
				String tempString = (String)token.nextElement();

				if (!tempString.equals(">")) {
					next += tempString;
				} else if (!isFirst && token.hasMoreElements()) {
					next += "&gt;";
				}
				isFirst = false;
			}
		
			//checking if > is the last character
			if (stripGT.endsWith(">")) {
				next += "&gt;";
			}
		
			stripGT = next;
		
			if (startsWithGT == true) {
				if (value.length() != 1)
					stripGT = "&gt;" + stripGT;
			}
		
			escapedString = stripGT;
		}
	
		if(useQuote > -1) 
		{
			String stripQuote = escapedString;
			boolean startsWithQuote = false;
		
			if (stripQuote.startsWith("\""))
				startsWithQuote = true;
		
			// Same token pass, turning double quotes into &quot;.
			StringTokenizer token = new StringTokenizer(stripQuote, "\"", true);
			String next = "";
			boolean isFirst = true;
			while (token.hasMoreElements()) {
				String tempString = (String)token.nextElement();

				if (!tempString.equals("\"")) {
					next += tempString;
				} else if (!isFirst && token.hasMoreElements()) {
					next += "&quot;";
				}
				isFirst = false;
			}
		
			//checking if \" is the last character
			if (stripQuote.endsWith("\"")) {
				next += "&quot;";
			}

			stripQuote = next;
		
			if (startsWithQuote == true) {
				if (value.length() != 1)
					stripQuote = "&quot;" + stripQuote;
			}
		
			escapedString = stripQuote;
		}
	
		if (useApos > -1) 
		{
			String stripApos = escapedString;
			boolean startsWithApos = false;
		
			if (stripApos.startsWith("'"))
				startsWithApos = true;
		
			// Same token pass, turning apostrophes into &apos;. This also escapes the single
			// quotes that setValue adds around row,column pairs.
			StringTokenizer token = new StringTokenizer(stripApos, "'", true);
			String next = "";
			boolean isFirst = true;
			while (token.hasMoreElements()) {
				String tempString = (String)token.nextElement();

				if (!tempString.equals("'")) {
					next += tempString;
				} else if (!isFirst && token.hasMoreElements()) {
					next += "&apos;";
				}
				isFirst = false;
			}
		
			//checking if ' is the last character
			if (stripApos.endsWith("'")) {
				next += "&apos;";
			}
	
			stripApos = next;
		
			if (startsWithApos == true) {
				if (value.length() != 1)
					stripApos = "&apos;" + stripApos;
			}
		
			escapedString = stripApos;
		}
	
		return escapedString;
	}
    
	/**
	* Records an error message.
	*/
	private void SetError(String err)
	{
	   // A null message is dropped. The list is created on the first error, which is why Create
	   // returns null when there were none.
	   if (err == null)
		  return;
	   if (mErr == null)
		 mErr = new Vector(0);	  	 
	   mErr.addElement(err);	   
	}    
}

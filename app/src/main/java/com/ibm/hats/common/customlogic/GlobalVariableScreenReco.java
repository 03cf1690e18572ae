package com.ibm.hats.common.customlogic;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IGlobalVariable;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * extension of {@link AbstractCustomScreenRecoListener AbstractCustomScreenRecoListener} that 
 * when given a polish notation formula and settings provided in the Host Pub, will return a boolean
 * telling whether the comparison of the two operands holds.
 * 
 **/
public class GlobalVariableScreenReco extends AbstractCustomScreenRecoListener {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	/**
	 * Settings have the form {operand1}OPERATOR{operand2}, each operand being declared as type(values).
	 * 
	 * there are two main parts: Datatype and Settings
	 * 
	 * types
	 * - variable - a global variable, configured by the properties listed below
	 * - integer - force the type of the given text to integer
	 * - boolean - (options are 'true'/'false'(cases ignored))
	 * - string - the given text
	 * 
	 * SETTINGS
	 * for settings there are 2 modes. Each has their own syntax. 
	 * 
	 * Explicit - flexible, usually for complex situations
	 * Key=value pairs seprated with ',' 
	 * (example: string(value=true))
	 *  
	 * About types- integer, boolean and string use the value setting.
	 *  -Variable - For any modifiers related with global variables.
	 * 	 --name -- value must be string
	 *   --resource -- 'shared' selects a shared global variable
	 *   --index - index of the item to use
	 *   --indexed - {true,false, <other>} -> default is false. anything besides true is treated as not indexed
	 *   --option - {value, length, object, exists} -> default is exists
	 *   
	 * Put without 'keys' - values separated with ',' in a fixed order. This is the default way of settings until key-value
	 * is detected.
	 * Variable syntax: name,option,indexed,index
	 * Other types: value
	 */
	public static final String VARIABLE = "variable";
	public static final String INTEGER = "integer";
	public static final String BOOLEAN = "boolean";
	public static final String STRING = "string";
	public static final String OBJECT = "object";
	// 	section for genral properties
	public static final String VALUE = "value";
	public static final String LENGTH = "length";
	public static final String EXISTS = "exists";
	// these are standard equations
	public static final String EQUAL = "EQUAL";
	public static final String NOTEQUAL = "NOTEQUAL";
	public static final String GREATERTHAN = "GREATERTHAN";
	public static final String LESSTHAN = "LESSTHAN";
	public static final String GREATERTHANOREQUAL = "GREATERTHANOREQUAL";
	public static final String LESSTHANOREQUAL = "LESSTHANOREQUAL";
	// key of the name property in a settings string
	public static final String GVNAME = "name";
	// key of the option property in a settings string
	public static final String GVOPTION = "option";
	// key of the indexed property in a settings string
	public static final String GVINDEXED = "indexed";
	// key of the index property in a settings string
	public static final String GVINDEX = "index";
	// key of the resource property; the shared value selects a shared global variable
	public static final String GVRESOURCE = "resource";
	public static final String GV_RES_SHARED = "shared";
	//Do not change these
	public static final String _VALUE = VALUE ;
	public static final String _PROP_SEP = "," ;
	public static final String _PROP_SET = "=" ;
	public static final String _OPEN_PROP = "(" ;
	public static final String _CLOSE_PROP = ")" ;
	// delimiters of the operands in an equation
	public static final String _OPEN_VAR = "{" ;
	public static final String _CLOSE_VAR = "}" ;
	/**
	 * Override of the baseclass method. This is the procssing center.
	 */
	public boolean isRecognized(String settings,BusinessLogicInfo bli,ECLPS ps,ECLScreenDesc screenDescription) {
		// Splitting happens outside the try, so a settings string without braces throws out of
		// this method instead of returning false.
		String[] eq = polishNotationSplitEquation(settings);
		boolean retval = false;
		try{
			Object operand1 = createType(eq[0],bli);
			Object operand2 = createType(eq[1],bli);
			retval = equate(operand1,eq[2],operand2);
		}catch (Exception E){
			// Any parse or coercion failure, such as a non-numeric integer text, counts as not
			// recognized.
			retval=false;
		}
		return retval;
	}
	/**
	 * depending on the equation given, and the operands given, return a boolean comparaisson
	 */
	public boolean equate(Object operand1, String op, Object operand2) {
		if (op == null){return false;}
		if (operand1 == null && operand2 == null){
			// Two missing operands count as equal, so EQUAL and the inclusive comparisons hold.
			if (op.equals(GlobalVariableScreenReco.EQUAL) || op.equals(GlobalVariableScreenReco.GREATERTHANOREQUAL) || op.equals(GlobalVariableScreenReco.LESSTHANOREQUAL)){return true;}
			return false;
		}
		 if (operand1 == null || operand2 == null){
			 // Exactly one missing operand only satisfies NOTEQUAL.
			 if (op.equals(GlobalVariableScreenReco.NOTEQUAL)){return true;}
			 return false;
		 }
		 // run the Coersion statements
		 if (operand1 instanceof Integer && operand2 instanceof String){
			 // attempt to force operand2 to be an integer
			 operand2 = new Integer((String)operand2);
		 }
		 else if (operand2 instanceof Integer && operand1 instanceof String){
			 // attempt to force operand 1 to be an integer
			 operand1 = new Integer((String)operand1);
		 }
		 else if (operand1 instanceof Boolean && operand2 instanceof String){
			 // attempt to force operand2 to be an Boolean
			 operand2 = new Boolean((String)operand2);
		 }
		 else if (operand2 instanceof Boolean && operand1 instanceof String){
			 // attempt to force operand1 to be an Boolean
			 operand1 = new Boolean((String)operand1);
		 }
		 // finished running the coleriuon statements
		 if (operand1 instanceof Boolean && operand2 instanceof Boolean){
			 // Booleans have no order; the inclusive comparisons act as equality and strict ones
			 // are always false.
			 boolean bool1 = ((Boolean)operand1).booleanValue();
			 boolean bool2 = ((Boolean)operand2).booleanValue();
			 // do comparaison
			 if (op.equals(GlobalVariableScreenReco.NOTEQUAL)){return (bool1 != bool2);}
			 if (op.equals(GlobalVariableScreenReco.EQUAL) || op.equals(GlobalVariableScreenReco.GREATERTHANOREQUAL) || op.equals(GlobalVariableScreenReco.LESSTHANOREQUAL)){return (bool1 == bool2);}
			 return false;
		 }
		 // Only integers get a real ordering; for example 5 GREATERTHAN 3 is true.
		 if (operand1 instanceof Integer && operand2 instanceof Integer){
			 int int1 = ((Integer)operand1).intValue();
			 int int2 = ((Integer)operand2).intValue();
			 // do comparaison
			 if (op.equals(GlobalVariableScreenReco.EQUAL)){return (int1 == int2);}
			 if (op.equals(GlobalVariableScreenReco.NOTEQUAL)){return (int1 != int2);}
			 if (op.equals(GlobalVariableScreenReco.GREATERTHAN)){return (int1 > int2);}
			 if (op.equals(GlobalVariableScreenReco.LESSTHAN)){return (int1 < int2);}
			 if (op.equals(GlobalVariableScreenReco.GREATERTHANOREQUAL)){return (int1 >= int2);}
			 if (op.equals(GlobalVariableScreenReco.LESSTHANOREQUAL)){return (int1 <= int2);}
			 return false;
		 }
		 // Strings compare by exact equals; ordering operators reduce to equality or false.
		 if (operand1 instanceof String && operand2 instanceof String){
			 String str1 = (String)operand1;
			 String str2 = (String)operand2;
			 // do comparaison
			 if (op.equals(GlobalVariableScreenReco.NOTEQUAL)){return !(str1.equals(str2));}
			 if (op.equals(GlobalVariableScreenReco.EQUAL) || op.equals(GlobalVariableScreenReco.GREATERTHANOREQUAL) || op.equals(GlobalVariableScreenReco.LESSTHANOREQUAL)){return (str1.equals(str2));}
			 return false;
		 }
		 // Mixed types that were not coerced, such as an Integer against a Boolean, fall through
		 // here and compare with equals.
		 if (operand1 instanceof Object && operand2 instanceof Object){
			 Object obj1 = operand1;
			 Object obj2 = operand2;
			 // do comparaison
			 if (op.equals(GlobalVariableScreenReco.NOTEQUAL)){return !(obj1.equals(obj2));}
			 if (op.equals(GlobalVariableScreenReco.EQUAL) || op.equals(GlobalVariableScreenReco.GREATERTHANOREQUAL) || op.equals(GlobalVariableScreenReco.LESSTHANOREQUAL)){return (obj1.equals(obj2));}
			 return false;
		 }
		return false;
	}
	/**
	 * utility method to
	 * given the name of the type desired, the settings string and the bli,
	 * will create the appropriate object from the settings as the requested java class
	 */
	public Object createType(String type, String values, BusinessLogicInfo bli) {
		// Type names match case-insensitively, so "Integer" and "INTEGER" both work.
		type = type.toLowerCase();
		if (type.equals(GlobalVariableScreenReco.VARIABLE)){
			Properties items = giveGlobalVariableValues(values);
			IGlobalVariable gv = null;
			String gvname = getGVName(items);
			if (isSharedGV(items)){
				gv = bli.getSharedGlobalVariable(gvname);
			}else {
				gv = bli.getGlobalVariable(gvname);
			}
			String prop = getGVOption(items);
			// does that option depend on existance
			if (gv == null && prop.equals(GlobalVariableScreenReco.EXISTS)){return new Boolean(false);}
			if (gv == null){return null;}
			boolean indexed = false;
			if (items.containsKey(GlobalVariableScreenReco.GVINDEXED)) {
				indexed = (Boolean.valueOf(items.getProperty(GVINDEXED).toLowerCase())).booleanValue();
			}
 			boolean givenindex = false;
 			if (items.containsKey(GlobalVariableScreenReco.GVINDEX)) {
				givenindex = true;	
			}
			// determine what property the caller is using
			if (prop.equals(GlobalVariableScreenReco.OBJECT)){
				// get index if requested
				if (!indexed && givenindex){return null;}
				if (indexed && givenindex){
					Object obj = null;
					// A non-numeric index throws NumberFormatException, which isRecognized turns
					// into false.
					int index = Integer.parseInt(items.getProperty(GVINDEX).toLowerCase());
					try{
						obj = gv.get(index);						
					}catch (IndexOutOfBoundsException e){
					}
					// An index out of range returns null.
					return obj;
				}else if (indexed && !givenindex){
					//get all items in the list, or if the list is not actually a list
					return gv;
				}else{
					// the whole variable
					return gv;
				}
			}
			String gv_item = null;
			// bad index would be a false
			if (!indexed && givenindex && prop.equals(GlobalVariableScreenReco.EXISTS)){return new Boolean(false);}
			if (indexed && givenindex){
				int index = Integer.parseInt(items.getProperty(GVINDEX).toLowerCase());
				try{
					gv_item = gv.getString(index);
				}catch (IndexOutOfBoundsException e){
					// An index out of range leaves no item.
					gv_item = null;
				}catch (Exception e){
					gv_item= gv.getString();
				}
			}else {
				gv_item = gv.getString();
			}
			// bad item value would be a false
			if (gv_item == null && prop.equals(GlobalVariableScreenReco.EXISTS)){return new Boolean(false);}
			if (prop.equals(GlobalVariableScreenReco.VALUE)){
				HostScreen hsc = bli.getHostScreen();
				if (hsc.isBIDISession()){
					// On BIDI sessions trailing text is removed with RemoveTail before comparing
					// the value.
					gv_item = hsc.RemoveTail(gv_item);
				}
				return gv_item;		
			}	
			if (prop.equals(LENGTH)){
				// If gv_item is null here this throws, and isRecognized returns false.
				return new Integer(gv_item.length());
			}
			// super case
			return new Boolean(true);
		}
		else if (type.equals(GlobalVariableScreenReco.INTEGER)){
			return Integer.valueOf(getValue(values).toLowerCase());
		}else if (type.equals(GlobalVariableScreenReco.BOOLEAN)){
			return Boolean.valueOf(getValue(values).toLowerCase());
		}else if (type.equals(GlobalVariableScreenReco.STRING)){
			HostScreen hs = bli.getHostScreen();
			// convert visual BIDI text to logical order
			if (hs.isBIDISession()){
				// String literals are turned into logical order on BIDI sessions so they match
				// global variable text.
				values = hs.ConvertVisualToLogical(values,true,true,true);
			}
			return getValue(values);
		}
		// Unknown type names give null, which then matches only the null rules in equate.
		return null;
	}
	/**
	 * utility to transform polish notation input into notation easily legible by java
	 */
	public  String[] polishNotationSplitEquation (String setting){
		String[] str = new String[3];
		// Expects "{a}OP{b}": "{integer(5)}GREATERTHAN{integer(3)}" gives ["integer(5)",
		// "integer(3)", "GREATERTHAN"]. The operator goes to index 2, the second operand to index
		// 1.
		int clip = setting.indexOf(_CLOSE_VAR);
		str[0] = setting.substring(1,clip);
		int clip2 = setting.indexOf(_OPEN_VAR,clip);
		str[2] = setting.substring(clip+1,clip2);
		// Drops the final character, assumed to be the closing brace.
		str[1] = setting.substring(clip2+1,setting.length()-1);
		return str;
	}
	/**
	 * Pass thru method that splits a declaration of the form type(values) and creates the object for it
	 * @param typeDecl
	 * @param bli
	 * @return the created object
	 */
	public Object createType (String typeDecl,BusinessLogicInfo bli){
		// "string(abc)" splits into type "string" and values "abc"; a missing "(" throws.
		int clip = typeDecl.indexOf(_OPEN_PROP);
		String type = typeDecl.substring(0,clip);
		int clip2 = typeDecl.indexOf(_CLOSE_PROP,clip-1);
		String values = typeDecl.substring(clip+1,clip2);
		return createType(type,values,bli);
	}
	/**
	 * takes any string in key-value or positional format using ',' separators and makes it into properties
	 */
	private static Properties giveGlobalVariableValues (String settings){
		StringTokenizer st = new StringTokenizer	(settings,_PROP_SEP);
		Properties ret = new Properties();
		int amt = 0;
		// A single "=" anywhere switches the whole string to key=value mode; positional entries
		// are then lost.
		if (settings.indexOf(_PROP_SET) != -1){
			while (st.hasMoreTokens()){
				String prop =st.nextToken();
				StringTokenizer st2 = new StringTokenizer(prop,_PROP_SET);
				// Pairs without exactly one key and one value, such as "name" or "a=b=c", are
				// skipped.
				if (st2.countTokens() == 2){
					ret.put(st2.nextToken(),st2.nextToken());	
				}
			}
			return ret;
		}
		amt = st.countTokens();
		// Positional order is name, option, indexed, index, for example "myVar,value,true,2".
		if (amt > 0 ){ ret.put(GVNAME,st.nextToken());} 
		if (amt > 1 ){ ret.put(GVOPTION,st.nextToken());} 
		if (amt > 2 ){ ret.put(GVINDEXED,st.nextToken());} 
		if (amt > 3 ){ ret.put(GVINDEX,st.nextToken());} 
		return ret;
	}
	/**
	 * method that accepts either key-pair or set option formatting and returns it in a svelte Properties format 
	 */
	private static Properties getProperties(String settings){
		StringTokenizer st = new StringTokenizer	(settings,_PROP_SEP);
		Properties ret = new Properties();
		// Same mode rule as giveGlobalVariableValues, but positional mode keeps only the first
		// token as the value.
		if (settings.indexOf(_PROP_SET) != -1){
			while (st.hasMoreTokens()){
				String prop = st.nextToken();
				StringTokenizer st2 = new StringTokenizer(prop,_PROP_SET);
				if (st2.countTokens() == 2){
					ret.put(st2.nextToken(),st2.nextToken());	
				}
			}
			return ret;
		}
		int amt = st.countTokens();
		if (amt > 0 ){ ret.put(VALUE,st.nextToken());} 
		return ret;
	}
	/**
	 * returns the attribute value
	 */
	private static String getValue(String settings) {
		Properties p = getProperties(settings);
		if (p != null) {
			if (p.containsKey(VALUE)) {
				return p.getProperty(VALUE);
			}
		}
		// No value key gives an empty string, which Integer.valueOf rejects.
		return "";
	}
	/**
	 * property parsing that returns true if the resourse notation indicates a shared varaible
	 */
	private boolean isSharedGV(Properties p){
		if (p == null) {
			return false;
		}
		if (p.containsKey(GVRESOURCE)) {
			String res = p.getProperty(GVRESOURCE);
			// Case-sensitive: only "shared" in lower case selects a shared variable.
			if (res.equals(GV_RES_SHARED)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * property parsing that returns the global variable name, or an empty string if none is given
	 */
	private String getGVName(Properties p) {
		if (p == null) {
			return "";
		}
		if (p.containsKey(GVNAME)) {
			return p.getProperty(GVNAME);
		}
		return "";
	}
  /**
   * property parsing that returns a string of the Global variable option desired. Is set to default at exists if none
   * Returns query field as a lower case string. Returned string should be compaired to lower-case string constants (Capitalized constant names)
   */
	private String getGVOption(Properties p){
		if (p == null) {
			return EXISTS; // this is the current default option for getting
		}
		if (p.containsKey(GVOPTION)) {
			String option = p.getProperty(GVOPTION);
			// The option is lower-cased so it matches the lower-case constants such as "value" and
			// "length".
			if (option != null) {option = option.toLowerCase();}else{option = EXISTS;}
			return option;
		}
		return GlobalVariableScreenReco.EXISTS;
		
	}

}

package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Holds the settings of one macro prompt: screen position, length, default value and password flag
 * from the host prompt, plus where the value comes from (source) and the extra fields each source
 * uses.
 */
public class MacroPromptInfo implements Cloneable
{

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	private static final String CLASSNAME = "com.ibm.hats.common.MacroPromptInfo";

	// (COMMON) inspired from MacroActionPrompt:
	private String       name;
	private String       defaultValue;
	private boolean      isPassword;
	private int          row;
	private int          col;
	private boolean      isShared = false;
	// (HATS) from extended extras:
	private String       handler;
	private String       stringValue;
	private String       ulPropertyValue;
	private String		 welAppIDValue;
	private boolean		 welValueTypePW;
	/**
	 * variableName, the index fields and the separator are used when the source is
	 * SOURCE_VARIABLE.
	 */
	private String       variableName;
	private boolean      variableIndexed;
	private int          variableIndex;
	private boolean      useAllIndices;
	private String       variableSeparator;
	
	// (HATS) prompt length:
	private int          length = 80;
	
	// Bidi aware macros
	private boolean       isBIDI = false;
	private boolean       isRtlScreen = false;
	private boolean       isRtlField = false;
	private String        screenOrientation = null;
	private boolean       inheritGUI = false;
	private boolean       isLTRImplicitOrient = false;

	/**
	 * basic info needed by the other prompt types
	 */
	private String       source        = null;

	// allowed input sources:
	public static final String SOURCE_HANDLER = "handler";
	/**
	 * The getInsertFrom and getHandleWithJSP tests compare source to these constants with a
	 * case-sensitive equals.
	 */
	public static final String SOURCE_STRING  = "string";
	public static final String SOURCE_VARIABLE = "variable";
	public static final String SOURCE_USERLIST = "userList";
	public static final String SOURCE_WEL	  = "webExpressLogon";

	private static final String NAME_ATTR  = "name";
	private static final String HANDLER_ATTR  = "handler";
	private static final String SOURCE_ATTR  = "source";
	private static final String STRING_VALUE_ATTR  = "value";
	private static final String VARIABLE_NAME_ATTR  = "variableName";
	private static final String VARIABLE_INDEXED_ATTR  = "variableIndexed";
	private static final String VARIABLE_INDEX_ATTR  = "variableIndex";
	private static final String VARIABLE_SEPARATOR_ATTR  = "separator";
	private static final String VARIABLE_USE_ALL_INDICES = "useAllIndices";
	private static final String SHARED_ATTR	 = "shared";
	private static final String WEL_PROMPT_TYPE_ATTR = "welIsPassword";
	private static final String WEL_APPL_ID_ATTR = "welApplID";
	private static final String RTL_SCREEN_ATTR = "isRtlScreen";
	private static final String RTL_FIELD_ATTR  = "isRtlField";
	private static final String BIDI_ATTR       = "isBidi";
	private static final String SCREEN_ORIENTATION_ATTR = "screenOrientation";
	private static final String INHERIT_GUI_ATTR = "inheritGUI";
	private static final String LTR_IMPLICIT_ORIENT_ATTR = "LTRImplictOrient";

	public MacroPromptInfo ()
	{

	}

	public MacroPromptInfo(String fullyNamed)
	{
		setName(fullyNamed);
	}


	/**
	 * Build up a MacroPromptInfo from an Element.
	 * Throws a NullPointerException if the Element given is null.
	 * @param e Element that stores the relavant settings for this field.
	 */
	public MacroPromptInfo(Element e)
	{
		// Fails fast, so no field is set from a missing element.
		if (e == null)
		{
			throw new NullPointerException();
		}
		// getAttribute returns "" for an absent attribute, so missing text attributes become empty
		// strings, not null.
		setName(e.getAttribute(NAME_ATTR));
		setSource(e.getAttribute(SOURCE_ATTR));
		setHandler(e.getAttribute(HANDLER_ATTR));
		setStringValue(e.getAttribute(STRING_VALUE_ATTR));
		setVariableName(e.getAttribute(VARIABLE_NAME_ATTR));
		// The String overloads parse leniently: a missing or non-numeric index becomes 0, and any
		// text other than "true" (any case) becomes false.
		setVariableIndexed(e.getAttribute(VARIABLE_INDEXED_ATTR));
		setVariableIndex(e.getAttribute(VARIABLE_INDEX_ATTR));
   		setVariableSeparator(e.getAttribute(VARIABLE_SEPARATOR_ATTR));	
   		setUseAllIndices(e.getAttribute(VARIABLE_USE_ALL_INDICES));
       	setShared(e.getAttribute(SHARED_ATTR));
       	// Boolean.valueOf gives false for a missing or empty attribute.
       	setWelValueTypePW(Boolean.valueOf(e.getAttribute(WEL_PROMPT_TYPE_ATTR)).booleanValue());
       	setWelAppIDValue(e.getAttribute(WEL_APPL_ID_ATTR));
       	
   		if (e.getAttribute(BIDI_ATTR)!= "" || e.getAttribute(BIDI_ATTR) != null) {
   			// Each flag is read on its own; an absent attribute reads as false.
   			setIsBIDI(Boolean.valueOf(e.getAttribute(BIDI_ATTR)).booleanValue());
   			setIsRTLScreen(Boolean.valueOf(e.getAttribute(RTL_SCREEN_ATTR)).booleanValue());
   			setIsRTLField(Boolean.valueOf(e.getAttribute(RTL_FIELD_ATTR)).booleanValue());
   			setScreenOrientation(e.getAttribute(SCREEN_ORIENTATION_ATTR));
   			setInheritGUI(Boolean.valueOf(e.getAttribute(INHERIT_GUI_ATTR)).booleanValue());
   			setIsLTRImplicitOrient(Boolean.valueOf(e.getAttribute(LTR_IMPLICIT_ORIENT_ATTR)).booleanValue());
   		}

	}


	/**
	 * Build a MacroPromptInfo from a given MacroActionPrompt
	 * @param prompt MacroActionPrompt object we want to convert into a MacroPromptInfo
	 */
	public MacroPromptInfo(MacroActionPrompt prompt)
	{
		// Copies only the fields the host prompt carries; source, handler and the other fields
		// stay at their defaults (length is overwritten here).
		name            = prompt.getName();
		defaultValue    = prompt.getDefault();
		isPassword      = prompt.isEncrypted();
		row             = prompt.getRow();
		col             = prompt.getColumn();
		length          = prompt.getLength();
	}


	/**
	 * gets prompt's name
	 */
	public String getName ()
	{
		return name;
	}


	/**
	 * sets prompt's name
	 */
	public void setName (String newName)
	{
		name = newName;
	}


	/**
	 * gets prompt's default value
	 */
	public String getDefaultValue ()
	{
		return defaultValue;
	}


	/**
	 * sets prompt's default value
	 */
	public void setDefaultValue (String newDefaultValue)
	{
		defaultValue = newDefaultValue;
	}


	public boolean isPassword ()
	{
		return isPassword;
	}


	public void setIsPassword (boolean newIsPassword)
	{
		isPassword = newIsPassword;
	}


	/**
	 * gets prompt's row position on screen
	 */
	public int getRow ()
	{
		return row;
	}


	/**
	 * sets prompt's row position on screen
	 */
	public void setRow (int newRow)
	{
		row = newRow;
	}


	/**
	 * gets prompt's column position on screen
	 */
	public int getColumn ()
	{
		return col;
	}


	/**
	 * sets prompt's column position on screen
	 */
	public void setColumn (int newCol)
	{
		col = newCol;
	}


	/**
	 * Builds a new XML document on every call, so it is not cheap.
	 */
	public String toString ()
	{
		return toXMLString();
	}


	/**
	 * Building a XML compatible String that represents this MacroPromptInfo
	 * @return a XML compliant java.lang.String
	 */
	public String toXMLString()
	{
		return ResourceLoader.convertDocumentToString(toDocument());
	}


	/**
	 * Gets prompt's source.
	 *
	 * @return Prompt's source.
	 * @see #setSource
	 */
	public String getSource()
	{
		return source;
	}


	/**
	 * Sets prompt's source.
	 *
	 * @param newSource New prompt's source.
	 * @see #getSource
	 */
	public void setSource(String newSource)
	{
		source = newSource;

		// Only this setter tests the source; setHandleWithJSP and the other setInsertFrom setters
		// assign directly.
		if(!SOURCE_STRING.equalsIgnoreCase(source) && SOURCE_VARIABLE.equalsIgnoreCase(source)
				&& SOURCE_HANDLER.equalsIgnoreCase(source))
		{
			// default for right now:
			source = SOURCE_HANDLER;
		}
	}


	// almost useless:
	public boolean getHandleWithJSP()
	{
		return (source != null && source.equals(SOURCE_HANDLER));
	}


	/**
	 * Sets prompt's source to the handler source.
	 */
	public void setHandleWithJSP()
	{
		source = SOURCE_HANDLER;
	}


	/**
	 * Gets prompt's handler.
	 *
	 * @return Prompt's handler.
	 * @see #setHandler
	 */
	public String getHandler ()
	{
		return handler;
	}


	/**
	 * Sets prompt's handler.
	 *
	 * @param newHandler New prompt handler.
	 * @see #getHandler
	 */
	public void setHandler(String newHandler)
	{
		handler = newHandler;
	}


	// almost useless:
	public boolean getInsertFromString()
	{
		return (source != null && source.equals(SOURCE_STRING));
	}


	public void setInsertFromString()
	{
		source = SOURCE_STRING;
	}


	/**
	 * Gets prompt length
	 */
	public int getLength ()
	{
		return length;
	}


	/**
	 * sets prompt length
	 */
	public void setLength (int newLength)
	{
		length = newLength;
	}


	public String getStringValue()
	{
		return stringValue;
	}


	public void setStringValue(String newStringValue)
	{
		stringValue = newStringValue;
	}


	public boolean getInsertFromUserList()
	{
		return (source != null && source.equals(SOURCE_USERLIST));
	}


	public void setInsertFromUserList()
	{
		source = SOURCE_USERLIST;
	}


	public String getUserListPropertyValue()
	{
		return ulPropertyValue;
	}


	public void setUserListPropertyValue(String newPropertyValue)
	{
		ulPropertyValue = newPropertyValue;
	}

	
	public boolean getInsertFromWEL()
	{
		return (source != null && source.equals(SOURCE_WEL));
	}


	public void setInsertFromWEL()
	{
		source = SOURCE_WEL;
	}


	/**
	 * 
	 * @return Is the variable Type a password
	 */
	public boolean getWelValueTypePW()
	{
		return welValueTypePW;
	}


	/**
	 * Sets the variable Type
	 *
	 * @param value passed in value to determine the variable Type
	 */
	public void setWelValueTypePW(boolean value)
	{
		welValueTypePW = value;
	}


	/**
	 * Gets prompt's Application ID
	 */
	public String getWelAppIDValue()
	{
		return welAppIDValue;
	}


	/**
	 * Sets the Application ID Value
	 *
	 * @param value passed in value to set the appID value to
	 */
	public void setWelAppIDValue(String value)
	{
		welAppIDValue = value;
	}

	
	public boolean getInsertFromVariable()
	{
		return (source != null && source.equals(SOURCE_VARIABLE));
	}


	public void setInsertFromVariable()
	{
		source = SOURCE_VARIABLE;
	}


	public String getVariableName()
	{
		return this.variableName;
	}


	public void setVariableName(String newVariableName)
	{
		this.variableName = newVariableName;
	}


	public boolean getVariableIndexed()
	{
		return this.variableIndexed;
	}


	public void setVariableIndexed(boolean newVariableIndexed)
	{
		this.variableIndexed = newVariableIndexed;
	}


	public void setVariableIndexed(String newVariableIndexed)
	{
		try
		{
			// new Boolean(String) gives true only for "true" in any case and false for null, so
			// this catch is not expected to run.
			this.variableIndexed = new Boolean(newVariableIndexed).booleanValue();
		}
		catch (Exception e)
		{
			// do nothing
		}
	}


	public int getVariableIndex()
	{
		return this.variableIndex;
	}


	public void setVariableIndex(int newVariableIndex)
	{
		this.variableIndex = newVariableIndex;
	}


	public void setVariableIndex(String newVariableIndex)
	{
		try
		{
			// Any parse failure, including null, "" or a value outside the int range, resets the
			// index to 0, not to its previous value.
			this.variableIndex = Integer.parseInt(newVariableIndex);
		}
		catch (Exception e)
		{
			this.variableIndex = 0;
		}
	}


	public String getVariableSeparator()
	{
		return this.variableSeparator;
	}


	public void setVariableSeparator(String separator)
	{
		this.variableSeparator = separator;
	}

	
	public boolean isUseAllIndices () {
        return useAllIndices;
    }
    
    public void setUseAllIndices (boolean useAllIndices) {
        this.useAllIndices = useAllIndices;
    }


	public void setUseAllIndices (String useAllIndices) {
		// Any text other than "true" (any case), including null, turns the flag off.
		setUseAllIndices(new Boolean(useAllIndices).booleanValue());
	}


	/**
	* getter: Indicates whether the prompt is shared.
	* @return boolean the prompt is shared (true) or not (false).
	*/
	public boolean isShared() {
		return isShared;
	}


	/**
	* setter: Indicates a String whether the prompt is shared or not. If the prompt
	* is not shared, the default value will be used which is false.
	* @param value the String value, if the prompt is shared (true) or not(false).
	*/
	public void setShared(String value) {
		try {
			// A null or unrecognised string gives false, the same as the documented default.
			this.isShared = new Boolean(value).booleanValue();
		}
		catch (Exception ex) {
			this.isShared = false;
		}
	}


	/**
	* setter: Indicates whether the prompt is shared.
	* @param value the value, if the prompt is shared (true) or not (false).
	*/
	public void setShared(boolean value) {
		this.isShared = value;
	}

	public Document toDocument()
	{
		Document doc = null;
		// A new factory and builder are made on every call; the document holds a single "prompt"
		// root element.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		try
		{
			DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.newDocument();
		}
		catch (ParserConfigurationException pce)
		{
			pce.printStackTrace();
		}

		Element e = doc.createElement("prompt");
		e.setAttribute(NAME_ATTR, name);
		e.setAttribute(SOURCE_ATTR, source);
		e.setAttribute(HANDLER_ATTR, handler);
		e.setAttribute(STRING_VALUE_ATTR, stringValue);
		e.setAttribute(VARIABLE_NAME_ATTR, variableName);
		// Booleans and the index are written as their text form ("true", "12") so the Element
		// constructor can read them back.
		e.setAttribute(VARIABLE_INDEXED_ATTR, variableIndexed+"");
		e.setAttribute(VARIABLE_INDEX_ATTR, variableIndex+"");
		e.setAttribute(VARIABLE_SEPARATOR_ATTR, variableSeparator);
		e.setAttribute(WEL_PROMPT_TYPE_ATTR, new Boolean(getWelValueTypePW()).toString());	
		e.setAttribute(WEL_APPL_ID_ATTR, getWelAppIDValue());
		
		// useAllIndices and shared are written only when true; the Element constructor reads an
		// absent shared attribute as false.
		if (isUseAllIndices()) {
			e.setAttribute(VARIABLE_USE_ALL_INDICES, "true");
		}
		
		if (isShared())
			e.setAttribute(SHARED_ATTR, "true");
		
		// Bidi attributes are left out for non-bidi prompts, so they read back as false.
		if (getIsBIDI()) {
			e.setAttribute(BIDI_ATTR, this.isBIDI+"");
		}
		if (getIsBIDI()) {
			e.setAttribute(RTL_SCREEN_ATTR, this.isRtlScreen+"");
		}
		if (getIsBIDI()) {
			e.setAttribute(RTL_FIELD_ATTR, this.isRtlField+"");
			if (screenOrientation != null)
				e.setAttribute(SCREEN_ORIENTATION_ATTR, screenOrientation);
			e.setAttribute(INHERIT_GUI_ATTR, this.inheritGUI+"");
			e.setAttribute(LTR_IMPLICIT_ORIENT_ATTR, this.isLTRImplicitOrient+"");
		}

		doc.appendChild(e);

		return doc;
	}


	/**
	 * A shallow copy: String fields are shared with the original, which is fine because they are
	 * immutable.
	 */
	public Object clone()
	{
		try
		{
			// Calls superclass clone()
			MacroPromptInfo clone = (MacroPromptInfo)super.clone();

			return clone;
		}
		catch (Exception e)
		{
			// On any failure the caller gets a fresh default prompt, not a copy of this one.
			return buildDefault();
		}
	}


	/**
	 * Carries only the host-side fields; source, handler and the other fields are not transferred.
	 */
	public MacroActionPrompt getMacroActionPrompt()
	{
		MacroActionPrompt action = new MacroActionPrompt();
		action.setColumn(col);
		action.setRow(row);
		action.setLength(length);
		action.setEncrypted(isPassword);
		action.setName(name);
		action.setDefault(defaultValue);
		return action;
	}


	/**
	 * Builds the prompt action for this prompt, to be added to the given macro; see
	 * updateMacroActionPrompt.
	 */
	public MacroActionPrompt createMacroActionPrompt(com.ibm.eNetwork.beans.HOD.MacroScreens macroScreens)
	{
		MacroActionPrompt action = new MacroActionPrompt();
		updateMacroActionPrompt(macroScreens != null && macroScreens.isUseVars(), action);
		return action;
	}

	/**
	 * Copies the host-side fields (position, length, password, name and default value) into the
	 * prompt action. In a macro in advanced format (one that uses variables) the texts are
	 * converted to macro string expressions.
	 */
	public void updateMacroActionPrompt(boolean isAdvancedFormat, MacroActionPrompt action)
	{
		action.setRow(row);
		action.setColumn(col);
		action.setLength(length);
		action.setEncrypted(isPassword);
		action.setName(isAdvancedFormat ? com.ibm.eNetwork.ECL.macrovariable.MacroVariables.doConvertForVars(name) : name);
		action.setDefault(isAdvancedFormat ? com.ibm.eNetwork.ECL.macrovariable.MacroVariables.doConvertForVars(defaultValue) : defaultValue);
	}

	// Default MacroPromptInfo, also returned when cloning fails:
	static public MacroPromptInfo buildDefault()
	{
		MacroPromptInfo info = new MacroPromptInfo();
		info.setName("");
		info.setHandleWithJSP();
		info.setHandler("default.jsp");
		info.setStringValue("");
		info.setVariableName("");
		info.setVariableSeparator("");
		info.setShared(false);
		info.setWelValueTypePW(false);
		info.setWelAppIDValue("");
		return info;
	}


	static public MacroPromptInfo mergeHatsAndHODInfo(MacroPromptInfo hats, MacroPromptInfo hod)
	{
		Document doc = hats.toDocument();
		MacroPromptInfo info = new MacroPromptInfo(doc.getDocumentElement());
		info.ulPropertyValue = hats.ulPropertyValue;
		// The HOD values are assigned after the copy, so they replace any name taken from the HATS
		// prompt.
		info.name = hod.name;
		info.defaultValue = hod.defaultValue;
		info.isPassword = hod.isPassword;
		info.row = hod.row;
		info.col = hod.col;
		info.length = hod.length;

		return info;
	}

	/**
	 * Setter method for setting BIDI macro session  
	 *
	 */
	public void setIsBIDI(boolean bidiSession){
		this.isBIDI = bidiSession;
	}
	
	/**
	 * Getter method for BIDI macro session
	 */
	public boolean getIsBIDI(){
		return isBIDI;
	}
	
	/**
	 * Setter method RTL screen session  
	 *
	 */
	public void setIsRTLScreen(boolean rtlScreen){
		this.isRtlScreen = rtlScreen;
	}
	
	/**
	 * Getter method RTL screen session  
	 *
	 */
	public boolean getIsRTLScreen(){
		return isRtlScreen;
	}
	
	/**
	 * Setter method RTL field  
	 *
	 */
	public void setIsRTLField(boolean rtlField){
		this.isRtlField = rtlField;
	}
	
	/**
	 * Getter method RTL field  
	 *
	 */
	public boolean getIsRTLField(){
		return isRtlField;
	}

	/**
	 * Getter method RTL screen session (same as getIsRTLScreen)
	 */
	public boolean getIsRTLScreenValue(){
		return isRtlScreen;
	}

	/**
	 * Setter method for the screen orientation ("rtl" or "ltr") chosen for the prompt
	 */
	public void setScreenOrientation(String orientation){
		this.screenOrientation = orientation;
	}

	/**
	 * Getter method for the screen orientation ("rtl" or "ltr"); null or "" when not chosen
	 */
	public String getScreenOrientation(){
		return screenOrientation;
	}

	/**
	 * Setter method for whether the orientation is inherited from the GUI
	 */
	public void setInheritGUI(boolean inherit){
		this.inheritGUI = inherit;
	}

	/**
	 * Getter method for whether the orientation is inherited from the GUI
	 */
	public boolean getInheritGUI(){
		return inheritGUI;
	}

	/**
	 * Setter method for the left-to-right implicit text orientation of the prompt
	 */
	public void setIsLTRImplicitOrient(boolean ltrImplicitOrient){
		this.isLTRImplicitOrient = ltrImplicitOrient;
	}

	/**
	 * Getter method for the left-to-right implicit text orientation of the prompt
	 */
	public boolean getIsLTRImplicitOrient(){
		return isLTRImplicitOrient;
	}
}

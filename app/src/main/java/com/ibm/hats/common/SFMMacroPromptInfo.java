package com.ibm.hats.common;

import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SFMMacroPromptInfo implements Cloneable 
{
	private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
	private static final String   CLASSNAME = "com.ibm.hats.common.SFMMacroPromptInfo";

	private String name;
	private String defaultValue;
	private boolean isPassword;
	private int row;
	private int col;
	/**
	 * Defaults to 80. Only the MacroActionPrompt constructor and setLength change it, so a prompt
	 * read from XML keeps 80.
	 */
	private int length = 80;
	private boolean isShared = false;

	/**
	 * Holds one of the SOURCE_ constants. The getInsertFrom and getHandleWithJSP tests compare it
	 * exactly and case-sensitively, so a value stored as "Handler" matches none of them. Each
	 * setInsertFrom method replaces the previous mode.
	 */
	private String source;
	public static final String SOURCE_HANDLER = "handler";
	public static final String SOURCE_STRING = "string";
	public static final String SOURCE_VARIABLE = "variable";
	private String stringValue;

	public static final String SOURCE_USERLIST = "userList";  
	public static final String SOURCE_WEL = "webExpressLogon";
	private String ulPropertyValue;
	private String welAppIDValue;
	private boolean welValueTypePW;
	
    private String handler;

	private String variableName;
	private boolean variableIndexed;
	private int variableIndex;
	private boolean useAllIndices;
	private String variableSeparator;

	private static final String NAME_ATTR = "name";
	private static final String HANDLER_ATTR = "handler";
	private static final String SOURCE_ATTR = "source";
	private static final String STRING_VALUE_ATTR = "value";
	private static final String VARIABLE_NAME_ATTR = "variableName";
	private static final String VARIABLE_INDEXED_ATTR = "variableIndexed";
	private static final String VARIABLE_INDEX_ATTR = "variableIndex";
	private static final String VARIABLE_SEPARATOR_ATTR = "separator";
	private static final String VARIABLE_USE_ALL_INDICES = "useAllIndices";
	private static final String SHARED_ATTR = "shared";
	
	private static final String WEL_PROMPT_TYPE_ATTR = "welIsPassword";
	private static final String WEL_APPL_ID_ATTR = "welApplID";

	/**
	 * Set if Bidi text.
	 */
	private boolean isBIDI = false;
	
	/**
	 * Gets if screen has RTL hint.
	 */
	private boolean isRtlScreen=false;
	
	/**
	 * Gets if field has RTL hint.
	 */
	private boolean isRtlField=false;
	
    /**
     * Gets if style attribute has LTR hint
     */	
	private boolean isLTRImplictOrient = false;
	
	/**
	 * Gets if screen has RTL hint.
	 */
	private static final String RTL_SCREEN_ATTR = "isRtlScreen";
	
	/**
	 * Gets if field has RTL hint.
	 */
	private static final String RTL_FIELD_ATTR = "isRtlField";
	
	/**
	 * Gets if string is Bidi.
	 */
	private static final String BIDI_ATTR = "isBidi";

	/**
	 * Gets if the style attribute of the html page contains LTR hint.
	 */
	private static final String BIDI_TEXT_ORIENT_ATTR = "LTRImplictOrient";


	public SFMMacroPromptInfo() {
	    super();
	}
	
	/**
	 * Reads the HATS-side attributes of a prompt element. DOM getAttribute gives an empty string
	 * for an absent attribute, so missing booleans parse to false, a missing index parses to 0 and
	 * missing strings become "". Row, column, default value and password flag are not in the
	 * element and stay unset, and length stays 80.
	 */
	public SFMMacroPromptInfo(Element el) {
		super();
		if (el == null)
			throw new NullPointerException();
			
		setName(el.getAttribute(NAME_ATTR));
		setSource(el.getAttribute(SOURCE_ATTR));
		setHandler(el.getAttribute(HANDLER_ATTR));
		setStringValue(el.getAttribute(STRING_VALUE_ATTR));
		
		setVariableName(el.getAttribute(VARIABLE_NAME_ATTR));
		setVariableIndexed(el.getAttribute(VARIABLE_INDEXED_ATTR));
		setVariableIndex(el.getAttribute(VARIABLE_INDEX_ATTR));
		setVariableSeparator(el.getAttribute(VARIABLE_SEPARATOR_ATTR));
		setUseAllIndices(el.getAttribute(VARIABLE_USE_ALL_INDICES));
		setShared(el.getAttribute(SHARED_ATTR));
		
		// Web Express Logon
		setWelValueTypePW(Boolean.valueOf(el.getAttribute(WEL_PROMPT_TYPE_ATTR)));
		setWelAppIDValue(el.getAttribute(WEL_APPL_ID_ATTR));
		
		//BIDI
		if(el.getAttribute(BIDI_ATTR) != "" || el.getAttribute(BIDI_ATTR) != null )
		{
			// Boolean.valueOf is true only for "true" in any letter case, so an absent attribute
			// ("") gives false.
			setIsBIDI(Boolean.valueOf(el.getAttribute(BIDI_ATTR)));
			setIsRTLScreen(Boolean.valueOf(el.getAttribute(RTL_SCREEN_ATTR)));
			setIsRTLField(Boolean.valueOf(el.getAttribute(RTL_FIELD_ATTR)));
			setIsLTRImplicitOrient(Boolean.valueOf(el.getAttribute(BIDI_TEXT_ORIENT_ATTR)));
		}


	}
	
	public SFMMacroPromptInfo(String name) {
		super();
		setName(name);
	}
	
	/**
	 * Copies only the HOD-side fields. Source, handler and the variable settings stay null or
	 * false until they are set.
	 */
	public SFMMacroPromptInfo(MacroActionPrompt prompt) {
		super();
		this.name = prompt.getName();
		this.defaultValue = prompt.getDefault();
		this.isPassword = prompt.isEncrypted();
		this.row = prompt.getRow();
		this.col = prompt.getColumn();
		this.length = prompt.getLength();
	}

	public String getName()
	{
		return name;
	}	

	public void setName(String n)
	{
		name = n;
	}


	public String getDefaultValue()
	{
		return defaultValue;
	}	

	public void setDefaultValue(String dv)
	{
		defaultValue = dv;
	}	


	public boolean isPassword()
	{
		return isPassword;
	}	

	public void setIsPassword(boolean ip)
	{
		isPassword = ip;
	}	

	public int getRow()
	{
		return row;
	}
	public void setRow(int r)
	{
		row = r;
	}	

	public int getColumn()
	{
		return col;
	}
	public void setColumn(int c)
	{
		col = c;
	}
	
	public String toString() {
		return toXMLString();
	}
	
	/**
	 * Returns "" when serialization throws an IOException, because convertDocumentToString catches
	 * it.
	 */
	public String toXMLString() {
		return SFMResourceLoader.convertDocumentToString(toDocument());
	}
	
	public String getSource() {
		return source;
	}
	public void setSource(String cmd) {
		source = cmd;
		if (!SOURCE_STRING.equalsIgnoreCase(source) &&
			SOURCE_VARIABLE.equalsIgnoreCase(source) &&
			SOURCE_HANDLER.equalsIgnoreCase(source)) {

			source = SOURCE_HANDLER;
		}
	}
	
	/**
	 * True only when source equals SOURCE_HANDLER exactly. A null source gives false.
	 */
	public boolean getHandleWithJSP() {
		return ((source != null) && (source.equals(SOURCE_HANDLER)));
	}
	public void setHandleWithJSP() {
		source = SOURCE_HANDLER;
	}
	
	public String getHandler() {
		return handler;
	}
	public void setHandler(String url) {
		handler = url;
	}

	public boolean getInsertFromString() {
		return ((source != null) && (source.equals(SOURCE_STRING)));
	}
	public void setInsertFromString() {
		source = SOURCE_STRING;
	}
	
	public int getLength() {
		return length;
	}
	public void setLength(int length) {
		this.length = length;
	}
	
	public String getStringValue() {
		return stringValue;
	}
	public void setStringValue(String value) {
		stringValue = value;
	}

	public boolean getInsertFromUserList() {
		return ((source != null) && (source.equals(SOURCE_USERLIST)));
	}
	public void setInsertFromUserList() {
		source = SOURCE_USERLIST;
	}
	public String getUserListPropertyValue() {
		return ulPropertyValue;
	}
	public void setUserListPropertyValue(String propvalue) {
		ulPropertyValue = propvalue;
	}

	public boolean getInsertFromWEL() {
		return ((source != null) && (source.equals(SOURCE_WEL)));
	}
	public void setInsertFromWEL() {
		source = SOURCE_WEL;
	}
	public boolean getWelValueTypePW() {
		return welValueTypePW;
	}
	public void setWelValueTypePW(boolean welValueTypePW) {
		this.welValueTypePW = welValueTypePW;
	}
	public String getWelAppIDValue() {
		return welAppIDValue;
	}
	public void setWelAppIDValue(String wav) {
		welAppIDValue = wav;
	}

	public boolean getInsertFromVariable() {
		return ((source != null) && (source.equals(SOURCE_VARIABLE)));
	}
	public void setInsertFromVariable() {
		source = SOURCE_VARIABLE;
	}

	public String getVariableName() {
		return variableName;
	}
	public void setVariableName(String value) {
		variableName = value;
	}

	public boolean getVariableIndexed() {
		return variableIndexed;
	}

	public void setVariableIndexed(boolean value) {
		variableIndexed = value;
	}

	/**
	 * new Boolean(s) is true only for "true" in any letter case and false for anything else, null
	 * included. So "yes" or "1" clears the flag.
	 */
	public void setVariableIndexed(String s) {
		try {
			variableIndexed = (new Boolean(s)).booleanValue();
		} catch (Exception e) {
			// Something went wrong with the String.
		}
	}

	public int getVariableIndex() {
		return variableIndex;
	}

	public void setVariableIndex(int i) {
		variableIndex = i;
	}

	/**
	 * Parses a decimal index: "3" gives 3. "", null or "abc" throw NumberFormatException and give
	 * 0.
	 */
	public void setVariableIndex(String s) {
		int i = 0;
		try {
			i = Integer.parseInt(s);
		} catch (Exception e) {
			// Something went wrong with the String.
			i = 0;
		}
		variableIndex = i;
	}

	public String getVariableSeparator() {
		return variableSeparator;
	}
	public void setVariableSeparator(String value) {
		this.variableSeparator = value;
	}

	public boolean isUseAllIndices() {
		return useAllIndices;
	}
	public void setUseAllIndices(boolean useAllIndices) {
		this.useAllIndices = useAllIndices;
	}
	public void setUseAllIndices(String s) {
		// Same parsing rule as setVariableIndexed(String): only "true" in any letter case sets the
		// flag.
		setUseAllIndices( (new Boolean(s)).booleanValue() );
	}

	public boolean isShared() {
		return isShared;
	}

	/**
	 * Only "true" in any letter case sets the flag. Every other value, null included, clears it.
	 */
	public void setShared(String s) {
		try {
			isShared = (new Boolean(s)).booleanValue();
		}
		catch (Exception e) {
			isShared = false;
		}
	}
	public void setShared(boolean shared) {
		this.isShared = shared;
	}


	/**
	 * Builds a new DOM document whose single root is a prompt element carrying the HATS-side
	 * fields. The HOD-side fields and the user-list property are not written. The Element
	 * constructor reads the same attribute names, so the two form a round trip for those fields.
	 */
	public Document toDocument() {
	    Document document=null;
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    DocumentBuilder builder;
	    
	    try {
			builder = factory.newDocumentBuilder();
			document = builder.newDocument();
		} catch (ParserConfigurationException pce) {
			// This should not happen if things were set properly
			// Parser with specified options can't be built
			pce.printStackTrace();
		}
		
		Element el = document.createElement("prompt");
		el.setAttribute(NAME_ATTR, name);
		el.setAttribute(SOURCE_ATTR, source);
		el.setAttribute(HANDLER_ATTR, handler);
		el.setAttribute(STRING_VALUE_ATTR, stringValue);
		el.setAttribute(VARIABLE_NAME_ATTR, variableName);
		// Concatenation gives "true" or "false", which setVariableIndexed(String) parses back to
		// the same value.
		el.setAttribute(VARIABLE_INDEXED_ATTR, variableIndexed + "");
		el.setAttribute(VARIABLE_INDEX_ATTR, variableIndex + "");
		el.setAttribute(VARIABLE_SEPARATOR_ATTR, variableSeparator);
		el.setAttribute(WEL_PROMPT_TYPE_ATTR, (new Boolean(getWelValueTypePW())).toString());
		el.setAttribute(WEL_APPL_ID_ATTR, getWelAppIDValue());

		
		// useAllIndices and shared are written only when true. On reading, an absent attribute
		// parses to false, so the round trip keeps both values.
		if (isUseAllIndices()) {
			el.setAttribute(VARIABLE_USE_ALL_INDICES, "true");
		}
		if (isShared()) {
			el.setAttribute(SHARED_ATTR, "true");
		}
		
		// The four Bidi attributes are written only while isBIDI is true. With isBIDI false, the
		// RTL and orientation flags read back as false.
		if(getIsBIDI())
			el.setAttribute(BIDI_ATTR,isBIDI + "");
		if(getIsBIDI())
			el.setAttribute(RTL_SCREEN_ATTR,isRtlScreen + "");
		if(getIsBIDI())
			el.setAttribute(RTL_FIELD_ATTR,isRtlField + "");
		if(getIsBIDI())
			el.setAttribute(BIDI_TEXT_ORIENT_ATTR,isLTRImplictOrient + "");
		document.appendChild(el);

		return document;
	}
	
	/**
	 * Object.clone makes a field-by-field copy. All fields are Strings or primitives, so calling a
	 * setter on the copy does not change the original.
	 */
	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (Exception e) {
			// Clone in Object class throws CloneNotSupportedException.
			// Should never happen if class implements Cloneable interface.
			// But to be sure...
			o = buildDefault();
		}
		
		return o;
	}
	
	/**
	 * 
	 * @return Instance of MacroActionPrompt that matches this instance
	 */
	public MacroActionPrompt getMacroActionPrompt() {
		// Rebuilds the HOD prompt from the six fields that the MacroActionPrompt constructor
		// copied in.
		MacroActionPrompt p = new MacroActionPrompt();
		p.setColumn(col);
		p.setRow(row);
		p.setLength(length);
		p.setEncrypted(isPassword);
		p.setName(name);
		p.setDefault(defaultValue);
		return p;
	}
	
	/**
	 * Gives a prompt answered by the handler page default.jsp, with empty strings elsewhere. clone
	 * also falls back to this.
	 */
	public static SFMMacroPromptInfo buildDefault() {
    	SFMMacroPromptInfo tmpPrompt = new SFMMacroPromptInfo();
		
		tmpPrompt.setName("");
		tmpPrompt.setHandleWithJSP();
		tmpPrompt.setHandler("default.jsp");
		tmpPrompt.setStringValue("");
		tmpPrompt.setVariableName("");
		tmpPrompt.setVariableSeparator("");
		tmpPrompt.setShared(false);
    	
        // Web Express Logon
		tmpPrompt.setWelValueTypePW(false);
		tmpPrompt.setWelAppIDValue("");
		
		return tmpPrompt;
	}
	
	/**
	 * Builds a copy of the hats prompt through an XML round trip, then overwrites the HOD-owned
	 * fields with the hod prompt's values. The user-list property value is copied over; missing
	 * strings become "".
	 */
	public static SFMMacroPromptInfo mergeHatsAndHODInfo(SFMMacroPromptInfo hats,
														 SFMMacroPromptInfo hod) {
		Document d = hats.toDocument();
		// Reparsing copies every serialized field of hats. Row, column, default value, password
		// flag and length are not in that XML, hence the copies from hod below.
		SFMMacroPromptInfo mpi = new SFMMacroPromptInfo(d.getDocumentElement());
		mpi.ulPropertyValue = hats.ulPropertyValue;
		mpi.name = hod.name;
		mpi.defaultValue = hod.defaultValue;
		mpi.isPassword = hod.isPassword;
		mpi.row = hod.row;
		mpi.col = hod.col;
		mpi.length = hod.length;
		return mpi;
	}
	
	/**
	 * Sets Bidi is on or off.
	 * @param isBIDI boolean Sets Bidi is on or off.
	 */
	public void setIsBIDI(boolean isBIDI) {
		this.isBIDI = isBIDI;
}

	/**
	 * Gest boolean value to denote if Bidi is on or off.
	 * @return boolean
	 */
	public boolean getIsBIDI() {
		return isBIDI;
	}
	
	public void setIsRTLScreen(boolean _isRtlScreen)
    {
    	isRtlScreen=_isRtlScreen;
    }    
    
    public boolean  getIsRTLScreen()
    {
    	return isRtlScreen;
    }
    
    public void setIsRTLField(boolean _isRtlField)
    {
    	isRtlField = _isRtlField;
    }
    
    public boolean getIsRTLField(){
    	return isRtlField;
    }
    
    /**
     * Sets if the html code of the page has LTR hint
     * @param _isLTRImplictOrient
     */
    
    public void  setIsLTRImplicitOrient(boolean _isLTRImplictOrient){
    	isLTRImplictOrient=_isLTRImplictOrient;
    }
    
    /**
     * Gets if the html code of the page has LTR hint
     * @return isLTRImplictOrient
     */
    
    public boolean  getIsLTRImplicitOrient(){
    	return isLTRImplictOrient;
    }
    
    
}

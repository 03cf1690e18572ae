package com.ibm.hats.portlet.pb;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Representation of a configured receive property
 */
public class ReceiveProperty {
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    public final static String TAG_RECEIVEPROPERTY = "receiveProperty";
    public final static String ATTR_NAME = "name";
    public final static String ATTR_VAR_NAME = "variableName";
    public final static String ATTR_VAR_INDEX = "index";
    public final static String ATTR_VAR_SHARED = "shared";	
    public final static String ATTR_TYPE = "type";
    public static final String BIDI_REORDER_LOGICALLY = "reorderLogically";

    protected String name;
    protected String varName;
    protected String type;
    protected int    varIndex;
    protected boolean isVarShared;
    protected int location;
    protected boolean bidiConversion = false;
 
    /**
     * Constructor
     */
    public ReceiveProperty() {
        // Both constructors start from location 2; only setLocation changes it.
        location = 2;
    }
    
    public ReceiveProperty(Element item) {
        name = item.getAttribute(ATTR_NAME);
        varName = item.getAttribute(ATTR_VAR_NAME);
        type = item.getAttribute(ATTR_TYPE);
        // A missing, empty or non-numeric index becomes -1, which isVarIndexed treats as not
        // indexed.
        varIndex = getInt(item.getAttribute(ATTR_VAR_INDEX), -1);
        isVarShared = getBoolean(item.getAttribute(ATTR_VAR_SHARED));
        location = 2;
        bidiConversion = getBoolean(item.getAttribute(BIDI_REORDER_LOGICALLY));
    }

    public Element toElement(Document doc) {
        Element item = doc.createElement(TAG_RECEIVEPROPERTY);
        // Null fields are passed to setAttribute as they are, so an instance built with the
        // no-argument constructor should have name, varName and type set before this is called.
        item.setAttribute(ATTR_NAME, name);
        item.setAttribute(ATTR_VAR_NAME, varName);
        // Any index below -1 is written as "-1", so negative values all read back as -1 after a
        // round trip.
        if (isVarIndexed())
            item.setAttribute(ATTR_VAR_INDEX, varIndex+"");
        else
            item.setAttribute(ATTR_VAR_INDEX, "-1");
        item.setAttribute(ATTR_VAR_SHARED, String.valueOf(isVarShared));
        item.setAttribute(ATTR_TYPE, type);
        item.setAttribute(BIDI_REORDER_LOGICALLY, bidiConversion+"");
        return item;
    }
    
    /**
     * @return true if both the name and the variable name are set
     */
    public boolean isPropertyValid()
    {
        if(name==null || name.equals(""))
            return false;
        else if(varName==null || varName.equals(""))
            return false;
        else
            return true;
    }
    
    /**
     * @return location of the variable map
     */
    public int getLocation() {
        return location;
    }
    
    /**
     * @param location - location of the variable map
     */    
    public void setLocation(int location) {
        this.location = location;
    } 
    
    /**
     * Determine if the variable found in the variable map should actually be
     * located in the shared variable map.
     */
    public boolean isVarShared() {
    	return isVarShared;
    }
    
    /**
     * Mark if the variable defined is actually a shared variable defined in
     * the shared variable map.
     */
    public void setVarShared(boolean isVarShared){
    	this.isVarShared=isVarShared;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public boolean isVarIndexed() {
        // Indexing starts at 0; -1 and every other negative value mean the variable is not
        // indexed.
        return (varIndex > -1 ? true : false);
    }

    public int getVarIndex() {
        return varIndex;
    }

    public void setVarIndex(int varIndex) {
        this.varIndex = varIndex;
    }

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }
    
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Utility method for obtaining an int attribute value
     */
    protected int getInt(String intStr, int defaultValue) {
        
        // A null intStr would throw NullPointerException here, which is not caught; DOM
        // getAttribute returns "" for an absent attribute, which gives the default.
        try {
            if (!intStr.equals("")) {
                return Integer.parseInt(intStr);
            }
            else {
                return defaultValue;
            }
        }
        catch (NumberFormatException nfe) {
            return defaultValue;
        }
    }
    
    // Utility method for obtaining boolean attribute value
    protected boolean getBoolean(String booleanStr) {
        try {
            if (!booleanStr.equals("")){	
                // Only "true", case-insensitively, gives true; any other text gives false.
                return Boolean.valueOf(booleanStr).booleanValue();
            }
            else return false;
        }
        catch(Exception e){
        	return false;
        }
    }

    /**
     * determines if this property has bidi conversion set for this property
     * @param bidiConversion - true | false
     */
	public void setBidiConversion(boolean bidiConversion)
	{
		this.bidiConversion = bidiConversion;
	}

    /**
     * returns if conversion is set for this property
     * @return boolean bidiConversion
     */
	public boolean getBidiConversion() 
	{
		return bidiConversion;
	}
}

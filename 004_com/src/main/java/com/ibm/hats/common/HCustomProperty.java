/*
 * Describes one configurable setting as a mutable holder of its name, an integer type code, a
 * label, a required flag, optional choice lists, a string default, a validator and a help ID, plus
 * a parent name, bold flag, child-enablement values and image name. Static factories pick the type
 * code and the fixed flags, and pass everything through the constructor. The constructor applies
 * each value through its setter. Parent, bold, child-enablement values and image name are not
 * constructor arguments and are set afterwards through their setters. No method checks that the
 * type code or the default fits a declared type.
 */
package com.ibm.hats.common;

public class HCustomProperty
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.common.HCustomProperty";

	// Properties
	private String name;
	/**
	 * Holds one of the TYPE_ codes below, but setType stores any int without a range check.
	 */
	private int type;
	private String label;
	private boolean isRequired;
	/**
	 * Display choices for the setting; the array is stored by reference, so later changes by the
	 * caller show through here.
	 */
	private String[] prefilledValues;
	/**
	 * Only new_Enumeration passes codes alongside the values; new_String keeps the values but
	 * always passes null codes.
	 */
	private String[] prefilledCodes;
	/**
	 * Always stored as text: numeric and boolean factories append "" to their argument, so new_Int
	 * with 5 stores "5" and new_Boolean with true stores "true".
	 */
	private String defaultValue;
	private ICustomPropertyValidator validator;
	private String helpID;
	/**
	 * Stays null unless setParent is called, which only new_Separator(String) does among the
	 * factories.
	 */
	private String parentName;
	private boolean isBold;
	/**
	 * No constructor or factory sets this; it is null until setChildEnablementValues is called.
	 */
	private String[] childEnablementValues;
	private String imageName;

	// Types
	public static final int TYPE_STRING   = 0;
	public static final int TYPE_INT	  = 1;
	public static final int TYPE_FLOAT	  = 2;
	public static final int TYPE_BOOLEAN  = 3;
	public static final int TYPE_ENUMERATION  = 4;
	public static final int TYPE_PASSWORD		= 5;
	public static final int TYPE_FILE	  = 6;
	public static final int TYPE_COLOR    = 7;
	public static final int TYPE_INT_GREATER_ZERO  = 8;
	public static final int TYPE_INT_NOT_NEGATIVE = 9;
	public static final int TYPE_SEPARATOR	  = 10; // pseudo-property
	public static final int TYPE_GROUP = 11;
	public static final int TYPE_EXCLUSIVE_OPTION = 12; // a radio option
	public static final int TYPE_EXCLUSIVE_GROUP = 13;// Group of mutually exclusive radio buttons
	public static final int TYPE_REVERSE_PARENT_BOOLEAN = 14;	// Reversed Boolean. 
	public static final int TYPE_PURE_LABEL = 15;
	public static final int TYPE_STYLE_CLASS = 16;
	public static final int TYPE_STYLE = 17;
	public static final int TYPE_GLOBAL_VARIABLE = 18;
	public static final int TYPE_SHARED_GLOBAL_VARIABLE = 19;

	/**
	 * Constructor  
	 */
	public HCustomProperty(String name_name, int new_type, String new_label, boolean new_isRequired,
							String[] new_prefilledValues, String[] new_prefilledCodes, String new_defaultValue, ICustomPropertyValidator new_validator, 
							String newHelpID)
	{
		// Going through the setters rather than assigning fields makes the null-label rule in
		// setLabel apply to every constructed instance.
		setName(name_name);
		setType(new_type);
		setLabel(new_label);
		setIsRequired(new_isRequired);
		setPrefilledValues(new_prefilledValues);
		setPrefilledCodes(new_prefilledCodes);
		setDefaultValue(new_defaultValue);
		setValidator(new_validator);
		setHelpID(newHelpID);
	}
	
	// Methods to allow access to private properties
	public String getName() { return name; }
	public void setName(String newName) { name = newName; }

	public int getType() { return type; }
	public void setType(int newType) { type = newType; }
	
	public String getLabel() { return label; }
	public void setLabel(String newLabel) 
	{ 
		label = newLabel;
		// A null label is replaced by the empty string, and setLabel is the only writer of the
		// field, so getLabel never returns null.
		if (label == null)
		{
			label = "";
		}
	}
	
	public boolean isRequired() { return isRequired; }
	public void setIsRequired(boolean newIsRequired) { isRequired = newIsRequired; }
	
	public String[] getPrefilledValues() { return prefilledValues; }
	public void setPrefilledValues(String[] newPrefilledValues) { prefilledValues = newPrefilledValues; }
	
	public String[] getPrefilledCodes() { return prefilledCodes; }
	public void setPrefilledCodes(String[] newPrefilledCodes) { prefilledCodes = newPrefilledCodes; }
	
	public String getDefaultValue() { return defaultValue; }
	public void setDefaultValue(String newDefaultValue) { defaultValue = newDefaultValue; }
	
	public ICustomPropertyValidator getValidator() { return validator; }
	public void setValidator(ICustomPropertyValidator newValidator) { validator = newValidator; }
	
	public String getHelpID()
	{
		return helpID;
	}
	public void setHelpID(String newHelpID)
	{
		helpID = newHelpID;
	}
	
	
	
	// Static methods 	
	public static HCustomProperty new_String(String name, String label, boolean isRequired, String[] prefilledValues, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Prefilled values are kept as suggestions, but no codes are attached, unlike an
		// enumeration.
		return new HCustomProperty(name, HCustomProperty.TYPE_STRING, label, isRequired, prefilledValues, null, defaultValue, validator, helpID);
	}

	public static HCustomProperty new_Int(String name, String label, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// The int default is converted to its decimal text, for example -3 becomes "-3".
		return new HCustomProperty(name, HCustomProperty.TYPE_INT, label, isRequired, null, null, defaultValue + "", validator, helpID);
	}

	public static HCustomProperty new_IntGreaterZero(String name, String label, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// The default is not checked against the greater-than-zero rule the type code names, so 0
		// is stored as "0".
		return new HCustomProperty(name, HCustomProperty.TYPE_INT_GREATER_ZERO, label, isRequired, null, null, defaultValue + "", validator, helpID);
	}

	public static HCustomProperty new_IntNotNegative(String name, String label, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_INT_NOT_NEGATIVE, label, isRequired, null, null, defaultValue + "", validator, helpID);
	}
	
	public static HCustomProperty new_Float(String name, String label, boolean isRequired, float defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Float concatenation uses Java's float-to-string form, so 2f is stored as "2.0", not "2".
		return new HCustomProperty(name, HCustomProperty.TYPE_FLOAT, label, isRequired, null, null, defaultValue + "", validator, helpID);
	}
	
	public static HCustomProperty new_Boolean(String name, String label, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Booleans are never required: isRequired is forced to false whatever the caller wants,
		// and the default becomes "true" or "false".
		return new HCustomProperty(name, HCustomProperty.TYPE_BOOLEAN, label, false, null, null, defaultValue + "", validator, helpID);
	}
	
	public static HCustomProperty new_Enumeration(String name, String label, boolean isRequired, String[] prefilledValues, String[] prefilledCodes, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_ENUMERATION, label, isRequired, prefilledValues, prefilledCodes, defaultValue, validator, helpID);
	}
	
	public static HCustomProperty new_Password(String name, String label, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_PASSWORD, label, isRequired, null, null, defaultValue, validator, helpID);
	}
	
	public static HCustomProperty new_Color(String name, String label, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_COLOR, label, isRequired, null, null, defaultValue, validator, helpID);
	}

	public static HCustomProperty new_Separator()
	{	return new_Separator(null);
	}

	public static HCustomProperty new_Separator(String parentName)
	{	HCustomProperty hcp;
		// Separators share the fixed name "**separator**" and carry no label, validator or help
		// ID; the null label becomes "". The parent is applied afterwards because the constructor
		// has no parent argument.
		hcp = new HCustomProperty("**separator**", HCustomProperty.TYPE_SEPARATOR, null, false, null, null, null, null, null);
		hcp.setParent(parentName);
		return hcp;
	}

	public static HCustomProperty new_Exclusive_Option(String name, String label, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Exclusive options are always created with isRequired true, and the default is kept as
		// passed.
		return new HCustomProperty(name, HCustomProperty.TYPE_EXCLUSIVE_OPTION, label, true, null, null, defaultValue, validator, helpID);
	}


	public static HCustomProperty new_Group(String name, String label, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Groups are always required, and their boolean default is stored as "true" or "false".
		return new HCustomProperty(name, HCustomProperty.TYPE_GROUP, label, true, null, null, defaultValue+"", validator, helpID);
	}

	public static HCustomProperty new_Exclusive_Group(String name, String label, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Same as new_Group apart from the type code.
		return new HCustomProperty(name, HCustomProperty.TYPE_EXCLUSIVE_GROUP, label, true, null, null, defaultValue+"", validator, helpID);
	}

	public static HCustomProperty new_Style (String name, String label, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_STYLE, label, isRequired, null, null, defaultValue, validator, helpID);		
	}

	public static HCustomProperty new_StyleClass (String name, String label, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(name, HCustomProperty.TYPE_STYLE_CLASS, label, isRequired, null, null, defaultValue, validator, helpID);		
	}
	
	public static HCustomProperty new_ImageLabel (String caption, String imageName)
	{
		// Pure labels have a null name and put the caption in the label field, where a null
		// caption becomes "". The image name is set after construction, since the constructor does
		// not take it.
		HCustomProperty c = new HCustomProperty(null, HCustomProperty.TYPE_PURE_LABEL, caption, false, null, null, null, null, null);
		c.setImageName(imageName);
		return c;	
	}
	
	public static HCustomProperty new_Label (String caption)
	{
		// Same as new_ImageLabel but the image name stays null.
		HCustomProperty c = new HCustomProperty(null, HCustomProperty.TYPE_PURE_LABEL, caption, false, null, null, null, null, null);
		return c;	
	}
	
	
	/**
	 * @return Returns the parent.
	 */
	public String getParent() {
		return parentName;
	}
	/**
	 * @param newParentName The parent to set.
	 */
	public void setParent(String newParentName) {
		// Any string or null is accepted, and no check is made that a property with that name
		// exists.
		parentName = newParentName;
	}

	public String[] getChildEnablementValues()
	{	return childEnablementValues;
	}

	public void setChildEnablementValues(String[] values)
	{	childEnablementValues = values;
	}

	public String getImageName()
	{	return imageName;
	}

	public void setImageName(String string)
	{	imageName = string;
	}

	public boolean isBold()
	{	return isBold;
	}
	
	/**
	 * Nothing in this class sets the bold flag except this setter, so it starts false for every
	 * factory.
	 */
	public void setBold(boolean b)
	{	isBold = b;
	}
}

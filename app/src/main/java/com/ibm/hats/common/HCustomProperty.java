package com.ibm.hats.common;

/**
 * Describes one editable custom property: its name, one of the TYPE_ constants, label, defaults,
 * prefilled choices and optional validator. The factory methods below fix the type and the
 * required flag for each kind.
 */
public class HCustomProperty
{
	public static final String CLASS_NAME = "com.ibm.hats.common.HCustomProperty"; //$NON-NLS-1$
	private String name;
	private int type;
	private String label;
	private boolean isRequired;
	private String[] prefilledValues;
	private String[] prefilledCodes;
	private String defaultValue;
	private ICustomPropertyValidator validator;
	private String helpID;
	private String parentName;
	private boolean isBold;
	private String[] childEnablementValues;
	private String imageName;
	/** Whether the property is shown indented under its parent; true unless set otherwise */
	private boolean indentUnderParent = true;

	/**
	 * Type codes run from 0 to 20. Each factory stores one of them through setType, and the
	 * constructor accepts any int without checking it.
	 */
	public static final int TYPE_STRING = 0;
	public static final int TYPE_INT = 1;
	public static final int TYPE_FLOAT = 2;
	public static final int TYPE_BOOLEAN = 3;
	public static final int TYPE_ENUMERATION = 4;
	public static final int TYPE_PASSWORD = 5;
	public static final int TYPE_FILE = 6;
	public static final int TYPE_COLOR = 7;
	public static final int TYPE_INT_GREATER_ZERO = 8;
	public static final int TYPE_INT_NOT_NEGATIVE = 9;

	/**
	 * Types from here on lay out the property page (separators, groups, labels) or pick styles and
	 * variables, rather than describing a plain scalar value.
	 */
	public static final int TYPE_SEPARATOR = 10;
	public static final int TYPE_GROUP = 11;
	public static final int TYPE_EXCLUSIVE_OPTION = 12;
	public static final int TYPE_EXCLUSIVE_GROUP = 13;
	public static final int TYPE_REVERSE_PARENT_BOOLEAN = 14;
	public static final int TYPE_PURE_LABEL = 15;
	public static final int TYPE_STYLE_CLASS = 16;
	public static final int TYPE_STYLE = 17;
	public static final int TYPE_GLOBAL_VARIABLE = 18;
	public static final int TYPE_SHARED_GLOBAL_VARIABLE = 19;
	public static final int TYPE_FONT = 20;

	/**
	 * Every argument passes through its setter, so the only normalisation is the null label
	 * becoming "". A null name, default, validator or help ID is stored as null.
	 */
	public HCustomProperty(String customPropName, int type, String customPropLabel, boolean isRequired, String[] prefilledValues, String[] prefilledCodes, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		this.setName(customPropName);
		this.setType(type);
		this.setLabel(customPropLabel);
		this.setIsRequired(isRequired);
		this.setPrefilledValues(prefilledValues);
		this.setPrefilledCodes(prefilledCodes);
		this.setDefaultValue(defaultValue);
		this.setValidator(validator);
		this.setHelpID(helpID);
	};

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getLabel()
	{
		return label;
	}

	/**
	 * Sets the label; a null label is stored as an empty string.
	 */
	public void setLabel(String label)
	{
		this.label = label;
		// Keeps getLabel from ever returning null, so callers can use the label without a null
		// check.
		if (this.label == null)
			this.label = ""; //$NON-NLS-1$
	}

	public boolean isRequired()
	{
		return isRequired;
	}

	public void setIsRequired(boolean isRequired)
	{
		this.isRequired = isRequired;
	}

	/**
	 * Returns the stored array itself, so changes the caller makes to it show up in this property.
	 */
	public String[] getPrefilledValues()
	{
		return prefilledValues;
	}

	public void setPrefilledValues(String[] prefilledValues)
	{
		this.prefilledValues = prefilledValues;
	}

	/**
	 * The codes are stored separately from the values, and only new_Enumeration passes them in.
	 * Nothing here checks that the two arrays have the same length.
	 */
	public String[] getPrefilledCodes()
	{
		return prefilledCodes;
	}

	public void setPrefilledCodes(String[] prefilledCodes)
	{
		this.prefilledCodes = prefilledCodes;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
	}

	public ICustomPropertyValidator getValidator()
	{
		return validator;
	}

	public void setValidator(ICustomPropertyValidator validator)
	{
		this.validator = validator;
	}

	public String getHelpID()
	{
		return helpID;
	}

	public void setHelpID(String helpID)
	{
		this.helpID = helpID;
	}
	
	/**
	 * Create a new HCustomProperty of type STRING with a set of prefilled values
	 * 
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param prefilledValues
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_String(String customPropName, String customPropLabel, boolean isRequired, String[] prefilledValues, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// A string property can still offer prefilled values, but it takes no codes.
		return new HCustomProperty(customPropName, TYPE_STRING, customPropLabel, isRequired, prefilledValues, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for an INT.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Int(String customPropName, String customPropLabel, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// The int default is stored as its decimal text, so 5 becomes "5". No range is checked
		// here; the type code only records which rule applies.
		return new HCustomProperty(customPropName, TYPE_INT, customPropLabel, isRequired, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for an INT greater than zero.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_IntGreaterZero(String customPropName, String customPropLabel, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// The default is not checked against greater-than-zero, so passing 0 stores "0".
		return new HCustomProperty(customPropName, TYPE_INT_GREATER_ZERO, customPropLabel, isRequired, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for a non-negative INT.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_IntNotNegative(String customPropName, String customPropLabel, boolean isRequired, int defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// The default is not checked either, so passing -1 stores "-1".
		return new HCustomProperty(customPropName, TYPE_INT_NOT_NEGATIVE, customPropLabel, isRequired, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	public static HCustomProperty new_Float(String customPropName, String customPropLabel, boolean isRequired, float defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Float-to-String concatenation always gives a decimal point: 1.5f becomes "1.5" and 2f
		// becomes "2.0".
		return new HCustomProperty(customPropName, TYPE_FLOAT, customPropLabel, isRequired, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for a BOOLEAN value.
	 * @param customPropName
	 * @param customPropLabel
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Boolean(String customPropName, String customPropLabel, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Boolean properties are never required, and the default is stored as "true" or "false".
		return new HCustomProperty(customPropName, TYPE_BOOLEAN, customPropLabel, false, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for a BOOLEAN value of type
	 * TYPE_REVERSE_PARENT_BOOLEAN.
	 * @param customPropName
	 * @param customPropLabel
	 * @param defaultValue
	 * @param validator
	 * @param helpID
	 * @return
	 */
	public static HCustomProperty new_ReverseParentBoolean(String customPropName, String customPropLabel, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Built the same way as new_Boolean; only the type code differs.
		return new HCustomProperty(customPropName, TYPE_REVERSE_PARENT_BOOLEAN, customPropLabel, false, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for an Enumeration.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param prefilledValues
	 * @param prefilledCodes
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Enumeration(String customPropName, String customPropLabel, boolean isRequired, String[] prefilledValues, String[] prefilledCodes, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_ENUMERATION, customPropLabel, isRequired, prefilledValues, prefilledCodes, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for a Password.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Password(String customPropName, String customPropLabel, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_PASSWORD, customPropLabel, isRequired, null, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for a Color.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Color(String customPropName, String customPropLabel, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_COLOR, customPropLabel, isRequired, null, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for an image (an image file, chosen like a file).
	 * @param customPropName
	 * @param customPropLabel
	 * @param validator
	 */
	public static HCustomProperty new_Image(String customPropName, String customPropLabel, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_FILE, customPropLabel, false, null, null, null, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for a Separator.
	 */
	public static HCustomProperty new_Separator()
	{
		return new_Separator(null);
	}
	public static HCustomProperty new_Separator(String parentName)
	{
		// Every separator has the same fixed name, so a separator's name cannot tell one separator
		// from another. Its label is null and is stored as "".
		HCustomProperty prop = new HCustomProperty("**separator**", TYPE_SEPARATOR, null, false, null, null, null, null, null); //$NON-NLS-1$
		// Null is allowed here; the no-argument overload passes it.
		prop.setParent(parentName);
		return prop;
	}
	/**
	 * Create a new HCustomProperty for an Exclusive Option.
	 * @param customPropName
	 * @param customPropLabel
	 */
	public static HCustomProperty new_Exclusive_Option(String customPropName, String customPropLabel, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Exclusive options, groups and exclusive groups are always marked required.
		return new HCustomProperty(customPropName, TYPE_EXCLUSIVE_OPTION, customPropLabel, true, null, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for a Group Header.
	 * @param customPropName
	 * @param customPropLabel
	 */
	public static HCustomProperty new_Group(String customPropName, String customPropLabel, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		// Group headers take a boolean default and store it as the text "true" or "false".
		return new HCustomProperty(customPropName, TYPE_GROUP, customPropLabel, true, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for an Exclusive Group Header.
	 * @param customPropName
	 * @param customPropLabel
	 */
	public static HCustomProperty new_Exclusive_Group(String customPropName, String customPropLabel, boolean defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_EXCLUSIVE_GROUP, customPropLabel, true, null, null, defaultValue+"", validator, helpID); //$NON-NLS-1$
	}
	/**
	 * Create a new HCustomProperty for a Style.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_Style(String customPropName, String customPropLabel, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_STYLE, customPropLabel, isRequired, null, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a new HCustomProperty for a Style Class.
	 * @param customPropName
	 * @param customPropLabel
	 * @param isRequired
	 * @param defaultValue
	 * @param validator
	 */
	public static HCustomProperty new_StyleClass(String customPropName, String customPropLabel, boolean isRequired, String defaultValue, ICustomPropertyValidator validator, String helpID)
	{
		return new HCustomProperty(customPropName, TYPE_STYLE_CLASS, customPropLabel, isRequired, null, null, defaultValue, validator, helpID);
	}
	/**
	 * Create a label (not a property) with an image associated with it
	 * @param customLabel
	 * @param imageName
	 */
	public static HCustomProperty new_ImageLabel(String customLabel, String imageName)
	{
		// Labels have a null name and no value, so code that looks a property up by name will not
		// find them. The label text is the only content.
		HCustomProperty prop = new HCustomProperty(null, TYPE_PURE_LABEL, customLabel, false, null, null, null, null, null);
		prop.setImageName(imageName);
		return prop;
	}

	/**
	 * Create a pure label (not a property)
	 * @param customLabel
	 */
	public static HCustomProperty new_Label(String customLabel)
	{
		return new HCustomProperty(null, TYPE_PURE_LABEL, customLabel, false, null, null, null, null, null);
	}

	public boolean isIndentUnderParent()
	{
		return indentUnderParent;
	}

	public void setIndentUnderParent(boolean indentUnderParent)
	{
		this.indentUnderParent = indentUnderParent;
	}

	public String getParent()
	{
		return parentName;
	}
	public void setParent(String parentName)
	{
		this.parentName = parentName;
	}
	public String[] getChildEnablementValues()
	{
		return childEnablementValues;
	}
	public void setChildEnablementValues(String[] childEnablementValues)
	{
		this.childEnablementValues = childEnablementValues;
	}
	public String getImageName()
	{
		return imageName;
	}
	public void setImageName(String imageName)
	{
		this.imageName = imageName;
	}
	public boolean isBold()
	{
		return isBold;
	}
	public void setBold(boolean isBold)
	{
		this.isBold = isBold;
	}
}

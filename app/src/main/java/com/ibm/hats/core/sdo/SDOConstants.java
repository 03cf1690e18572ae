package com.ibm.hats.core.sdo;

/**
 * Names shared by the SDO data models of the runtime (host screen, macro prompts, global
 * variable parameters) and the codes of the data access services that read them.
 */
public interface SDOConstants {

	public static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	/** getDataServiceType() of the host screen data access service */
	public static final int HOST_SCREEN_DATA_SERVICE = 0;
	/** getDataServiceType() of the macro prompt data access service */
	public static final int MACRO_PROMPT_DATA_SERVICE = 1;
	/** getDataServiceType() of the parameter (global variable) data access service */
	public static final int PARAMETER_DATA_SERVICE = 2;

	// Host screen model
	public static final String TYPE_FORM = "Form"; //$NON-NLS-1$
	/**
	 * These strings name types and properties of the SDO models. A lookup by name fails once a
	 * constant no longer matches the model it reads, so keep the spelling exact.
	 */
	public static final String TYPE_SCREEN = "Screen"; //$NON-NLS-1$
	public static final String TYPE_FIELD = "Field"; //$NON-NLS-1$
	/**
	 * Id is shared by all three models: screens, macro prompts and parameters are all named
	 * through this property.
	 */
	public static final String PROPERTY_ID = "Id"; //$NON-NLS-1$
	public static final String PROPERTY_SCREENS = "screens"; //$NON-NLS-1$
	/**
	 * These counts sit beside the screens and fields lists they belong to.
	 */
	public static final String PROPERTY_NUMBER_OF_SCREENS = "numberOfScreens"; //$NON-NLS-1$
	public static final String PROPERTY_DEFAULT_SCREEN_NAME = "defaultScreenName"; //$NON-NLS-1$
	public static final String PROPERTY_FIELDS = "fields"; //$NON-NLS-1$
	public static final String PROPERTY_NUMBER_OF_FIELDS = "numberOfFields"; //$NON-NLS-1$
	/**
	 * Unlike the other property names, these two are upper case. They must keep exactly this
	 * spelling and must stay distinct, because cursor and caret are stored apart.
	 */
	public static final String PROPERTY_CURSOR_POSITION = "CURSORPOSITION"; //$NON-NLS-1$
	public static final String PROPERTY_CARET_POSITION = "CARETPOS"; //$NON-NLS-1$
	public static final String PROPERTY_FIELD_VALUE = "fieldValue"; //$NON-NLS-1$
	public static final String PROPERTY_FIELD_POSITION = "fieldPosition"; //$NON-NLS-1$
	public static final String PROPERTY_FIELD_LENGTH = "fieldLength"; //$NON-NLS-1$

	// Macro prompt model
	public static final String TYPE_MACRO_PROMPT_CONTAINER = "MacroPromptContainer"; //$NON-NLS-1$
	/**
	 * The macro prompt and parameter models have the same shape: a container, a list property, and
	 * a value property per entry.
	 */
	public static final String TYPE_MACRO_PROMPT = "MacroPrompt"; //$NON-NLS-1$
	public static final String PROPERTY_MACRO_PROMPTS = "macroPrompts"; //$NON-NLS-1$
	public static final String PROPERTY_MACRO_PROMPT_VALUE = "macroPromptValue"; //$NON-NLS-1$

	// Parameter model
	public static final String TYPE_PARAMETER_CONTAINER = "ParameterContainer"; //$NON-NLS-1$
	public static final String TYPE_PARAMETER = "Parameter"; //$NON-NLS-1$
	public static final String PROPERTY_PARAMETERS = "parameters"; //$NON-NLS-1$
	public static final String PROPERTY_PARAMETER_VALUE = "parameterValue"; //$NON-NLS-1$
}

/*
 * Maps each transformation component to the fully qualified class name it is known by, as string
 * constants of an interface. Fields of an interface are implicitly public static final, and as
 * compile-time constants their values are copied into each class that reads them, so a changed
 * value reaches such a class only once it is recompiled.
 */
package com.ibm.hats.transform.components;

/**
 * Class names of the transformation components.
 */
public interface HsrComponentConstants
{
	String ABSTRACT_TABLE    = "com.ibm.hats.transform.components.AbstractTableComponent";
	String ALL_INPUT_FIELDS_PATTERN = "com.ibm.hats.transform.components.AllInputFieldsPatternComponent"; 

	/**
	 * This value differs from the package of the other components: "transforms" in place of
	 * "transform".
	 */
	String COMMAND_LINE          = "com.ibm.hats.transforms.components.CommandLineComponent";
	String DIALOG                = "com.ibm.hats.transform.components.DialogComponent";
	String FIELD                 = "com.ibm.hats.transform.components.FieldComponent";
	String FIELD_TABLE           = "com.ibm.hats.transform.components.FieldTableComponent";
	/**
	 * FunctionKeyComponent takes its CLASS_NAME from this value and passes it as the source class
	 * to its logger entering and exiting calls, so a change here shows up in those log records.
	 */
	String FUNCTION_KEY          = "com.ibm.hats.transform.components.FunctionKeyComponent";
	String INPUT                 = "com.ibm.hats.transform.components.InputComponent";
	String INPUT_WITH_HINTS		 = "com.ibm.hats.transform.components.InputWithHintsComponent";
	String ITEM_SELECTION        = "com.ibm.hats.transform.components.ItemSelectionComponent";
	/**
	 * PATTERN and SUBFILE_ACTION share this value, and SUBFILE and SUBFILE_V6 share another, so
	 * these constants cannot tell those components apart.
	 */
	String PATTERN             	 = "com.ibm.hats.transform.Components.Component";
	String SELECTION_LIST        = "com.ibm.hats.transform.components.SelectionListComponent";
	String SUBFILE_ACTION        = "com.ibm.hats.transform.Components.Component";
 	/**
 	 * SUBFILE_ACTION_V6, SUBFILE_DATA_V6, SUBFILE_HEADER_V6 and SUBFILE_MARKER_V6 each hold a
 	 * value that no other constant here holds.
 	 */
 	String SUBFILE_ACTION_V6     = "com.ibm.hats.transform.components.SubfileActionComponentV6";
	String SUBFILE               = "com.ibm.hats.transform.components.SubfileComponent";
	String SUBFILE_V6            = "com.ibm.hats.transform.components.SubfileComponent";
 	String SUBFILE_DATA_V6	     = "com.ibm.hats.transform.components.SubfileDataComponentV6";
 	String SUBFILE_HEADER_V6     = "com.ibm.hats.transform.components.SubfileHeaderComponentV6";
 	String SUBFILE_MARKER_V6     = "com.ibm.hats.transform.components.SubfileMarkerComponentV6";
	String TABLE_HEADER          = "com.ibm.hats.transform.components.TableHeaderComponent";
	String TEXT                  = "com.ibm.hats.transform.components.TextComponent";
	String URL					 = "com.ibm.hats.transform.components.URLComponent";
	String VISUAL_TABLE          = "com.ibm.hats.transform.components.VisualTableComponent";
}

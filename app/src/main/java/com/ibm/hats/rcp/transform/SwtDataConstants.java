package com.ibm.hats.rcp.transform;

/**
 * RCP data constants
 *
 */
public interface SwtDataConstants {
	public static final String DATA_ELEMENT_NAME = "elementName";
	public static final String DATA_COMPONENT_ELEMENT = "componentElement";
	public static final String DATA_SCREEN_REGION = "screenRegion";
	public static final String PREVIOUS_ELEMENT = "previous";
	public static final String NEXT_ELEMENT = "next";
	public static final String DATA_FOREGROUND_COLOR_SET = "foregroundColorSet";
	public static final String DATA_BACKGROUND_COLOR_SET = "backgroundColorSet";
	public static final String DATA_FONT_SET = "fontSet";
	
	/**
	 * If the CE has this attribute as a key and the value is a String[], then apply this
	 * text direction if the Widget does not have a direction.  (If the Widget does have a 
	 * direction, then use that widget-set direction on the text.)
	 * 
	 * Otherwise, apply the CE direction to the CE text and the WIDGET direction to the widget text.
	 */
	public static final String ATTR_DIRECTION_TEXT = "dirText";
	
	/**
	 * If the CE has this attribute as a key and the value is a String, apply this
	 * direction to the text of both the the Widget text.
	 */
	public static final String ATTR_DIRECTION = "dir";
	
	/**
	 * If the CE has this attribute as a key and the value is a String, 
	 * override the widget direction if the widget does not have a direction and
	 * the widget class is toolbarWidget, then apply this
	 * direction to the image text
	 * 
	 * 
	 * Otherwise, apply the CE direction to the CE text and the WIDGET direction to the widget text.
	 */
	public static final String ATTR_DIRECTION_WIDGET = "dirWidget";
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}

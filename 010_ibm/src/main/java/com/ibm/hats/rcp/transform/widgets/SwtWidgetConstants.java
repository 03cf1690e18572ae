/*
 * Shared string constants: settings keys for overriding a widget's font and colors, the font,
 * foreground and background color keys, and a "(default)" indicator text.
 */
package com.ibm.hats.rcp.transform.widgets;

public interface SwtWidgetConstants {
	final static String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	public static final String PROPERTY_OVERRIDE_FONT = "overrideFont";
	public static final String PROPERTY_FONT = "font";
	public static final String DEFAULT_INDICATOR = "(default)";
	public static final String PROPERTY_OVERRIDE_COLOR = "overrideColor";
	public static final String PROPERTY_FOREGROUND_COLOR = "foregroundColor";
	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";
}

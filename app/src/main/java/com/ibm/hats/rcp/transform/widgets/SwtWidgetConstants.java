package com.ibm.hats.rcp.transform.widgets;

/**
 * Constants used by SWT widgets
 */

public interface SwtWidgetConstants {
	public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	/**
	 * Settings key that, when present, makes the widget use its own font instead of the inherited
	 * one.
	 */
	public static final String PROPERTY_OVERRIDE_FONT = "overrideFont";		//$NON-NLS-1$
	public static final String PROPERTY_FONT = "font";					//$NON-NLS-1$
	public final static String DEFAULT_INDICATOR = "(default)"; //$NON-NLS-1$
	
	/**
	 * Constants for widget colors
	 */
	public static final String PROPERTY_OVERRIDE_COLOR = "overrideColor";			//$NON-NLS-1$
	/**
	 * Foreground and background keys apply only when the override color key is set.
	 */
	public static final String PROPERTY_FOREGROUND_COLOR = "foregroundColor";		//$NON-NLS-1$
	public static final String PROPERTY_BACKGROUND_COLOR = "backgroundColor";		//$NON-NLS-1$
}

/*
 * Supplies one custom property page for toolbar settings, naming its editing composite by class
 * name rather than returning a class, and offering defaults of show=true and displayAs=TEXT.
 */
package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.ICustomPropertySupplier2;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class represents the Toolbar Settings Custom Property page.
 * 
 */
public class ToolBarSettings implements ICustomPropertySupplier2 {

	private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	public static final String PROPERTY_SHOW = "show"; //$NON-NLS-1$

	public static final String PROPERTY_DISPLAY_AS = "displayAs"; //$NON-NLS-1$

	public static final String DISPLAY_TEXT = "TEXT"; //$NON-NLS-1$

	public static final String DISPLAY_IMAGE = "IMAGE"; //$NON-NLS-1$

	public static final String DISPLAY_BOTH = "BOTH"; //$NON-NLS-1$

	/**
	 * A single shared instance filled once at class load; getDefaultValues hands out this same
	 * object, so changes by a caller are seen by all later callers.
	 */
	public final static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_SHOW, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_DISPLAY_AS, DISPLAY_TEXT);
	}

	public String getCustomCompositeName() {
		// The composite is identified only by this name string, since getCustomComposite returns
		// null.
		return "com.ibm.hats.studio.composites.ToolBarSettingsComposite";
	}

	public Class getCustomComposite() {
		return null;
	}

	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle) {
		return null;
	}

	/**
	 * The page number is ignored; with a page count of 1, page 0 is the only one asked for.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	public int getPropertyPageCount() {
		return 1;
	}
}

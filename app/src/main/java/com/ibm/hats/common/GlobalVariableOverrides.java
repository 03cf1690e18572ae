package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Supplies the custom properties for global variable overrides.
 */
public class GlobalVariableOverrides implements ICustomPropertySupplier {
	
	private static final String				Copyright				= "(C) Copyright IBM Corp. 2003.";		//$NON-NLS-1$

	public final static String CLASS_NAME = "com.ibm.hats.common.DefaultGlobalVariableOverrides";
	
	private final static String CUSTOM_COMPOSITE_CLASS_NAME ="com.ibm.hats.studio.composites.URLOverrideComposite";
	
	/**
	 * Property key for allowing all overrides.
	 */
	public static final String PROPERTY_ALLOW_ALL = "allowAll";
	
	////////////////  methods required by ICustomPropertySupplier /////////////////////////

	
	/**
	 * The number of pages required for custom property management
	 * @return -1 indicating an indefinite number of pages
	 */
	public int getPropertyPageCount() {
		// Minus one signals an indefinite number of property pages.
		return -1;
	}

	/**
	 * Unused method
	 * @return null
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		return null;
	}

	/**
	 * The class for the custom composite
	 * @return the class of the custom composite, or null if it cannot be loaded
	 */
	public Class getCustomComposite() {
		try {
			// The composite class is loaded by name at runtime. Any loading failure is printed and
			// yields null, so callers must handle null.
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		}
		catch(Exception ex) {
			System.out.println("Exception in getCustomValueSupplier: "+ex);
			return null;
		}
	}

	/**
	 * method used to get the default values for custom property pages
	 * @param iPageNumber the page number for which it returns the default values.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		Properties p = new Properties();
		// Overrides default to not allowing all, stored as the string "false" for every page
		// number.
		p.put(PROPERTY_ALLOW_ALL, "false");
		return p;
	}

}

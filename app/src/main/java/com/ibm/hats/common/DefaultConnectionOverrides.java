package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class supplies the custom composite and default values
 * for the connection overrides.
 */

public class DefaultConnectionOverrides implements ICustomPropertySupplier
{
	/**
	 * Copyright notice.
	 */
	private static final String Copyright =
		"(C) Copyright Example Vendor 2003.";
		
	public static final String CLASS_NAME = 
		"com.ibm.hats.common.DefaultConnectionOverrides";

	private static final String CUSTOM_COMPOSITE_CLASS_NAME = 
		"com.ibm.hats.studio.composites.URLOverrideComposite";

	public static final String PROPERTY_ALLOW_ALL = "allowAll";
	
	/**
	 * DefaultConnectionOverrides constructor
	 */
	public DefaultConnectionOverrides() {
		super();
	}

	/**
	 * This class has no custom page associated with itself.
	 */
	public int getPropertyPageCount() {
		// A count of -1 signals that there are no custom property pages.
		return -1;
	}

	/**
	 * This class has no custom properties.
	 */
	public Vector getCustomProperties(int iPageNumber,
	                                  java.util.Properties properties,
	                                  ResourceBundle bundle) {
		// Returns null rather than an empty Vector, so callers have to handle null.
		return null;
	}
	
	
	/**
	 * Returns the composite class used to edit the overrides,
	 * or null if it cannot be loaded.
	 */
	 public Class getCustomComposite() {
		// Any failure to load the composite class, such as when the class is not on the classpath,
		// is printed and reported as null.
		try {
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		} catch (Exception ex) {
			System.out.println("Exception in getCustomValueSupplier: "+ex);
		}
		return null;
	}

	/**
	 * Default values
	 */
		public Properties getDefaultValues(int iPageNumber) {
	    	Properties p = new Properties();
	    	// Allowing all overrides defaults to off. Every call returns a new Properties object
	    	// whatever page number is passed.
	    	p.put(PROPERTY_ALLOW_ALL, "false");
	    	return p;
		}
	


}

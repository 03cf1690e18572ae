/*
 * Supplies keyboard-support settings through ICustomPropertySupplier, with editing done by a
 * composite class loaded by name and defaults that turn every setting on.
 */
package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class KeyboardSupport implements ICustomPropertySupplier {
	private static final String Copyright = "(C) Copyright Example Vendor Inc. 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.common.KeyboardSupport";

	static private final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.KeyboardSupportComposite";
	static public final String PROPERTY_ENABLE = "enable";
	static public final String PROPERTY_INITIAL_STATE = "initialState";
	static public final String PROPERTY_WINDOW_STATUS = "windowStatus";

	public KeyboardSupport() {
	}

	/**
	 * The page count is -1 and getCustomProperties returns null, so settings reach callers only
	 * through the composite and the defaults.
	 */
	public int getPropertyPageCount() {
		return -1;
	}

	public Vector getCustomProperties(int pageNumber, Properties props, ResourceBundle referringBundle) {
		return null;
	}

	/**
	 * The composite class is loaded by name at run time; if loading fails, the error is printed
	 * and null is returned.
	 */
	public Class getCustomComposite() {
		try {
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		} catch (Exception ex) {
			System.out.println("Exception in getCustomValueSupplier: " + ex);
			return null;
		}
	}

	/**
	 * The page number is ignored, and all three properties default to the string true.
	 */
	public Properties getDefaultValues(int pageNumber) {
		Properties p = new Properties();
		p.put(PROPERTY_ENABLE, "true");
		p.put(PROPERTY_INITIAL_STATE, "true");
		p.put(PROPERTY_WINDOW_STATUS, "true");
		return p;
	}

}

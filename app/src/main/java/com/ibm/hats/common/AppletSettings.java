package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class AppletSettings implements ICustomPropertySupplier {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	public static final String CLASS_NAME = "com.ibm.hats.common.AppletSettings";
    private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.AppletSettingsComposite";

    // Custom composite Properties
    public static final String PROPERTY_ENABLE = "enable";
    public static final String PROPERTY_PORT = "port";
    public static final String PROPERTY_DISCONNECT_DELAY = "disconnectDelay";
    public static final String PROPERTY_NON_WINDOWS = "nonWindows";
    public static final String PROPERTY_IE = "ie";
    public static final String PROPERTY_OLD_NETSCAPE = "netscape4";    
    public static final String PROPERTY_NETSCAPE = "netscape6+";
    public static final String PROPERTY_OTHER = "other";
    public static final String PROPERTY_ALLOW_OVERRIDE = "allowOverride";

    // Constants for Runtime
    public static final String ATTR_DYNAMIC_CAPABLE = "<!--dynamicCapable-->\n";
	public static final String FLAG_CALLED_BY_APPLET = "CALLED_BY_APPLET";
    public static final String PARAM_USE_APPLET = "useApplet";
    public static final String ATTR_USE_APPLET = "useApplet";

	public int getPropertyPageCount() { 
		return -1;
	}

	/**
	 * Always null: the custom composite supplies and edits every property itself, so no generated
	 * property list is needed.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle msgResources) {
		// Do not generate any properties than the ones implemented 
		// in the customized composite and properties.
		return null;
	}

	/**
	 * Get the custom composite that will provide values for the 
	 * custom properties of this Custom Value Supplier 
	 * @return The defined class for the custom composite, or null if it cannot be loaded
	 */
	public Class getCustomComposite() {
	  try {
		// Resolved by name at runtime, so this class does not depend on the studio composite at
		// compile time; if it cannot be loaded, the failure is printed and null is returned.
		return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
	  }
	  catch (Exception ex) {
		System.out.println("Exception in getCustomValueSupplier: " + ex);
	  }
	  return null;
	}


	// Get the default values for the properties on the custom composite pages.
	// As the custom composite has only one page, we return the set of default values
	// for all the properties in the custom composite regardless which page number has 
	// been passed.
	
	public Properties getDefaultValues(int iPageNumber) {
		Properties p = new Properties();
        p.put(PROPERTY_ENABLE, "false");
		// Values are stored as strings, so the port is "0" rather than an int and a reader must
		// parse it.
		p.put(PROPERTY_PORT, "0");
		p.put(PROPERTY_DISCONNECT_DELAY, "10000");
		// Browser values are action lists separated by '|'; only the IE default includes
		// "dynamic".
		p.put(PROPERTY_NON_WINDOWS, "disconnect|refresh");
		p.put(PROPERTY_IE, "disconnect|refresh|dynamic");
		p.put(PROPERTY_NETSCAPE, "disconnect|refresh");
		p.put(PROPERTY_OLD_NETSCAPE, "disconnect");
		p.put(PROPERTY_OTHER, "disconnect|refresh");
		p.put(PROPERTY_ALLOW_OVERRIDE, "false");
        return p;
	}
}

/*
 * Supplies the default runtime settings as a Properties table, keyed by the property-name
 * constants declared here, through the ICustomPropertySupplier2 methods. The static defaults table
 * is filled once, when the class loads, and getDefaultValues hands out a copy of it. The other
 * supplier methods return fixed values: an empty property list, a null composite class and a
 * composite class name.
 */
package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class RuntimeSettings implements ICustomPropertySupplier2 {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	public static final String CLASS_NAME = RuntimeSettings.class.getName();
	/**
	 * Given out only as a name string by getCustomCompositeName; this class never loads it.
	 */
	private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.ClientSettingsComposite";
	
	/**
	 * Of the twenty-one names declared here, six (autopush, automaticKeyboardLayerSwitch,
	 * autoreverse, enableBrowserGUIMirroring, nextFieldForDropDown, enableArrowKeyNavigation) get
	 * no default, so getProperty on the returned table gives null for them.
	 */
	public final static String PROPERTY_ENABLE_COMPRESSION = "enableCompression";
	public final static String PROPERTY_COMPRESSION_THRESHOLD = "compressionThreshold";
	public final static String PROPERTY_AUTO_ERASE_FIELDS = "autoEraseFields";
	public final static String PROPERTY_SUPPRESS_UNCHANGED_DATA = "suppressUnchangedData";
	public final static String PROPERTY_EMULATE_FIELD_EXIT = "emulateFieldExit";
	public final static String PROPERTY_AUTO_PUSH = "autopush";
	public final static String PROPERTY_AUTO_KEYBOARD_LAYER_SWITCH = "automaticKeyboardLayerSwitch";
	public final static String PROPERTY_AUTO_FIELD_REVERSE = "autoreverse";	
	public final static String PROPERTY_INCLUDE_LABELS_IN_TAB_ORDER = "includeLabelsInTabOrder";
	public final static String PROPERTY_ENABLE_AUTO_ADVANCE = "enableAutoAdvance";
	public final static String PROPERTY_ENABLE_BROWSER_GUI_MIRRORING = "enableBrowserGUIMirroring";
	public final static String PROPERTY_ENABLE_NEXT_FIELD_FOR_DROPDOWN = "nextFieldForDropDown";
	public final static String PROPERTY_ENABLE_AUTO_TAB_ON = "enableAutoTabOn";
	public final static String PROPERTY_ENABLE_OVERWRITE_MODE = "enableOverwriteMode";
	
	public final static String PROPERTY_ENABLE_BUSY_PAGE = "enableBusyPage";
	public final static String PROPERTY_SELECT_ALL_ON_FOCUS = "selectAllOnFocus";
        public final static String PROPERTY_ENABLE_ARROW_KEY_NAVIGATION = "enableArrowKeyNavigation";
	public final static String PROPERTY_USE_PAGEUID = "usePageUID";
	public final static String PROPERTY_PAGE_SUBMIT_TIMEOUT = "pageSubmitTimeout";    
	public final static String PROPERTY_INCORRECT_PAGEUID_EVENT = "incorrectPageUIDEvent";
    public final static String PROPERTY_ENABLE_TYPE_AHEAD = "enableTypeAhead";    

	/**
	 * Public and mutable, so any code can change it directly, and copies handed out later will
	 * include those changes.
	 */
	public static Properties defaults = new Properties();
	
	static {
		defaults.setProperty(PROPERTY_ENABLE_COMPRESSION, "false");
		defaults.setProperty(PROPERTY_COMPRESSION_THRESHOLD, "3000");
		defaults.setProperty(PROPERTY_AUTO_ERASE_FIELDS, "false");
		defaults.setProperty(PROPERTY_SUPPRESS_UNCHANGED_DATA, "false");
		defaults.setProperty(PROPERTY_EMULATE_FIELD_EXIT, "true");		
		defaults.setProperty(PROPERTY_INCLUDE_LABELS_IN_TAB_ORDER, "false");
		// put and setProperty both store into the same table; since every value here is a String,
		// getProperty reads them all the same way.
		defaults.put(PROPERTY_ENABLE_AUTO_ADVANCE, "false");
		defaults.put(PROPERTY_ENABLE_AUTO_TAB_ON, "false");
		defaults.put(PROPERTY_ENABLE_OVERWRITE_MODE, "true");
		defaults.put(PROPERTY_ENABLE_BUSY_PAGE, "false");
		defaults.put(PROPERTY_SELECT_ALL_ON_FOCUS, "true");
        defaults.put(PROPERTY_USE_PAGEUID, "false");
        defaults.put(PROPERTY_PAGE_SUBMIT_TIMEOUT, "-1");
        defaults.put(PROPERTY_INCORRECT_PAGEUID_EVENT, "REFRESHCOMMAND");
        defaults.put(PROPERTY_ENABLE_TYPE_AHEAD, "false");
	};

	/* (non-Javadoc)
	 * @see com.ibm.hats.common.ICustomPropertySupplier2#getPropertyPageCount()
	 */
	public int getPropertyPageCount() {
		// Always returns this constant and derives nothing from the properties.
		return -1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.common.ICustomPropertySupplier2#getCustomProperties(int, java.util.Properties, java.util.ResourceBundle)
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		// Creates a new empty Vector on every call and never reads its arguments.
		Vector v = new Vector();
		
		return v;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getCustomComposite()
	 */
	public Class getCustomComposite() {
		// The composite is offered only by name; the Class form is always null.
		return null;
	}
	/* (non-Javadoc)
	 * @see com.ibm.hats.common.ICustomPropertySupplier#getCustomCompositeName()
	 */
	public String getCustomCompositeName() {
		return CUSTOM_COMPOSITE_CLASS_NAME;
	}	/* (non-Javadoc)
	 * @see com.ibm.hats.common.ICustomPropertySupplier2#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int iPageNumber) {

		// If the defaults hash table is modified, we never want
		// it to actually get modified, so we pass back a cloned
		// version of our defaults.
		return (Properties) defaults.clone();
	}
}

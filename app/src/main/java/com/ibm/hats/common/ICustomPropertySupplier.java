package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * ICustomPropertySupplier is the interface which an object must provide
 * in order to supply custom properties, organized in property pages,
 * together with their default values.
 */

public interface ICustomPropertySupplier {
	/**
	 * Fully qualified name of this interface, stored as a string.
	 */
	public static final String CLASSNAME = "com.ibm.hats.common.ICustomPropertySupplier"; //$NON-NLS-1$

	/**
	 * Pages are selected by number, presumably from 0 up to getPropertyPageCount minus one. The
	 * merged macro properties and label bundle are passed in so the returned Vector of properties
	 * can depend on them.
	 */
	public Vector getCustomProperties(int pageNumber, Properties mergedMacroProperties, ResourceBundle labelBundle);

	public int getPropertyPageCount();
	
	public Class getCustomComposite();
	
	/**
	 * Defaults are returned for one page at a time.
	 */
	public Properties getDefaultValues(int pageNumber);
}

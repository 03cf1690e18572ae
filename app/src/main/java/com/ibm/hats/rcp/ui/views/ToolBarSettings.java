package com.ibm.hats.rcp.ui.views;

import com.ibm.hats.common.ICustomPropertySupplier2;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The ToolBarSettings class provides information needed to render the details of the
 * toolbar.
 */
public class ToolBarSettings implements ICustomPropertySupplier2 {

	private static final String COPYRIGHT =
		"© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	/**
	 * Property keys used by the toolbar settings; defaults below give each key its starting value.
	 */
	public static final String PROPERTY_SHOW = "show"; //$NON-NLS-1$
	public static final String PROPERTY_DISPLAY_AS = "displayAs"; //$NON-NLS-1$
	
	public static final String DISPLAY_TEXT = "TEXT"; //$NON-NLS-1$
	public static final String DISPLAY_IMAGE = "IMAGE"; //$NON-NLS-1$
	public static final String DISPLAY_BOTH = "BOTH"; //$NON-NLS-1$

	/**
	 * Shared instance returned to every caller of getDefaultValues, so changes by one caller are
	 * seen by all.
	 */
	public static final Properties defaults;
	static {
		defaults = new Properties();
		defaults.put(PROPERTY_SHOW, "true"); //$NON-NLS-1$
		// By default the toolbar is shown with text labels only.
		defaults.put(PROPERTY_DISPLAY_AS, DISPLAY_TEXT);
	}

	/**
	 * Get the name of the Composite class to be used to render the page.
	 *
	 * @return The name of the Composite class to render the page.
	 */
	public String getCustomCompositeName() {
		// The composite is named as a class name string rather than returned as a class, since
		// getCustomComposite returns null.
		return "com.ibm.hats.studio.composites.ToolBarSettingsComposite"; //$NON-NLS-1$
	}
	
	public Class getCustomComposite() {
		return null;
	}

	/**
	 * Get the list of name/value pairs of the composite controls to display on the page.
	 *
	 * @param iPageNumber The page number of the properties page to return.
	 * @param oProperties The properties stored in the resource.
	 * @param oPropertyResourceBundle The resource bundle associated with the resource.
	 * @return The list of objects associated with the composite.
	 */
	public Vector getCustomProperties(
		int iPageNumber,
		Properties oProperties,
		ResourceBundle oPropertyResourceBundle) {

		return null;
	}

	/**
	 * Get default values for the page specified by iPageNumber.
	 *
	 * @param iPageNumber the requested page number to get default values for.
	 * @return Default values for the page in question.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		// The same defaults are returned for any page number, matching the single page reported by
		// getPropertyPageCount.
		return defaults;
	}

	/**
	 * Get the number of property pages associated with this resource.
	 *
	 * @return numberOfPages The number of pages associated with this resource.
	 */
	public int getPropertyPageCount() {
		return 1;
	}
}

package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Supplies the custom properties used to choose the client locale.
 * 
 */
public class ClientLocale implements ICustomPropertySupplier

{

	// Main class information
	public static final String CLASS_NAME = "com.ibm.hats.common.ClientLocale";

	public static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	// The following are used by HATS Studio
	private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.ClientLocaleComposite";

	// HATS custom properties supported or used by this
	// extension
	public final static String PROPERTY_LOCALE = "locale";

	public final static String ACCEPT_LANGUAGE = "accept-language";

	public final static String PRIMARY_LOCALE = "primaryLocale";

	/**
	 * Returns -1, and getCustomProperties returns null, so no property pages are provided here.
	 */
	public int getPropertyPageCount()
	{
		return -1;
	}

	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle)
	{
		return null;
	}

	/**
	 * Returns the composite class associated with this custom value.
	 * 
	 * @return The custom composite class, or null if it cannot be loaded.
	 **/
	public Class getCustomComposite()
	{
		try
		{
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		}
		catch (Exception ex)
		{
			System.out.println("Exception in getCustomValueSupplier: " //$NON-NLS-1$
					+ ex);
			return null;
		}
	}

	/**
	 * Returns the defaults of the custom properties.
	 * 
	 * @param iPageNumber
	 *            The page number of the custom properties.
	 * @return Contains the default values of the custom properties.
	 */
	public Properties getDefaultValues(int iPageNumber)
	{

		Properties p = new Properties();
		p.put(PROPERTY_LOCALE, "accept-language");
		return p;
	}
}

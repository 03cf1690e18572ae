package com.ibm.hats.wtp.operations;

/**
 * Property key for a display name; the key string carries the interface name as its prefix.
 */
public interface IDisplayNameDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * The display name value.
	 */
	public static final String displayName = "IDisplayNameDataModelProperties.displayName"; //$NON-NLS-1$

}

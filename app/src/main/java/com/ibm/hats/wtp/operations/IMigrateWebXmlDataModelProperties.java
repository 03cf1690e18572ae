package com.ibm.hats.wtp.operations;

/**
 * Used by MigrateWebXmlDataModelProvider
 */
public interface IMigrateWebXmlDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$        

	/**
	 * The target version, "current" by default
	 */
	public static final String version = "IMigrateWebXmlDataModelProperties.version"; //$NON-NLS-1$

}

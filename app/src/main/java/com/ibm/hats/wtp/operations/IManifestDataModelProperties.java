/*
 * Declares the data-model property key for classpath entries, adding it to the inherited project
 * property.
 */
package com.ibm.hats.wtp.operations;

public interface IManifestDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * IPath[]
	 */
	public static final String classpaths = "IManifestDataModelProperties.classpaths"; //$NON-NLS-1$

}

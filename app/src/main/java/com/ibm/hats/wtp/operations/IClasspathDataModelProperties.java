package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddClasspathDataModel
 */
public interface IClasspathDataModelProperties extends
		IProjectDataModelProperties {
	/**
	 * The classpaths value is an IClasspathEntry array, not a List.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (IClasspathEntry[])
	 */
	public static final String classpaths = "IClasspathDataModelProperties.classpaths"; //$NON-NLS-1$
	
}

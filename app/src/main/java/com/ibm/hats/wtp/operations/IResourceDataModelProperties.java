package com.ibm.hats.wtp.operations;

/**
 * Key for the paths of resources being added or removed in the project.
 */
public interface IResourceDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * IPath of the added/removed resources
	 */
	public static final String resources = "IResourceDataModelProperties.resources"; //$NON-NLS-1$

}

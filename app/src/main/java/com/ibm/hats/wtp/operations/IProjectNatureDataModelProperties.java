/*
 * Declares the data-model property key for a project nature id, alongside the inherited project
 * property.
 */
package com.ibm.hats.wtp.operations;

public interface IProjectNatureDataModelProperties extends IProjectDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * The project nature id
	 */
	public static final String id = "IProjectNatureDataModelProperties.id"; //$NON-NLS-1$

}

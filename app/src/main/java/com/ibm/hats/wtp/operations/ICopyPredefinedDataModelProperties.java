/*
 * Keys for a project data model. They hold a main connection name, a Boolean for whether to create
 * that connection, an application, a project description, and Boolean flags for mobile support and
 * admin support. Each key's comment gives its type, and every value uses the InterfaceName.field
 * form.
 */
package com.ibm.hats.wtp.operations;

/**
 * Name properties for the CopyPredefinedDataModel
 */
public interface ICopyPredefinedDataModelProperties extends IProjectDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String mainConnection = "ICopyPredefinedDataModelProperties.mainConnection"; //$NON-NLS-1$
	/**
	 * (java.lang.Boolean)
	 */
	public static final String isCreateMainConnection = "ICopyPredefinedDataModelProperties.isCreateMainConnection"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String application = "ICopyPredefinedDataModelProperties.application"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String projectDescription = "ICopyPredefinedDataModelProperties.projectDescription"; //$NON-NLS-1$
	
	/**
	 * (java.lang.Boolean)
	 */
	public static final String isMobileSupport = "ICopyPredefinedDataModelProperties.isMobileSupport"; //$NON-NLS-1$
	/**
	 * (java.lang.Boolean)
	 */
	public static final String isAdminSupport = "ICopyPredefinedDataModelProperties.isAdminSupport"; //$NON-NLS-1$
	
	
}

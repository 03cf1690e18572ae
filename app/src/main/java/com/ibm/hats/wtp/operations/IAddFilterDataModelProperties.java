/*
 * Keys for a filter-definition data model: name, display name, description and implementing class,
 * each a String. Every value is the interface name, a dot and the field name, and literal keys
 * elsewhere follow the same form.
 */
package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddFilterDataModel
 */
public interface IAddFilterDataModelProperties extends IProjectDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String name = "IAddFilterDataModelProperties.name"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String displayName = "IAddFilterDataModelProperties.displayName"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String description = "IAddFilterDataModelProperties.description"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String className = "IAddFilterDataModelProperties.className"; //$NON-NLS-1$
	
}

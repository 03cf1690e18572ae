/*
 * Keys for a servlet-definition data model. Each value is the interface name and the field name
 * joined by a dot. Strings hold identity and class. A Boolean and an Integer control startup
 * loading. A List of Strings carries URL mappings, and a Properties carries init parameters.
 */
package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddServletDataModel
 */
public interface IAddServletDataModelProperties extends IProjectDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * (java.lang.String)
	 */
	public static final String id = "IAddServletDataModelProperties.id"; //$NON-NLS-1$
	
	/**
	 * (java.lang.String)
	 */
	public static final String name = "IAddServletDataModelProperties.name"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String displayName = "IAddServletDataModelProperties.displayName"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String className = "IAddServletDataModelProperties.className"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String description = "IAddServletDataModelProperties.description"; //$NON-NLS-1$
	/**
	 * (java.lang.Boolean)
	 */
	public static final String loadOnStartup = "IAddServletDataModelProperties.loadOnStartup"; //$NON-NLS-1$
	/**
	 * (java.lang.Integer)
	 */
	public static final String loadOrder = "IAddServletDataModelProperties.loadOrder"; //$NON-NLS-1$
	/**
	 * (java.util.List) of Strings
	 */
	public static final String urlMappings = "IAddServletDataModelProperties.urlMappings"; //$NON-NLS-1$

	/**
	 * (java.util.Properties)
	 */
	public static final String initParams = "IAddServletDataModelProperties.initParams"; //$NON-NLS-1$

	/**
	 * This key has no type note. The factory passes servlet init parameters under initParams, not
	 * under this key.
	 */
	public static final String params = "IAddServletDataModelProperties.params"; //$NON-NLS-1$


	
}

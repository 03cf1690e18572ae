/*
 * Keys for a filter-mapping data model: the filter name plus either a servlet name or a URL
 * pattern to attach it to. The factory sets exactly one of those two per model.
 */
package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddFilterMappingDataModel
 */
public interface IAddFilterMappingDataModelProperties extends IProjectDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String filterName = "IAddFilterMappingDataModelProperties.filterName"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String servletName = "IAddFilterMappingDataModelProperties.servletName"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String urlPattern = "IAddFilterMappingDataModelProperties.urlPattern"; //$NON-NLS-1$
	
}

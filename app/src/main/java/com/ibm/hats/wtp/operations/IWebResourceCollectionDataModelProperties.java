package com.ibm.hats.wtp.operations;

/**
 * A class, not an interface, so the keys can only be reached through static access and cannot be
 * inherited.
 */
public class IWebResourceCollectionDataModelProperties {

	private final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * The name of the web resource collection
	 */
	public static final String name = "IWebResourceCollectionDataModelProperties.name"; //$NON-NLS-1$

	/**
	 * The description of the web resource collection
	 */
	public static final String description = "IWebResourceCollectionDataModelProperties.description"; //$NON-NLS-1$

	/**
	 * The urls for the web resource collection (Type of SelectionList<ResourcePatternInfo>)
	 */
	public static final String urlPatterns = "IWebResourceCollectionDataModelProperties.urlPatterns"; //$NON-NLS-1$

	/**
	 * The authorized methods for the web resource collection (Type of SelectionList)
	 */
	public static final String httpMethods = "IWebResourceCollectionDataModelProperties.httpMethods"; //$NON-NLS-1$
}

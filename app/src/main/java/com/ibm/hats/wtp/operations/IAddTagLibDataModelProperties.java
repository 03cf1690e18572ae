package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddTagLibDataModel
 */
public interface IAddTagLibDataModelProperties extends IProjectDataModelProperties {
	/**
	 * Property names for a taglib entry: the URI pages use and the TLD file location.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String uri = "IAddTagLibDataModelProperties.uri"; //$NON-NLS-1$
	/**
	 * (java.lang.String)
	 */
	public static final String location = "IAddTagLibDataModelProperties.location"; //$NON-NLS-1$
	
}

package com.ibm.hats.wtp.operations;

/**
 * Name properties for the DestinationDataModel
 */
public interface IDestinationDataModelProperties {
	/**
	 * Property names for a destination model; this interface does not extend
	 * IProjectDataModelProperties.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String destination = "IDestinationDataModelProperties.destination"; //$NON-NLS-1$
	
}

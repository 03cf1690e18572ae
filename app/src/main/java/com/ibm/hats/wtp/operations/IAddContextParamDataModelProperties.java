/*
 * Property-name keys for a data model that adds a context parameter with a name, value and
 * description. The factory fills in only the name and value.
 */
package com.ibm.hats.wtp.operations;

public interface IAddContextParamDataModelProperties extends
		IProjectDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	public static final String name = "IAddContextParamDataModelProperties.name"; //$NON-NLS-1$
	public static final String value = "IAddContextParamDataModelProperties.value"; //$NON-NLS-1$
	public static final String description = "IAddContextParamDataModelProperties.description"; //$NON-NLS-1$
	
}

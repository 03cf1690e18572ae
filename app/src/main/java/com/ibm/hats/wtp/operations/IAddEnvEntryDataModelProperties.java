package com.ibm.hats.wtp.operations;

/**
 * Name properties for the AddEnvEntryDataModel
 */
public interface IAddEnvEntryDataModelProperties extends IProjectDataModelProperties {
	/**
	 * Property names for a model that adds one env-entry.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String) The env-entry name.
	 */
	public static final String name = "IAddEnvEntryDataModelProperties.name"; //$NON-NLS-1$

	/**
	 * (java.lang.String) The env-entry display name.
	 */
	public static final String displayName = "IAddEnvEntryDataModelProperties.displayName"; //$NON-NLS-1$
	/**
	 * (java.lang.String) The env-entry value.
	 */
	public static final String value = "IAddEnvEntryDataModelProperties.value"; //$NON-NLS-1$
	/** 
	 * (java.lang.String) The env-entry type.
	 */
	public static final String type = "IAddEnvEntryDataModelProperties.type"; //$NON-NLS-1$
	
	/**
	 * No type is documented for this property.
	 */
	public static final String hpEntry = "IAddEnvEntryDataModelProperties.hpEntry"; //$NON-NLS-1$
	
}

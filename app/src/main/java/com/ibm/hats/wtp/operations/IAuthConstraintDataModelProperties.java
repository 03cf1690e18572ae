/*
 * Keys for the nested auth-constraint model. Unlike most key interfaces here, it does not extend
 * IProjectDataModelProperties, and the factory sets no project on it.
 */
package com.ibm.hats.wtp.operations;

public interface IAuthConstraintDataModelProperties {
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * (java.lang.String)
	 */
	public static final String description = "IAuthConstraintDataModelProperties.description"; //$NON-NLS-1$
	/**
	 * (java.util.List<java.lang.String>)
	 */
	public static final String roleNames = "IAuthConstraintDataModelProperties.roleNames"; //$NON-NLS-1$
	
}

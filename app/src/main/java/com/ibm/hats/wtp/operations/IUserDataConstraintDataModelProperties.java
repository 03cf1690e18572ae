/*
 * Declares the transport guarantee property key; unlike its siblings, it does not extend the
 * project property interface.
 */
package com.ibm.hats.wtp.operations;

public interface IUserDataConstraintDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * The transport guarantee
	 */
	public static final String transportGuarantee = "IUserDataConstraintDataModelProperties.transportGuarantee"; //$NON-NLS-1$

}

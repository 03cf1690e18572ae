/*
 * A single key, holding the name of a certificate file in a project data model.
 */
package com.ibm.hats.wtp.operations;

public interface ICertificateFileDataModelProperties extends
		IProjectDataModelProperties {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$
	
	public static final String name = "ICertificateFileDataModelProperties.name"; //$NON-NLS-1$

}

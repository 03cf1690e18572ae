/*
 * Defines the project property key that the other operation property interfaces inherit;
 * MigrateWebXmlDataModelOperation reads it as an IProject.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelProperties;

public interface IProjectDataModelProperties extends IDataModelProperties {
	final static String COPYRIGHT = "© Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$

	/**
	 * Project Object
	 */
	public static final String project = "IProjectDataModelProperties.project"; //$NON-NLS-1$
}

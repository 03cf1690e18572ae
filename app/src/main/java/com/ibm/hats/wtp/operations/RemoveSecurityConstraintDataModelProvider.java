package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * ****************************************************** This class removes all Web Resource Collections and
 * Security Constraints from the Deployment Descriptor. ******************************************************
 */
public class RemoveSecurityConstraintDataModelProvider extends SimpleDataModelProvider {
	private final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	/**
	 * Declares nothing beyond project and artifactEdit; the operation edits the deployment
	 * descriptor through artifactEdit.
	 */
	public IDataModelOperation getDefaultOperation() {
		return new RemoveSecurityConstraintDataModelOperation(getDataModel());
	}

}

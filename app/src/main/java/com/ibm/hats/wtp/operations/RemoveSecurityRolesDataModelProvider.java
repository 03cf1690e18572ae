/*
 * Data model provider whose default operation clears the security roles of the project named in
 * this provider's own data model.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * ****************************************************** This class removes Security roles from HATS web.xml ******************************************************
 */
public class RemoveSecurityRolesDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$

	/**
	 * Each call builds a new operation.
	 */
	public IDataModelOperation getDefaultOperation() {
		return new RemoveSecurityRolesDataModelOperation(getDataModel());
	}

}

/*
 * Provider for the role-adding operation: it declares no properties beyond the superclass's and
 * hands its data model to AddSecurityRoleToEarDataModelOperation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddSecurityRoleToEarDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public Set getPropertyNames() {
		return super.getPropertyNames();
	}
	
	public IDataModelOperation getDefaultOperation() {
		return new AddSecurityRoleToEarDataModelOperation(getDataModel());
	}
}

/*
 * Supplies the data model for gathering security roles: it keeps the inherited property names
 * unchanged and hands its data model to a new GatherSecurityRoleDataModelOperation as the default
 * operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class GatherSecurityRoleDataModelProvider extends SimpleDataModelProvider 
{
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008.";  //$NON-NLS-1$
	
	public Set getPropertyNames() 
	{
		return super.getPropertyNames();
	}
	
	/**
     *@return a new <code>GatherSecurityRoleDataModelOperation</code> for this data model
     */
	public IDataModelOperation getDefaultOperation() 
	{
		return new GatherSecurityRoleDataModelOperation(getDataModel());
	}
}

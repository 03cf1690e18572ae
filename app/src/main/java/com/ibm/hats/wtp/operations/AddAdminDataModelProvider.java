package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * Adds support for the Administration Console web application to a Hats project.
 */
public class AddAdminDataModelProvider extends SimpleDataModelProvider {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getPropertyNames()
     */
    public Set getPropertyNames() {
        Set properties = super.getPropertyNames();
        AddLoginConfigDataModelProvider provider = new AddLoginConfigDataModelProvider();
        properties.addAll(provider.getPropertyNames());
        return properties;
    }
    
    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultOperation()
     */
    public IDataModelOperation getDefaultOperation() {
        return new AddAdminDataModelOperation(getDataModel());
    }
}

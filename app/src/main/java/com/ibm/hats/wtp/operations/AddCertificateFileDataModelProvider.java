/*
 * Data model provider for certificate import. It adds the ICertificateFileDataModelProperties.name
 * key to the inherited property set, and getDefaultOperation passes the same model to
 * AddCertificateFileDataModelOperation, which reads that name and imports the file into the
 * project.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddCertificateFileDataModelProvider extends SimpleDataModelProvider {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	/* (non-Javadoc)
     * @see SimpleDataModelProvider#getPropertyNames()
     */
    public Set getPropertyNames() {
        Set propertyNames = super.getPropertyNames();
        propertyNames.add("ICertificateFileDataModelProperties.name"); //$NON-NLS-1$
        return propertyNames;
    }

    /* (non-Javadoc)
     * @see SimpleDataModelProvider#getDefaultOperation()
     */
    public IDataModelOperation getDefaultOperation() {
        return new AddCertificateFileDataModelOperation(getDataModel());
    }

}

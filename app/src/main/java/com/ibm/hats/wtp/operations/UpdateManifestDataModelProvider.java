/*
 * Adds the classpaths property to the inherited project property and makes
 * UpdateManifestDataModelOperation the default operation, so executing the model rewrites the
 * manifest class path.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class UpdateManifestDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    public UpdateManifestDataModelProvider() {
        super();
    }
    
    /**
	 * Returns a list of valid properties for this Dataodel
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
	    
	    // The operation casts this value to a List, and its entries become the space-separated
	    // Class-Path entries.
	    propertyNames.add("IManifestDataModelProperties.classpaths"); //$NON-NLS-1$
	    
	    return propertyNames;
	}

	public IDataModelOperation getDefaultOperation() {
		// Built on this provider's own data model, so the project and classpaths set on it feed
		// the operation.
		return new UpdateManifestDataModelOperation(getDataModel());
	}

}

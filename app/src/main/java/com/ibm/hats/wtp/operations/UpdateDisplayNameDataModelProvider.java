/*
 * Adds the display-name property to the inherited project property and makes
 * UpdateDisplayNameDataModelOperation the default operation, so running the model updates the
 * descriptor's display name.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class UpdateDisplayNameDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = 
		  "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    public UpdateDisplayNameDataModelProvider() {
        super();
    }
    
    /**
	 * Returns a list of valid properties for this Dataodel
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
	    
	    // This key must match exactly the string the operation reads.
	    propertyNames.add("IDisplayNameDataModelProperties.displayName"); //$NON-NLS-1$
	    
	    return propertyNames;
	}

	public IDataModelOperation getDefaultOperation() {
		// The operation shares this provider's data model, so the values set on it are the ones
		// the operation reads.
		return new UpdateDisplayNameDataModelOperation(getDataModel());
	}

}

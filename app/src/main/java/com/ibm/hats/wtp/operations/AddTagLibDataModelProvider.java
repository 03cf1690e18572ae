package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * This class provides the tag library uri and location properties
 * and the operation that adds the tag library.
 * 
 */
public class AddTagLibDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public AddTagLibDataModelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// The uri and location keys are added to the inherited set, so the project property from
		// the superclass stays available to the operation.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add("IAddTagLibDataModelProperties.uri");
		propertyNames.add("IAddTagLibDataModelProperties.location");
		return propertyNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// Each call builds a new operation bound to this provider's data model.
		return new AddTagLibDataModelOperation(getDataModel());
	}
}

package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * This class provides the welcome file name property and the operation
 * that adds the welcome file.
 * 
 */
public class AddWelcomeFileDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public AddWelcomeFileDataModelProvider() {
		super();
	}

	/**
	 * Property key shared with the operation, which reads the welcome file name through it.
	 */
	public static final String welcome_file_name = "AddWelcomeFileDataModelProvider.welcome_file_name";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getPropertyNames()
	 */
	public Set getPropertyNames() {
		// The welcome file key is added to the inherited property set.
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(welcome_file_name);
		return propertyNames;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		return new AddWelcomeFileDataModelOperation(getDataModel());
	}
}

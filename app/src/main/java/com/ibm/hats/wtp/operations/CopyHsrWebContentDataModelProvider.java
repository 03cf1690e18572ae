package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

/**
 * This class provides the operation that copies html 5 web content related
 * files (such as js) from the hats hsrendering plugin to the desired project
 * folder.
 * 
 */
public class CopyHsrWebContentDataModelProvider extends
		SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public CopyHsrWebContentDataModelProvider() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.wst.common.frameworks.datamodel.IDataModelProvider#getDefaultOperation()
	 */
	public IDataModelOperation getDefaultOperation() {
		// This provider adds no properties; the operation relies on the inherited project
		// property.
		return new CopyHsrWebContentDataModelOperation(getDataModel());
	}
}

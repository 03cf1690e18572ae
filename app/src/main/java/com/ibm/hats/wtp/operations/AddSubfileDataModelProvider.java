/*
 * Provider with no properties beyond the superclass's; executing it runs
 * AddSubfileDataModelOperation on its data model.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddSubfileDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public IDataModelOperation getDefaultOperation() {
		return new AddSubfileDataModelOperation(getDataModel());
	}

}

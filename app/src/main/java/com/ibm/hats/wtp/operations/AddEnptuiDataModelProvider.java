/*
 * Supplies the data model for enabling ENPTUI, with no properties of its own, whose default
 * operation is an AddEnptuiDataModelOperation on this same model.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddEnptuiDataModelProvider extends SimpleDataModelProvider {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public AddEnptuiDataModelProvider() {
	super();
    }

    public IDataModelOperation getDefaultOperation() {
	return new AddEnptuiDataModelOperation(getDataModel());
    }

}

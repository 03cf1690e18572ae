/*
 * Adds one behavior to SimpleDataModelProvider: it returns a RemoveEnptuiDataModelOperation bound
 * to its own data model.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class RemoveEnptuiDataModelProvider extends SimpleDataModelProvider
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public IDataModelOperation getDefaultOperation()
    {
        return new RemoveEnptuiDataModelOperation(getDataModel());
    }

}

/*
 * Reuses the resources property of RemoveResourcesDataModelProvider and returns a
 * RemoveFilesDataModelOperation over the same data model.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class RemoveFilesDataModelProvider extends RemoveResourcesDataModelProvider
{
    private static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public IDataModelOperation getDefaultOperation()
    {
        return new RemoveFilesDataModelOperation(getDataModel());
    }
}

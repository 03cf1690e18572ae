/*
 * Supplies the data model for the light pen step, returning an AddLightpenDataModelOperation over
 * it as the default operation.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddLightpenDataModelProvider extends SimpleDataModelProvider {
    
    public IDataModelOperation getDefaultOperation() {
        return new AddLightpenDataModelOperation(getDataModel());
    }
}

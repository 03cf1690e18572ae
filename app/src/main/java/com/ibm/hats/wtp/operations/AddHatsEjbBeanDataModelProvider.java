/*
 * Supplies the data model for the HATS EJB step, returning an AddHatsEjbBeanDataModelOperation
 * over it as the default operation.
 */
package com.ibm.hats.wtp.operations;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddHatsEjbBeanDataModelProvider extends SimpleDataModelProvider {
    
    public IDataModelOperation getDefaultOperation() {
        return new AddHatsEjbBeanDataModelOperation(getDataModel());
    }
}

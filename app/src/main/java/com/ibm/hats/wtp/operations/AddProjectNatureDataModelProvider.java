/*
 * Supplies the data model for adding a project nature, adding the nature id key to the inherited
 * property names and returning an AddProjectNatureDataModelOperation over this data model as the
 * default operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddProjectNatureDataModelProvider extends SimpleDataModelProvider {
    
    public Set getPropertyNames() {
        Set properties = super.getPropertyNames();
        properties.add("IProjectNatureDataModelProperties.id");
        return properties;
    }
    
    public IDataModelOperation getDefaultOperation() {
        return new AddProjectNatureDataModelOperation(getDataModel());
    }
}

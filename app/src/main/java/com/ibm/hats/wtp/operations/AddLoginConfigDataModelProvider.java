/*
 * Supplies the data model for the login config step: it extends the inherited property names with
 * two form page keys and returns an AddLoginConfigDataModelOperation over this data model as the
 * default operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddLoginConfigDataModelProvider extends SimpleDataModelProvider {
    
    public Set getPropertyNames() {
        Set properties = super.getPropertyNames();
        properties.add("ILoginConfigDataModelProperties.formLoginPage");
        properties.add("ILoginConfigDataModelProperties.formErrorPage");
        return properties;
    }
    
    public IDataModelOperation getDefaultOperation() {
        return new AddLoginConfigDataModelOperation(getDataModel());
    }
}

/*
 * Declares the filter name, servlet name and URL pattern properties with no defaults of its own,
 * and makes an AddFilterMappingDataModelOperation on this model the default operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddFilterMappingDataModelProvider extends SimpleDataModelProvider {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public Set getPropertyNames() {
	Set properties = super.getPropertyNames();
	properties.add("IAddFilterMappingDataModelProperties.filterName");
	properties.add("IAddFilterMappingDataModelProperties.servletName");
	// The servlet name and URL pattern may each be left blank, and the operation then omits that
	// part.
	properties.add("IAddFilterMappingDataModelProperties.urlPattern");
	return properties;
    }

    public IDataModelOperation getDefaultOperation() {
	return new AddFilterMappingDataModelOperation(getDataModel());
    }
}

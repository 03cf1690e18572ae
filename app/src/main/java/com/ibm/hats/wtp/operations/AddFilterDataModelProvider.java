/*
 * Declares the four filter properties and supplies defaults for two of them. The description
 * defaults to an empty string. The display name defaults to the current name, so a filter named
 * "AuthFilter" with no display name set shows "AuthFilter". The default operation is an
 * AddFilterDataModelOperation on this model.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddFilterDataModelProvider extends SimpleDataModelProvider {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public Set getPropertyNames() {
	Set properties = super.getPropertyNames();
	properties.add("IAddFilterDataModelProperties.name");
	properties.add("IAddFilterDataModelProperties.displayName");
	properties.add("IAddFilterDataModelProperties.description");
	properties.add("IAddFilterDataModelProperties.className");
	return properties;
    }

    public Object getDefaultProperty(String propertyName) {
	if (propertyName
		.equals("IAddFilterDataModelProperties.description")) {
	    return "";
	} else if (propertyName
		.equals("IAddFilterDataModelProperties.displayName")) {
	    String name = getStringProperty("IAddFilterDataModelProperties.name");
	    // If the name is null, the display name falls through to the base default instead.
	    if (name != null)
		return name;
	}
	return super.getDefaultProperty(propertyName);
    }

    public IDataModelOperation getDefaultOperation() {
	return new AddFilterDataModelOperation(getDataModel());
    }
}

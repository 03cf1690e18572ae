/*
 * Declares the four env-entry properties on top of the base set, and makes an
 * AddEnvEntryDataModelOperation bound to this model the default operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddEnvEntryDataModelProvider extends SimpleDataModelProvider {

    private final static String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

    public AddEnvEntryDataModelProvider() {
	super();
    }

    public Set getPropertyNames() {
	Set properties = super.getPropertyNames();
	properties.add("IAddEnvEntryDataModelProperties.name");
	properties.add("IAddEnvEntryDataModelProperties.value");
	properties.add("IAddEnvEntryDataModelProperties.type");
	// hpEntry is an output. The operation writes into it the env-entry name it created or found.
	properties.add("IAddEnvEntryDataModelProperties.hpEntry");
	return properties;
    }

    public IDataModelOperation getDefaultOperation() {
	return new AddEnvEntryDataModelOperation(getDataModel());
    }

}

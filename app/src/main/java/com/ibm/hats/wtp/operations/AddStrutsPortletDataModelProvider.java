/*
 * Declares one extra property, the target server name used to pick the runtime for the facet
 * install, and returns AddStrutsPortletDataModelOperation as its operation.
 */
package com.ibm.hats.wtp.operations;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddStrutsPortletDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public Set getPropertyNames() {
		Set properties = super.getPropertyNames();
		properties.add("IAddStrutsPortletDataModelProperties.targetServer");
		return properties;
	}

	public IDataModelOperation getDefaultOperation() {
		return new AddStrutsPortletDataModelOperation(getDataModel());
	}
}

/*
 * Declares the properties for adding a servlet along with their defaults, and returns
 * AddServletDataModelOperation as the operation that consumes them.
 */
package com.ibm.hats.wtp.operations;

import java.util.Collections;
import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class AddServletDataModelProvider extends SimpleDataModelProvider {
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public Set getPropertyNames() {
		Set properties = super.getPropertyNames();
		
		properties.add("IAddServletDataModelProperties.id");
		properties.add("IAddServletDataModelProperties.name");
		properties.add("IAddServletDataModelProperties.className");
		properties.add("IAddServletDataModelProperties.displayName");
		properties.add("IAddServletDataModelProperties.description");
		properties.add("IAddServletDataModelProperties.loadOnStartup");
		properties.add("IAddServletDataModelProperties.loadOrder");
		properties.add("IAddServletDataModelProperties.urlMappings");
		properties.add("IAddServletDataModelProperties.initParams");
		properties.add("IAddServletDataModelProperties.params");
		
		return properties;
	}

	/**
	 * Defaults are worked out on each request, so the display name follows the current name: with
	 * the name set to "Foo" and no display name set, the display name reads "Foo", and with no
	 * name it reads "". Load on startup defaults to false and load order to -1, which together
	 * mean no startup order is written. Collections.EMPTY_LIST is immutable and shared, so callers
	 * must set their own list rather than add to the default.
	 */
	public Object getDefaultProperty(String propertyName) {
		if (propertyName.equals("IAddServletDataModelProperties.displayName")) {
			String servletName = getStringProperty("IAddServletDataModelProperties.name");
			if (servletName != null) {
				return servletName;
			} else {
				return "";
			}
		} else if (propertyName.equals("IAddServletDataModelProperties.description")) {
			return "";
		} else if (propertyName.equals("IAddServletDataModelProperties.loadOnStartup")) {
			return Boolean.FALSE;
		} else if (propertyName.equals("IAddServletDataModelProperties.loadOrder")) {
			return new Integer(-1);
		} else if (propertyName.equals("IAddServletDataModelProperties.urlMappings")) {
			return Collections.EMPTY_LIST;
		} else {
			return super.getDefaultProperty(propertyName);
		}
	}

	public IDataModelOperation getDefaultOperation() {
		return new AddServletDataModelOperation(getDataModel());
	}
}

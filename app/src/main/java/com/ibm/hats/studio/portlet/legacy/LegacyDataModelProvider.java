/*
 * Data model provider for legacy portlets. It adds the ADD_STRUTS_PORTLET property to the
 * inherited property names, defaults it to true, and returns a LegacyDataModelOperation over this
 * model as the default operation.
 */
package com.ibm.hats.studio.portlet.legacy;

import com.ibm.hats.studio.portlet.AbstractPortletDataModelProvider;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class LegacyDataModelProvider extends AbstractPortletDataModelProvider {

	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public Object getDefaultProperty(String propertyName) {
		if (LegacyPortletDataModelProperties.ADD_STRUTS_PORTLET
				.equals(propertyName))
			return Boolean.TRUE;

		return super.getDefaultProperty(propertyName);
	}

	public Set getPropertyNames() {
		Set l = super.getPropertyNames();
		l.add(LegacyPortletDataModelProperties.ADD_STRUTS_PORTLET);
		return l;
	}

	public IDataModelOperation getDefaultOperation() {
		return new LegacyDataModelOperation(model);
	}

	/**
	 * Names the Jetspeed PortletAdapter class as the default superclass for generated portlets.
	 */
	protected String getDefaultPortletSuperClass() {
		return "org.apache.jetspeed.portlet.PortletAdapter";
	}
}

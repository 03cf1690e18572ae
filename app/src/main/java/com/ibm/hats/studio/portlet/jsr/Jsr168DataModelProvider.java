/*
 * Data model provider for JSR168 portlets. Its default operation is a Jsr168DataModelOperation
 * over this provider's model, and the default portlet superclass it reports is
 * javax.portlet.GenericPortlet.
 */
package com.ibm.hats.studio.portlet.jsr;

import com.ibm.hats.studio.portlet.AbstractPortletDataModelProvider;

import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class Jsr168DataModelProvider extends
		AbstractPortletDataModelProvider {
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public IDataModelOperation getDefaultOperation() {
		return new Jsr168DataModelOperation(model);
	}

	protected String getDefaultPortletSuperClass() {
		return "javax.portlet.GenericPortlet";
	}

}
